/*
 * Binds the select-place list item layout, exposing its name and address font text views from a
 * ConstraintLayout root. Inflation goes through bind, which checks both children before
 * constructing, so neither field is null.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutSelectPlaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NBUIFontTextView tvAddress;

  @NonNull
  public final NBUIFontTextView tvName;

  private LayoutSelectPlaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBUIFontTextView tvAddress, @NonNull NBUIFontTextView tvName) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, the root is added to parent afterwards, so
    // parent must not be null.
    View root = inflater.inflate(VideoCreatorR.layout.layout_select_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPlaceItemBinding bind(@NonNull View rootView) {
    int id;
    // The block ends with a return, so code after it runs only on a break from a failed lookup.
    missingId: {
      // tvAddress is looked up first; if both views are missing, the message names tvAddress.
      id = VideoCreatorR.ViewIdRes.tvAddress;
      NBUIFontTextView tvAddress = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvName;
      NBUIFontTextView tvName = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutSelectPlaceItemBinding((ConstraintLayout) rootView, tvAddress, tvName);
    }
    // getResourceName gives a package:type/name string for the missing ID, which is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
