/*
 * Activity that only sets its layout and holds no state or logic of its own; its behaviour lives
 * in the fragment that the layout contains.
 */
package com.dalronix.calculator.ui.purplePaywall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalronix.calculator.R

/**
 * Paywall host for the purple deep links; its layout holds FourthPurpleScreen.
 */
class PurpleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purple)
    }
}
