/*
 * Derives the singleton Context and PreferencesHelper from the bound Application; each is built
 * once per AppComponent.
 */
package com.dalronix.calculator.di.app

import android.app.Application
import android.content.Context

import com.dalronix.calculator.helpers.PreferencesHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
@Suppress("UNUSED")
abstract class AppModule {

    @Module
    companion object {
        @Singleton
        @JvmStatic
        @Provides
        fun provideAppContext(app: Application): Context {
            // Hands out the application context rather than the Application object, so holders
            // never keep an activity alive.
            return app.applicationContext
        }

        @Singleton
        @JvmStatic
        @Provides
        fun provideSharedPreferences(context: Context): PreferencesHelper {
            return PreferencesHelper(context)
        }
    }

}
