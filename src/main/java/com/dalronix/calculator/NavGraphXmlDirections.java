/*
 * Static entry points for navigation actions that carry no arguments. Each method wraps one action
 * id from R in a new ActionOnlyNavDirections, ready to hand to a NavController. Nothing is cached,
 * so each call returns a new object.
 */
package com.dalronix.calculator;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphXmlDirections {
  /**
   * Private so that the class is used only through its static methods.
   */
  private NavGraphXmlDirections() {
  }

  public static NavDirections actionGlobalCalculatorFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_calculatorFragment);
  }

  public static NavDirections actionGlobalSecretBrowserFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_secretBrowserFragment);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_settingsFragment);
  }

  public static NavDirections actionGlobalSecretContactsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_secretContactsFragment);
  }

  public static NavDirections actionGlobalSecretFilesFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_secretFilesFragment);
  }

  public static NavDirections actionGlobalSecretPhotosFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_secretPhotosFragment);
  }

  public static NavDirections actionGlobalPaywallFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_paywallFragment);
  }

  /**
   * Refers to a different action id from actionGlobalSecretBrowserFragment; any difference in back
   * stack handling is set on that action, not here.
   */
  public static NavDirections actionGlobalSecretBrowserFragmentNoBackstack() {
    return new ActionOnlyNavDirections(R.id.action_global_secretBrowserFragment_no_backstack);
  }

  public static NavDirections actionGlobalSettingsFragmentNoBackstack() {
    return new ActionOnlyNavDirections(R.id.action_global_settingsFragment_no_backstack);
  }

  public static NavDirections actionGlobalWelcomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_welcomeFragment);
  }
}
