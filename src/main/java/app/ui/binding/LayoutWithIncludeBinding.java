/*
 * Inflates or binds layout_with_include: a FrameLayout root holding an inner FrameLayout and an
 * included layout. Both inflate overloads end in bind. bind finds the frame first, then the
 * included root view, and wraps that view through UgcAppBarBinding.bind, so the nested binding
 * covers the included children. getRoot returns the outer FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.feature.ugc.databinding.UgcAppBarBinding;

/**
 * Binding whose layout includes another layout, exposed as its own nested UgcAppBarBinding
 * (layout layout_with_include: the short post's author bar over the post content).
 */
public final class LayoutWithIncludeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final UgcAppBarBinding includedLayout;

    @NonNull
    public final FrameLayout frameLayout;

    public LayoutWithIncludeBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull UgcAppBarBinding includedLayout) {
        this.rootLayout = rootLayout;
        this.includedLayout = includedLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutWithIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWithIncludeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not given to the inflater. The parent only supplies LayoutParams, and
        // the explicit addView below needs it to be non-null.
        View root = inflater.inflate(R.layout.layout_with_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWithIncludeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out to one shared throw, with id still
        // holding the id that was being searched.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.included_layout;
            // This is kept as a plain View and handed to UgcAppBarBinding.bind, whose result
            // becomes includedLayout.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            return new LayoutWithIncludeBinding((FrameLayout) rootView, frameLayout,
                    UgcAppBarBinding.bind(includedLayout));
        }
        // This line is reached only through break. For example, if frame_layout is missing, the
        // message names frame_layout and included_layout is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
