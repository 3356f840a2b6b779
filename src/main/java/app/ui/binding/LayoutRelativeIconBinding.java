/*
 * Binds an existing RelativeLayout by finding one icon image below it and keeping both as final
 * fields. getRoot returns the view that was given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

public final class LayoutRelativeIconBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    public LayoutRelativeIconBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView iconView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRelativeIconBinding bind(@NonNull View rootView) {
        // findChildViewById looks only among rootView's descendants and returns null when no view
        // there has the icon_view id.
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
        if (iconView == null) {
            // getResourceName supplies the full resource name, ending in id/icon_view, so the
            // missing id is visible in a crash log.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_view));
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout.
        return new LayoutRelativeIconBinding((RelativeLayout) rootView, iconView);
    }
}
