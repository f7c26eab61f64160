/*
 * Supplies DarkTheme instances to Dagger: get() asks the held Context provider for a Context and
 * constructs a new DarkTheme from it, and the two static methods build the factory or the object
 * without an instance.
 */
package com.dalronix.calculator.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DarkTheme_Factory implements Factory<DarkTheme> {
  private final Provider<Context> appProvider;

  public DarkTheme_Factory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DarkTheme get() {
    return newInstance(appProvider.get());
  }

  public static DarkTheme_Factory create(Provider<Context> appProvider) {
    return new DarkTheme_Factory(appProvider);
  }

  public static DarkTheme newInstance(Context app) {
    return new DarkTheme(app);
  }
}
