package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with a divider, an icon and a body of four text lines, rooted at rootLayout.
 */
public final class ActionRowBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final LinearLayout bodyLayout;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final NBUIFontTextView subtitleText;
    @NonNull public final NBUIFontTextView detailText;
    @NonNull public final NBUIFontTextView footerText;

    /**
     * divider is typed as plain View, so any view type is accepted there; the four text arguments
     * share a type and rely on order.
     */
    public ActionRowBinding(@NonNull LinearLayout rootLayout, @NonNull View divider, @NonNull AppCompatImageView iconView, @NonNull LinearLayout bodyLayout, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText, @NonNull NBUIFontTextView detailText, @NonNull NBUIFontTextView footerText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
