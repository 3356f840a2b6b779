/*
 * Binds a video album item layout with an NBUIRatioFrameLayout root that holds a cover image and a
 * time text view. Either inflate overload inflates the layout and passes the root to bind, which
 * looks up both children and only then constructs the binding.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.imageview.NBUIScaleImageView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.NBUIRatioFrameLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoAlbumItemBinding implements ViewBinding {
  @NonNull
  private final NBUIRatioFrameLayout rootView;

  @NonNull
  public final NBUIScaleImageView coverIv;

  @NonNull
  public final NBUIFontTextView timeTv;

  private LayoutVideoAlbumItemBinding(@NonNull NBUIRatioFrameLayout rootView,
      @NonNull NBUIScaleImageView coverIv, @NonNull NBUIFontTextView timeTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public NBUIRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the item unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoCreatorR.layout.layout_video_album_item, parent, false);
    // Attaching happens only through addView, after a detached inflate, so bind always receives
    // the item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child ends this block via break with id naming it. coverIv is searched first, so
    // it is the one reported when both are absent.
    missingId: {
      id = VideoCreatorR.ViewIdRes.cover_iv;
      NBUIScaleImageView coverIv = (NBUIScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.time_tv;
      NBUIFontTextView timeTv = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires NBUIRatioFrameLayout as the layout's root type.
      return new LayoutVideoAlbumItemBinding((NBUIRatioFrameLayout) rootView, coverIv, timeTv);
    }
    // Runs only after a break, turning the failed ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
