/*
 * Bundles a FrameLayout root with four text views and a ConstraintLayout as final fields set once
 * in the constructor. No lookup method exists here, so whoever builds an instance must pass views
 * that belong to the same layout. getRoot returns the FrameLayout as a View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class ConstraintTextBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView actionText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NBUIFontTextView footerText;

    /**
     * Assigns each argument straight to its field in order; nothing is checked.
     */
    public ConstraintTextBinding2(@NonNull FrameLayout rootView,
                                  @NonNull NBUIFontTextView titleText,
                                  @NonNull NBUIFontTextView subtitleText,
                                  @NonNull NBUIFontTextView actionText,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull NBUIFontTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
