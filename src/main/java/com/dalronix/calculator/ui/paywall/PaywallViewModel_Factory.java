/*
 * Dagger factory that builds a PaywallViewModel and passes it a SubscriptionProvider obtained from
 * the stored Provider.
 */
package com.dalronix.calculator.ui.paywall;

import com.dalronix.calculator.helpers.SubscriptionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallViewModel_Factory implements Factory<PaywallViewModel> {
  private final Provider<SubscriptionProvider> subscriptionProvider;

  public PaywallViewModel_Factory(Provider<SubscriptionProvider> subscriptionProvider) {
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public PaywallViewModel get() {
    // Each get() call constructs a new PaywallViewModel and asks the Provider for a
    // SubscriptionProvider again, because nothing is cached here.
    return newInstance(subscriptionProvider.get());
  }

  public static PaywallViewModel_Factory create(
      Provider<SubscriptionProvider> subscriptionProvider) {
    return new PaywallViewModel_Factory(subscriptionProvider);
  }

  // This static path is for callers that already hold a SubscriptionProvider.
  public static PaywallViewModel newInstance(SubscriptionProvider subscriptionProvider) {
    return new PaywallViewModel(subscriptionProvider);
  }
}
