/*
 * Binds the post-home layout's views under a FrameLayout root to typed fields, including one
 * included sub-layout. Either inflate overload ends in bind, which finds each required child by id
 * in a fixed order and casts it. bind stops at the first missing view and throws with that id's
 * resource name. The title area is not kept as a raw view: the view found for it is passed to
 * LayoutUgcTitleWithCounterBinding.bind, and the resulting nested binding is stored, so its inner
 * views are reached through that object. The private constructor sets each final field once.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class FragmentPostHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView addLocationFragment;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NBUIShadowLayout ivCoverArea;

  @NonNull
  public final ShapeableImageView ivCoverArt;

  @NonNull
  public final NBUIFontTextView ivCoverBottomTv;

  /**
   * Typed as plain View, so bind takes it without a cast and accepts any view class carrying this
   * id.
   */
  @NonNull
  public final View locationDivider;

  @NonNull
  public final FrameLayout postBtn;

  @NonNull
  public final NBUIFontTextView postTxt;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final TextView tvLoading;

  /**
   * Nested binding over the included title layout; its root is the view found under the
   * tv_title_area id.
   */
  @NonNull
  public final LayoutUgcTitleWithCounterBinding tvTitleArea;

  /**
   * Private: instances come only from bind, after all thirteen lookups have succeeded.
   */
  private FragmentPostHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView addLocationFragment, @NonNull AppCompatImageView closeBtn,
      @NonNull FrameLayout header, @NonNull NBUIShadowLayout ivCoverArea,
      @NonNull ShapeableImageView ivCoverArt, @NonNull NBUIFontTextView ivCoverBottomTv,
      @NonNull View locationDivider, @NonNull FrameLayout postBtn,
      @NonNull NBUIFontTextView postTxt, @NonNull FrameLayout progress,
      @NonNull FrameLayout progressView, @NonNull TextView tvLoading,
      @NonNull LayoutUgcTitleWithCounterBinding tvTitleArea) {
    this.rootView = rootView;
    this.addLocationFragment = addLocationFragment;
    this.closeBtn = closeBtn;
    this.header = header;
    this.ivCoverArea = ivCoverArea;
    this.ivCoverArt = ivCoverArt;
    this.ivCoverBottomTv = ivCoverBottomTv;
    this.locationDivider = locationDivider;
    this.postBtn = postBtn;
    this.postTxt = postTxt;
    this.progress = progress;
    this.progressView = progressView;
    this.tvLoading = tvLoading;
    this.tvTitleArea = tvTitleArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens afterwards so that bind gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(VideoCreatorR.layout.fragment_post_home, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentPostHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = VideoCreatorR.ViewIdRes.addLocationFragment;
      FragmentContainerView addLocationFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (addLocationFragment == null) {
        break missingId;
      }

      // Several lookups use snake_case resource names (close_btn, location_divider, post_btn,
      // post_txt, progress_view, tv_title_area) while the fields are camelCase; the layout ids
      // must match these resource names.
      id = VideoCreatorR.ViewIdRes.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.header;
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.ivCoverArea;
      NBUIShadowLayout ivCoverArea = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverArea == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.ivCoverArt;
      ShapeableImageView ivCoverArt = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverArt == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.ivCoverBottomTv;
      NBUIFontTextView ivCoverBottomTv = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBottomTv == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.location_divider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.post_btn;
      FrameLayout postBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postBtn == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.post_txt;
      NBUIFontTextView postTxt = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (postTxt == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.progress_view;
      FrameLayout progressView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvLoading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tv_title_area;
      // Fetched as a plain View because it is the root of an included layout; the typed binding is
      // made from it in the next step.
      View tvTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArea == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view; an
      // exception thrown inside it leaves this method directly rather than through the break and
      // message below.
      LayoutUgcTitleWithCounterBinding binding_tvTitleArea = LayoutUgcTitleWithCounterBinding.bind(tvTitleArea);

      return new FragmentPostHomeBinding((FrameLayout) rootView, addLocationFragment, closeBtn,
          header, ivCoverArea, ivCoverArt, ivCoverBottomTv, locationDivider, postBtn, postTxt,
          progress, progressView, tvLoading, binding_tvTitleArea);
    }
    // If both header and post_btn are absent, id still holds header's id, so the message names
    // only header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
