/*
 * Shows the subscription offer and starts a purchase through the injected subscription provider,
 * navigating back when the provider reports success. The fragment first fills the offer text with
 * a fixed price. It then observes the provider's product-details LiveData and rewrites the text
 * with the price the store returns. Injection happens in onAttach because the view model factory
 * and the provider are both used from onActivityCreated.
 */
package com.dalronix.calculator.ui.paywall

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.SkuDetails
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.SubscriptionProvider
import javax.inject.Inject

class PaywallFragment: Fragment(R.layout.fragment_paywall) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access, so it relies on viewModelFactory having been injected in
     * onAttach.
     */
    private val paywallViewModel: PaywallViewModel by viewModels { viewModelFactory }
    
    private val SUBSCRIPTION_ID = "vip_monthly"
    private var startX: Float = 0.0f
    private var subscriptionSkuDetails: SkuDetails? = null
    @Inject lateinit var subscriptionProvider: SubscriptionProvider


    override fun onAttach(context: Context) {
        super.onAttach(context)

        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<ImageView>(R.id.img_back_arrow).setOnClickListener() {
            findNavController().navigateUp()
        }

        // Passed to the provider as its success callback, so a completed subscription closes the
        // paywall.
        val onSuccess: () -> Unit = {
            findNavController().navigateUp()
        }

        requireView().findViewById<Button>(R.id.btn_paywall).setOnClickListener() {

            // The listener is registered before the purchase starts, so the callback is already in
            // place when the result arrives.
            subscriptionProvider.setSubscriptionListener(onSuccess)
            subscriptionProvider.startSubscription(requireActivity())
        }

        // This text is shown until the observer below delivers product details.
        requireView().findViewById<TextView>(R.id.txt_paywall_text).text = resources.getString(R.string.paywall_text, "16,63$")

        // Bound to the view's lifecycle so updates never reach a destroyed view
        subscriptionProvider.subscriptionSkuDetailsLiveData
            .observe(viewLifecycleOwner,
                { skuDetails: SkuDetails ->

                    Log.d("TAG_OBSERVE_2", skuDetails.price)
                    Log.d("TAG_OBSERVE_2", skuDetails.price)
                    requireView().findViewById<TextView>(R.id.txt_paywall_text).text = resources.getString(R.string.paywall_text, skuDetails.price)

                })
    }
}
