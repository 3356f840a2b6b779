/*
 * Fetches weather geometries for a set of ids and parses them into a list of WeatherGeometry.
 * Either setParams overload writes the geometryIds parameter: one joins several ids with commas
 * and the other takes a single id, and both skip empty input. Unlike the other map calls, the
 * result here is expected to be a JSON array.
 */
package com.renteto.api.map;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.map.WeatherGeometry;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherGeometryApi extends BaseAPI {

    private List<WeatherGeometry> weatherGeometryList;

    public WeatherGeometryApi(BaseAPIListener baseAPIListener) {
        super(baseAPIListener);
        mApiRequest = new APIRequest("map/get-weather-geometry");
        mApiName = "map-get-weather-geometry";
    }

    public List<WeatherGeometry> getWeatherGeometryList() {
        return weatherGeometryList;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject content) {
        if (!content.has("result")) {
            return;
        }
        JSONArray result = content.optJSONArray("result");
        // A result that is an object rather than an array gives null, so the list stays unset.
        if (result == null) {
            return;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        // The custom deserializer is registered on the element type, so Gson applies it to each
        // item of the list.
        gsonBuilder.registerTypeAdapter(WeatherGeometry.class, new WeatherGeometry.GeometryDeserializer());
        Gson gson = gsonBuilder.create();
        Type type = new TypeToken<List<WeatherGeometry>>(){}.getType();
        weatherGeometryList = gson.fromJson(result.toString(), type);
    }

    public void setParams(List<String> geometryIds) {
        if (CollectionUtils.isEmpty(geometryIds)) {
            return;
        }
        // comma-separated id list, trailing comma removed
        StringBuilder _geometryIds = new StringBuilder();
        for (String item : geometryIds) {
            _geometryIds.append(item);
            _geometryIds.append(",");
        }
        // Drops the final comma; e.g. ["a", "b"] builds "a,b," and sends "a,b". The empty check
        // above keeps the length at least one here.
        String geoList = _geometryIds.substring(0, _geometryIds.length() - 1);
        mApiRequest.addPara("geometryIds", geoList);
    }

    public void setParams(String geometryId) {
        // A null or empty id adds no parameter.
        if (TextUtils.isEmpty(geometryId)) {
            return;
        }
        mApiRequest.addPara("geometryIds", geometryId);
    }
}
