/*
 * Builds SubscriptionProvider objects from a Context and a PreferencesHelper, both resolved from
 * held providers on every get() call. The PreferencesHelper type it needs is the one
 * PreferencesHelper_Factory in this package also constructs, and the resulting
 * SubscriptionProvider is itself a dependency of AdMobProvider_Factory.
 */
package com.dalronix.calculator.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionProvider_Factory implements Factory<SubscriptionProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> prefsProvider;

  public SubscriptionProvider_Factory(Provider<Context> contextProvider,
      Provider<PreferencesHelper> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SubscriptionProvider get() {
    // Context is resolved first, then PreferencesHelper, in constructor order; each call yields a
    // separate SubscriptionProvider.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static SubscriptionProvider_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesHelper> prefsProvider) {
    return new SubscriptionProvider_Factory(contextProvider, prefsProvider);
  }

  public static SubscriptionProvider newInstance(Context context, PreferencesHelper prefs) {
    return new SubscriptionProvider(context, prefs);
  }
}
