/*
 * Wraps the default SharedPreferences to keep a single integer dark mode setting under the
 * DARK_STATUS key.
 */
package com.dalronix.calculator.ui.settings

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class MyPreferences(context: Context) {
    companion object {
        private const val DARK_STATUS = "DARK_STATUS"
    }

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Read once at construction and 0 when nothing is stored; the setter updates the field and
     * then saves it asynchronously with apply().
     */
    var darkMode: Int = preferences.getInt(DARK_STATUS, 0)
        set(mode) {
            field = mode
            preferences.edit().putInt(DARK_STATUS, mode).apply()
        }

}
