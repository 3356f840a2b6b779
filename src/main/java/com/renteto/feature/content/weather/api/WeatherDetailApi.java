package com.renteto.feature.content.weather.api;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.feature.content.weather.bean.Weather;

import org.json.JSONObject;

import app.util.GsonHolder;

/**
 * The forecast of one postal code (current, minutely, hourly, daily and alerts). getWeather() is
 * null unless the answer holds a "weather" object; its calendars and alert groups are set up.
 */
public class WeatherDetailApi extends BaseAPI {

    private Weather weather;

    public WeatherDetailApi(BaseAPIListener listener) {
        super(listener);
        mApiRequest = new APIRequest("weather/get-weather-detail");
        mApiName = "weather-detail";
    }

    public WeatherDetailApi setZipCode(String zipCode) {
        mApiRequest.addPara("zip", zipCode);
        return this;
    }

    public Weather getWeather() {
        return weather;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject content) {
        JSONObject result = content.optJSONObject("weather");
        if (result == null) {
            return;
        }
        weather = GsonHolder.fromJson(Weather.class, result.toString());
        if (weather != null) {
            weather.setupCalendar();
            weather.setupAlertGroup();
        }
    }
}
