/*
 * Holds the name and address text views of a POI list item layout, reached by inflating the layout
 * or by binding an existing root whose two children are looked up by ID; construction happens only
 * after both are found.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutPoiListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private LayoutPoiListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvName) {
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
  public static LayoutPoiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the layout params; attaching is left to the addView below so
    // that the root view is what bind receives.
    View root = inflater.inflate(VideoCreatorR.layout.layout_poi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiListItemBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, break leaves id at the failed lookup. tvAddress is checked first, so if
    // both are absent the message names tvAddress.
    missingId: {
      id = VideoCreatorR.ViewIdRes.tvAddress;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPoiListItemBinding((ConstraintLayout) rootView, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
