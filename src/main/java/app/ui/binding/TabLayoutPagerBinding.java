/*
 * Inflates the tab_layout_pager layout and binds its pager, divider and tab strip into final
 * fields behind a ConstraintLayout root. Both inflate overloads end in bind, which looks up the
 * three children and throws a NullPointerException naming the layout if any one is absent. Linking
 * the tabs to the pager is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.renteto.android.compo.view.textview.NBUIFontTabLayout;

public final class TabLayoutPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final NBUIFontTabLayout tabLayout;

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

    @NonNull
    public static TabLayoutPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout root rather than
        // the parent; attaching, when asked for, happens separately so bind always receives that
        // root.
        View root = inflater.inflate(R.layout.tab_layout_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutPagerBinding bind(@NonNull View rootView) {
        ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        View divider = rootView.findViewById(R.id.divider);
        NBUIFontTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        if (viewPager == null || divider == null || tabLayout == null) {
            throw new NullPointerException("Missing required view in tab_layout_pager");
        }
        // The root must be a ConstraintLayout; any other root type fails this cast with
        // ClassCastException.
        return new TabLayoutPagerBinding((ConstraintLayout) rootView, viewPager, divider, tabLayout);
    }
}
