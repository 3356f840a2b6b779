package com.renteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ExpandableRepostBinding;
import com.renteto.R;
import com.renteto.feature.ugc.databinding.UgcAppBarBinding;

/**
 * Binding of one short post of the "more posts" list under a short post: the single-column post
 * card (layout post_single_column_card) that PostItemSingleColumnVH binds, with the author bar on
 * top (topInfo) and the post's text, images, repost and emoji bar below (expandableRepostLayout).
 */
public final class LayoutUgcShortPostSingleColumnCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UgcAppBarBinding topInfo;

  @NonNull
  public final ExpandableRepostBinding expandableRepostLayout;

  private LayoutUgcShortPostSingleColumnCardBinding(@NonNull View rootView,
      @NonNull UgcAppBarBinding topInfo, @NonNull ExpandableRepostBinding expandableRepostLayout) {
    this.rootView = rootView;
    this.topInfo = topInfo;
    this.expandableRepostLayout = expandableRepostLayout;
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
    int id = R.id.top_info;
    View topInfo = ViewBindings.findChildViewById(rootView, id);
    if (topInfo != null) {
      id = R.id.expandable_repost_layout;
      View expandableRepostLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableRepostLayout != null) {
        return new LayoutUgcShortPostSingleColumnCardBinding(rootView, UgcAppBarBinding.bind(topInfo),
            ExpandableRepostBinding.bind(expandableRepostLayout));
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
