package com.renteto.data;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * One day of a location's weather forecast: its icon, high and low temperature (as the server
 * sends them, Fahrenheit), its time in milliseconds and the location's time zone.
 */
public class DailyWeather implements Serializable {
    public String image;
    public double maxTemperature;
    public double minTemperature;
    public long timeStamp;
    public String zoneName;

    public static DailyWeather fromJson(JSONObject json, String zoneName) {
        if (json == null) return null;
        DailyWeather daily = new DailyWeather();
        daily.image = JsonUtils.optString("image", json);
        daily.maxTemperature = json.optDouble("temperature_high", 0);
        daily.minTemperature = json.optDouble("temperature_low", 0);
        daily.timeStamp = JsonUtils.optLong(json, "time", 0L);
        daily.zoneName = zoneName;
        return daily;
    }
}
