/*
 * Checks the device manufacturer against "xiaomi", ignoring case.
 */
package com.dalronix.calculator.utils

import android.os.Build

object PhoneInfoUtils {

    fun isXiaomi() : Boolean {
        val manufacturer = "xiaomi"
        return manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)
    }


}
