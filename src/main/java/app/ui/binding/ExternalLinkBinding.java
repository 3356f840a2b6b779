package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.ugc.ExternalLinkViewWithoutImage;

/**
 * Holds an external link view root with description and title text views.
 */
public final class ExternalLinkBinding implements ViewBinding {

    @NonNull
    public final ExternalLinkViewWithoutImage rootView;

    @NonNull
    public final NBUIFontTextView description;

    @NonNull
    public final NBUIFontTextView title;

    /**
     * Description comes before title. Both share a type, so a swap compiles silently.
     */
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
}
