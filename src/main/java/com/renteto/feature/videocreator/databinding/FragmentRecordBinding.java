/*
 * Binds the record screen's layout to typed fields: a camera PreviewView, controls, text labels,
 * and three included sub-layouts, each wrapped in its own nested binding. Either inflate overload
 * ends in bind, which looks children up by id in declaration order and casts each one. bind stops
 * at the first missing id and throws NullPointerException with that id's resource name. For each
 * included layout, bind finds the include's root view, checks it for null, and passes it to the
 * matching nested binding's bind before moving on, so an exception there also stops all later
 * lookups. The private constructor sets every final field once, and getRoot returns the
 * ConstraintLayout root.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * A second ConstraintLayout inside the root; getRoot returns only the outer one.
   */
  @NonNull
  public final ConstraintLayout bottomDrawer;

  /**
   * Nested binding whose root is the view found under the campaignTipsLayout id; the included
   * layout's views are reached through it.
   */
  @NonNull
  public final LayoutVideoPromptTipsInRecordBinding campaignTipsLayout;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final NBUIShadowLayout finishButton;

  @NonNull
  public final AppCompatImageView ivUpLoad;

  @NonNull
  public final NBUIShadowLayout ivUpLoadLayout;

  /**
   * Nested binding built from the view found under the locationSelectLayout id.
   */
  @NonNull
  public final LayoutLocationSelectInRecordPageBinding locationSelectLayout;

  /**
   * Nested binding built from the view found under the noPermissionLayout id.
   */
  @NonNull
  public final LayoutVideoRecordNoPermissionBinding noPermissionLayout;

  @NonNull
  public final SeekBar seekProgress;

  /**
   * Although named a button, it is cast to NBUIFontTextView, so the layout must declare that class
   * for this id or bind throws ClassCastException.
   */
  @NonNull
  public final NBUIFontTextView switchButton;

  @NonNull
  public final NBUIFontTextView tvElapsedTime;

  @NonNull
  public final NBUIFontTextView tvUpLoad;

  @NonNull
  public final NBUIFontTextView tvVideo;

  /**
   * CameraX preview surface; the binding only holds the reference and starts no camera work.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private: reached only from bind, with the root followed by sixteen views in the same order as
   * the lookups.
   */
  private FragmentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull ConstraintLayout bottomDrawer,
      @NonNull LayoutVideoPromptTipsInRecordBinding campaignTipsLayout,
      @NonNull ImageButton captureButton, @NonNull AppCompatImageView closeButton,
      @NonNull NBUIShadowLayout finishButton, @NonNull AppCompatImageView ivUpLoad,
      @NonNull NBUIShadowLayout ivUpLoadLayout,
      @NonNull LayoutLocationSelectInRecordPageBinding locationSelectLayout,
      @NonNull LayoutVideoRecordNoPermissionBinding noPermissionLayout,
      @NonNull SeekBar seekProgress, @NonNull NBUIFontTextView switchButton,
      @NonNull NBUIFontTextView tvElapsedTime, @NonNull NBUIFontTextView tvUpLoad,
      @NonNull NBUIFontTextView tvVideo, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomDrawer = bottomDrawer;
    this.campaignTipsLayout = campaignTipsLayout;
    this.captureButton = captureButton;
    this.closeButton = closeButton;
    this.finishButton = finishButton;
    this.ivUpLoad = ivUpLoad;
    this.ivUpLoadLayout = ivUpLoadLayout;
    this.locationSelectLayout = locationSelectLayout;
    this.noPermissionLayout = noPermissionLayout;
    this.seekProgress = seekProgress;
    this.switchButton = switchButton;
    this.tvElapsedTime = tvElapsedTime;
    this.tvUpLoad = tvUpLoad;
    this.tvVideo = tvVideo;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching afterwards keeps the value passed to
    // bind the inflated root, and parent must then be non-null.
    View root = inflater.inflate(VideoCreatorR.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = VideoCreatorR.ViewIdRes.bottomBar;
      RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.bottomDrawer;
      ConstraintLayout bottomDrawer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.campaignTipsLayout;
      // Fetched as a plain View because it is an included layout's root; its typed binding is
      // built right after the null check.
      View campaignTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignTipsLayout == null) {
        break missingId;
      }
      // This nested bind runs before captureButton is searched, so an exception thrown inside it
      // propagates directly, skipping the remaining lookups and the message below.
      LayoutVideoPromptTipsInRecordBinding binding_campaignTipsLayout = LayoutVideoPromptTipsInRecordBinding.bind(campaignTipsLayout);

      id = VideoCreatorR.ViewIdRes.captureButton;
      ImageButton captureButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.closeButton;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.finishButton;
      NBUIShadowLayout finishButton = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.ivUpLoad;
      AppCompatImageView ivUpLoad = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpLoad == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.ivUpLoadLayout;
      NBUIShadowLayout ivUpLoadLayout = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivUpLoadLayout == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.locationSelectLayout;
      View locationSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectLayout == null) {
        break missingId;
      }
      // Same pattern as the tips layout: the nested bind runs before noPermissionLayout is looked
      // up, and an exception thrown inside it skips every later lookup.
      LayoutLocationSelectInRecordPageBinding binding_locationSelectLayout = LayoutLocationSelectInRecordPageBinding.bind(locationSelectLayout);

      id = VideoCreatorR.ViewIdRes.noPermissionLayout;
      View noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }
      // Third and last nested bind; the lookups after it cover only plain views.
      LayoutVideoRecordNoPermissionBinding binding_noPermissionLayout = LayoutVideoRecordNoPermissionBinding.bind(noPermissionLayout);

      id = VideoCreatorR.ViewIdRes.seekProgress;
      SeekBar seekProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      // Cast as a text view, not a button class, so callers get the NBUIFontTextView API for it.
      id = VideoCreatorR.ViewIdRes.switchButton;
      NBUIFontTextView switchButton = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvElapsedTime;
      NBUIFontTextView tvElapsedTime = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvUpLoad;
      NBUIFontTextView tvUpLoad = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoad == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvVideo;
      NBUIFontTextView tvVideo = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups and the three nested binds have succeeded.
      return new FragmentRecordBinding((ConstraintLayout) rootView, bottomBar, bottomDrawer,
          binding_campaignTipsLayout, captureButton, closeButton, finishButton, ivUpLoad,
          ivUpLoadLayout, binding_locationSelectLayout, binding_noPermissionLayout, seekProgress,
          switchButton, tvElapsedTime, tvUpLoad, tvVideo, viewFinder);
    }
    // If noPermissionLayout is the first absent view, both earlier nested binds have already run,
    // id holds noPermissionLayout's id, and the message ends in id/noPermissionLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
