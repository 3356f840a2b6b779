/*
 * Binds the custom snack bar content layout, whose root is a CustomSnackBarContentView holding a
 * close image and a message text view. Inflation and binding follow one path: either inflate
 * overload inflates the layout and hands the root to bind, which resolves both children by ID and
 * throws if one is absent.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBarContentView;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutRocCustomSnackBarBinding implements ViewBinding {
  @NonNull
  private final CustomSnackBarContentView rootView;

  @NonNull
  public final ImageView customSnackBarClose;

  @NonNull
  public final TextView customSnackBarMessage;

  private LayoutRocCustomSnackBarBinding(@NonNull CustomSnackBarContentView rootView,
      @NonNull ImageView customSnackBarClose, @NonNull TextView customSnackBarMessage) {
    this.rootView = rootView;
    this.customSnackBarClose = customSnackBarClose;
    this.customSnackBarMessage = customSnackBarMessage;
  }

  @Override
  @NonNull
  public CustomSnackBarContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRocCustomSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRocCustomSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoCreatorR.layout.layout_roc_custom_snack_bar, parent, false);
    // parent must be non-null when attachToParent is true; inflate itself never attached the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRocCustomSnackBarBinding bind(@NonNull View rootView) {
    int id;
    // Close is looked up before message, so when both IDs are missing the exception names the
    // close button's resource.
    missingId: {
      id = VideoCreatorR.ViewIdRes.custom_snack_bar_close;
      ImageView customSnackBarClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (customSnackBarClose == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.custom_snack_bar_message;
      TextView customSnackBarMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customSnackBarMessage == null) {
        break missingId;
      }

      // The root is cast to CustomSnackBarContentView, so the layout must declare that type at its
      // top level.
      return new LayoutRocCustomSnackBarBinding((CustomSnackBarContentView) rootView,
          customSnackBarClose, customSnackBarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
