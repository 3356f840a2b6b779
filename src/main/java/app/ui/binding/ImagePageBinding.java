/*
 * View-binding holder for an image page: an outer FrameLayout, an inner container, two image views
 * and a progress bar, all supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public final class ImagePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PhotoView imagePhotoView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  public ImagePageBinding(
      @NonNull FrameLayout root,
      @NonNull FrameLayout container,
      @NonNull PhotoView imagePhotoView,
      @NonNull SubsamplingScaleImageView imageView,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.container = container;
    this.imagePhotoView = imagePhotoView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer root FrameLayout, not the inner container.
    return root;
  }
}
