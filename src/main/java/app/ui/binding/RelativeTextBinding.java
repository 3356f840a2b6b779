/*
 * Inflates layout_space_item detached and binds its RelativeLayout root, a view with ID
 * inner_depth and a text view with ID title_res. inflate looks up three IDs in order and stops at
 * the first absent one via throwMissing. The view under ID inner must exist and be a LinearLayout,
 * but it is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class RelativeTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the view found under inner_depth. It is typed as plain View, so any view class is
     * accepted.
     */
    @NonNull
    public final View innerView;

    @NonNull
    public final NBUIFontTextView titleText;

    public RelativeTextBinding(@NonNull RelativeLayout rootView,
                               @NonNull View innerView,
                               @NonNull NBUIFontTextView titleText) {
        this.rootView = rootView;
        this.innerView = innerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater) {
        final View rootView = inflater.inflate(R.layout.layout_space_item, null, false);
        final View owner = rootView;

        // This lookup only gates binding: an absent inner view, or one that is not a LinearLayout,
        // fails here, and no field keeps the result.
        final LinearLayout innerView = (LinearLayout) ViewBindings.findChildViewById(owner, R.id.inner);
        if (innerView == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.inner));
        }

        final View innerDepth = ViewBindings.findChildViewById(owner, R.id.inner_depth);
        if (innerDepth == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.inner_depth));
        }

        final NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(owner, R.id.title_res);
        if (titleText == null) {
            return throwMissing(rootView.getResources().getResourceName(R.id.title_res));
        }

        // innerDepth fills the innerView field. The cast throws ClassCastException if the layout
        // root is not a RelativeLayout.
        return new RelativeTextBinding((RelativeLayout) rootView, innerDepth, titleText);
    }

    // Fails the binding for a view the layout does not contain.
    private static <T> T throwMissing(String resourceName) {
        // Always throws. The generic return type lets callers write return throwMissing(...)
        // inside a method that returns RelativeTextBinding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
