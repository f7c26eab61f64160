/*
 * Provision methods that dependent components can use; AppModule's bindings reach them only
 * through these three.
 */
package com.dalronix.calculator.di.app

import android.app.Application
import android.content.Context

import com.dalronix.calculator.helpers.PreferencesHelper

interface AppProvider {
    fun provideContext(): Context
    fun provideApp(): Application
    fun providePreferences(): PreferencesHelper
}
