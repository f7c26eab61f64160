/*
 * Injects the three dependencies of a SettingsFragment: the events helper, the preferences helper
 * and DarkTheme. injectMembers pulls one value from each stored Provider and hands it to the
 * matching static setter, which writes the fragment's package-visible field directly.
 */
package com.dalronix.calculator.ui.settings;

import com.dalronix.calculator.helpers.DarkTheme;
import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<EventsHelper> eventsHelperProvider;

  private final Provider<PreferencesHelper> prefsProvider;

  private final Provider<DarkTheme> darkThemeProvider;

  /**
   * Providers are kept rather than values, so no dependency is resolved until injectMembers runs.
   */
  public SettingsFragment_MembersInjector(Provider<EventsHelper> eventsHelperProvider,
      Provider<PreferencesHelper> prefsProvider, Provider<DarkTheme> darkThemeProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
    this.prefsProvider = prefsProvider;
    this.darkThemeProvider = darkThemeProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<EventsHelper> eventsHelperProvider, Provider<PreferencesHelper> prefsProvider,
      Provider<DarkTheme> darkThemeProvider) {
    return new SettingsFragment_MembersInjector(eventsHelperProvider, prefsProvider, darkThemeProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // All three fields are set before injectMembers returns, so the fragment must not read them
    // before it has been injected; the order only decides which provider is queried first.
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDarkTheme(instance, darkThemeProvider.get());
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.settings.SettingsFragment.eventsHelper")
  public static void injectEventsHelper(SettingsFragment instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.settings.SettingsFragment.prefs")
  public static void injectPrefs(SettingsFragment instance, PreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.dalronix.calculator.ui.settings.SettingsFragment.darkTheme")
  public static void injectDarkTheme(SettingsFragment instance, DarkTheme darkTheme) {
    // Writes the field directly, so darkTheme must stay non-private for this assignment to
    // compile.
    instance.darkTheme = darkTheme;
  }
}
