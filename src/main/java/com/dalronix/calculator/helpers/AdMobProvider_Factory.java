/*
 * Builds AdMobProvider objects for Dagger by pulling a Context and a SubscriptionProvider from the
 * two held providers on every get() call. Nothing is cached here, so each get() constructs a new
 * AdMobProvider, while create() and newInstance() let wiring code build the factory or the object
 * directly.
 */
package com.dalronix.calculator.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdMobProvider_Factory implements Factory<AdMobProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionProvider> subscriptionProvider;

  public AdMobProvider_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public AdMobProvider get() {
    // Context is fetched before SubscriptionProvider, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), subscriptionProvider.get());
  }

  public static AdMobProvider_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    return new AdMobProvider_Factory(contextProvider, subscriptionProvider);
  }

  public static AdMobProvider newInstance(Context context, SubscriptionProvider subscription) {
    return new AdMobProvider(context, subscription);
  }
}
