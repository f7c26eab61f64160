/*
 * Lists the navigation actions that can start from the secret photos screen. Only the viewer
 * action is local: it wraps the chosen Image in a NavDirections whose arguments Bundle is read
 * back by ImageViewerFragmentArgs. Every other method returns the matching global action from
 * NavGraphXmlDirections, so it behaves the same as it does from any screen of the graph.
 */
package com.dalronix.calculator.ui.secretphotos;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalronix.calculator.NavGraphXmlDirections;
import com.dalronix.calculator.R;
import com.dalronix.calculator.data.entities.Image;

public class SecretPhotosFragmentDirections {
  private SecretPhotosFragmentDirections() {
  }

  @NonNull
  public static ActionSecretPhotosFragmentToViewPhotoFragment actionSecretPhotosFragmentToViewPhotoFragment(
      @NonNull Image image) {
    return new ActionSecretPhotosFragmentToViewPhotoFragment(image);
  }

  /**
   * Each global action is built by NavGraphXmlDirections; this class only forwards the call.
   */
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
    return NavGraphXmlDirections.actionGlobalWelcomeFragment();
  }

  /**
   * Carries the image as the Parcelable argument "image", read back by ImageViewerFragmentArgs.
   */
  public static class ActionSecretPhotosFragmentToViewPhotoFragment implements NavDirections {
    private final Image image;

    private ActionSecretPhotosFragmentToViewPhotoFragment(@NonNull Image image) {
      // Checking here fails at the call site, before a null can reach the Bundle, where fromBundle
      // on the viewer side would reject it later.
      if (image == null) {
        throw new IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.");
      }
      this.image = image;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key must match the one that ImageViewerFragmentArgs.fromBundle looks up.
      __result.putParcelable("image", image);
      return __result;
    }

    @Override
    public int getActionId() {
      // This id must name the action in the navigation graph that leads to the viewer, or
      // navigation cannot resolve it.
      return R.id.action_secretPhotosFragment_to_viewPhotoFragment;
    }
  }
}
