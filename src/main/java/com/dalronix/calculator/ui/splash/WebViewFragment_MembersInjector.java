/*
 * Injects the PreferencesHelper field of WebViewFragment through a stored Provider; create and the
 * constructor are equivalent ways to build the injector.
 */
package com.dalronix.calculator.ui.splash;

import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<PreferencesHelper> prefsProvider;

  public WebViewFragment_MembersInjector(Provider<PreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<PreferencesHelper> prefsProvider) {
    return new WebViewFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Each call fetches a value from the provider and overwrites the field, so injecting the same
    // fragment twice replaces the earlier helper.
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.splash.WebViewFragment.prefs")
  public static void injectPrefs(WebViewFragment instance, PreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
