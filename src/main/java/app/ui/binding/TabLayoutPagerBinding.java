package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.renteto.android.compo.view.textview.NBUIFontTabLayout;

/**
 * Binding for a tab layout over a ViewPager, with a divider between them.
 */
public final class TabLayoutPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final NBUIFontTabLayout tabLayout;

  /**
   * The constructor stores the views as they are. It does not link the tabs to the pager.
   */
  public TabLayoutPagerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ViewPager viewPager, @NonNull View divider, @NonNull NBUIFontTabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.divider = divider;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
