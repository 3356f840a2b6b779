/*
 * Holds a FrameLayout root, two LinearLayouts, two image views and a text view, all found and
 * passed in by the caller. The constructor stores each reference unchecked; this type does no
 * inflation or lookup of its own, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class FrameIconBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final NBUIFontTextView labelText;

    /**
     * The two icons share a type, so a wrong argument order still compiles; only argument position
     * decides which view becomes firstIcon.
     */
    public FrameIconBinding(@NonNull FrameLayout rootFrame,
                            @NonNull LinearLayout topLayout,
                            @NonNull AppCompatImageView firstIcon,
                            @NonNull AppCompatImageView secondIcon,
                            @NonNull LinearLayout bottomLayout,
                            @NonNull NBUIFontTextView labelText) {
        this.rootFrame = rootFrame;
        this.topLayout = topLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.bottomLayout = bottomLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

}
