/*
 * Gives typed access to the cover image fragment layout, a ConstraintLayout root with one
 * ShapeableImageView for the selected image. Both inflate paths end in bind, which looks the image
 * view up by id and throws rather than returning a holder without it.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class FragmentCoverImageBinding implements androidx.viewbinding.ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.imageview.ShapeableImageView ivSelectedImage;

    public static FragmentCoverImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCoverImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // Inflated detached; a true attachToRoot then adds the root to parent, which must be
        // non-null.
        android.view.View root = inflater.inflate(VideoCreatorR.layout.fragment_cover_image, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentCoverImageBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            com.google.android.material.imageview.ShapeableImageView ivSelectedImage) {
        this.rootView = rootView;
        this.ivSelectedImage = ivSelectedImage;
    }

    public static FragmentCoverImageBinding bind(android.view.View rootView) {
        com.google.android.material.imageview.ShapeableImageView ivSelectedImage =
                (com.google.android.material.imageview.ShapeableImageView) ViewBindings.findChildViewById(rootView, VideoCreatorR.ViewIdRes.ivSelectedImage);
        // With only one required child there is no id tracking, and the exception names
        // ivSelectedImage directly.
        if (ivSelectedImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(VideoCreatorR.ViewIdRes.ivSelectedImage)));
        }
        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new FragmentCoverImageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivSelectedImage);
    }
}
