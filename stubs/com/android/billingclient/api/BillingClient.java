// Stand-in for Google Play Billing's BillingClient (no served version matches the 3.x calls): a plain store
// that sells what stubs/billing_catalogue.json (system property billing.catalogue) lists and holds no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class BillingClient {

    public interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /** Recorded purchases, sku to acknowledged; only tests write here. */
    private static final Map<String, Boolean> purchases = new LinkedHashMap<>();

    /** Test hook: the store now holds a purchase of this sku. */
    public static void recordPurchase(String sku, boolean acknowledged) {
        purchases.put(sku, acknowledged);
    }

    /** Test hook: forget every recorded purchase. */
    public static void reset() {
        purchases.clear();
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored; no Play service is bound.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Builds even with no listener and without enablePendingPurchases; the library's
            // build() throws IllegalArgumentException in either case.
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once on the calling thread; the library connects to the Play service
        // asynchronously and may later call onBillingServiceDisconnected, which this never does.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(FeatureType.SUBSCRIPTIONS.equals(feature)
                ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        JSONObject catalogue = catalogue();
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            JSONObject product = catalogue.optJSONObject(sku);
            if (product != null && params.type.equals(product.optString("type"))) {
                found.add(new SkuDetails(sku, product.optString("price")));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        JSONObject catalogue = catalogue();
        List<Purchase> held = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : purchases.entrySet()) {
            JSONObject product = catalogue.optJSONObject(e.getKey());
            if (product != null && skuType.equals(product.optString("type"))) {
                held.add(new Purchase(e.getKey(), e.getValue()));
            }
        }
        return new Purchase.PurchasesResult(held);
    }

    /** Completes with the recorded purchase of the sku, if any; otherwise the user backs out. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        Boolean acknowledged = purchases.get(sku);
        if (acknowledged != null) {
            // No purchase screen opens: the listener is called before launchBillingFlow returns,
            // with USER_CANCELED when no purchase was recorded.
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                    Collections.singletonList(new Purchase(sku, acknowledged)));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "Canceled"), null);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (String sku : purchases.keySet()) {
            if (Purchase.tokenOf(sku).equals(params.purchaseToken)) {
                purchases.put(sku, true);
                code = BillingResponseCode.OK;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code, ""));
    }

    /** The catalogue: {"sku": {"type": "subs", "price": "$4.99"}, ...}. */
    private static JSONObject catalogue() {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("billing.catalogue", "stubs/billing_catalogue.json"))), "UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("billing catalogue", e);
        }
    }
}
