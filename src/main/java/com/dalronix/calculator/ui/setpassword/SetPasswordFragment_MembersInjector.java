/*
 * Fills the two injected fields of a SetPasswordFragment for Dagger. The instance holds one
 * Provider per field, and injectMembers asks each one for a value and writes it straight into the
 * fragment. The static inject methods let a caller set a single field without a provider.
 */
package com.dalronix.calculator.ui.setpassword;

import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SetPasswordFragment_MembersInjector implements MembersInjector<SetPasswordFragment> {
  private final Provider<EventsHelper> eventsHelperProvider;

  private final Provider<PreferencesHelper> prefsProvider;

  public SetPasswordFragment_MembersInjector(Provider<EventsHelper> eventsHelperProvider,
      Provider<PreferencesHelper> prefsProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SetPasswordFragment> create(
      Provider<EventsHelper> eventsHelperProvider, Provider<PreferencesHelper> prefsProvider) {
    return new SetPasswordFragment_MembersInjector(eventsHelperProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SetPasswordFragment instance) {
    // Each call to get() yields whatever the provider hands out at that moment, a shared or a new
    // instance depending on its scope, and both fields are set before injectMembers returns.
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.setpassword.SetPasswordFragment.eventsHelper")
  public static void injectEventsHelper(SetPasswordFragment instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.setpassword.SetPasswordFragment.prefs")
  public static void injectPrefs(SetPasswordFragment instance, PreferencesHelper prefs) {
    instance.prefs = prefs;
  }
}
