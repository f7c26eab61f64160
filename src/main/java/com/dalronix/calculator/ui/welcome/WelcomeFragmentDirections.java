/*
 * Supplies NavDirections for leaving the welcome screen: one action local to it, to the
 * set-password screen, and pass-throughs to the graph-wide actions in NavGraphXmlDirections. A
 * caller hands the returned object to a NavController's navigate call, which resolves the action
 * id against the current destination.
 */
package com.dalronix.calculator.ui.welcome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;
import com.dalronix.calculator.R;

public class WelcomeFragmentDirections {
  /**
   * Private so the class only serves as a holder of static factories and is never instantiated.
   */
  private WelcomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWelcomeFragmentToSetPasswordFragment() {
    // Carries only the action id with empty arguments, so the set-password screen receives
    // nothing; navigate fails if the current destination has no action with this id.
    return new ActionOnlyNavDirections(R.id.action_welcomeFragment_to_setPasswordFragment);
  }

  @NonNull
  public static NavDirections actionGlobalCalculatorFragment() {
    // Delegating keeps each global action's id defined once for the whole graph, so every screen's
    // directions class resolves to the same action.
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
    // The NoBackstack variants are distinct graph actions, so the back-stack behaviour differs
    // from the plain versions only through what the graph defines for these ids.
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
