/*
 * Static paywall page that only inflates its layout and has no logic of its own.
 */
package com.dalronix.calculator.ui.bluePaywall

import androidx.fragment.app.Fragment
import com.dalronix.calculator.R

class FirstBlueScreen : Fragment(R.layout.fragment_first_blue_screen)
