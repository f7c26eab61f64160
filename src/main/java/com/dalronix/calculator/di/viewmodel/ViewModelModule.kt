package com.dalronix.calculator.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.Multibinds

/**
 * This is where you will inject app-specific Factory that knows how
 * to construct VMs.
 */
@Module
abstract class ViewModelModule{

    /**
     * Exposes ViewModelFactory wherever a ViewModelProvider.Factory is injected.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Declares the map so the graph still builds with no ViewModel entries; Dagger also serves it
     * as a map of Providers.
     */
    @Multibinds
    abstract fun provideMap(): Map<Class<out ViewModel>, ViewModel>
}
