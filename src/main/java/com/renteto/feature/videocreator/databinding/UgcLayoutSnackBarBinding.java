/*
 * Binds the snack-bar content layout, whose root is a CustomSnackBarContentView, to five required
 * children. These are an action FrameLayout, close and image AppCompatImageViews, and message and
 * text-button NBUIFontTextViews. inflate inflates the layout resource and passes the root to bind.
 * bind looks the children up by id in a fixed order and constructs the binding only when every one
 * is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBarContentView;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class UgcLayoutSnackBarBinding implements ViewBinding {
    @NonNull
    private final CustomSnackBarContentView rootView;

    /**
     * All five child fields are non-null in every instance, because bind calls the constructor
     * only after each lookup succeeded.
     */
    @NonNull
    public final FrameLayout customSnackBarActionLayout;

    @NonNull
    public final AppCompatImageView customSnackBarClose;

    @NonNull
    public final AppCompatImageView customSnackBarImage;

    @NonNull
    public final NBUIFontTextView customSnackBarMessage;

    @NonNull
    public final NBUIFontTextView customSnackBarTextBtn;

    private UgcLayoutSnackBarBinding(@NonNull CustomSnackBarContentView rootView, @NonNull FrameLayout customSnackBarActionLayout, @NonNull AppCompatImageView customSnackBarClose, @NonNull AppCompatImageView customSnackBarImage, @NonNull NBUIFontTextView customSnackBarMessage, @NonNull NBUIFontTextView customSnackBarTextBtn) {
        this.rootView = rootView;
        this.customSnackBarActionLayout = customSnackBarActionLayout;
        this.customSnackBarClose = customSnackBarClose;
        this.customSnackBarImage = customSnackBarImage;
        this.customSnackBarMessage = customSnackBarMessage;
        this.customSnackBarTextBtn = customSnackBarTextBtn;
    }

    @Override
    @NonNull
    public CustomSnackBarContentView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UgcLayoutSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcLayoutSnackBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; attaching happens by hand
        // afterwards. Passing attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(VideoCreatorR.layout.ugc_layout_snack_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcLayoutSnackBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the failing one can be reported.
        int id;
        // Each null lookup breaks out of this block past the return, leaving id on the failed
        // lookup. The order decides which id is reported. If the action layout and close icon are
        // found but the image is absent, id holds custom_snack_bar_image and the later lookups
        // never run.
        missingId: {
            id = VideoCreatorR.ViewIdRes.custom_snack_bar_action_layout;
            FrameLayout customSnackBarActionLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (customSnackBarActionLayout == null) {
                break missingId;
            }

            id = VideoCreatorR.ViewIdRes.custom_snack_bar_close;
            AppCompatImageView customSnackBarClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (customSnackBarClose == null) {
                break missingId;
            }

            id = VideoCreatorR.ViewIdRes.custom_snack_bar_image;
            AppCompatImageView customSnackBarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (customSnackBarImage == null) {
                break missingId;
            }

            id = VideoCreatorR.ViewIdRes.custom_snack_bar_message;
            NBUIFontTextView customSnackBarMessage = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (customSnackBarMessage == null) {
                break missingId;
            }

            id = VideoCreatorR.ViewIdRes.custom_snack_bar_text_btn;
            NBUIFontTextView customSnackBarTextBtn = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (customSnackBarTextBtn == null) {
                break missingId;
            }

            // This is reached only after all five lookups succeeded. The cast throws
            // ClassCastException if the root is not a CustomSnackBarContentView.
            return new UgcLayoutSnackBarBinding((CustomSnackBarContentView) rootView, customSnackBarActionLayout,
                    customSnackBarClose, customSnackBarImage, customSnackBarMessage, customSnackBarTextBtn);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
