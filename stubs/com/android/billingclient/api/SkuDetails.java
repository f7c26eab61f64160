// Stand-in for Google Play Billing's SkuDetails (3.x API): a product of the stand-in's catalogue.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails(" + sku + ", " + price + ")";
    }
}
