/*
 * Final paywall page. onCreateView inflates the layout and logs any Firebase Dynamic Link found in
 * the host activity's intent. onViewCreated builds a SubscriptionProvider and wires two controls.
 * The billing button registers a listener that opens MainActivity, starts the subscription flow
 * and logs two Branch START_TRIAL events. The cancel image shows a WelcomeDialog whose callback
 * also opens MainActivity.
 */
package com.dalronix.calculator.ui.bluePaywall

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.helpers.EventsHelper
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.helpers.SubscriptionProvider
import com.dalronix.calculator.ui.welcome.WelcomeDialog
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import javax.inject.Inject

class FourthBlueScreen : Fragment() {

    /**
     * Kept as a field so the dialog shown stays reachable after the click handler returns; each
     * tap replaces it.
     */
    var dialog: WelcomeDialog? = null

    @Inject
    lateinit var eventsHelper: EventsHelper

    /**
     * Assigned in onViewCreated before either control can be tapped, so the click handler never
     * reads it uninitialised.
     */
    @Inject
    lateinit var subscriptionProviderMain: SubscriptionProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_fourth_blue_screen, container, false)

        FirebaseAnalytics.getInstance(requireContext())

        // Registering the success listener with requireActivity() ties it to that activity's
        // lifecycle. A successful result with null data means no dynamic link was found, and that
        // case is skipped.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity(), OnSuccessListener<PendingDynamicLinkData> { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    val deepLink = pendingDynamicLinkData.link
                    Log.d("TAG", "==> $deepLink")
                }
            })
            .addOnFailureListener { }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built directly from the fragment's context and a new PreferencesHelper, replacing
        // whatever the field held.
        subscriptionProviderMain = SubscriptionProvider(requireContext(), PreferencesHelper(requireContext()))


        requireView().findViewById<Button>(R.id.btn_billing_blue_activity).setOnClickListener {
            // The listener is set before startSubscription, so any completion reported during the
            // flow already has a handler that opens MainActivity.
            subscriptionProviderMain.setSubscriptionListener {
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
            subscriptionProviderMain.startSubscription(requireActivity())

// Branch
            val branchLogoEvent = BranchEvent(BRANCH_STANDARD_EVENT.START_TRIAL)
                .addCustomDataProperty("Custom_Event_Property_Key1_Blue", "Custom_Event_Property_val1_Blue")
                .addCustomDataProperty("Custom_Event_Property_Key2_Blue", "Custom_Event_Property_val2_Blue")
                .setCustomerEventAlias("purchase_trial_branch")
                .logEvent(requireActivity())
            // This logs the same event type and properties as above under a different alias, so
            // each tap records two START_TRIAL events in Branch.
            val firstEvent = BranchEvent(BRANCH_STANDARD_EVENT.START_TRIAL)
                .addCustomDataProperty("Custom_Event_Property_Key1_Blue", "Custom_Event_Property_val1_Blue")
                .addCustomDataProperty("Custom_Event_Property_Key2_Blue", "Custom_Event_Property_val2_Blue")
                .setCustomerEventAlias("StartTrial")
                .logEvent(requireActivity())

        }

        requireView().findViewById<ImageView>(R.id.cancel_billing_blue_activity).setOnClickListener {
            dialog = WelcomeDialog {
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
            // Shown on the activity's fragment manager under the tag "Create a password".
            dialog?.show(requireActivity().supportFragmentManager, "Create a password")
        }


    }


}
