/*
 * Gives typed access to a small layout made of a LinearLayout root holding one image view and one
 * custom-font text view. The inflate overloads inflate R.layout.fragment_video_album_unusual and
 * pass the root to bind. bind resolves core_image_view and then core_text_view. If either is
 * missing, binding fails with a NullPointerException naming it.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.videocreator.R;

public final class FragmentVideoAlbumUnusualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView coreImageView;

  /**
   * Typed as NBUIFontTextView, so the layout must use that custom class for this id or the cast in
   * bind fails.
   */
  @NonNull
  public final NBUIFontTextView coreTextView;

  private FragmentVideoAlbumUnusualBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView coreImageView, @NonNull NBUIFontTextView coreTextView) {
    this.rootView = rootView;
    this.coreImageView = coreImageView;
    this.coreTextView = coreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoAlbumUnusualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; inflation itself never attaches.
   */
  @NonNull
  public static FragmentVideoAlbumUnusualBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_album_unusual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoAlbumUnusualBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the view that was not found.
    missingId: {
      id = R.id.core_image_view;
      AppCompatImageView coreImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coreImageView == null) {
        break missingId;
      }

      id = R.id.core_text_view;
      NBUIFontTextView coreTextView = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (coreTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout once both children are present.
      return new FragmentVideoAlbumUnusualBinding((LinearLayout) rootView, coreImageView,
          coreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
