/*
 * Keeps direct references to a frame root, a ComposeView and a nested UploadingStatusBinding, so
 * callers reach them without lookups; getRoot returns the frame as the view to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final UploadingStatusBinding emptyState;

  public ComposeContainerBinding2(@NonNull FrameLayout rootFrame,
      @NonNull ComposeView composeView, @NonNull UploadingStatusBinding emptyState) {
    this.rootFrame = rootFrame;
    this.composeView = composeView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

}
