/*
 * Declares a Koin module whose single SharedPreferences comes from the private file
 * SHARED_PREFS_NAME, built on first request.
 */
package com.dalronix.calculator.utils

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private const val SHARED_PREFS_NAME = "preferences"


val applicationModule = module(createdAtStart = false, override = true) {
    single<SharedPreferences> {
        androidContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

}
