/*
 * Registers the fragment screens' view models into a Dagger map keyed by the class named in each
 * @ViewModelKey. Only FragmentComponent installs this module, so these entries exist in fragment
 * graphs and not in the activity graph.
 */
package com.dalronix.calculator.di

import androidx.lifecycle.ViewModel

import com.dalronix.calculator.di.viewmodel.ViewModelKey
import com.dalronix.calculator.ui.bookmarks.BookmarksViewModel
import com.dalronix.calculator.ui.calculator.CalculatorViewModel
import com.dalronix.calculator.ui.paywall.PaywallViewModel
import com.dalronix.calculator.ui.secretcontacts.ContactViewModel
import com.dalronix.calculator.ui.secretfiles.FileViewModel
import com.dalronix.calculator.ui.secretphotos.ImageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FragmentModule {

    @Binds
    @IntoMap
    @ViewModelKey(BookmarksViewModel::class)
    abstract fun bindBookmarksViewModel(viewModel: BookmarksViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalculatorViewModel::class)
    abstract fun bindCalculatorViewModel(viewModel: CalculatorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContactViewModel::class)
    abstract fun bindContactViewModel(viewModel: ContactViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FileViewModel::class)
    abstract fun bindFilesViewModel(viewModel: FileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ImageViewModel::class)
    abstract fun bindImageViewModel(viewModel: ImageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaywallViewModel::class)
    abstract fun bindPaywallViewModel(viewModel: PaywallViewModel): ViewModel
}
