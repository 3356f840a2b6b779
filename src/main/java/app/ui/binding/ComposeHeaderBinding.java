/*
 * Groups a LinearLayout root with a nested NewsCardBottomBarBinding and a ComposeView. It has no
 * inflate or bind method, so callers build it from parts they already hold. The constructor stores
 * them without checks, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewsCardBottomBarBinding innerBinding;

  @NonNull
  public final ComposeView composeContainer;

  public ComposeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NewsCardBottomBarBinding innerBinding, @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.innerBinding = innerBinding;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
