package com.dalronix.calculator.ui.settings

import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.dalronix.calculator.R

import org.koin.android.ext.android.inject

/**
 * Shows the theme preferences and applies the selected night mode.
 */
class ThemeFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * [preferences] holds a reference to [SharedPreferences] than can be used
     * to access the stored preferences.
     *
     * We use this to pass the stored preference value to [init]
     *
     */
    private val preferences: SharedPreferences by inject()

    /**
     * [onResume] Called when the Fragment is visible to the user.
     * register the [SharedPreferences.OnSharedPreferenceChangeListener] to
     * the [android.content.SharedPreferences] object
     */
    override fun onResume() {
        super.onResume()
        // The listener is active only between onResume and onPause, so a theme change made while
        // paused is not applied here. The !! relies on onCreatePreferences having already set the
        // screen.
        preferenceScreen.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * [onPause] unregisters the
     * [SharedPreferences.OnSharedPreferenceChangeListener] while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume so no callbacks arrive while the fragment is
        // not in the foreground.
        preferenceScreen.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Called during [onCreate] to supply the preferences for this fragment.
     *
     * The initial values are initialized
     *
     * @param savedInstanceState If non-null, this is the state that was previously
     * signaled by [onSaveInstanceState].
     * @param rootKey If non-null, this preference fragment should be rooted at the
     * [androidx.preference.PreferenceScreen] with this key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = "preferences"
        setPreferencesFromResource(R.xml.preferences, rootKey)
        init()
    }

    /**
     * Called when a shared preference is changed, added, or removed.
     * We use this to listen to the theme preference key, show the selected
     * option as its summary and apply the matching night mode.
     *
     * @param sharedPreferences Is the key and value pairs that are stored about user settings.
     * @param key The key of the preference that was changed.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // This literal must equal R.string.preference_key_theme, which init reads; if they differ,
        // changes never match and nothing is applied.
        val themePreferenceKey = "preference_key_theme"
        if (key == themePreferenceKey) {
            val themePreference = findPreference<Preference>(themePreferenceKey)
            val selectedOption = sharedPreferences.getString(themePreferenceKey, "")
            themePreference?.summary = selectedOption

            // A value equal to none of the four option strings leaves the night mode unchanged.
            when (selectedOption) {
                getString(R.string.light_theme_value) ->
                    setTheme(AppCompatDelegate.MODE_NIGHT_NO)

                getString(R.string.dark_theme_value) ->
                    setTheme(AppCompatDelegate.MODE_NIGHT_YES)

                getString(R.string.auto_battery_value) ->
                    setTheme(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)

                getString(R.string.follow_system_value) ->
                    setTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * [setTheme] sets a default night mode.
     *
     * @param mode  can be one of the following values:
     * * [AppCompatDelegate.MODE_NIGHT_YES]
     * * [AppCompatDelegate.MODE_NIGHT_NO]
     * * [AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY]
     * * [AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM]
     *
     */
    private fun setTheme(mode: Int) {
        // Applies app-wide; AppCompat recreates already started activities so they pick up the new
        // mode.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Shows the stored theme option as the summary of the theme preference.
     * @see preferences
     */
    private fun init() {
        val themePreferenceKey = getString(R.string.preference_key_theme)
        val themePreference = findPreference<Preference>(themePreferenceKey)
        // Only the summary is set on creation; the night mode is applied solely through
        // onSharedPreferenceChanged when the value changes.
        val selectedOption = preferences.getString(themePreferenceKey, "")
        themePreference?.summary = selectedOption
    }

    companion object {
        fun newInstance(): ThemeFragment {
            return ThemeFragment()
        }
    }

}
