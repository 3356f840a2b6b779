/*
 * Binds one day row of the weekly list: the day label, the high and low temperatures, and a
 * 24-size weather icon, with the day name format taken from the shared app config.
 */
package com.renteto.feature.content.weather.vh;

import android.view.View;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.weather.WeatherValueFmt;
import com.renteto.feature.content.weather.bean.Weather;
import com.renteto.infra.image.NBImageView;

import app.config2.AppConfigHolder;

import feed.adapter.BaseViewHolder;

public class WeatherWeeklyItemNewVH extends BaseViewHolder {
    public static final BindTag<WeatherWeeklyItemNewVH, Weather.Day> TAG;
    public TextView day;
    public NBImageView icon;
    public TextView tempMax;
    public TextView tempMin;

    static {
        // The tag is created in a static block, so it exists before any holder is made.
        TAG = new BindTag<>(R.layout.weather_weekly_item_new, WeatherWeeklyItemNewVH::new, WeatherWeeklyItemNewVH::setData);
    }

    public WeatherWeeklyItemNewVH(View v) {
        super(v);
        day = (TextView)findViewById(R.id.day_name);
        icon = (NBImageView)findViewById(R.id.weather_icon);
        tempMax = (TextView)findViewById(R.id.max_temp);
        tempMin = (TextView)findViewById(R.id.min_temp);
    }

    public void setData(Weather.Day item) {
        TextView dayView = day;
        String s;
        // Today's row shows the localized "today" string instead of a formatted day name; every
        // other day uses dayNameFormat on its calendar.
        if (item.isToday()) {
            s = getContext().getString(R.string.today);
        } else {
            s = AppConfigHolder.Companion.getInstance().formats.dayNameFormat.format(item.calendar);
        }

        dayView.setText(s);
        tempMax.setText(WeatherValueFmt.temp(item.temperatureHigh));
        tempMin.setText(WeatherValueFmt.temp(item.temperatureLow));
        icon.setImageResource(WeatherValueFmt.getWeatherIconRes24(item.icon));
    }
}
