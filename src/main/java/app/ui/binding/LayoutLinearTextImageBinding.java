/*
 * Binds an existing LinearLayout whose descendants hold a title text, an icon and a subtitle text.
 * bind checks the three ids in turn through nested ifs. It either builds the binding or throws
 * naming the first id it did not find, and getRoot returns the same view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutLinearTextImageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final NBUIFontTextView subtitleText;

    public LayoutLinearTextImageBinding(@NonNull LinearLayout rootLayout, @NonNull NBUIFontTextView titleText, @NonNull AppCompatImageView iconView, @NonNull NBUIFontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutLinearTextImageBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. Each branch reassigns it before searching, so on
        // fall-through it still holds the id that came back null.
        int id = R.id.title_text;
        NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.subtitle_text;
                NBUIFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The cast requires rootView to be a LinearLayout; any other type throws
                    // ClassCastException, but only after all three lookups succeed.
                    return new LayoutLinearTextImageBinding((LinearLayout) rootView, titleText, iconView, subtitleText);
                }
            }
        }
        // This line is reached only when a lookup fails. For example, if title_text is found but
        // icon_view is not, id is R.id.icon_view, the message names icon_view, and subtitle_text
        // is never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
