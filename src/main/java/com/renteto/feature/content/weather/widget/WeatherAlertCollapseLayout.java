package com.renteto.feature.content.weather.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A weather alert card of the weather page: a header row with the alert's title and severity, and
 * below it the details added by the caller, shown or hidden by a tap on the header. It starts
 * collapsed.
 */
public class WeatherAlertCollapseLayout extends LinearLayout {

    private final LinearLayout header;
    private final TextView titleView;
    private final TextView severityView;
    private boolean collapsed = true;

    public WeatherAlertCollapseLayout(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        severityView = new TextView(context);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(severityView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.setOnClickListener(this::onHeaderClick);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAlertTitle(String title, String severity) {
        titleView.setText(title);
        severityView.setText(severity);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        severityView.setTextColor(color);
    }

    /**
     * Details added after the header follow the card's collapsed state.
     */
    @Override
    public void addView(View child) {
        child.setVisibility(collapsed ? GONE : VISIBLE);
        super.addView(child);
    }

    private void onHeaderClick(View v) {
        collapsed = !collapsed;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                child.setVisibility(collapsed ? GONE : VISIBLE);
            }
        }
    }
}
