/*
 * Dagger members injector for PaywallFragment that sets two fields, viewModelFactory and
 * subscriptionProvider, from Providers given at construction. injectMembers fetches one value from
 * each Provider and hands it to a static setter. A caller that already holds the values can also
 * call those setters on their own.
 */
package com.dalronix.calculator.ui.paywall;

import androidx.lifecycle.ViewModelProvider;

import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallFragment_MembersInjector implements MembersInjector<PaywallFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SubscriptionProvider> subscriptionProvider;

  public PaywallFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  public static MembersInjector<PaywallFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SubscriptionProvider> subscriptionProvider) {
    return new PaywallFragment_MembersInjector(viewModelFactoryProvider, subscriptionProvider);
  }

  @Override
  public void injectMembers(PaywallFragment instance) {
    // The factory is set before the subscription provider, but neither setter reads the other
    // field, so this order does not change the result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSubscriptionProvider(instance, subscriptionProvider.get());
  }

  public static void injectViewModelFactory(PaywallFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSubscriptionProvider(PaywallFragment instance,
      SubscriptionProvider subscriptionProvider) {
    instance.subscriptionProvider = subscriptionProvider;
  }
}
