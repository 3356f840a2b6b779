/*
 * Binds the location input part: a LinearLayout root holding a cancel text view, a font edit text
 * for the location and the shadow layout around the input. Instances are built only by bind, after
 * all three children have been found under the given root, whether that root came from one of the
 * inflate overloads or from the caller.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutSelectLocationInputPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBUIFontTextView cancelBtn;

  @NonNull
  public final NBUIFontEditText locationEt;

  @NonNull
  public final NBUIShadowLayout locationInputLayout;

  private LayoutSelectLocationInputPartBinding(@NonNull LinearLayout rootView,
      @NonNull NBUIFontTextView cancelBtn, @NonNull NBUIFontEditText locationEt,
      @NonNull NBUIShadowLayout locationInputLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.locationEt = locationEt;
    this.locationInputLayout = locationInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLocationInputPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLocationInputPartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the return value the inflated root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(VideoCreatorR.layout.layout_select_location_input_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLocationInputPartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before testing for null, so the break below reports the
    // exact view that is missing. With cancelBtn present and locationEt absent, the message names
    // locationEt.
    missingId: {
      id = VideoCreatorR.ViewIdRes.cancelBtn;
      NBUIFontTextView cancelBtn = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.locationEt;
      NBUIFontEditText locationEt = (NBUIFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (locationEt == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.locationInputLayout;
      NBUIShadowLayout locationInputLayout = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutSelectLocationInputPartBinding((LinearLayout) rootView, cancelBtn, locationEt,
          locationInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
