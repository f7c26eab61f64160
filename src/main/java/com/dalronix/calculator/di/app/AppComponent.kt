/*
 * Root singleton graph, seeded with the Application through its builder and exposed to dependent
 * components only as AppProvider.
 */
package com.dalronix.calculator.di.app

import android.app.Application

import com.dalronix.calculator.App

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent : AppProvider {

    fun inject(app: App)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(context: Application): Builder

        fun build(): AppComponent
    }

    companion object {
        private var appComponent: AppProvider? = null

        /**
         * Builds the component on the first call and caches it in the companion; later calls
         * return that same instance and ignore their application argument.
         */
        fun create(application: Application): AppProvider {
            if (appComponent == null) {
                appComponent = DaggerAppComponent.builder()
                    .application(application)
                    .build()
            }
            return appComponent!!
        }
    }
}
