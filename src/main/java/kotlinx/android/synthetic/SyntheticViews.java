/*
 * Finds typed views by id for the synthetic view properties, starting from either a fragment or a
 * view.
 */
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stands in for the kotlin-android-extensions plugin's view lookup. Returning a Java generic gives
 * the Kotlin properties a platform type, as the plugin's did: null once a fragment's view is gone.
 */
public final class SyntheticViews {
  private SyntheticViews() {
  }

  public static <T extends View> T find(Fragment fragment, int id) {
    View view = fragment.getView();
    return view == null ? null : view.<T>findViewById(id);
  }

  public static <T extends View> T find(View view, int id) {
    // Unlike the fragment form, this one needs a non-null view. It gives null only when no view
    // under it has the id.
    return view.<T>findViewById(id);
  }
}
