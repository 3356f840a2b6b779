/*
 * Gives typed access to the video post home layout, a FrameLayout root holding one fragment
 * container. Inflation and binding both end in bind, which looks the container up by id and throws
 * if it is absent instead of returning a holder with a null field.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import com.renteto.feature.videocreator.VideoCreatorR;

public final class ActivityVideoPostHomeBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.FrameLayout rootView;

    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    public static ActivityVideoPostHomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoPostHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // Inflates detached so the returned root is the layout's own view, then attaches by hand
        // when asked; a null parent with attachToRoot true throws.
        android.view.View root = inflater.inflate(VideoCreatorR.layout.activity_video_post_home, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    private ActivityVideoPostHomeBinding(
            android.widget.FrameLayout rootView,
            androidx.fragment.app.FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityVideoPostHomeBinding bind(android.view.View rootView) {
        androidx.fragment.app.FragmentContainerView fragmentContainer =
                (androidx.fragment.app.FragmentContainerView) ViewBindings.findChildViewById(rootView, VideoCreatorR.ViewIdRes.fragment_container);
        // A missing container throws NullPointerException naming the resource id, so a layout
        // change that drops the view shows up at bind time.
        if (fragmentContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(VideoCreatorR.ViewIdRes.fragment_container)));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new ActivityVideoPostHomeBinding((android.widget.FrameLayout) rootView, fragmentContainer);
    }
}
