package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.video.ViewPagerWithNumber;

/**
 * Binding whose only view is the ViewPagerWithNumber root itself. It has no child references.
 */
public final class VideoPagerBinding implements ViewBinding {
  @NonNull
  public final ViewPagerWithNumber rootView;

  public VideoPagerBinding(@NonNull ViewPagerWithNumber rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
