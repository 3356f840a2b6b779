/*
 * Fills the header block of the weather page: location name, today's date, a local map entry and a
 * list of collapsible alert cards. setWeather sets the date only when current conditions and
 * today's entry exist, then shows or hides the local map and alert sections. The local map click
 * handler reads location when tapped, so it uses whatever setLocation last stored. Alert cards are
 * rebuilt on each bind and coloured from the night or day severity, depending on the current mode.
 */
package com.renteto.feature.content.weather.vh;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.data.map.WeatherAlertItem;
import com.renteto.feature.content.weather.bean.LocalMap;
import com.renteto.feature.content.weather.bean.Weather;
import com.renteto.feature.content.weather.widget.WeatherAlertCollapseLayout;
import com.renteto.feature.map.utils.LocalMapUtils;
import com.renteto.feature.widgets.BooleanToggleBtn;
import com.renteto.infra.image.NBImageView;
import com.renteto.infra.ui.ThemeManager;

import feed.adapter.BaseViewHolder;

import app.weather.Location2;

import java.util.List;

import app.util.TimeFormatter;

import app.config2.AppConfigHolder;

public class WeatherExtraVH extends BaseViewHolder {

    public static final ItemLayout<WeatherExtraVH> LAYOUT =
            new ItemLayout<>(
                    R.layout.weather_extra_layout,
                    (parent) -> new WeatherExtraVH(
                            parent
                    )
            );

    public TextView locationTv;

    public TextView date;

    public BooleanToggleBtn btnCelsius;

    public LinearLayout localMapLayout;
    public NBImageView localMapIv;
    public TextView localMapTv;

    public LinearLayoutCompat alertLayout;

    /**
     * Stored by setLocation() and read when the local map entry is clicked.
     */
    public Location2 location;

    public WeatherExtraVH(View itemView) {
        super(itemView);

        locationTv = findViewById(R.id.weather_place);

        date = findViewById(R.id.weather_date);
        btnCelsius = findViewById(R.id.btn_celsius);

        localMapLayout = findViewById(R.id.l_local_map);
        localMapIv = findViewById(R.id.iv_local_map);
        localMapTv = findViewById(R.id.tv_local_map);
        alertLayout = findViewById(R.id.alert_layout);
    }

    /**
     * Hides the block when there is no local map. The icon follows night mode at bind time, so a
     * theme switch needs a rebind to change it.
     */
    private void initLocalMapLayout(final LocalMap localMap) {
        if (localMap == null) {
            localMapLayout.setVisibility(View.GONE);
            return;
        }

        localMapLayout.setVisibility(View.VISIBLE);

        localMapLayout.setOnClickListener(v -> {
            LocalMapUtils.launch(getContext(), "Weather Page", localMap.type, location);
        });
        localMapIv.loadImage(0, ThemeManager.isNightMode(ParticleApplication.instance) ? localMap.iconDark : localMap.icon);
        localMapTv.setText(localMap.desc);
    }

    /**
     * Inflated with a null parent, so layout params on the XML root are not applied. startTime and
     * endTime are unix seconds multiplied by 1000 as long, e.g. 1,700,000,000 becomes
     * 1,700,000,000,000 ms.
     */
    public ViewGroup genAlertDetailLayout(WeatherAlertItem.Area area) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup detailLayout = (ViewGroup) inflater.inflate(R.layout.weather_alert_detail_layout, null);

        ((TextView) detailLayout.findViewById(R.id.tv_begin_date)).setText(TimeFormatter.formatDate(area.startTime * 1000L));
        ((TextView) detailLayout.findViewById(R.id.tv_begin_clock)).setText(TimeFormatter.formatTime(area.startTime * 1000L));
        ((TextView) detailLayout.findViewById(R.id.tv_end_date)).setText(TimeFormatter.formatDate(area.endTime * 1000L));
        ((TextView) detailLayout.findViewById(R.id.tv_end_clock)).setText(TimeFormatter.formatTime(area.endTime * 1000L));

        ((TextView) detailLayout.findViewById(R.id.desc)).setText(area.text);

        return detailLayout;
    }

    /**
     * Hidden for a null or empty list. Otherwise all earlier cards are removed first, so a reused
     * holder does not stack alerts from a previous bind.
     */
    public void initLocalMapAlertLayout(List<WeatherAlertItem> alertItems) {
        if (CollectionUtils.isEmpty(alertItems)) {
            alertLayout.setVisibility(View.GONE);
            return;
        }

        alertLayout.setVisibility(View.VISIBLE);
        alertLayout.removeAllViews();

        for (WeatherAlertItem item : alertItems) {
            WeatherAlertCollapseLayout alertView = new WeatherAlertCollapseLayout(getContext());
            // Each card fills the parent's width and wraps its content height.
            alertView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            );
            alertView.setOrientation(LinearLayout.VERTICAL);
            alertView.setBackgroundResource(R.drawable.bg_rounded_corner_warm_10);

            // Uses the dark-theme severity in night mode; either variant may be null, which skips
            // all colouring.
            final WeatherAlertItem.Severity severity = ThemeManager.isNightMode(ParticleApplication.instance) ? item.severityDark : item.severity;
            if (severity != null) {
                if (!TextUtils.isEmpty(severity.color)) {
                    // Color.parseColor throws IllegalArgumentException on a malformed string;
                    // empty strings are skipped before reaching it.
                    alertView.setTextColor(Color.parseColor(severity.color));
                }
                // mutate() gives this card its own background state, so recolouring does not
                // change other views sharing the resource. The cast requires that resource to be a
                // GradientDrawable.
                if (!TextUtils.isEmpty(severity.bgColor)) {
                    ((GradientDrawable) alertView.getBackground().mutate()).setColor(Color.parseColor(severity.bgColor));
                }
            }

            // A missing description or severity falls back to an empty string for that part of the
            // title.
            alertView.setAlertTitle(item.description != null ? item.description.localized : "", severity != null ? severity.name : "");
            if (!CollectionUtils.isEmpty(item.areaList)) {
                // Only the first area of an alert gets a detail section.
                alertView.addView(genAlertDetailLayout(item.areaList.get(0)));
            }

            alertLayout.addView(alertView);
        }

    }

    /**
     * loc must be non-null, since its name is read immediately.
     */
    public void setLocation(Location2 loc) {
        location = loc;

        locationTv.setText(loc.name);
    }

    /**
     * weather must be non-null, and setupCalendar() must have run, because getToday() and
     * current.calendar depend on it.
     */
    public void setWeather(Weather weather) {
        Weather.Currently current = weather.currently;
        Weather.Day today = weather.getToday();

        if (current != null && today != null) {
            date.setText(AppConfigHolder.Companion.getInstance().formats.date.format(current.calendar));
        }

        initLocalMapLayout(weather.localMap);
        initLocalMapAlertLayout(weather.localMapAlerts);
    }

}
