/*
 * Builds a serializable weather summary from JSON: condition, temperature, image and time, plus
 * daily forecasts built by DailyWeather.fromJson with the given time zone name and hourly entries
 * mapped by Gson. Both lists are created before parsing, so callers get an empty list rather than
 * null when a section is missing or malformed.
 */
package com.renteto.data.location;

import com.google.gson.Gson;
import com.renteto.data.DailyWeather;
import com.renteto.feature.content.weather2.bean.WeatherHourlyDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.GsonHolder;
import app.util.JsonUtils;

public class Weather implements Serializable {
    public String image;
    public String condition;
    public float temperature;
    public long time;
    public List<DailyWeather> dailyWeatherList;
    public List<WeatherHourlyDetail> hourlyDetailList;
    public String zoneName;

    public static Weather fromJson(JSONObject json, String zoneName) {
        if (json == null) return null;
        Weather weather = new Weather();
        weather.condition = JsonUtils.optString("condition", json);
        weather.temperature = JsonUtils.optFloat("temperature", json);
        weather.image = JsonUtils.optString("image", json);
        // time falls back to 0 when the key is absent.
        weather.time = JsonUtils.optLong(json, "time", 0L);
        weather.dailyWeatherList = new ArrayList<>();
        weather.hourlyDetailList = new ArrayList<>();
        weather.zoneName = zoneName;

        // Daily and hourly are parsed in separate try blocks so a bad or missing "daily" array
        // does not drop the hourly entries. An error partway through keeps the days already added.
        try {
            JSONArray jsonArray = json.getJSONArray("daily");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    DailyWeather dailyWeather = DailyWeather.fromJson(jsonObject, weather.zoneName);
                    // Null results from the per-day parser are skipped rather than stored.
                    if (dailyWeather != null) {
                        weather.dailyWeatherList.add(dailyWeather);
                    }
                }
            }
        } catch(Throwable e) {
        }

        try {
            JSONArray hourlyArray = json.getJSONArray("hourly");
            for (int i = 0; i < hourlyArray.length(); i++) {
                JSONObject jsonObject = hourlyArray.getJSONObject(i);
                if (jsonObject != null) {
                    Gson gson = GsonHolder.gson;
                    // Each hourly object is turned back into a string and mapped by Gson; null
                    // results are skipped.
                    WeatherHourlyDetail weatherHourly = GsonHolder.fromJson(WeatherHourlyDetail.class, jsonObject.toString());
                    if (weatherHourly != null) {
                        weather.hourlyDetailList.add(weatherHourly);
                    }
                }
            }
        } catch(Throwable e) {
        }
        return weather;
    }
}
