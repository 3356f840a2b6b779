package com.renteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of the short post's body (layout layout_fragment_ugc_short_post_detail_v2): a fragment
 * container that holds UGCShortPostDetailContentViewFragment.
 */
public final class LayoutFragmentUgcShortPostDetailV2Binding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private LayoutFragmentUgcShortPostDetailV2Binding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentUgcShortPostDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentUgcShortPostDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_ugc_short_post_detail_v2, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentUgcShortPostDetailV2Binding bind(@NonNull View rootView) {
    return new LayoutFragmentUgcShortPostDetailV2Binding((FragmentContainerView) rootView);
  }
}
