/*
 * Sends named analytics events to Firebase Analytics without parameters, using one instance
 * fetched at construction. The companion holds the event names that callers pass to newEvent.
 */
package com.dalronix.calculator.helpers

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import dagger.Reusable
import javax.inject.Inject

@Reusable
class EventsHelper @Inject constructor(application: Application) {

    /**
     * These strings are the names recorded in analytics, so changing a value separates its events
     * from those reported under the old name.
     */
    companion object {
        const val TAP_PHOTO = "tap_photo"
        const val TAP_FILES = "tap_files"
        const val TAP_BROWSER = "tap_browser"
        const val TAP_CONTACTS = "tap_contact"
        const val TAP_SETTINGS = "tap_settings"
        const val TAP_SCREEN_FIRST = "variant_a"
        const val TAP_SCREEN_SECOND = "variant_b"
        const val TAP_ENTER_PASSWORD = "tap_ravno"
        const val TAP_SAVE_PASSWORD = "tap_save_but"
        const val TAP_NO_ADS = "tap_settings_noads"
        const val TAP_SCREEN_1 = "tap_screen1"
        const val TAP_SCREEN_2 = "tap_screen2"
        const val TAP_SCREEN_3 = "tap_screen3"
    }

    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application.applicationContext)

    fun newEvent(eventName: String) {
        logFirebase(eventName)
    }

    private fun logFirebase(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    /**
     * Reports the event to AppMetrica with an empty attribute map.
     */
    private fun logAppMetrica(eventName: String) {
        YandexMetrica.reportEvent(eventName, hashMapOf<String, Any>())
    }
}
