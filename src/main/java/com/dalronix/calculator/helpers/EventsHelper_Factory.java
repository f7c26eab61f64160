/*
 * Supplies EventsHelper instances by resolving an Application from the held provider on each get()
 * and passing it to newInstance(), which constructs a fresh EventsHelper.
 */
package com.dalronix.calculator.helpers;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsHelper_Factory implements Factory<EventsHelper> {
  private final Provider<Application> applicationProvider;

  public EventsHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventsHelper get() {
    return newInstance(applicationProvider.get());
  }

  public static EventsHelper_Factory create(Provider<Application> applicationProvider) {
    return new EventsHelper_Factory(applicationProvider);
  }

  /**
   * Lets code that already holds an Application build the helper without going through a Provider.
   */
  public static EventsHelper newInstance(Application application) {
    return new EventsHelper(application);
  }
}
