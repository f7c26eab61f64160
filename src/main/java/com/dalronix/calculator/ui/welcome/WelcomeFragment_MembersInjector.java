/*
 * Fills a WelcomeFragment's eventsHelper field from a Provider, and must run on each fragment
 * before that field is read.
 */
package com.dalronix.calculator.ui.welcome;

import com.dalronix.calculator.helpers.EventsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<EventsHelper> eventsHelperProvider;

  public WelcomeFragment_MembersInjector(Provider<EventsHelper> eventsHelperProvider) {
    this.eventsHelperProvider = eventsHelperProvider;
  }

  public static MembersInjector<WelcomeFragment> create(Provider<EventsHelper> eventsHelperProvider) {
    return new WelcomeFragment_MembersInjector(eventsHelperProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // get() is called once per injection, so whether fragments share one EventsHelper depends on
    // the provider's binding scope.
    injectEventsHelper(instance, eventsHelperProvider.get());
  }

  /**
   * Assigns the field directly, so eventsHelper must stay visible to this package.
   */
  public static void injectEventsHelper(WelcomeFragment instance, EventsHelper eventsHelper) {
    instance.eventsHelper = eventsHelper;
  }
}
