/*
 * Displays one day of a weekly forecast row: weekday name, maximum and minimum temperature, and a
 * weather icon. It binds from DailyWeather through TAG, which pairs the item layout with setData.
 */
package com.renteto.feature.content.weather.vh;

import android.view.View;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.data.DailyWeather;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.weather.WeatherValueFmt;
import com.renteto.infra.image.NBImageView;

import feed.adapter.BaseViewHolder;

import java.util.Calendar;
import java.util.TimeZone;

import app.config2.AppConfigHolder;
import app.config2.LocaleManager;
import app.config2.AppConfigHolder;
import app.config2.LocaleManager;

public class BriefHeaderWeatherWeeklyItemVH extends BaseViewHolder {

    public static final ItemLayout<BriefHeaderWeatherWeeklyItemVH> LAYOUT =
            new ItemLayout<>(
                    R.layout.vh_brief_header_weather_weekly_item,
                    (parent) -> new BriefHeaderWeatherWeeklyItemVH(
                            parent
                    )
            );

    public static final BindTag<BriefHeaderWeatherWeeklyItemVH, DailyWeather> TAG = new BindTag<>(
            LAYOUT,
            BriefHeaderWeatherWeeklyItemVH::setData

    );

    public TextView day;
    public TextView tempMax;
    public TextView tempMin;
    public NBImageView icon;

    public BriefHeaderWeatherWeeklyItemVH(View itemView) {
        super(itemView);
        day = findViewById(R.id.weekday);
        tempMin = findViewById(R.id.temp_min);
        tempMax = findViewById(R.id.temp_max);
        icon = findViewById(R.id.weekly_icon);
    }

    /**
     * timeStamp is read as milliseconds. The zone is applied after the time is set, which keeps
     * the instant and only changes which local weekday the formatter sees. Without zoneName, the
     * device's default zone from Calendar.getInstance is used.
     */
    public void setData(DailyWeather weekly) {
        Calendar cal = Calendar.getInstance(LocaleManager.getInstance().getLocale());
        cal.setTimeInMillis(weekly.timeStamp);
        if (weekly.zoneName != null) {
            cal.setTimeZone(TimeZone.getTimeZone(weekly.zoneName));
        }
        day.setText(AppConfigHolder.Companion.getInstance().formats.weekday.format(cal));
        tempMax.setText(WeatherValueFmt.temp(weekly.maxTemperature));
        tempMin.setText(WeatherValueFmt.temp(weekly.minTemperature));
        // clear the previous image before loading the new one
        icon.setImageDrawable(null);
        icon.loadImage(17, weekly.image);
    }
}
