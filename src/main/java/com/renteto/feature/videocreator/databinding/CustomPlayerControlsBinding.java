/*
 * Binds the custom player controls layout, a FrameLayout root with pause and play NBUIShadowLayout
 * children looked up by ids from the app-wide R class. bind finds each child in turn and builds
 * the holder only when both exist; otherwise it throws, naming the first id it could not find.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.feature.videocreator.VideoCreatorR;

public final class CustomPlayerControlsBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.FrameLayout rootView;

    public final com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout exoPause;

    public final com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout exoPlay;

    public static CustomPlayerControlsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomPlayerControlsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        android.view.View root = inflater.inflate(VideoCreatorR.layout.custom_player_controls, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    private CustomPlayerControlsBinding(
            android.widget.FrameLayout rootView,
            com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout exoPause,
            com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout exoPlay) {
        this.rootView = rootView;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
    }

    public static CustomPlayerControlsBinding bind(android.view.View rootView) {
        // id tracks the lookup in progress so the shared throw at the end reports whichever view
        // was missing.
        int id;
        id = R.id.exo_pause;
        com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout exoPause =
                (com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout)
                        ViewBindings.findChildViewById(rootView, id);
        // Play is looked up only after pause is found, so with both missing the message names the
        // pause id.
        if (exoPause != null) {
            id = R.id.exo_play;
            com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout exoPlay =
                    (com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout)
                            ViewBindings.findChildViewById(rootView, id);
            if (exoPlay != null) {
                return new CustomPlayerControlsBinding((android.widget.FrameLayout) rootView, exoPause, exoPlay);
            }
        }
        // Reached only when a lookup returned null; for example, pause found but play missing
        // leaves id at R.id.exo_play, and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
