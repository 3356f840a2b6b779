/*
 * Gives typed access to the views of the trim-clip fragment layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate R.layout.fragment_trim_clip and pass the root to
 * bind. bind resolves ten required children in a fixed order: player container, progress bar, two
 * seek bars, top bar, trim bar and others. Each child is cast to its declared type, including the
 * third-party CrystalSeekbar and the feature's own EditClipRangeSeekbar. The first child not found
 * stops binding with a NullPointerException naming that resource, and the finished holder's fields
 * never change.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.feature.videocreator.R;
import com.renteto.feature.videocreator.edit.EditClipRangeSeekbar;

public final class FragmentTrimClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundContainer;

  @NonNull
  public final NBUIFontButton cancelButton;

  @NonNull
  public final NBUIFontButton completeButton;

  @NonNull
  public final RecyclerView imageSeekerBackground;

  /**
   * Container for a player fragment; the binding holds only the host view, not the fragment.
   */
  @NonNull
  public final FragmentContainerView playerFragment;

  /**
   * Position seek bar from the crystalrangeseekbar library; a layout using another seek bar class
   * fails the cast in bind.
   */
  @NonNull
  public final CrystalSeekbar positionSeeker;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Range selector of the feature's own EditClipRangeSeekbar type, kept separate from the
   * single-position seeker above.
   */
  @NonNull
  public final EditClipRangeSeekbar rangeSeeker;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout trimBar;

  private FragmentTrimClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundContainer, @NonNull NBUIFontButton cancelButton,
      @NonNull NBUIFontButton completeButton, @NonNull RecyclerView imageSeekerBackground,
      @NonNull FragmentContainerView playerFragment, @NonNull CrystalSeekbar positionSeeker,
      @NonNull ProgressBar progressbar, @NonNull EditClipRangeSeekbar rangeSeeker,
      @NonNull RelativeLayout topBar, @NonNull ConstraintLayout trimBar) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.cancelButton = cancelButton;
    this.completeButton = completeButton;
    this.imageSeekerBackground = imageSeekerBackground;
    this.playerFragment = playerFragment;
    this.positionSeeker = positionSeeker;
    this.progressbar = progressbar;
    this.rangeSeeker = rangeSeeker;
    this.topBar = topBar;
    this.trimBar = trimBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrimClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added to it explicitly.
   */
  @NonNull
  public static FragmentTrimClipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here so parent only contributes layout params; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_trim_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrimClipBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned before each search, so whichever lookup breaks out leaves its id for the
    // error message after the block.
    missingId: {
      id = R.id.backgroundContainer;
      FrameLayout backgroundContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      NBUIFontButton cancelButton = (NBUIFontButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      NBUIFontButton completeButton = (NBUIFontButton) ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.imageSeekerBackground;
      RecyclerView imageSeekerBackground = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageSeekerBackground == null) {
        break missingId;
      }

      id = R.id.playerFragment;
      FragmentContainerView playerFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (playerFragment == null) {
        break missingId;
      }

      id = R.id.positionSeeker;
      CrystalSeekbar positionSeeker = (CrystalSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (positionSeeker == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rangeSeeker;
      EditClipRangeSeekbar rangeSeeker = (EditClipRangeSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (rangeSeeker == null) {
        break missingId;
      }

      // Layout id top_bar maps to field topBar; the id name, not the field, must match the layout
      // file.
      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.trimBar;
      ConstraintLayout trimBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (trimBar == null) {
        break missingId;
      }

      // The root is cast, not searched; it must itself be a ConstraintLayout or a
      // ClassCastException follows.
      return new FragmentTrimClipBinding((ConstraintLayout) rootView, backgroundContainer,
          cancelButton, completeButton, imageSeekerBackground, playerFragment, positionSeeker,
          progressbar, rangeSeeker, topBar, trimBar);
    }
    // Builds the message from the readable resource name of the first missing id, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
