/*
 * Fills the weather summary card with the current icon, summary text, temperature, today's high
 * and low, rain chance, wind and storm distance, all formatted by WeatherValueFmt, plus an
 * optional minute-by-minute message line.
 */
package com.renteto.feature.content.weather.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.feature.content.vh.BindTag;
import com.renteto.feature.content.weather.WeatherValueFmt;
import com.renteto.feature.content.weather.bean.Weather;

import feed.adapter.BaseViewHolder;

public class WeatherSummaryVH extends BaseViewHolder {
    public static final BindTag<WeatherSummaryVH, Weather> TAG = new BindTag<>(R.layout.weather_summary, WeatherSummaryVH::new, WeatherSummaryVH::setData);
    /**
     * Field initializers run after super(view) in the constructor, so findViewById already has the
     * item view to search.
     */
    public ImageView icon = (ImageView)this.findViewById(R.id.icon);
    public TextView summary = (TextView)this.findViewById(R.id.summary);
    public TextView temp = (TextView)this.findViewById(R.id.temp);
    public TextView tempRange = (TextView)this.findViewById(R.id.temp_range);
    public TextView rainProb = (TextView)this.findViewById(R.id.rain_prob);
    public TextView wind = (TextView)this.findViewById(R.id.wind);
    public TextView storm = (TextView)this.findViewById(R.id.storm);
    public TextView message = (TextView)this.findViewById(R.id.message);

    public WeatherSummaryVH(View view) {
        super(view);
    }

    public void setData(Weather weather) {
        Weather.Currently currently = weather.currently;
        Weather.Day today = weather.getToday();
        // Current conditions are written only when both current data and today's forecast exist;
        // otherwise these views keep whatever they showed before.
        if (currently != null && today != null) {
            this.icon.setImageResource(WeatherValueFmt.getWeatherIconRes60(currently.icon));
            this.summary.setText(currently.summary);
            this.temp.setText(WeatherValueFmt.tempF(currently.temperature));
            this.tempRange.setText(WeatherValueFmt.tempHL(today.temperatureHigh, today.temperatureLow));
            this.rainProb.setText(WeatherValueFmt.percentage(currently.precipProbability));
            this.wind.setText(WeatherValueFmt.wind(currently.windSpeed, currently.windBearing));
            this.storm.setText(WeatherValueFmt.storm(currently.nearestStormDistance));
            // A storm distance of zero or less hides the storm line, while 3.5 shows it.
            this.storm.setVisibility(currently.nearestStormDistance > 0.0D ? View.VISIBLE : View.GONE);
        }

        Weather.Minutely minutely = weather.minutely;
        if (minutely != null) {
            this.message.setText(minutely.summary);
            // The message is hidden when its summary is null or empty, and in the else branch when
            // there is no minutely data at all, so a recycled holder does not show an old message.
            this.message.setVisibility(TextUtils.isEmpty(minutely.summary) ? View.GONE : View.VISIBLE);
        } else {
            this.message.setVisibility(View.GONE);
        }

    }
}
