/*
 * Binds a list-item layout made of a single ImageView root, with no child views. The inflate
 * overloads inflate R.layout.layout_image_cover_list_item and pass the root to bind. bind rejects
 * null and casts the root to ImageView.
 */
package com.renteto.feature.videocreator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.videocreator.R;

public final class LayoutImageCoverListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutImageCoverListItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageCoverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the view is added with addView after
   * inflation.
   */
  @NonNull
  public static LayoutImageCoverListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_cover_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageCoverListItemBinding bind(@NonNull View rootView) {
    // Explicit check because the cast below would accept null; this way a null root fails
    // immediately with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutImageCoverListItemBinding((ImageView) rootView);
  }
}
