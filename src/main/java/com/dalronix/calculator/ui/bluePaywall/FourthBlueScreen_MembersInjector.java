/*
 * Fills the two dependency fields of an already constructed FourthBlueScreen, rather than passing
 * them through a constructor. injectMembers() resolves an EventsHelper and a SubscriptionProvider
 * from the held providers and hands each to a static injector that assigns the matching field. The
 * screen's fields stay null until injectMembers() runs, so code on the screen that reads them must
 * run after injection.
 */
package com.dalronix.calculator.ui.bluePaywall;

import com.dalronix.calculator.helpers.EventsHelper;
import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FourthBlueScreen_MembersInjector implements MembersInjector<FourthBlueScreen> {
  private final Provider<EventsHelper> eventsHelperProvider;

  /**
   * Its values are written into the screen's subscriptionProviderMain field.
   */
  private final Provider<SubscriptionProvider> subscriptionProviderMainProvider;

  public FourthBlueScreen_MembersInjector(Provider<EventsHelper> eventsHelperProvider,
      Provider<SubscriptionProvider> subscriptionProviderMainProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
    this.subscriptionProviderMainProvider = subscriptionProviderMainProvider;
  }

  public static MembersInjector<FourthBlueScreen> create(
      Provider<EventsHelper> eventsHelperProvider,
      Provider<SubscriptionProvider> subscriptionProviderMainProvider) {
    return new FourthBlueScreen_MembersInjector(eventsHelperProvider, subscriptionProviderMainProvider);
  }

  @Override
  public void injectMembers(FourthBlueScreen instance) {
    // Each provider is queried at injection time, so injecting twice may assign different objects.
    injectEventsHelper(instance, eventsHelperProvider.get());
    injectSubscriptionProviderMain(instance, subscriptionProviderMainProvider.get());
  }

  /**
   * Writes the field directly, so eventsHelper on FourthBlueScreen cannot be private.
   */
  public static void injectEventsHelper(FourthBlueScreen instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }

  public static void injectSubscriptionProviderMain(FourthBlueScreen instance,
      SubscriptionProvider subscriptionProviderMain) {
    instance.subscriptionProviderMain = subscriptionProviderMain;
  }
}
