/*
 * Builds the per-fragment Dagger graph on top of an activity's ActivityProvider. Context,
 * Application, PreferencesHelper and IMainRepository reach this graph only through that provider's
 * methods, while ViewModelModule and FragmentModule add the view-model bindings. A fragment calls
 * create with its activity's provider, then the matching inject overload to fill its @Inject
 * members.
 */
package com.dalronix.calculator.di

import com.dalronix.calculator.di.activity.ActivityProvider
import com.dalronix.calculator.di.viewmodel.ViewModelModule
import com.dalronix.calculator.ui.bookmarks.BookmarksFragment
import com.dalronix.calculator.ui.calculator.CalculatorFragment
import com.dalronix.calculator.ui.changepassword.ChangePasswordFragment
import com.dalronix.calculator.ui.paywall.PaywallFragment
import com.dalronix.calculator.ui.secretbrowser.SecretBrowserFragment
import com.dalronix.calculator.ui.secretcontacts.ManualAddContactFragment
import com.dalronix.calculator.ui.secretcontacts.SecretContactsFragment
import com.dalronix.calculator.ui.secretfiles.SecretFilesFragment
import com.dalronix.calculator.ui.secretphotos.ImageViewerFragment
import com.dalronix.calculator.ui.secretphotos.SecretPhotosFragment
import com.dalronix.calculator.ui.setpassword.SetPasswordFragment
import com.dalronix.calculator.ui.settings.SettingsFragment
import com.dalronix.calculator.ui.welcome.WelcomeFragment

import dagger.Component

@FragmentScope
@Component(
    dependencies = [ActivityProvider::class],
    modules = [ViewModelModule::class, FragmentModule::class]
)
interface FragmentComponent {

    fun inject(fragment: BookmarksFragment)
    fun inject(fragment: CalculatorFragment)
    fun inject(fragment: ChangePasswordFragment)
    fun inject(fragment: SecretBrowserFragment)
    fun inject(fragment: ManualAddContactFragment)
    fun inject(fragment: SecretContactsFragment)
    fun inject(fragment: SecretFilesFragment)
    fun inject(fragment: ImageViewerFragment)
    fun inject(fragment: SecretPhotosFragment)
    fun inject(fragment: SetPasswordFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: WelcomeFragment)
    fun inject(fragment: PaywallFragment)

    companion object {
        // Builds a new component on every call and caches nothing, so the caller must keep the
        // instance to reuse scoped objects.
        fun create(activityProvider: ActivityProvider): FragmentComponent {
            return DaggerFragmentComponent.builder()
                .activityProvider(activityProvider)
                .build()
        }
    }
}
