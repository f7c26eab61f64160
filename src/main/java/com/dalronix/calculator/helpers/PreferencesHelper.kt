/*
 * Wraps one private SharedPreferences file as typed properties, so callers read and write app
 * state (counters, two timestamps, subscription and night-mode flags, a string) as if they were
 * plain fields. Each getter reads from the file every time and falls back to a fixed default. Each
 * setter writes through apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.dalronix.calculator.helpers

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class PreferencesHelper @Inject constructor(
    app: Context,
) {
    companion object {
        private const val PREFS_PASSWORD = "isFirstLaunch"
        private const val PREFS_LAUNCH_NUMBER = "launchNumber"
        private const val PREFS_PRICES_DATE = "pricesDate"
        private const val PREFS_PAYWALL_NUMBER_DATE = "paywallNumberDate"
        private const val PREFS_HAS_SUBSCRIPTION = "hasSubscription"
        private const val PREFS_TOUCH_COUNT = "touchCount"
        private const val NIGHT_MODE = "NightMode"
    }

    /**
     * The file name is the app's package name plus "_preference" in private mode, so every
     * instance of this class shares the same store.
     */
    private val preferences: SharedPreferences =
        app.getSharedPreferences(app.packageName + "_preference", Context.MODE_PRIVATE)

    /**
     * The stored string defaults to empty, and the elvis operator also turns a null result into
     * empty, so this getter never returns null.
     */
    var password: String
        get() = preferences.getString(PREFS_PASSWORD, "") ?: ""
        set(value) {
            preferences.edit().putString(PREFS_PASSWORD, value).apply()
        }

    var launchNumber: Int
        get() = preferences.getInt(PREFS_LAUNCH_NUMBER, 0)
        set(value) {
            preferences.edit().putInt(PREFS_LAUNCH_NUMBER, value).apply()
        }

    /**
     * Until a value is stored, each read returns the current time, so the result changes on every
     * call instead of staying fixed; paywallNumberDate behaves the same way.
     */
    var pricesDate: Long
        get() = preferences.getLong(PREFS_PRICES_DATE, System.currentTimeMillis())
        set(value) {
            preferences.edit().putLong(PREFS_PRICES_DATE, value).apply()
        }

    var paywallNumberDate: Long
        get() = preferences.getLong(PREFS_PAYWALL_NUMBER_DATE, System.currentTimeMillis())
        set(value) {
            preferences.edit().putLong(PREFS_PAYWALL_NUMBER_DATE, value).apply()
        }

    var hasSubscription: Boolean
        get() = preferences.getBoolean(PREFS_HAS_SUBSCRIPTION, false)
        set(value) {
            preferences.edit().putBoolean(PREFS_HAS_SUBSCRIPTION, value).apply()
        }

    var tapCount: Int
        get() = preferences.getInt(PREFS_TOUCH_COUNT, 0)
        set(value) {
            preferences.edit().putInt(PREFS_TOUCH_COUNT, value).apply()
        }

    var nightMode: Boolean
        get() = preferences.getBoolean(NIGHT_MODE, false)
        set(value) {
            preferences.edit().putBoolean(NIGHT_MODE, value).apply()
        }
}
