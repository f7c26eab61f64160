/*
 * Exposes the navigation actions usable from the change-password screen, each returning a
 * NavDirections value that a NavController can navigate with. Every method forwards to the
 * same-named method on NavGraphXmlDirections, so that class decides the destination and any
 * back-stack behaviour, and this class adds no actions of its own.
 */
package com.dalronix.calculator.ui.changepassword;

import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;

public class ChangePasswordFragmentDirections {
  /**
   * The private constructor prevents instantiation, since the class is only a holder for static
   * methods.
   */
  private ChangePasswordFragmentDirections() {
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

  public static NavDirections actionGlobalPaywallFragment() {
    return NavGraphXmlDirections.actionGlobalPaywallFragment();
  }

  /**
   * This forwards unchanged, so whatever separates the NoBackstack variant from
   * actionGlobalSecretBrowserFragment is defined in NavGraphXmlDirections, not here.
   */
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
