/*
 * Supplies the activity-scoped database and ad provider, the repository binding and
 * MainViewModel's map entry. Context comes from the AppProvider dependency, so it is the
 * application context from AppModule.
 */
package com.dalronix.calculator.di.activity

import android.content.Context

import androidx.lifecycle.ViewModel

import com.dalronix.calculator.MainViewModel
import com.dalronix.calculator.data.database.AppDatabase
import com.dalronix.calculator.data.repository.IMainRepository
import com.dalronix.calculator.data.repository.MainRepository
import com.dalronix.calculator.di.viewmodel.ViewModelKey
import com.dalronix.calculator.helpers.AdMobProvider
import com.dalronix.calculator.helpers.SubscriptionProvider
import com.google.android.gms.ads.MobileAds

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import kotlin.jvm.JvmStatic

@Module
abstract class MainActivityModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(
        viewModel: MainViewModel
    ): ViewModel

    @Binds
    @Reusable
    abstract fun bindRepository(repository: MainRepository): IMainRepository

    @Module
    companion object {
        @ActivityScope
        @Provides
        @JvmStatic
        fun provideDatabase(context: Context): AppDatabase = AppDatabase.getInstance(context)

        @ActivityScope
        @Provides
        @JvmStatic
        fun provideAdMob(context: Context, subscriptionProvider: SubscriptionProvider): AdMobProvider {
            // The ads SDK is initialised before the provider is built; because the binding is
            // @ActivityScope this runs once per activity component, not once per injection.
            MobileAds.initialize(context)
            return AdMobProvider(context, subscriptionProvider)
        }
    }

}
