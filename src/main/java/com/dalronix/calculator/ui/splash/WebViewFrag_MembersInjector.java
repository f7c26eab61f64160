/*
 * Sets the one injected field of WebViewFrag, its PreferencesHelper, by taking a value from the
 * stored Provider each time injectMembers runs.
 */
package com.dalronix.calculator.ui.splash;

import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WebViewFrag_MembersInjector implements MembersInjector<WebViewFrag> {
  private final Provider<PreferencesHelper> prefsProvider;

  public WebViewFrag_MembersInjector(Provider<PreferencesHelper> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<WebViewFrag> create(Provider<PreferencesHelper> prefsProvider) {
    return new WebViewFrag_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(WebViewFrag instance) {
    // onCreateView later assigns its own helper to this same field, so the injected value is in
    // use only until then.
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.splash.WebViewFrag.prefs")
  public static void injectPrefs(WebViewFrag instance, PreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
