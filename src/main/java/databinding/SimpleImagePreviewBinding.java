package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.renteto.R;

/**
 * Binding of the image preview screen (layout simple_image_preview): a zoomable still image, a view
 * for animated images and a progress circle.
 */
public final class SimpleImagePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SubsamplingScaleImageView zoomImageView;

  @NonNull
  public final PhotoView gifImageView;

  @NonNull
  public final ProgressBar progressCircular;

  private SimpleImagePreviewBinding(@NonNull FrameLayout rootLayout, @NonNull SubsamplingScaleImageView zoomImageView,
      @NonNull PhotoView gifImageView, @NonNull ProgressBar progressCircular) {
    this.rootLayout = rootLayout;
    this.zoomImageView = zoomImageView;
    this.gifImageView = gifImageView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_image_preview, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImagePreviewBinding bind(@NonNull View rootView) {
    SubsamplingScaleImageView zoom = rootView.findViewById(R.id.zoom_image_view);
    PhotoView gif = rootView.findViewById(R.id.gif_image_view);
    ProgressBar progress = rootView.findViewById(R.id.progress_circular);
    if (zoom == null || gif == null || progress == null) {
      throw new NullPointerException("Missing required view in simple_image_preview");
    }
    return new SimpleImagePreviewBinding((FrameLayout) rootView, zoom, gif, progress);
  }
}
