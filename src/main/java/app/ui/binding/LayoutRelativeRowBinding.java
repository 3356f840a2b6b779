/*
 * Holds a LinearLayout root row with first and second LinearLayouts, a RelativeLayout, a divider,
 * and title and subtitle texts as final fields. There is no inflate or bind, so the creator
 * supplies every view. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutRelativeRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * The parameter order is root, divider, relative layout, subtitle, first, second, title, which
     * differs from the field order. A positional caller must follow it, and the compiler cannot
     * catch a swap between the LinearLayout arguments.
     */
    public LayoutRelativeRowBinding(@NonNull LinearLayout rootLayout, @NonNull View divider, @NonNull RelativeLayout relativeLayout, @NonNull NBUIFontTextView subtitleText, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull NBUIFontTextView titleText, @NonNull RelativeLayout layout) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
