/*
 * Runs a welcome walkthrough held in a ViewFlipper. Swipes and the Next button move between its
 * screens, while Skip or a forward step from the constraint_welcome_3 screen navigates to the
 * set-password destination. Each forward step first records an event naming the screen being left,
 * through the EventsHelper injected in onAttach. The touch listener keeps startX between a press
 * and its release to tell the swipe direction.
 */
package com.dalronix.calculator.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.EventsHelper
import javax.inject.Inject

class WelcomeFragment : Fragment(R.layout.fragment_welcome) {

    @Inject lateinit var eventsHelper: EventsHelper
    /**
     * X of the latest ACTION_DOWN, compared with the ACTION_UP position to pick the direction.
     */
    private var startX = 0f

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity() as ActivityFacade).activityProvider.let { FragmentComponent.create(it) }.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Swiping right shows the previous screen, swiping left the next one
        requireView().findViewById<ViewFlipper>(R.id.flipper_welcome).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                    }
                    // A release right of the press (startX 100, endX 300) goes back, one left of
                    // it goes forward; equal positions change nothing.
                    MotionEvent.ACTION_UP -> {
                        val endX = event.x
                        if (startX < endX) {
                            changeScreen(showNext = false)
                        }
                        if (startX > endX) {
                            changeScreen(showNext = true)
                        }
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP
                // reach this listener.
                return true
            }
        })

        requireView().findViewById<Button>(R.id.btn_welcome_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                changeScreen()
            }
        })

        requireView().findViewById<Button>(R.id.btn_welcome_skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                leaveFragment()
            }
        })

    }

    /**
     * ViewFlipper wraps around at its ends, so the forward branch leaves the fragment on
     * constraint_welcome_3 and the backward branch does nothing on constraint_welcome_1.
     */
    private fun changeScreen(showNext: Boolean = true) {
        if (showNext) {
            val currentView = requireView().findViewById<ViewFlipper>(R.id.flipper_welcome).currentView
            // Logged before moving, so the event names the screen being left.
            logEvent(currentView)
            if (requireView().findViewById<ViewFlipper>(R.id.flipper_welcome)
                    .currentView == requireView().findViewById<ConstraintLayout>(R.id.constraint_welcome_3)
            ) {
                leaveFragment()
            } else {
                requireView().findViewById<ViewFlipper>(R.id.flipper_welcome).showNext()
            }
        } else {
            if (requireView().findViewById<ViewFlipper>(R.id.flipper_welcome).currentView !=
                requireView().findViewById<ConstraintLayout>(R.id.constraint_welcome_1)
            ) {
                requireView().findViewById<ViewFlipper>(R.id.flipper_welcome).showPrevious()
            }
        }
    }

    private fun logEvent(currentView: View) {
        // Matches by view identity; a current view that is none of the three logs nothing.
        when (currentView) {
            requireView().findViewById<ConstraintLayout>(R.id.constraint_welcome_1) -> {
                eventsHelper.newEvent(EventsHelper.TAP_SCREEN_1)
            }
            requireView().findViewById<ConstraintLayout>(R.id.constraint_welcome_2) -> {
                eventsHelper.newEvent(EventsHelper.TAP_SCREEN_2)
            }
            requireView().findViewById<ConstraintLayout>(R.id.constraint_welcome_3) -> {
                eventsHelper.newEvent(EventsHelper.TAP_SCREEN_3)
            }
        }
    }

    private fun leaveFragment() {
        findNavController().navigate(R.id.action_welcomeFragment_to_setPasswordFragment)
    }
}
