/*
 * Binds the uploading dialog layout, an NBUIShadowLayout root with action, description and title
 * texts, a ShapeableImageView and a ProgressBar. Callers inflate the layout or pass an inflated
 * root to bind, which looks the five children up in the order action, desc, image, progressbar,
 * title. It builds the holder only when all five are found; the first missing one ends the walk
 * with an exception naming its id.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class FragmentDialogUploadingBinding implements androidx.viewbinding.ViewBinding {

    private final com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout rootView;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView action;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView desc;

    public final com.google.android.material.imageview.ShapeableImageView image;

    public final android.widget.ProgressBar progressbar;

    public final com.renteto.android.compo.view.textview.NBUIFontTextView title;

    public static FragmentDialogUploadingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching so bind sees the layout root; when attachToRoot is
     * true it is then added to parent, which must not be null.
     */
    public static FragmentDialogUploadingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View root = inflater.inflate(VideoCreatorR.layout.fragment_dialog_uploading, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout getRoot() {
        return rootView;
    }

    private FragmentDialogUploadingBinding(
            com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout rootView,
            com.renteto.android.compo.view.textview.NBUIFontTextView action,
            com.renteto.android.compo.view.textview.NBUIFontTextView desc,
            com.google.android.material.imageview.ShapeableImageView image,
            android.widget.ProgressBar progressbar,
            com.renteto.android.compo.view.textview.NBUIFontTextView title) {
        this.rootView = rootView;
        this.action = action;
        this.desc = desc;
        this.image = image;
        this.progressbar = progressbar;
        this.title = title;
    }

    public static FragmentDialogUploadingBinding bind(android.view.View rootView) {
        // id is reassigned before each lookup, so after a failure it still names the view that was
        // not found.
        int id;
        id = VideoCreatorR.ViewIdRes.action;
        com.renteto.android.compo.view.textview.NBUIFontTextView action =
                (com.renteto.android.compo.view.textview.NBUIFontTextView)
                        ViewBindings.findChildViewById(rootView, id);
        // Each lookup below runs only if this one and every earlier one succeeded.
        if (action != null) {
            id = VideoCreatorR.ViewIdRes.desc;
            com.renteto.android.compo.view.textview.NBUIFontTextView desc =
                    (com.renteto.android.compo.view.textview.NBUIFontTextView)
                            ViewBindings.findChildViewById(rootView, id);
            if (desc != null) {
                id = VideoCreatorR.ViewIdRes.image;
                com.google.android.material.imageview.ShapeableImageView image =
                        (com.google.android.material.imageview.ShapeableImageView)
                                ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    // The progress bar is bound as a plain ProgressBar, so the layout view with
                    // this id must be a ProgressBar or subclass for the cast to pass.
                    id = VideoCreatorR.ViewIdRes.progressbar;
                    android.widget.ProgressBar progressbar =
                            (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressbar != null) {
                        id = VideoCreatorR.ViewIdRes.title;
                        com.renteto.android.compo.view.textview.NBUIFontTextView title =
                                (com.renteto.android.compo.view.textview.NBUIFontTextView)
                                        ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The cast needs the layout root to be an NBUIShadowLayout; any other
                            // root type throws ClassCastException.
                            return new FragmentDialogUploadingBinding(
                                    (com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout) rootView,
                                    action, desc, image, progressbar, title);
                        }
                    }
                }
            }
        }
        // Example: action, desc and image found but progressbar missing leaves id at progressbar,
        // so title is skipped and the message carries the progressbar resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
