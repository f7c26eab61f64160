/*
 * Exposes navigation actions for the bookmarks screen, each a one-line delegation to the matching
 * global action in NavGraphXmlDirections, so every destination reachable from anywhere in the
 * graph is also reachable here under the same name. Callers pass the returned NavDirections to a
 * NavController to navigate.
 */
package com.dalronix.calculator.ui.bookmarks;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;

public class BookmarksFragmentDirections {
  /**
   * Private so the class serves only as a holder of static action methods.
   */
  private BookmarksFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalCalculatorFragment() {
    // Returns the global action object unchanged; no arguments are attached because the global
    // action takes none.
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
    return NavGraphXmlDirections.actionGlobalPaywallFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretBrowserFragmentNoBackstack() {
    // A separate action from actionGlobalSecretBrowserFragment with the same target screen; which
    // back stack handling it uses comes from the navigation graph.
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
