/*
 * Third paywall page, which does nothing beyond inflating its layout.
 */
package com.dalronix.calculator.ui.bluePaywall

import androidx.fragment.app.Fragment
import com.dalronix.calculator.R

class ThirdBlueScreen : Fragment(R.layout.fragment_third_blue_screen)
