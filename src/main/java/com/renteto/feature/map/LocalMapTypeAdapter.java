/*
 * Supplies the map-type tab strip: one title view per LocalMapType and no indicator. Each view
 * inflates a layout, shows the type's label and swaps its background, text color and typeface as
 * the tab is selected or deselected. Only the safety tab also shows a divider and the current
 * time-range text while selected. Clicks pass the tab index to onItemClickListener.
 * safetyTimeRange holds the range shown, and setCrimeTimeRange updates both the field and the
 * safety tab's text.
 */
package com.renteto.feature.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter;
import com.renteto.feature.map.safety.SafetyTimeRange;

import androidx.core.content.ContextCompat;
import fonts.FontUtils;
import indicator.PagerIndicator;
import titleview.CommonPagerTitleView;
import pager.PagerTitleView;

public class LocalMapTypeAdapter extends NavigatorAdapter {
    /**
     * Shown until a caller sets another range.
     */
    private SafetyTimeRange safetyTimeRange = SafetyTimeRange.TWO_DAYS;

    /**
     * The safety tab's range text, captured when that tab's view is built and written by
     * setCrimeTimeRange.
     */
    private TextView crimeTimeRangeTv;

    @Override
    public int getCount() {
        return LocalMapType.values().length;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
        View view = LayoutInflater.from(context).inflate(2131559209, null);
        LinearLayout titleLayout = view.findViewById(R.id.title_layout);
        TextView titleText = view.findViewById(R.id.title_text_4);
        titleText.setText(LocalMapType.getLocalMapTypeByIndex(index).descRes);
        View verticalLine = view.findViewById(R.id.divider);
        TextView timeRangeText = view.findViewById(R.id.time_range_text);

        // Only the safety tab has a range label that can change later.
        if (index == LocalMapType.SAFETY.index) {
            crimeTimeRangeTv = timeRangeText;
        }

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(view);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleLayout.setBackgroundResource(2131232369);
                titleText.setTextColor(ContextCompat.getColor(context, 2131099826));
                titleText.setTypeface(FontUtils.getTypeface(context.getResources(), context.getResources().getString(2132018093)));

                // Uses the listener's index, so only the safety tab shows the divider and range
                // when selected.
                if (index == LocalMapType.SAFETY.index) {
                    verticalLine.setVisibility(View.VISIBLE);
                    timeRangeText.setVisibility(View.VISIBLE);
                    // Read from the field at each selection, so a newly set range also shows after
                    // switching back to this tab.
                    timeRangeText.setText(safetyTimeRange.desc);
                    Drawable rightDrawable = ContextCompat.getDrawable(context, 2131232378);
                    timeRangeText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                } else {
                    verticalLine.setVisibility(View.GONE);
                    timeRangeText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleLayout.setBackgroundResource(2131232370);
                titleText.setTextColor(ContextCompat.getColor(context, 2131099828));
                titleText.setTypeface(FontUtils.getTypeface(context.getResources(), context.getResources().getString(2132018093)));
                // Deselected tabs always hide the divider and range text.
                verticalLine.setVisibility(View.GONE);
                timeRangeText.setVisibility(View.GONE);
            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {

            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {

            }
        });

        // The click reports this view's own index, captured from getTitleView.
        commonPagerTitleView.setOnClickListener(view1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index);
            }
        });
        return commonPagerTitleView;
    }

    /**
     * Keeps the field for later selections and refreshes the visible safety label at once.
     */
    public void setCrimeTimeRange(SafetyTimeRange safetyTimeRange) {
        this.safetyTimeRange = safetyTimeRange;
        crimeTimeRangeTv.setText(safetyTimeRange.desc);
    }
}
