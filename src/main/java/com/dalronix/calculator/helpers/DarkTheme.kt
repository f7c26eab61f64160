/*
 * Switches the app-wide AppCompat night mode and reads whether a given context's configuration is
 * in night mode.
 */
package com.dalronix.calculator.helpers

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject

class DarkTheme @Inject constructor(app: Context) {

    fun apply(enabled: Boolean = false){
        AppCompatDelegate.setDefaultNightMode(if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun isEnabled(context: Context): Boolean {
        // Masks out the night bits of uiMode, so other UI mode flags don't affect the comparison.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
