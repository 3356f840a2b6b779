/*
 * Binds a list-item layout whose whole content is a single NBUIFontTextView root, so there are no
 * children to look up. Both inflate overloads go through bind, which only checks for null and
 * casts the root.
 */
package com.renteto.feature.videocreator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.videocreator.R;

public final class LayoutAddLocationListItemBinding implements ViewBinding {
  @NonNull
  private final NBUIFontTextView rootView;

  private LayoutAddLocationListItemBinding(@NonNull NBUIFontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NBUIFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddLocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LayoutAddLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_location_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddLocationListItemBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and casting null would succeed, so without this
    // check a holder wrapping null could be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an NBUIFontTextView fails with ClassCastException.
    return new LayoutAddLocationListItemBinding((NBUIFontTextView) rootView);
  }
}
