/*
 * Binds the location-select layout shown on the record page: it inflates the layout, finds two
 * image views and two font text views under its ConstraintLayout root, and keeps them in final
 * fields. Both inflate overloads end in bind, and bind calls the private constructor only after
 * every lookup has succeeded, so all four public fields are non-null on any instance.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutLocationSelectInRecordPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final NBUIFontTextView locationNearbyUserTv;

  @NonNull
  public final AppCompatImageView locationPickIcon;

  @NonNull
  public final NBUIFontTextView locationTv;

  /**
   * Private, so instances come only from bind after each view has passed its null check.
   */
  private LayoutLocationSelectInRecordPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView locationIcon, @NonNull NBUIFontTextView locationNearbyUserTv,
      @NonNull AppCompatImageView locationPickIcon, @NonNull NBUIFontTextView locationTv) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.locationNearbyUserTv = locationNearbyUserTv;
    this.locationPickIcon = locationPickIcon;
    this.locationTv = locationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationSelectInRecordPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationSelectInRecordPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so the inflated root itself is
    // returned for bind. The parent only supplies layout params, and attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(VideoCreatorR.layout.layout_location_select_in_record_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationSelectInRecordPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's ID, so the
    // exception reports the first missing view in lookup order. For example, with locationIcon
    // present and locationNearbyUserTv absent, the message names locationNearbyUserTv.
    missingId: {
      id = VideoCreatorR.ViewIdRes.locationIcon;
      AppCompatImageView locationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.locationNearbyUserTv;
      NBUIFontTextView locationNearbyUserTv = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationNearbyUserTv == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.locationPickIcon;
      AppCompatImageView locationPickIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationPickIcon == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.locationTv;
      NBUIFontTextView locationTv = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutLocationSelectInRecordPageBinding((ConstraintLayout) rootView, locationIcon,
          locationNearbyUserTv, locationPickIcon, locationTv);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
