/*
 * Dagger members injector for SecretBrowserFragment that fills its viewModelFactory and prefs
 * fields from two Providers. injectMembers takes one value from each Provider and passes it to the
 * matching static setter. Those setters assign the fields directly and may also be called alone.
 */
package com.dalronix.calculator.ui.secretbrowser;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecretBrowserFragment_MembersInjector implements MembersInjector<SecretBrowserFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferencesHelper> prefsProvider;

  public SecretBrowserFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesHelper> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SecretBrowserFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferencesHelper> prefsProvider) {
    return new SecretBrowserFragment_MembersInjector(viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SecretBrowserFragment instance) {
    // Both fields are set in this one call, so fragment code that reads them must run only after
    // injection has finished. Before that, each field still holds its default null.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(SecretBrowserFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(SecretBrowserFragment instance, PreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
