/*
 * Fetches weather alerts for one map point by sending its latitude and longitude, and parses the
 * response's result object into a WeatherAlert. A missing or non-object result leaves the previous
 * alert, or null, in place.
 */
package com.renteto.api.map;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.map.WeatherAlert;

import org.json.JSONObject;

import app.util.GsonHolder;

public class WeatherAlertsApi extends BaseAPI {

    /**
     * Null until the first response with a result object is parsed.
     */
    private WeatherAlert weatherAlert;

    public WeatherAlertsApi(BaseAPIListener baseAPIListener) {
        super(baseAPIListener);
        mApiRequest = new APIRequest("map/get-weather-alerts");
        mApiName = "map-weather-alerts";
    }

    public WeatherAlert getWeatherAlert() {
        return weatherAlert;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject content) {
        if (!content.has("result")) {
            return;
        }
        JSONObject result = content.optJSONObject("result");
        if (result == null) {
            return;
        }

        weatherAlert = GsonHolder.fromJson(WeatherAlert.class, result.toString());
    }

    public void setParams(LatLng latLng) {
        mApiRequest.addPara("lat", latLng.latitude);
        mApiRequest.addPara("lng", latLng.longitude);
    }
}
