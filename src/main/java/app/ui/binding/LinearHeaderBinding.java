/*
 * Wraps a header whose root is a LinearLayout, together with a RelativeLayout content area, an
 * icon, a title and a nested ScrollViewBinding for a footer. The constructor stores the five
 * references as given, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearHeaderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final NBUIFontTextView titleText;
    /**
     * Held as a binding object rather than as a view.
     */
    @NonNull public final ScrollViewBinding footerBinding;

    public LinearHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout contentLayout, @NonNull AppCompatImageView iconView, @NonNull NBUIFontTextView titleText, @NonNull ScrollViewBinding footerBinding) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.footerBinding = footerBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
