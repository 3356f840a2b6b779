/*
 * Fetches radar map tile time frames for the visible map area and zoom, and keeps the parsed
 * frames as a list of RadarTimeFrame. setParams writes the zoom and the two corners of the bounds
 * into the request. parseResponseContent reads the frames array from the result object.
 */
package com.renteto.api.map;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.reflect.TypeToken;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.map.RadarTimeFrame;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.util.GsonHolder;

public class RadarTimeFramesApi extends BaseAPI {

    /**
     * Stays null when the response lacks a result object or a frames array.
     */
    private List<RadarTimeFrame> frameList;

    public RadarTimeFramesApi(BaseAPIListener baseAPIListener) {
        super(baseAPIListener);
        mApiRequest = new APIRequest("map/get-map-tile-frames");
        mApiName = "radar-time-frames";
    }

    public List<RadarTimeFrame> getFrameList() {
        return frameList;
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
        if (result.optJSONArray("frames") != null) {
            // The array is written back to text and parsed with a list TypeToken so that Gson
            // knows the element type.
            String framesStr = result.optJSONArray("frames").toString();
            Type type = new TypeToken<List<RadarTimeFrame>>(){}.getType();
            frameList = GsonHolder.fromJsonType(framesStr, type);
        }
    }

    public void setParams(LatLngBounds bounds, float zoomLevel) {
        // The zoom is truncated toward zero, so 11.7 is sent as 11.
        mApiRequest.addPara("zoom", (int) zoomLevel);
        mApiRequest.addPara("sw_lat", bounds.southwest.latitude);
        mApiRequest.addPara("sw_lng", bounds.southwest.longitude);
        mApiRequest.addPara("ne_lat", bounds.northeast.latitude);
        mApiRequest.addPara("ne_lng", bounds.northeast.longitude);
    }
}
