/*
 * Binds the location-permission layout, a LinearLayout root holding one required NBUIFontTextView.
 * It is inflated on its own through the inflate overloads, or bound through bind on an included
 * subtree, as FragmentSearchPlacesBinding.bind does. bind looks up tvTurnOn and throws a
 * NullPointerException naming it if absent.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.videocreator.R;

public final class LayoutLocationPermissionSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBUIFontTextView tvTurnOn;

  private LayoutLocationPermissionSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull NBUIFontTextView tvTurnOn) {
    this.rootView = rootView;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationPermissionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added to it explicitly.
   */
  @NonNull
  public static LayoutLocationPermissionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_location_permission_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationPermissionSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup stores its id first, so the error path after the block can name it.
    missingId: {
      id = R.id.tvTurnOn;
      NBUIFontTextView tvTurnOn = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // When bound from an include, rootView is the included view, which must itself be a
      // LinearLayout for this cast to succeed.
      return new LayoutLocationPermissionSwitchBinding((LinearLayout) rootView, tvTurnOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
