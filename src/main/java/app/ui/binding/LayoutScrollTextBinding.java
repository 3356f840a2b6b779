/*
 * Holds a FrameLayout root with a ScrollView, a content LinearLayout, left and right icons, a
 * title and a footer text as final fields. Nothing here inflates or finds views, so the creator
 * supplies every one. getRoot returns the root frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutScrollTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final NBUIFontTextView footerText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The footer text and the scroll view come right after the root in the parameter list, unlike
     * the field order. The two icon parameters share a type, so swapping them compiles.
     */
    public LayoutScrollTextBinding(@NonNull FrameLayout rootFrame, @NonNull NBUIFontTextView footerText, @NonNull ScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull NBUIFontTextView titleText) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footerText = footerText;
        this.titleText = titleText;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
