/*
 * Stores a RelativeLayout root with an icon, a title and a subtitle view supplied by the caller,
 * and returns the RelativeLayout from getRoot. There is no inflate or bind, so the caller must
 * find each view before constructing the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeCardBinding2 implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final NBUIFontTextView titleText;
    @NonNull public final NBUIFontTextView subtitleText;

    public RelativeCardBinding2(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
