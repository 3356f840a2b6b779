/*
 * Binds the frame_linear2 layout: a FrameLayout root holding four LinearLayouts, two text views
 * and an image view. Both inflate overloads inflate detached, optionally add the root to a parent,
 * and then call bind. bind looks up the seven children and throws before construction if any is
 * absent. A caller that already has an inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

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
        return rootFrame;
    }

    @NonNull
    public static FrameLinearBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLinearBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root and not the parent.
        // The addView below then attaches it, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.frame_linear2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLinearBinding2 bind(@NonNull View rootView) {
        // findViewById checks rootView itself and then its descendants, so each ID is found
        // wherever it sits in the tree.
        LinearLayout firstLayout = rootView.findViewById(R.id.first_layout);
        NBUIFontTextView firstText = rootView.findViewById(R.id.first_text);
        LinearLayout secondLayout = rootView.findViewById(R.id.second_layout);
        LinearLayout thirdLayout = rootView.findViewById(R.id.third_layout);
        AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
        LinearLayout fourthLayout = rootView.findViewById(R.id.fourth_layout);
        NBUIFontTextView secondText = rootView.findViewById(R.id.second_text);
        // Every lookup runs before this single check, and its message names the layout but not the
        // ID that failed.
        if (firstLayout == null || firstText == null || secondLayout == null || thirdLayout == null || iconImage == null || fourthLayout == null || secondText == null) {
            throw new NullPointerException("Missing required view in frame_linear2");
        }
        // The cast throws ClassCastException when rootView is not a FrameLayout.
        return new FrameLinearBinding2((FrameLayout) rootView, firstLayout, firstText, secondLayout, thirdLayout, iconImage, fourthLayout, secondText);
    }
}
