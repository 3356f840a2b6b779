package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout root containing a single icon.
 */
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
}
