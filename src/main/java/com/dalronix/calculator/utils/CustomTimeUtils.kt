/*
 * Reports whether an epoch-millisecond time lies under seven whole days before now; future times
 * count too.
 */
package com.dalronix.calculator.utils

object CustomTimeUtils {

    fun isLessThanWeekAgo(time:Long): Boolean {
        val cur = System.currentTimeMillis()
        val ms: Long = 1000
        val seconds: Long = (cur - time)/ms
        val minutes: Long = seconds / 60
        val hours: Long = minutes / 60
        val daysDifference = hours / 24
        return daysDifference < 7
    }
}
