/*
 * Shows the activity_icon layout and defines the launcher icon colours, along with a routine that
 * switches the launcher icon. setIcon goes through every ICON_COLOUR constant and sets the
 * component com.dalronix.calculator.<NAME> to enabled for the chosen one and disabled for the
 * others, so only that alias stays on.
 */
package com.dalronix.calculator.ui.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dalronix.calculator.R

class IconActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_icon)
    }

    enum class ICON_COLOUR {
        ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN
    }

    // Enables the launcher alias of the chosen colour and disables all the others.
    private fun setIcon(targetColour: ICON_COLOUR) {
        ICON_COLOUR.values().forEach {
            val state = if (it == targetColour) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // DONT_KILL_APP asks the system to keep the app process running while the component
            // states change.
            packageManager.setComponentEnabledSetting(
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
