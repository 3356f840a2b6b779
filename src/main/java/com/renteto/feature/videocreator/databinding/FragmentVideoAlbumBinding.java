/*
 * Gives typed access to the views of the video-album fragment layout, whose root must be a
 * FrameLayout. The inflate overloads inflate R.layout.fragment_video_album and pass the root to
 * bind. bind looks up the close button, a container FrameLayout and a LinearLayout, in that order.
 * If one is absent, it throws a NullPointerException that names the first missing id.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.videocreator.R;

public final class FragmentVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * A FrameLayout child distinct from the FrameLayout root; both have the same type, but only this
   * one is found by id.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout videoAlbumLayout;

  private FragmentVideoAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull FrameLayout containerLayout,
      @NonNull LinearLayout videoAlbumLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.containerLayout = containerLayout;
    this.videoAlbumLayout = videoAlbumLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are snake case, for example close_btn, and map to camel-case fields such as
    // closeBtn; each id is stored before its lookup so the error path can name it.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.video_album_layout;
      LinearLayout videoAlbumLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found.
      return new FragmentVideoAlbumBinding((FrameLayout) rootView, closeBtn, containerLayout,
          videoAlbumLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
