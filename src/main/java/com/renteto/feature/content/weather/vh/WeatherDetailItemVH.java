/*
 * Builds and displays weather detail rows. createDetails turns a Weather into DetailTag entries
 * (icon theme attribute, label string, formatted value) taken from current conditions and today's
 * forecast. setData binds one tag into a row, resolving the icon through the theme and shrinking
 * the value text when it wraps. The Weather must have had setupCalendar() run, since getToday()
 * depends on it.
 */
package com.renteto.feature.content.weather.vh;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.weather.WeatherValueFmt;
import com.renteto.feature.content.weather.bean.Weather;

import feed.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeatherDetailItemVH extends BaseViewHolder {

    public static final BindTag<WeatherDetailItemVH, DetailTag> TAG = new BindTag<>(
            R.layout.weather_detail_item,
            WeatherDetailItemVH::new,
            WeatherDetailItemVH::setData
    );

    public TextView name;
    public TextView value;
    public ImageView icon;

    public WeatherDetailItemVH(View itemView) {
        super(itemView);
        name = findViewById(R.id.name);
        value = findViewById(R.id.value);
        icon = findViewById(R.id.icon);
    }

    /**
     * Returns null, not an empty list, when weather is null or when current conditions or today's
     * entry is missing. Otherwise it returns eight tags in display order.
     */
    public static List<DetailTag> createDetails(Weather weather) {
        if (weather == null) {
            return null;
        }

        Weather.Currently currently = weather.currently;
        Weather.Day today = weather.getToday();

        List<DetailTag> details = null;
        if (currently != null && today != null) {
            details = new ArrayList<>(8);

            details.add(new DetailTag(R.attr.ic_weather_humidity, R.string.humidity, WeatherValueFmt.percentage(currently.humidity)));
            details.add(new DetailTag(R.attr.ic_weather_cloud_coverage, R.string.weather_cloud_coverage, WeatherValueFmt.percentage(currently.cloudCover)));
            details.add(new DetailTag(R.attr.ic_weather_rain, R.string.rain_probability, WeatherValueFmt.percentage(currently.precipProbability)));
            details.add(new DetailTag(R.attr.ic_weather_uv_index, R.string.uv_index, WeatherValueFmt.uvIndex(currently.uvIndex)));
            details.add(new DetailTag(R.attr.ic_weather_precipitation, R.string.precipitation, WeatherValueFmt.precipitation(currently.precipIntensity)));
            details.add(new DetailTag(R.attr.ic_weather_air_pressure, R.string.air_pressure, WeatherValueFmt.pressure(currently.pressure)));
            // Dew point and moon phase come from today's daily entry; the other six values come
            // from current conditions.
            details.add(new DetailTag(R.attr.ic_weather_dewpoint, R.string.dewpoint, WeatherValueFmt.dewPoint(today.dewPoint)));
            details.add(new DetailTag(R.attr.ic_weather_moon_phase, R.string.moon_phase, WeatherValueFmt.moonPhase(today.moonPhase)));
        }

        return details;
    }

    public void setData(DetailTag detail) {
        name.setText(detail.nameRes);
        value.setText(detail.value);
        // Reset to 16sp first because a reused holder may still carry the 12sp size from an
        // earlier value that wrapped.
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        // iconRes is a theme attribute; resolve it to the drawable it points to
        Context context = getContext();
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{detail.iconRes});
        // getResourceId returns the fallback 0 when the theme does not define the attribute.
        int resourceId = array.getResourceId(0, 0);
        array.recycle();
        icon.setImageResource(resourceId);
        // The line count is known only after layout, so the size check waits for a layout pass.
        value.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Actually we only need to do it once
                Layout layout = value.getLayout();
                // With no layout yet, the listener stays registered and runs again on the next
                // pass.
                if (layout == null) {
                    return;
                }
                // Removed before setTextSize so the relayout caused by the size change does not
                // run this again. For example, a value that wraps to two lines drops to 12sp once
                // and stays there.
                value.removeOnLayoutChangeListener(this);
                if (layout.getLineCount() > 1) {
                    value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                } else {
                    value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                }
            }
        });

    }

    /**
     * nameRes is a string resource id and value is shown as given.
     */
    public static class DetailTag {
        public int iconRes;
        public int nameRes;
        public String value;

        public DetailTag(int iconRes, int nameRes, String value) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
            this.value = value;
        }
    }
}
