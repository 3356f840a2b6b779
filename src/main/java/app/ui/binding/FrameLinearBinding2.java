package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding with a FrameLayout root holding four LinearLayouts, an icon and two texts.
 */
public final class FrameLinearBinding2 implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final NBUIFontTextView firstText;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final NBUIFontTextView secondText;

    /**
     * The four layouts share one type and so do the two texts, so a swapped argument still
     * compiles but binds the wrong view.
     */
    public FrameLinearBinding2(@NonNull FrameLayout rootFrame,
                               @NonNull LinearLayout firstLayout,
                               @NonNull NBUIFontTextView firstText,
                               @NonNull LinearLayout secondLayout,
                               @NonNull LinearLayout thirdLayout,
                               @NonNull AppCompatImageView iconImage,
                               @NonNull LinearLayout fourthLayout,
                               @NonNull NBUIFontTextView secondText) {
        this.rootFrame = rootFrame;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.iconImage = iconImage;
        this.fourthLayout = fourthLayout;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the FrameLayout root, not any of the four inner layouts.
        return rootFrame;
    }

}
