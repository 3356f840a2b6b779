/*
 * Binds the no-permission layout of the video album: a RelativeLayout root holding a close image,
 * the message container and an open-settings shadow layout. bind resolves the three children in
 * order (close, container, settings) and constructs the binding only when all exist. Both inflate
 * overloads funnel their inflated root into it.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoAlbumNoPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final LinearLayout noPermissionLayout;

  @NonNull
  public final NBUIShadowLayout openSettingsBtn;

  /**
   * Private; every argument arrives already null-checked by bind.
   */
  private LayoutVideoAlbumNoPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull LinearLayout noPermissionLayout,
      @NonNull NBUIShadowLayout openSettingsBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.noPermissionLayout = noPermissionLayout;
    this.openSettingsBtn = openSettingsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAlbumNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAlbumNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null here, as the single-argument overload passes it, but then attachToParent
    // must be false.
    View root = inflater.inflate(VideoCreatorR.layout.layout_video_album_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAlbumNoPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and break on the first null. If close_btn exists but
    // no_permission_layout does not, id still holds no_permission_layout and the exception names
    // it, even if open_settings_btn is also missing.
    missingId: {
      id = VideoCreatorR.ViewIdRes.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.no_permission_layout;
      LinearLayout noPermissionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.open_settings_btn;
      NBUIShadowLayout openSettingsBtn = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (openSettingsBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new LayoutVideoAlbumNoPermissionBinding((RelativeLayout) rootView, closeBtn,
          noPermissionLayout, openSettingsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
