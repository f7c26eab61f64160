/*
 * Supplies an AdMobProvider by pulling a context and a SubscriptionProvider from two providers and
 * passing both to MainActivityModule.Companion.provideAdMob. It caches nothing, so a caller that
 * wants one shared instance must wrap it, for example in DoubleCheck.
 */
package com.dalronix.calculator.di.activity;

import android.content.Context;

import com.dalronix.calculator.helpers.AdMobProvider;
import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_Companion_ProvideAdMobFactory implements Factory<AdMobProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionProvider> subscriptionProvider;

  public MainActivityModule_Companion_ProvideAdMobFactory(Provider<Context> contextProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public AdMobProvider get() {
    // Both dependencies are resolved on each call, so an unscoped subscription provider yields a
    // new SubscriptionProvider every time.
    return provideAdMob(contextProvider.get(), subscriptionProvider.get());
  }

  public static MainActivityModule_Companion_ProvideAdMobFactory create(
      Provider<Context> contextProvider, Provider<SubscriptionProvider> subscriptionProvider) {
    return new MainActivityModule_Companion_ProvideAdMobFactory(contextProvider, subscriptionProvider);
  }

  /**
   * A null from the module method throws NullPointerException with the given message instead of
   * reaching the caller.
   */
  public static AdMobProvider provideAdMob(Context context, SubscriptionProvider subscription) {
    return Preconditions.checkNotNull(MainActivityModule.Companion.provideAdMob(context, subscription), "Cannot return null from a non-@Nullable @Provides method");
  }
}
