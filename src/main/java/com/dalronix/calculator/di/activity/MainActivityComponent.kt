/*
 * Builds the activity graph from an AppProvider, the activity module and the view-model bindings,
 * and implements ActivityProvider so fragment components can depend on it.
 */
package com.dalronix.calculator.di.activity

import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.di.app.AppProvider
import com.dalronix.calculator.di.viewmodel.ViewModelModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [AppProvider::class],
    modules = [MainActivityModule::class, ViewModelModule::class]
)
interface MainActivityComponent : ActivityProvider {

    fun inject(activity: MainActivity)

    companion object {
        // Returns a fresh component typed as ActivityProvider; calling inject needs the concrete
        // MainActivityComponent type.
        fun create(appProvider: AppProvider): ActivityProvider {
            return DaggerMainActivityComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }

}
