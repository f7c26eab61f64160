/*
 * Dagger members injector that fills the prefs field of a ChangePasswordFragment with a
 * PreferencesHelper taken from a Provider.
 */
package com.dalronix.calculator.ui.changepassword;

import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<PreferencesHelper> prefsProvider;

  public ChangePasswordFragment_MembersInjector(Provider<PreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<PreferencesHelper> prefsProvider) {
    return new ChangePasswordFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // prefsProvider.get() is called on every injection, so how that provider is scoped decides
    // whether fragments share one PreferencesHelper.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(ChangePasswordFragment instance, PreferencesHelper prefs) {
    // The field is written directly, so prefs must be visible from this package.
    instance.prefs = prefs;
  }
}
