/*
 * Reads the image viewer's required "image" argument out of a navigation Bundle. Because the
 * constructor is private, fromBundle is the only way to get an instance.
 */
package com.dalronix.calculator.ui.secretphotos;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.dalronix.calculator.data.entities.Image;

public class ImageViewerFragmentArgs implements NavArgs {
  private Image image;

  private ImageViewerFragmentArgs() {
  }

  @NonNull
  public static ImageViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ImageViewerFragmentArgs __result = new ImageViewerFragmentArgs();
    // Without the app's class loader the Bundle could not rebuild the Image parcelable.
    bundle.setClassLoader(ImageViewerFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("image")) {
      throw new IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue");
    }
    __result.image = bundle.getParcelable("image");
    // A key that holds null still passes containsKey, so this second check is what keeps getImage
    // from returning null.
    if (__result.image == null) {
      throw new IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.");
    }
    return __result;
  }

  @NonNull
  public Image getImage() {
    return image;
  }
}
