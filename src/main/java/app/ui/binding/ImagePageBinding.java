package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the views of an image page layout. getRoot always returns root, never container, so code
 * that needs the inner frame must read container directly.
 */
public final class ImagePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  public ImagePageBinding(
      @NonNull FrameLayout root,
      @NonNull FrameLayout container,
      @NonNull PhotoView imagePhotoView,
      @NonNull SubsamplingScaleImageView imageView,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
