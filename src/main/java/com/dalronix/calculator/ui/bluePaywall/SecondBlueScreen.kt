/*
 * Second paywall page, made of layout alone with no code behind it.
 */
package com.dalronix.calculator.ui.bluePaywall

import androidx.fragment.app.Fragment
import com.dalronix.calculator.R

class SecondBlueScreen : Fragment(R.layout.fragment_second_blue_screen)
