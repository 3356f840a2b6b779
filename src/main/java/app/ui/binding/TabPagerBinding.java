/*
 * Keeps a FrameLayout root together with a close icon, an NBUIFontTabLayout and a ViewPager2, all
 * set once through the constructor; getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final NBUIFontTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores the views; this binding does not link the tab layout to the pager.
     */
    public TabPagerBinding(@NonNull FrameLayout rootView,
                           @NonNull AppCompatImageView closeIcon,
                           @NonNull NBUIFontTabLayout tabLayout,
                           @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
