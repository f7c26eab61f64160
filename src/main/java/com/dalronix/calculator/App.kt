/*
 * Starts Koin with the Android context and applicationModule before any activity runs, then
 * creates Branch's automatic instance. The class is also the AppFacade that the Dagger code reads
 * its AppProvider from.
 */
package com.dalronix.calculator

import android.app.Application
import com.dalronix.calculator.di.app.AppComponent
import com.dalronix.calculator.di.app.AppFacade
import com.dalronix.calculator.di.app.AppProvider
import com.dalronix.calculator.utils.applicationModule
import io.branch.referral.Branch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Open so that a test host can subclass it.
 */
open class App : Application(), AppFacade {

    /**
     * The getter calls AppComponent.create on every read instead of storing the result.
     */
    override val appProvider: AppProvider
        get() = AppComponent.create(this)

    override fun onCreate() {
        super.onCreate()
        // ThemeFragment injects its SharedPreferences through Koin.
        startKoin {
            androidContext(this@App)
            modules(applicationModule)
        }
        // SplashActivity opens a Branch session on start.
        Branch.getAutoInstance(this)
    }
}
