/*
 * Dagger members injector for FourthPurpleScreen that assigns its eventsHelper and
 * subscriptionProvider fields. The constructor keeps one Provider for each dependency.
 * injectMembers pulls a value from both Providers and passes each to a static setter. The setters
 * write the fields directly and can also be called alone by code that already holds the instances.
 */
package com.dalronix.calculator.ui.purplePaywall;

import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FourthPurpleScreen_MembersInjector implements MembersInjector<FourthPurpleScreen> {
  private final Provider<EventsHelper> eventsHelperProvider;

  private final Provider<SubscriptionProvider> subscriptionProvider;

  public FourthPurpleScreen_MembersInjector(Provider<EventsHelper> eventsHelperProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  public static MembersInjector<FourthPurpleScreen> create(
      Provider<EventsHelper> eventsHelperProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    return new FourthPurpleScreen_MembersInjector(eventsHelperProvider, subscriptionProvider);
  }

  @Override
  public void injectMembers(FourthPurpleScreen instance) {
    // Each Provider is queried once per injection, so their scoping decides whether screens share
    // the same EventsHelper and SubscriptionProvider instances.
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectSubscriptionProvider(instance, subscriptionProvider.get());
  }

  public static void injectEventsHelper(FourthPurpleScreen instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  public static void injectSubscriptionProvider(FourthPurpleScreen instance,
      SubscriptionProvider subscriptionProvider) {
    instance.subscriptionProvider = subscriptionProvider;
  }
}
