/*
 * Wraps a snack-bar layout whose root is a CustomSnackBar.SnackbarLayout and which binds no child
 * views. inflate inflates the layout resource and hands the root to bind, which null-checks and
 * casts it.
 */
package com.renteto.feature.videocreator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBar;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class UgcLayoutBaseSnackBarBinding implements ViewBinding {
    @NonNull
    private final CustomSnackBar.SnackbarLayout rootView;

    private UgcLayoutBaseSnackBarBinding(@NonNull CustomSnackBar.SnackbarLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomSnackBar.SnackbarLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UgcLayoutBaseSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcLayoutBaseSnackBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true with a null parent
        // throws on addView.
        View root = inflater.inflate(VideoCreatorR.layout.ugc_layout_base_snack_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcLayoutBaseSnackBarBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a SnackbarLayout.
        return new UgcLayoutBaseSnackBarBinding((CustomSnackBar.SnackbarLayout) rootView);
    }
}
