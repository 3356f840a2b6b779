package com.renteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of the short post page's tool bar (layout layout_ugc_short_post_tool_bar): a back icon
 * and a more icon.
 */
public final class LayoutUgcShortPostToolBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  private LayoutUgcShortPostToolBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUgcShortPostToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUgcShortPostToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ugc_short_post_tool_bar, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUgcShortPostToolBarBinding bind(@NonNull View rootView) {
    ImageView backIcon = rootView.findViewById(R.id.back_icon);
    ImageView moreIcon = rootView.findViewById(R.id.more_icon);
    if (backIcon == null || moreIcon == null) {
      throw new NullPointerException("Missing required view in layout_ugc_short_post_tool_bar");
    }
    return new LayoutUgcShortPostToolBarBinding((FrameLayout) rootView, backIcon, moreIcon);
  }
}
