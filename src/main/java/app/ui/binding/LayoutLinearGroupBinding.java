/*
 * Holds a FrameLayout root with left, right, center, bottom and content LinearLayouts plus an icon
 * and a label text inside it, for direct field access. Nothing here inflates or looks up views, so
 * the code that creates it supplies each one. getRoot gives back the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class LayoutLinearGroupBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final NBUIFontTextView labelText;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The parameters put bottomLayout before iconView, while the fields declare iconView first. A
     * positional caller must follow the parameter order, and a swap between any of the five
     * LinearLayout arguments compiles without error.
     */
    public LayoutLinearGroupBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView iconView, @NonNull NBUIFontTextView labelText, @NonNull LinearLayout centerLayout, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.labelText = labelText;
        this.centerLayout = centerLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
