/*
 * Settings screen that, once its dependencies are injected, wires up its views. It masks the
 * stored password, links to the password change and paywall screens, and opens ThemeActivity and
 * IconActivity. It also switches the launcher icon directly when one of seven image views is
 * tapped. Dependencies are injected in onAttach and read in onActivityCreated, so injection must
 * finish first. An icon switch enables one launcher alias per IconActivity.ICON_COLOUR constant,
 * disables the rest through PackageManager, and then shows a toast.
 */
package com.dalronix.calculator.ui.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.DarkTheme
import com.dalronix.calculator.helpers.EventsHelper
import com.dalronix.calculator.helpers.PreferencesHelper

import javax.inject.Inject

import android.content.SharedPreferences

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    @Inject
    lateinit var prefs: PreferencesHelper

    @Inject
    lateinit var eventsHelper: EventsHelper

    @Inject
    lateinit var darkTheme: DarkTheme

    private var mSharedPref: SharedPreferences? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection happens here because onAttach runs before onActivityCreated, so prefs,
        // eventsHelper and darkTheme are set before any of them is read; the hosting activity must
        // implement ActivityFacade or this cast throws ClassCastException.
        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The hint shows one asterisk per password character, so a stored password of 1234 shows
        // **** and an empty one leaves the hint empty; the password text itself is not put in the
        // view.
        val password = prefs.password
        requireView().findViewById<TextView>(R.id.txt_current_password).apply {
            hint = "*".repeat(password.length)
        }
        requireView().findViewById<TextView>(R.id.txt_change).setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_changePasswordFragment)
        }

        // The TAP_NO_ADS event is recorded before navigating to the paywall, so the tap is logged
        // even if navigation fails.
        requireView().findViewById<ConstraintLayout>(R.id.constraint_ads).setOnClickListener {
            eventsHelper.newEvent(EventsHelper.TAP_NO_ADS)
            findNavController().navigate(R.id.action_global_paywallFragment)
        }

        requireView().findViewById<Button>(R.id.change_theme).setOnClickListener {
            startActivity(Intent(requireActivity(), ThemeActivity::class.java))
        }

        requireView().findViewById<Button>(R.id.change_icon).setOnClickListener {
            startActivity(Intent(requireContext(), IconActivity::class.java))
        }

        // Each of the seven image views, one through seven, maps to the ICON_COLOUR constant of
        // the same name; tapping one switches the launcher alias at once through this fragment's
        // own setIcon and then confirms with a short toast, without opening IconActivity.
        requireView().findViewById<ImageView>(R.id.one).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.ONE)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ImageView>(R.id.two).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.TWO)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ImageView>(R.id.three).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.THREE)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ImageView>(R.id.four).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.FOUR)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ImageView>(R.id.five).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.FIVE)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ImageView>(R.id.six).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.SIX)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<ImageView>(R.id.seven).setOnClickListener {
            setIcon(IconActivity.ICON_COLOUR.SEVEN)
            Toast.makeText(requireContext(), "Icon was Changed", Toast.LENGTH_SHORT).show()
        }
    }

    enum class ICON_COLOUR {
        ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN
    }

    // Enables the launcher alias of the chosen colour and disables all the others.
    private fun setIcon(targetColour: IconActivity.ICON_COLOUR) {
        // Every constant gets an explicit state, so picking THREE enables
        // com.dalronix.calculator.THREE and disables the six others, whatever was enabled
        // before.
        IconActivity.ICON_COLOUR.values().forEach {
            val state = if (it == targetColour) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // requireContext() throws unless the fragment is attached, which holds for the click
            // listeners set in onActivityCreated; the package name is fixed, so picking ONE
            // targets the class name com.dalronix.calculator.ONE.
            requireContext().packageManager.setComponentEnabledSetting(
                ComponentName(
                    "com.dalronix.calculator",
                    "com.dalronix.calculator.${it.name}"
                ),
                state,
                PackageManager.DONT_KILL_APP
            )
        }
    }

}
