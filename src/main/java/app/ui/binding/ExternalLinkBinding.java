/*
 * Fills an existing ExternalLinkViewWithoutImage with the views of external_link_view and wraps
 * it. The link view itself becomes the binding's root, and its title and description are reachable
 * as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.ExternalLinkViewWithoutImage;

public final class ExternalLinkBinding implements ViewBinding {

    @NonNull
    public final ExternalLinkViewWithoutImage rootView;

    @NonNull
    public final NBUIFontTextView description;

    @NonNull
    public final NBUIFontTextView title;

    public ExternalLinkBinding(@NonNull ExternalLinkViewWithoutImage rootView,
            @NonNull NBUIFontTextView description, @NonNull NBUIFontTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the link's texts (layout external_link_view, a merge) into the link view. */
    @NonNull
    public static ExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ExternalLinkViewWithoutImage parent) {
        // The two-argument inflate attaches to the given parent, which a merge layout needs. The
        // inflated views become children of parent, so the lookups below search it.
        inflater.inflate(R.layout.external_link_view, parent);
        return new ExternalLinkBinding(parent, parent.findViewById(R.id.description),
                parent.findViewById(R.id.title));
    }
}
