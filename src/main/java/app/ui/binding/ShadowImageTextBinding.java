/*
 * Binds an inflated tip bar whose root is a FrameLayout, holding a shadow layout, an image view
 * and a text view. bind looks all three up among the root's descendants and builds the binding
 * only when none is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;

public final class ShadowImageTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final NBUIShadowLayout shadowLayout;

    @NonNull
    public final NBUIFontTextView textView;

    /**
     * The shadow layout comes before the image view in the parameters, although the image view
     * field is declared first.
     */
    public ShadowImageTextBinding(@NonNull FrameLayout rootView,
            @NonNull NBUIShadowLayout shadowLayout, @NonNull AppCompatImageView imageView,
            @NonNull NBUIFontTextView textView) {
        this.rootView = rootView;
        this.shadowLayout = shadowLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowImageTextBinding bind(@NonNull View rootView) {
        NBUIShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadow_layout);
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        NBUIFontTextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        // A single check with one message covers all three lookups, so the absent id is not named.
        if (shadowLayout == null || imageView == null || textView == null) {
            throw new NullPointerException("Missing required view in layout_topic_post_tip_bar");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ShadowImageTextBinding((FrameLayout) rootView, shadowLayout, imageView, textView);
    }
}
