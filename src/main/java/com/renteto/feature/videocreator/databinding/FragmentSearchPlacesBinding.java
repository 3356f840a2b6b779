/*
 * Gives typed access to the views of the search-places fragment layout, so callers look each view
 * up only once. Both inflate overloads inflate R.layout.fragment_search_places and pass the root
 * to bind. bind finds each required child by id, wraps the two included sub-layouts in their own
 * binding classes, and builds an immutable holder. The root must be a LinearLayout, and it is
 * exposed both through getRoot and as searchPlacesLayout. If a child is absent, binding stops with
 * a NullPointerException that names that child's resource.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.feature.videocreator.R;

public final class FragmentSearchPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included permission layout; its bind runs on that subtree and requires
   * tvTurnOn inside it.
   */
  @NonNull
  public final LayoutLocationPermissionSwitchBinding locationPermissionLayout;

  @NonNull
  public final RecyclerView rvNearbyPoiList;

  @NonNull
  public final LinearLayout searchPlacesLayout;

  @NonNull
  public final LayoutSelectLocationInputPartBinding selectLocationInput;

  private FragmentSearchPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLocationPermissionSwitchBinding locationPermissionLayout,
      @NonNull RecyclerView rvNearbyPoiList, @NonNull LinearLayout searchPlacesLayout,
      @NonNull LayoutSelectLocationInputPartBinding selectLocationInput) {
    this.rootView = rootView;
    this.locationPermissionLayout = locationPermissionLayout;
    this.rvNearbyPoiList = rvNearbyPoiList;
    this.searchPlacesLayout = searchPlacesLayout;
    this.selectLocationInput = selectLocationInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPlacesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params; when requested,
    // the view is added by hand on the next lines. attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPlacesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. The code after the block reports that id, which means only the first absent child in
    // this order is ever named.
    missingId: {
      id = R.id.locationPermissionLayout;
      View locationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLayout == null) {
        break missingId;
      }
      // If the included layout lacks its own required child, this nested bind throws with that
      // child's id instead.
      LayoutLocationPermissionSwitchBinding binding_locationPermissionLayout = LayoutLocationPermissionSwitchBinding.bind(locationPermissionLayout);

      id = R.id.rvNearbyPoiList;
      RecyclerView rvNearbyPoiList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyPoiList == null) {
        break missingId;
      }

      // Not looked up: the root itself is reused and cast, so a root that is not a LinearLayout
      // fails with ClassCastException.
      LinearLayout searchPlacesLayout = (LinearLayout) rootView;

      id = R.id.selectLocationInput;
      View selectLocationInput = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationInput == null) {
        break missingId;
      }
      LayoutSelectLocationInputPartBinding binding_selectLocationInput = LayoutSelectLocationInputPartBinding.bind(selectLocationInput);

      return new FragmentSearchPlacesBinding((LinearLayout) rootView, binding_locationPermissionLayout,
          rvNearbyPoiList, searchPlacesLayout, binding_selectLocationInput);
    }
    // getResourceName turns the numeric id into its package:id/name form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
