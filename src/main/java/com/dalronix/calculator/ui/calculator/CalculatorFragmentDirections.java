/*
 * Exposes navigation actions for the calculator screen by forwarding each call to the same-named
 * global action in NavGraphXmlDirections. The set of actions matches BookmarksFragmentDirections,
 * since both only mirror the graph's global actions; callers hand the returned NavDirections to a
 * NavController.
 */
package com.dalronix.calculator.ui.calculator;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;

public class CalculatorFragmentDirections {
  /**
   * Private so the class cannot be instantiated and is used only through its static methods.
   */
  private CalculatorFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalCalculatorFragment() {
    return NavGraphXmlDirections.actionGlobalCalculatorFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretBrowserFragment() {
    return NavGraphXmlDirections.actionGlobalSecretBrowserFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavGraphXmlDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretContactsFragment() {
    return NavGraphXmlDirections.actionGlobalSecretContactsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretFilesFragment() {
    return NavGraphXmlDirections.actionGlobalSecretFilesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretPhotosFragment() {
    return NavGraphXmlDirections.actionGlobalSecretPhotosFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPaywallFragment() {
    // Reaches the paywall screen from the calculator through the shared global action.
    return NavGraphXmlDirections.actionGlobalPaywallFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretBrowserFragmentNoBackstack() {
    // Distinct from actionGlobalSecretBrowserFragment although both lead to the same screen; their
    // back stack behaviour is set in the navigation graph.
    return NavGraphXmlDirections.actionGlobalSecretBrowserFragmentNoBackstack();
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragmentNoBackstack() {
    return NavGraphXmlDirections.actionGlobalSettingsFragmentNoBackstack();
  }

  @NonNull
  public static NavDirections actionGlobalWelcomeFragment() {
    return NavGraphXmlDirections.actionGlobalWelcomeFragment();
  }
}
