/*
 * Last purple paywall page, with two buttons. The billing button registers a listener and starts
 * the subscription flow, and the cancel icon shows a WelcomeDialog; both paths start MainActivity
 * from their callback. The subscription provider is built in onViewCreated, replacing anything
 * injected, so it exists before either click can run.
 */
package com.dalronix.calculator.ui.purplePaywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.helpers.EventsHelper
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.helpers.SubscriptionProvider
import com.dalronix.calculator.ui.welcome.WelcomeDialog
import javax.inject.Inject

/**
 * Purple paywall page, working as FourthBlueScreen: both buttons end by opening MainActivity,
 * after a subscription completes or through the welcome dialog.
 */
class FourthPurpleScreen : Fragment(R.layout.fragment_fourth_purple_screen) {

    /**
     * Holds the most recently shown dialog, and each cancel tap replaces it.
     */
    var dialog: WelcomeDialog? = null

    @Inject
    lateinit var eventsHelper: EventsHelper

    @Inject
    lateinit var subscriptionProvider: SubscriptionProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned directly, as FourthBlueScreen does, since no component injects this fragment.
        subscriptionProvider = SubscriptionProvider(requireContext(), PreferencesHelper(requireContext()))

        requireView().findViewById<Button>(R.id.btn_billing_blue_activity).setOnClickListener {
            // The listener is set on every tap before the flow starts, so the callback is in place
            // before startSubscription can report a result.
            subscriptionProvider.setSubscriptionListener {
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
            subscriptionProvider.startSubscription(requireActivity())
        }

        requireView().findViewById<ImageView>(R.id.cancel_billing_blue_activity).setOnClickListener {
            dialog = WelcomeDialog {
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
            // The tag string only labels the dialog inside the fragment manager.
            dialog?.show(requireActivity().supportFragmentManager, "Create a password")
        }
    }
}
