/*
 * Gives typed access to the views of the select-cover fragment layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate R.layout.fragment_select_cover and always end in
 * bind. bind looks up eight required children in a fixed order, casting each to its declared
 * widget type. If any child is absent, binding aborts with a NullPointerException naming the first
 * missing resource. Callers keep the returned holder and read its final fields instead of
 * searching the view tree again.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.feature.videocreator.R;

public final class FragmentSelectCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundContainer;

  /**
   * Cancel and complete controls use the custom NBUIFontButton type, so a layout that swaps them
   * for a plain Button fails the cast in bind.
   */
  @NonNull
  public final NBUIFontButton cancelButton;

  @NonNull
  public final NBUIFontButton completeButton;

  /**
   * Only the container view is held here; the fragment shown inside it is managed elsewhere
   * through a fragment manager.
   */
  @NonNull
  public final FragmentContainerView coverImageFragment;

  @NonNull
  public final SeekBar coverImageSeeker;

  /**
   * RecyclerView placed behind the seek bar; the binding keeps just the widget and sets up no
   * adapter.
   */
  @NonNull
  public final RecyclerView imageSeekerBackground;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvSelectCover;

  private FragmentSelectCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundContainer, @NonNull NBUIFontButton cancelButton,
      @NonNull NBUIFontButton completeButton, @NonNull FragmentContainerView coverImageFragment,
      @NonNull SeekBar coverImageSeeker, @NonNull RecyclerView imageSeekerBackground,
      @NonNull RelativeLayout topBar, @NonNull TextView tvSelectCover) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.cancelButton = cancelButton;
    this.completeButton = completeButton;
    this.coverImageFragment = coverImageFragment;
    this.coverImageSeeker = coverImageSeeker;
    this.imageSeekerBackground = imageSeekerBackground;
    this.topBar = topBar;
    this.tvSelectCover = tvSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentSelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent provide layout params without adding the view twice;
    // adding happens conditionally below.
    View root = inflater.inflate(R.layout.fragment_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCoverBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break carries the failing id out of the block to the
    // error path.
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

      id = R.id.coverImageFragment;
      FragmentContainerView coverImageFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (coverImageFragment == null) {
        break missingId;
      }

      id = R.id.coverImageSeeker;
      SeekBar coverImageSeeker = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (coverImageSeeker == null) {
        break missingId;
      }

      id = R.id.imageSeekerBackground;
      RecyclerView imageSeekerBackground = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageSeekerBackground == null) {
        break missingId;
      }

      // The layout id is top_bar in snake case, while the field is the camel-case topBar; a rename
      // must change R.id.top_bar, not the field name.
      id = R.id.top_bar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvSelectCover;
      TextView tvSelectCover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-ConstraintLayout root throws
      // ClassCastException here after all children were found.
      return new FragmentSelectCoverBinding((ConstraintLayout) rootView, backgroundContainer,
          cancelButton, completeButton, coverImageFragment, coverImageSeeker, imageSeekerBackground,
          topBar, tvSelectCover);
    }
    // Converts the int id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
