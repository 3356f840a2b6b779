package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.android.compo.view.textview.NBUIFontTabLayout;

import y5.a_2;

/**
 * Holds a FrameLayout root with a close icon, a tab layout and a ViewPager2.
 */
public final class TabPagerBinding implements a_2 {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final NBUIFontTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Views are stored as given; linking tabs to pages happens elsewhere.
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
