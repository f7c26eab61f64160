/*
 * Supplies PreferencesHelper instances to Dagger: each get() pulls a Context from the held
 * provider and builds a new PreferencesHelper from it, with static create() and newInstance() for
 * direct construction.
 */
package com.dalronix.calculator.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private final Provider<Context> appProvider;

  public PreferencesHelper_Factory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PreferencesHelper get() {
    // A new Context is requested on every call, so the Context provider decides whether the same
    // one is reused.
    return newInstance(appProvider.get());
  }

  public static PreferencesHelper_Factory create(Provider<Context> appProvider) {
    return new PreferencesHelper_Factory(appProvider);
  }

  public static PreferencesHelper newInstance(Context app) {
    return new PreferencesHelper(app);
  }
}
