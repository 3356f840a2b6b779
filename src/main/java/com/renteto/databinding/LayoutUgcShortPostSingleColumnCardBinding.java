package com.renteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of one short post of the "more posts" list under a short post: the single-column post
 * card (layout post_single_column_card) that PostItemSingleColumnVH binds.
 */
public final class LayoutUgcShortPostSingleColumnCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutUgcShortPostSingleColumnCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUgcShortPostSingleColumnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUgcShortPostSingleColumnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_single_column_card, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUgcShortPostSingleColumnCardBinding bind(@NonNull View rootView) {
    return new LayoutUgcShortPostSingleColumnCardBinding(rootView);
  }
}
