/*
 * Builds the bottom panel for weather alerts: a city title, an alert count line, and one row per
 * alert with its description, severity and the time window of its first area. setData rebuilds
 * every row from a WeatherAlert on each call, and showLoadingView toggles a spinner and clears the
 * rows while loading. Tapping a row opens that alert's detail screen.
 */
package com.renteto.feature.map.alert;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.view.NBUIShadowProgress;
import com.renteto.data.map.WeatherAlert;
import com.renteto.data.map.WeatherAlertItem;
import com.renteto.feature.map.WeatherAlertDetailActivity;
import com.renteto.feature.map.utils.LocalMapUtils;
import com.renteto.infra.ui.ThemeManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

public class WeatherAlertBottomLayout extends LinearLayout {

    private NBUIShadowProgress loadingProgress;
    private TextView cityTv;
    private TextView alertCountTv;
    private LinearLayoutCompat alertLayout;

    public WeatherAlertBottomLayout(Context context) {
        this(context, null);
    }

    public WeatherAlertBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherAlertBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view itself, so the lookups below search the panel's own children.
        View localBottomLayout = LayoutInflater.from(context).inflate(R.layout.layout_local_map_style_info, this);
        // Even with a null listener, setting a click listener marks the view clickable, so taps on
        // the panel are consumed here rather than reaching the views beneath it.
        localBottomLayout.setOnClickListener(null);
        cityTv = localBottomLayout.findViewById(R.id.title);
        alertCountTv = localBottomLayout.findViewById(R.id.sub_title);
        alertLayout = localBottomLayout.findViewById(R.id.alert_layout);
        loadingProgress = findViewById(R.id.loading_view);
        loadingProgress.addClipShadow(LocalMapUtils.renderDialogShadowProgress());
    }

    public void setData(WeatherAlert weatherAlert) {
        // Rows are cleared first so repeated calls never stack rows from an earlier alert; a null
        // or empty list leaves only the title and the no-alert text.
        alertLayout.removeAllViews();
        cityTv.setText(weatherAlert.city);
        if (CollectionUtils.isEmpty(weatherAlert.alerts)) {
            alertCountTv.setText(R.string.weather_alert_no_alert);
            return;
        }
        // The count format gets the list size, so two alerts fill it with 2.
        alertCountTv.setText(String.format(getContext().getString(R.string.weather_alert_count), weatherAlert.alerts.size()));
        for (WeatherAlertItem item : weatherAlert.alerts) {
            ViewGroup itemViewGroup = genAlertItemLayout(item);
            alertLayout.addView(itemViewGroup);
        }
    }

    public void showLoadingView(boolean loading) {
        if (loadingProgress == null) {
            return;
        }
        loadingProgress.setVisibility(loading ? VISIBLE : GONE);
        // Clearing rows while loading hides stale alerts until setData rebuilds them; hiding the
        // spinner leaves the rows as they are.
        if (loading && alertLayout != null) {
            alertLayout.removeAllViews();
        }
    }

    private ViewGroup genAlertItemLayout(WeatherAlertItem alertItem) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_weather_alert_item, null);
        TextView alertEventDescTv = viewGroup.findViewById(R.id.tv_alert_event_desc);
        if (alertItem.description != null) {
            alertEventDescTv.setText(alertItem.description.localized);
        }
        // When the chosen severity is null, the severity text stays as inflated and the
        // description keeps its layout color.
        WeatherAlertItem.Severity severity = ThemeManager.isNightMode(ParticleApplication.instance) ? alertItem.severityDark : alertItem.severity;
        if (severity != null) {
            TextView severityTv = viewGroup.findViewById(R.id.tv_alert_item_severity);
            severityTv.setText(severity.name);
            // Priority 3 or above picks the critical color, so priority 2 gets
            // alert_type_text_color and priority 4 the critical one.
            alertEventDescTv.setTextColor(ContextCompat.getColor(getContext(), severity.priority >= 3 ? R.color.label_critical_v3h : R.color.alert_type_text_color));
        }
        if (!CollectionUtils.isEmpty(alertItem.areaList)) {
            // Only the first area's times are shown, even when the list holds several.
            WeatherAlertItem.Area area = alertItem.areaList.get(0);
            TextView startTimeTv = viewGroup.findViewById(R.id.tv_start_time);
            // Times are shown in US Pacific time
            DateFormat startFormat = new SimpleDateFormat("EEE hh:mm aa z");
            startFormat.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
            // startTime is in seconds and is scaled to milliseconds for Date, so 90 becomes 90000;
            // the formatted text is then upper-cased.
            startTimeTv.setText(startFormat.format(new Date(area.startTime * 1000L)).toUpperCase());

            TextView endTimeTv = viewGroup.findViewById(R.id.tv_end_time);
            DateFormat endFormat = new SimpleDateFormat("EEE hh:mm aa z");
            endFormat.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
            endTimeTv.setText(endFormat.format(new Date(area.endTime * 1000L)).toUpperCase());
        }
        viewGroup.setOnClickListener(v -> this.openAlertDetail(alertItem, v));
        return viewGroup;
    }

    private void openAlertDetail(WeatherAlertItem alertItem, View v) {
        WeatherAlertDetailActivity.launch(getContext(), alertItem);
    }
}
