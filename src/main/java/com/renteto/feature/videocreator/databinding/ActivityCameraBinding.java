/*
 * Holds typed references to the camera activity layout, whose root is itself the fragment
 * container. Callers either inflate the layout or bind an already inflated root view, and both
 * paths end in bind, which builds the holder.
 */
package com.renteto.feature.videocreator.databinding;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class ActivityCameraBinding implements androidx.viewbinding.ViewBinding {

    private final androidx.fragment.app.FragmentContainerView rootView;

    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    public static ActivityCameraBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCameraBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching so bind always receives the layout root itself; attaching
        // happens separately and needs a non-null parent when attachToRoot is true.
        android.view.View root = inflater.inflate(VideoCreatorR.layout.activity_camera, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public androidx.fragment.app.FragmentContainerView getRoot() {
        return rootView;
    }

    private ActivityCameraBinding(
            androidx.fragment.app.FragmentContainerView rootView,
            androidx.fragment.app.FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityCameraBinding bind(android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        androidx.fragment.app.FragmentContainerView fc = (androidx.fragment.app.FragmentContainerView) rootView;
        // The same view fills both fields because the layout root is the container; a root of
        // another type fails the cast with ClassCastException.
        return new ActivityCameraBinding(fc, fc);
    }
}
