/*
 * Binds one entry of the hourly strip. Regular hours show an hour label, temperature and condition
 * icon. Sunrise/sunset marker entries show the time, a sunrise or sunset label and a matching
 * icon.
 */
package com.renteto.feature.content.weather.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.weather.WeatherValueFmt;
import com.renteto.feature.content.weather.bean.Weather;

import feed.adapter.BaseViewHolder;

import app.config2.AppConfigHolder;

public class WeatherHourlyItemVH extends BaseViewHolder{

    public static final BindTag<WeatherHourlyItemVH, Weather.Hour> TAG = new BindTag<>(
            R.layout.weather_hour_item,
            WeatherHourlyItemVH::new,
            WeatherHourlyItemVH::setData
    );

    public TextView hour;
    public TextView temp;
    public ImageView icon;

    public WeatherHourlyItemVH(View itemView) {
        super(itemView);
        hour = findViewById(R.id.hour);
        temp = findViewById(R.id.temp);
        icon = findViewById(R.id.icon);
    }

    /**
     * Both branches format hour.calendar, so it must be set, either by setupCalendar() or by the
     * marker constructor. Markers use the time format, while regular hours use the hour format.
     */
    public void setData(Weather.Hour hour) {
        if (hour.isSunHour) {
            this.hour.setText(AppConfigHolder.Companion.getInstance().formats.time.format(hour.calendar));
            temp.setText(hour.isSunrise ? R.string.weather_sunrise : R.string.weather_sunset);
            icon.setImageResource(hour.isSunrise ? R.drawable.weather_sunrise : R.drawable.weather_sunset);
        } else {
            this.hour.setText(AppConfigHolder.Companion.getInstance().formats.hour.format(hour.calendar));
            temp.setText(WeatherValueFmt.temp(hour.temperature));
            icon.setImageResource(WeatherValueFmt.getWeatherIconRes30(hour.icon));
        }
    }

}
