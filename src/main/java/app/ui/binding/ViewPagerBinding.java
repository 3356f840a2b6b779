/*
 * Holds a LinearLayout root with a title, previous and next image buttons and a ViewPager2. It has
 * no factory here, so callers construct it from views they have found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView prevButton;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The order is root, next, previous, title, pager. Next and previous share a type, so swapping
     * them compiles but wires the wrong buttons.
     */
    public ViewPagerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView nextButton,
            @NonNull AppCompatImageView prevButton, @NonNull NBUIFontTextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
