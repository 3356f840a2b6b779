/*
 * Holds typed references to a LinearLayout row with left, center and right sections, title,
 * subtitle and action texts and two icons. It has no factory of its own, so whoever constructs it
 * must pass views already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final NBUIFontTextView actionText;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView titleText;

    /**
     * Arguments are positional. The three LinearLayouts and the three text views share types, so a
     * swap compiles but binds the wrong view; the order is root, left, center, title, right,
     * subtitle, icon one, icon two, action.
     */
    public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout centerLayout, @NonNull NBUIFontTextView titleText,
            @NonNull LinearLayout rightLayout, @NonNull NBUIFontTextView subtitleText,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull NBUIFontTextView actionText) {
        this.rootView = rootView;
        this.centerLayout = centerLayout;
        this.actionText = actionText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
