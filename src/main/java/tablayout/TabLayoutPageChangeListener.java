package tablayout;

import androidx.viewpager.widget.ViewPager;

import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.NBUITabLayout;

import navigator.Navigator;

/**
 * Binds a tab layout to a ViewPager: the pager's scroll, selection and scroll state go on to the
 * tab layout's navigator, so the tabs and the indicator follow the pages.
 */
public class TabLayoutPageChangeListener implements ViewPager.OnPageChangeListener {

    private final NBUITabLayout tabLayout;

    public TabLayoutPageChangeListener(NBUITabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Navigator navigator = tabLayout == null ? null : tabLayout.getNavigator();
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Navigator navigator = tabLayout == null ? null : tabLayout.getNavigator();
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Navigator navigator = tabLayout == null ? null : tabLayout.getNavigator();
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
