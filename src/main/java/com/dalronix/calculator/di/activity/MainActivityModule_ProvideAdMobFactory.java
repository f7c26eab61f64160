/*
 * Supplies the AdMobProvider for DaggerMainActivityComponent, which wraps this factory in
 * DoubleCheck so the module method runs once per component. get resolves a context and a
 * SubscriptionProvider, then hands both to MainActivityModule.provideAdMob.
 */
package com.dalronix.calculator.di.activity;

import android.content.Context;

import com.dalronix.calculator.helpers.AdMobProvider;
import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAdMobFactory implements Factory<AdMobProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionProvider> subscriptionProvider;

  public MainActivityModule_ProvideAdMobFactory(Provider<Context> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public AdMobProvider get() {
    // The SubscriptionProvider is pulled here, so with the component's unscoped subscription
    // factory a new one is built each time this get runs.
    return provideAdMob(contextProvider.get(), subscriptionProvider.get());
  }

  public static MainActivityModule_ProvideAdMobFactory create(Provider<Context> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    return new MainActivityModule_ProvideAdMobFactory(contextProvider, subscriptionProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static AdMobProvider provideAdMob(Context context, SubscriptionProvider subscription) {
    return Preconditions.checkNotNull(MainActivityModule.provideAdMob(context, subscription), "Cannot return null from a non-@Nullable @Provides method");
  }
}
