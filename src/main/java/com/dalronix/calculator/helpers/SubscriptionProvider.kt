/*
 * Wraps the Play Billing client for a single subscription product. Building the object opens the
 * billing connection, and once it is ready, owned purchases are read to set the persistent flag in
 * PreferencesHelper. The product details are then fetched and posted to
 * subscriptionSkuDetailsLiveData. startSubscription launches the purchase screen, and its outcome
 * arrives in purchasesUpdatedListener, which updates the flag, runs the registered callback,
 * acknowledges the purchase and syncs with Qonversion. checkHasSubscription and getPrice only read
 * stored or cached state.
 */
package com.dalronix.calculator.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.facebook.FacebookSdk
import com.qonversion.android.sdk.Qonversion
import javax.inject.Inject

class SubscriptionProvider @Inject constructor(
    context: Context,
    private val prefs: PreferencesHelper
) {

    companion object {
        private const val SUBSCRIPTION_ID = "vip_monthly"
    }


    /**
     * Set only by the query in setupFinished, so it stays null before setup completes or when the
     * product is missing from the response.
     */
    private var subscriptionSkuDetails: SkuDetails? = null
    var subscriptionSkuDetailsLiveData: MutableLiveData<SkuDetails> = MutableLiveData()

    private var billingClient: BillingClient
    /**
     * This is a single slot: each call to setSubscriptionListener replaces the previous callback,
     * and only purchasesUpdatedListener invokes it, after a successful purchase.
     */
    private var hasSubscriptionListener: (() -> Unit)? = null

    /**
     * The billing client calls this for purchases started through launchBillingFlow. On OK it
     * looks for a purchased item with the subscription id, and pending items leave the flag
     * untouched. On ITEM_ALREADY_OWNED it re-reads owned purchases, which sets the flag from what
     * Play reports. Any other response code, such as a user cancel, does nothing.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val subscriptionPurchase = purchases?.firstOrNull {
                    it.sku == SUBSCRIPTION_ID &&
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (subscriptionPurchase != null) {
                    // The flag is stored and the callback runs before acknowledgement is
                    // requested, so listeners see the subscription while the acknowledgement is
                    // still in flight.
                    hasSubscription(true)
                    Qonversion.syncPurchases()
                    Qonversion.setDebugMode()
                    hasSubscriptionListener?.invoke()

                    handlePurchase(subscriptionPurchase)
                    Qonversion.syncPurchases()
                    Qonversion.setDebugMode()
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                checkExistInAppPurchase()
                Qonversion.syncPurchases()
                Qonversion.setDebugMode()
            }
        }

    init {
        Log.i("SUBSCIPTIONTEST", "init")
        billingClient =
            BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build()

        // The connection is asynchronous, and queries run only after setup reports OK.
        // onBillingServiceDisconnected only logs, and the class starts no new connection.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i("SUBSCIPTIONTEST", "onBillingSetupFinished")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    Log.i("SUBSCIPTIONTEST", "responseOK")
                    // Owned purchases are checked first so the flag is current, then product
                    // details are requested for the price.
                    checkExistInAppPurchase()
                    setupFinished()

                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("SUBSCIPTIONTEST", "onBillingServiceDisconnected")
            }
        })
    }

    private fun setupFinished(
    ) {
        Log.i("SUBSCIPTIONTEST", "setupFinished")

        val skuList = arrayListOf(SUBSCRIPTION_ID)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build(), object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                billingResult: BillingResult,
                skuDetailsList: MutableList<SkuDetails>?
            ) {
                Log.i("SUBSCIPTIONTEST", "onSkuDetailsResponse")
                Log.i("SUBSCIPTIONTEST",billingResult.toString())
                Log.i("SUBSCIPTIONTEST",skuDetailsList.toString())
                // The filter drops any other product in the response; with a null or empty list
                // the result is null, and that null is still posted.
                subscriptionSkuDetails =
                    skuDetailsList?.filter { it.sku == SUBSCRIPTION_ID }?.firstOrNull()

                subscriptionSkuDetailsLiveData.postValue(subscriptionSkuDetails)
            }
        })
    }

    /**
     * Reads the purchases the client already holds and returns nothing. If a subscription purchase
     * exists and is PURCHASED, the flag becomes true and an unacknowledged purchase is
     * acknowledged. Otherwise, including a pending purchase or an empty list, the flag is cleared
     * to false.
     */
    private fun checkExistInAppPurchase() {
        Log.i("SUBSCIPTIONTEST", "checkExistInAppPurchase")
        val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        val subscriptionPurchase =
            result.purchasesList?.firstOrNull { it.sku == SUBSCRIPTION_ID }
        if (subscriptionPurchase != null &&
            subscriptionPurchase.purchaseState == Purchase.PurchaseState.PURCHASED
        ) {
            hasSubscription(true)
            if (subscriptionPurchase.isAcknowledged == false) {
                handlePurchase(subscriptionPurchase)
            }
        } else {
            hasSubscription(false)
        }
    }

    /**
     * Only purchased, unacknowledged items are sent, so a second call for the same purchase after
     * acknowledgement sends nothing. The Qonversion sync in the response runs whatever result code
     * comes back.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            !purchase.isAcknowledged
        ) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
                object : AcknowledgePurchaseResponseListener {
                    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                        Qonversion.syncPurchases()
                        Qonversion.setDebugMode()
                    }
                })
        }
    }

    /**
     * This is the only place that writes the persistent flag, so checkHasSubscription returns the
     * last result from either the purchase listener or checkExistInAppPurchase, and that result
     * survives app restarts.
     */
    private fun hasSubscription(has: Boolean) {
        prefs.hasSubscription = has
    }

    fun checkHasSubscription(): Boolean {
        return prefs.hasSubscription
    }

    /**
     * Checks that the device supports subscriptions, then queries the details again instead of
     * using subscriptionSkuDetails, and launches the flow with the first returned item. The
     * purchase result arrives later in purchasesUpdatedListener, not here. Errors are shown as a
     * Toast using the Facebook SDK's application context.
     */
    fun startSubscription(activity: Activity) {
        val skuList = arrayListOf(SUBSCRIPTION_ID)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val responseCodeSubscription =
            billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (responseCodeSubscription.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient.querySkuDetailsAsync(params.build(), object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    billingResult: BillingResult,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d("skuDetailsList", skuDetailsList.toString())
                        val flowParams =
                            BillingFlowParams.newBuilder()
                                .setSkuDetails(
                                    skuDetailsList!![0]
                                )
                                .build()
                        billingClient.launchBillingFlow(activity, flowParams)
                    } else {
                        Toast.makeText(
                            FacebookSdk.getApplicationContext(),
                            " Error " + billingResult.debugMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        } else {
            Toast.makeText(
                FacebookSdk.getApplicationContext(),
                "Sorry Subscription not Supported. Please Update Play Store",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun setSubscriptionListener(onSubscription: () -> Unit) {
        hasSubscriptionListener = onSubscription
    }

    /**
     * Returns a new LiveData on each call, holding one posted value: the cached formatted price,
     * or null before the details arrive. It is not updated when the details load later.
     */
    fun getPrice(): MutableLiveData<String?> {
        return MutableLiveData<String?>().apply {
            postValue(subscriptionSkuDetails?.price)
        }
    }
}
