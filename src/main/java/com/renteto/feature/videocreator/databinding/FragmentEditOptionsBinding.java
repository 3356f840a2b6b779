/*
 * Binds the views of the edit-options layout to typed fields, so callers reach them without their
 * own id lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or hands an already inflated tree straight to bind. bind looks up each
 * required child by id in a fixed order and casts it to its declared type. It builds the binding
 * only when every view is found; otherwise it throws and no binding is returned. The fields are
 * final and set once in the private constructor, so a binding holds only views from the one tree
 * it was built from.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class FragmentEditOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root stays the ConstraintLayout that bind
   * casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final NBUIShadowLayout nextButton;

  @NonNull
  public final FragmentContainerView playerFragment;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to each view it
   * references in the layout.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final NBUIShadowLayout trimButton;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so each instance comes from bind and has passed every null check there; the arguments
   * arrive in the same order as the lookups in bind.
   */
  private FragmentEditOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout bottomBar,
      @NonNull CircularProgressIndicator loadingProgress, @NonNull NBUIShadowLayout nextButton,
      @NonNull FragmentContainerView playerFragment, @NonNull Group progressGroup,
      @NonNull RelativeLayout progressView, @NonNull SeekBar seekProgress,
      @NonNull NBUIShadowLayout trimButton, @NonNull TextView tvLoading,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.loadingProgress = loadingProgress;
    this.nextButton = nextButton;
    this.playerFragment = playerFragment;
    this.progressGroup = progressGroup;
    this.progressView = progressView;
    this.seekProgress = seekProgress;
    this.trimButton = trimButton;
    this.tvLoading = tvLoading;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout parameters from a parent until it
   * is added to one.
   */
  @NonNull
  public static FragmentEditOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentEditOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout parameters for
    // the root. Attaching here would make inflate return the parent, and bind would then be handed
    // the parent instead of this layout's root.
    View root = inflater.inflate(VideoCreatorR.layout.fragment_edit_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, or the cast at the end throws
   * ClassCastException; each child cast throws the same way if a view with a listed id has another
   * class.
   */
  @NonNull
  public static FragmentEditOptionsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing id is reported: with both backButton
      // and trimButton absent, the message names backButton and trimButton is never searched.
      id = VideoCreatorR.ViewIdRes.backButton;
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.loadingProgress;
      CircularProgressIndicator loadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.nextButton;
      NBUIShadowLayout nextButton = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.playerFragment;
      FragmentContainerView playerFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (playerFragment == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.progressGroup;
      Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      // The id resource is named progress_view while the field is progressView, so a change to the
      // id in the layout must be matched here.
      id = VideoCreatorR.ViewIdRes.progress_view;
      RelativeLayout progressView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.seekProgress;
      SeekBar seekProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.trimButton;
      NBUIShadowLayout trimButton = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (trimButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvLoading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvProgress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new FragmentEditOptionsBinding((ConstraintLayout) rootView, backButton, bottomBar,
          loadingProgress, nextButton, playerFragment, progressGroup, progressView, seekProgress,
          trimButton, tvLoading, tvProgress);
    }
    // Runs only after a break, when id holds the failing lookup's resource id; getResourceName
    // gives it in package:type/entry form, so a missing back button yields a message ending in
    // id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, rather than leaving a null field that would fail
    // later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
