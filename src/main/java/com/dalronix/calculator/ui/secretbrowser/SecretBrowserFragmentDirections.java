/*
 * Lists the navigation actions available from the secret browser screen as NavDirections for a
 * NavController. One action is local to this screen and is built here from its resource id. The
 * rest forward unchanged to NavGraphXmlDirections, so they behave the same as on any other screen
 * that exposes them.
 */
package com.dalronix.calculator.ui.secretbrowser;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;
import com.dalronix.calculator.R;

public class SecretBrowserFragmentDirections {
  /**
   * The private constructor means only the static methods are used.
   */
  private SecretBrowserFragmentDirections() {
  }

  public static NavDirections actionSecretBrowserFragmentToBookmarksFragment() {
    // ActionOnlyNavDirections carries only the action id and no arguments, so this action gives
    // the bookmarks destination an empty argument set. It is the one action in this class that
    // does not go through NavGraphXmlDirections.
    return new ActionOnlyNavDirections(R.id.action_secretBrowserFragment_to_bookmarksFragment);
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
