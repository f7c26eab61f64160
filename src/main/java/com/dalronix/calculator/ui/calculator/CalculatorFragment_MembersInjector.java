/*
 * Fills five dependency fields of an already constructed CalculatorFragment: an EventsHelper, a
 * PreferencesHelper, a SubscriptionProvider, an AdMobProvider and a ViewModelProvider.Factory.
 * injectMembers() queries each held provider in turn and passes the result to a static injector
 * that writes the matching field directly. Those fields stay null until injectMembers() finishes,
 * so fragment code that reads any of them must run after injection.
 */
package com.dalronix.calculator.ui.calculator;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.AdMobProvider;
import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.PreferencesHelper;
import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalculatorFragment_MembersInjector implements MembersInjector<CalculatorFragment> {
  private final Provider<EventsHelper> eventsHelperProvider;

  private final Provider<PreferencesHelper> prefsProvider;

  private final Provider<SubscriptionProvider> subscriptionProvider;

  /**
   * Its values feed the fragment's adMobProvider field; AdMobProvider objects themselves depend on
   * a SubscriptionProvider.
   */
  private final Provider<AdMobProvider> adMobProvider;

  /**
   * Supplies the factory the fragment uses to obtain its view models.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalculatorFragment_MembersInjector(Provider<EventsHelper> eventsHelperProvider,
      Provider<PreferencesHelper> prefsProvider,
      Provider<SubscriptionProvider> subscriptionProvider, Provider<AdMobProvider> adMobProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
    this.prefsProvider = prefsProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.adMobProvider = adMobProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalculatorFragment> create(
      Provider<EventsHelper> eventsHelperProvider, Provider<PreferencesHelper> prefsProvider,
      Provider<SubscriptionProvider> subscriptionProvider, Provider<AdMobProvider> adMobProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CalculatorFragment_MembersInjector(eventsHelperProvider, prefsProvider, subscriptionProvider, adMobProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalculatorFragment instance) {
    // Fields are assigned in declaration order; if a provider throws, fields after it stay
    // unassigned while earlier ones are already set.
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // Providers are asked again on each injection, so the fragment receives whatever instance the
    // provider hands out at that moment.
    injectSubscriptionProvider(instance, subscriptionProvider.get());
    injectAdMobProvider(instance, adMobProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static injectors write the fragment's fields directly, which requires those fields to be
   * non-private in this package.
   */
  public static void injectEventsHelper(CalculatorFragment instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  public static void injectPrefs(CalculatorFragment instance, PreferencesHelper prefs) {
    instance.prefs = prefs;
  }

  public static void injectSubscriptionProvider(CalculatorFragment instance,
      SubscriptionProvider subscriptionProvider) {
    instance.subscriptionProvider = subscriptionProvider;
  }

  public static void injectAdMobProvider(CalculatorFragment instance, AdMobProvider adMobProvider) {
    instance.adMobProvider = adMobProvider;
  }

  /**
   * Can also be called alone to replace only the view-model factory, for example with a stub.
   */
  public static void injectViewModelFactory(CalculatorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
