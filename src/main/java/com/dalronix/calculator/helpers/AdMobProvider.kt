/*
 * Shows interstitial ads only to users without a subscription. The ad is created and first loaded
 * at construction if no subscription exists then, and it reloads itself after each close so the
 * next showInterstitial call finds it ready. If the user had a subscription at construction, no ad
 * exists and showInterstitial does nothing.
 */
package com.dalronix.calculator.helpers

import android.content.Context
import android.util.Log
import com.dalronix.calculator.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import javax.inject.Inject

class AdMobProvider @Inject constructor(
    private val context: Context,
    private val subscription: SubscriptionProvider
) {

    val adRequest = AdRequest.Builder().build()

    private var mInterstitialAd: InterstitialAd? = null

    init {
        if (!subscription.checkHasSubscription()) {
            initInterstitial(context)
        }
    }

    private fun initInterstitial(context: Context) {
        val mInterstitialAd = InterstitialAd(context)
        mInterstitialAd.adUnitId = context.getString(R.string.admob_inter)
        mInterstitialAd.loadAd(adRequest)
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Loading here, as soon as the ad closes, lets it be ready again before the next
                // show.
                mInterstitialAd.loadAd(adRequest)
            }
        }
        this.mInterstitialAd = mInterstitialAd
    }

    fun showInterstitial() {
        Log.i("TESTSUB", "showInter() has subs: ${subscription.checkHasSubscription()}")
        if (!subscription.checkHasSubscription()) {
            // Shows only when an ad exists and has finished loading; otherwise the call is
            // dropped.
            if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
                mInterstitialAd?.show()
            }
        }
    }
}
