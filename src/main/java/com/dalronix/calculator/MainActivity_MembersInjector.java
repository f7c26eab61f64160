/*
 * Dagger members injector that fills three fields of a MainActivity: the preferences helper, the
 * events helper and the view model factory. create wraps the three providers. injectMembers asks
 * each provider for a value at call time and hands it to the matching static setter. The static
 * setters write the activity's fields directly, so those fields must be visible within this
 * package.
 */
package com.dalronix.calculator;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.AdMobProvider;
import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesHelper> preferenceHelperProvider;

  private final Provider<EventsHelper> eventsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<PreferencesHelper> preferenceHelperProvider,
      Provider<EventsHelper> eventsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.eventsHelperProvider = eventsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesHelper> preferenceHelperProvider,
      Provider<EventsHelper> eventsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(preferenceHelperProvider, eventsHelperProvider, viewModelFactoryProvider);
  }

  /**
   * The order is preferences helper, then events helper, then view model factory. Each provider is
   * queried once per call, so injecting the same activity again asks all three for values again.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferenceHelper(MainActivity instance,
      PreferencesHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectEventsHelper(MainActivity instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  /**
   * injectMembers does not call this setter, so the adMobProvider field is set only by a caller
   * that invokes it directly.
   */
  public static void injectAdMobProvider(MainActivity instance, AdMobProvider adMobProvider) {
    instance.adMobProvider = adMobProvider;
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
