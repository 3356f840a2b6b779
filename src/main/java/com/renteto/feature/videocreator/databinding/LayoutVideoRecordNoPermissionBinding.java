/*
 * Binds the record-no-permission layout to a LinearLayout root and three required children: two
 * NBUIShadowLayout buttons and an NBUIFontTextView description. Both inflate overloads inflate the
 * layout resource and pass the root to bind. bind looks up each child by id and builds the binding
 * only once all three are found. If a child is missing, bind throws a NullPointerException that
 * names that child's id.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoRecordNoPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NBUIShadowLayout openCameraSettingsBtn;

    @NonNull
    public final NBUIShadowLayout openMicrophoneSettingsBtn;

    @NonNull
    public final NBUIFontTextView recordPermissionDescTv;

    private LayoutVideoRecordNoPermissionBinding(@NonNull LinearLayout rootView, @NonNull NBUIShadowLayout openCameraSettingsBtn, @NonNull NBUIShadowLayout openMicrophoneSettingsBtn, @NonNull NBUIFontTextView recordPermissionDescTv) {
        this.rootView = rootView;
        this.openCameraSettingsBtn = openCameraSettingsBtn;
        this.openMicrophoneSettingsBtn = openMicrophoneSettingsBtn;
        this.recordPermissionDescTv = recordPermissionDescTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutVideoRecordNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoRecordNoPermissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand afterwards. So attachToParent true with a null parent throws
        // on addView.
        View root = inflater.inflate(VideoCreatorR.layout.layout_video_record_no_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoRecordNoPermissionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the failing one can be reported.
        int id;
        // Breaking out of this block skips the return and lands on the throw, with id still
        // holding the lookup that failed. Lookups run in field order. If the camera button is
        // found but the microphone button is not, the message names the microphone button's id.
        missingId: {
            id = VideoCreatorR.ViewIdRes.openCameraSettingsBtn;
            NBUIShadowLayout openCameraSettingsBtn = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (openCameraSettingsBtn == null) {
                break missingId;
            }

            id = VideoCreatorR.ViewIdRes.openMicrophoneSettingsBtn;
            NBUIShadowLayout openMicrophoneSettingsBtn = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (openMicrophoneSettingsBtn == null) {
                break missingId;
            }

            id = VideoCreatorR.ViewIdRes.recordPermissionDescTv;
            NBUIFontTextView recordPermissionDescTv = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (recordPermissionDescTv == null) {
                break missingId;
            }

            // This is reached only when all three lookups returned non-null views. The cast throws
            // ClassCastException if the root given to bind is not a LinearLayout.
            return new LayoutVideoRecordNoPermissionBinding((LinearLayout) rootView, openCameraSettingsBtn,
                    openMicrophoneSettingsBtn, recordPermissionDescTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
