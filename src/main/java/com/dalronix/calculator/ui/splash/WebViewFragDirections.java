/*
 * Navigation actions reachable from WebViewFrag, each delegating to the matching method of
 * NavGraphXmlDirections, so all of them are the app's global actions with no arguments of their
 * own. WebViewFrag itself navigates by raw resource id rather than through this class.
 */
package com.dalronix.calculator.ui.splash;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;

public class WebViewFragDirections {
  /**
   * Private so the class stays a holder of static factories.
   */
  private WebViewFragDirections() {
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
    return NavGraphXmlDirections.actionGlobalPaywallFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSecretBrowserFragmentNoBackstack() {
    return NavGraphXmlDirections.actionGlobalSecretBrowserFragmentNoBackstack();
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragmentNoBackstack() {
    return NavGraphXmlDirections.actionGlobalSettingsFragmentNoBackstack();
  }

  @NonNull
  public static NavDirections actionGlobalWelcomeFragment() {
    // This is the same action that WebViewFrag triggers by id after a successful status when no
    // password is stored.
    return NavGraphXmlDirections.actionGlobalWelcomeFragment();
  }
}
