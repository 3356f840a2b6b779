package com.renteto.android.compo.viewgroup.framelayout.nbtablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.CommonNavigator;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import indicator.PagerIndicator;
import pager.PagerTitleView;
import titleview.CommonPagerTitleView;

/** The tab strip: the adapter's titles are laid out, one is selected at a time, a tap reports its index. */
@RunWith(RobolectricTestRunner.class)
public class NBUITabLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> selected = new ArrayList<>();
    private final List<Integer> clicked = new ArrayList<>();

    private final NavigatorAdapter adapter = new NavigatorAdapter() {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public PagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView title = new CommonPagerTitleView(context);
            TextView label = new TextView(context);
            label.setText("tab " + index);
            title.setContentView(label);
            title.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int i, int totalCount) {
                    selected.add(i + "+");
                }

                @Override
                public void onDeselected(int i, int totalCount) {
                    selected.add(i + "-");
                }

                @Override
                public void onLeave(int i, int totalCount, float leavePercent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int i, int totalCount, float enterPercent, boolean leftToRight) {
                }
            });
            title.setOnClickListener(v -> onItemClickListener.onItemClick(index));
            return title;
        }

        @Override
        public PagerIndicator getIndicator(Context context) {
            return null;
        }
    };

    @Test
    public void selectingAPageSelectsOneTitleAndTapsReportTheirIndex() {
        NBUITabLayout tabLayout = new NBUITabLayout(context, null);
        adapter.setOnItemClickListener(clicked::add);
        tabLayout.setNavigatorAdapter(adapter);

        assertTrue(tabLayout.getNavigator() instanceof CommonNavigator);
        LinearLayout titles = ((CommonNavigator) tabLayout.getNavigator()).getTitleContainer();
        assertEquals(3, titles.getChildCount());

        selected.clear();
        tabLayout.getNavigator().onPageSelected(1);
        assertEquals(List.of("0-", "1+", "2-"), selected);

        titles.getChildAt(2).performClick();
        assertEquals(List.of(2), clicked);

        // A changed data set rebuilds the titles and keeps the selection.
        selected.clear();
        adapter.notifyDataSetChanged();
        assertSame(tabLayout.getNavigator(), tabLayout.getNavigator());
        assertEquals(3, ((CommonNavigator) tabLayout.getNavigator()).getTitleContainer().getChildCount());
        assertEquals(List.of("0-", "1+", "2-"), selected);
    }
}
