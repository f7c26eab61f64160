/*
 * Gives the paywall screen the app-wide navigation actions as NavDirections values for a
 * NavController. Each method delegates to the matching method on NavGraphXmlDirections, so adding
 * or changing a global action means updating both that class and this list.
 */
package com.dalronix.calculator.ui.paywall;

import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;

public class PaywallFragmentDirections {
  /**
   * The private constructor stops instantiation, since the class holds only static methods.
   */
  private PaywallFragmentDirections() {
  }

  public static NavDirections actionGlobalCalculatorFragment() {
    return NavGraphXmlDirections.actionGlobalCalculatorFragment();
  }

  public static NavDirections actionGlobalSecretBrowserFragment() {
    return NavGraphXmlDirections.actionGlobalSecretBrowserFragment();
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavGraphXmlDirections.actionGlobalSettingsFragment();
  }

  public static NavDirections actionGlobalSecretContactsFragment() {
    return NavGraphXmlDirections.actionGlobalSecretContactsFragment();
  }

  public static NavDirections actionGlobalSecretFilesFragment() {
    return NavGraphXmlDirections.actionGlobalSecretFilesFragment();
  }

  public static NavDirections actionGlobalSecretPhotosFragment() {
    return NavGraphXmlDirections.actionGlobalSecretPhotosFragment();
  }

  /**
   * This includes an action that targets the paywall itself. It returns the same NavDirections as
   * the global method and does no check against the current screen.
   */
  public static NavDirections actionGlobalPaywallFragment() {
    return NavGraphXmlDirections.actionGlobalPaywallFragment();
  }

  public static NavDirections actionGlobalSecretBrowserFragmentNoBackstack() {
    return NavGraphXmlDirections.actionGlobalSecretBrowserFragmentNoBackstack();
  }

  public static NavDirections actionGlobalSettingsFragmentNoBackstack() {
    return NavGraphXmlDirections.actionGlobalSettingsFragmentNoBackstack();
  }

  public static NavDirections actionGlobalWelcomeFragment() {
    return NavGraphXmlDirections.actionGlobalWelcomeFragment();
  }
}
