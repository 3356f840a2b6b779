package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.video.ViewPagerWithNumber;

/**
 * Binding whose only view is the ViewPagerWithNumber root itself, kept also under its id's name.
 */
public final class VideoPagerBinding implements ViewBinding {
  @NonNull
  public final ViewPagerWithNumber rootView;

  @NonNull
  public final ViewPagerWithNumber recyclerView;

  public VideoPagerBinding(@NonNull ViewPagerWithNumber rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
