/*
 * Keeps a RelativeLayout root and returns it from getRoot; the class exposes no other field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class RelativeHolderBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;

    public RelativeHolderBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView view, @NonNull ScrollViewBinding scrollBinding) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
