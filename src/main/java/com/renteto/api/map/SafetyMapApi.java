/*
 * Loads safety map markers inside a bounding box and parses the result object into one
 * MarkerResult. setParams adds the distance as "d" together with the southwest and northeast
 * corners. A response without a result object leaves markerResult as it was.
 */
package com.renteto.api.map;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.feature.map.MarkerResult;

import org.json.JSONObject;

import app.util.GsonHolder;

public class SafetyMapApi extends BaseAPI {

    /**
     * Null until a response with a result object arrives.
     */
    private MarkerResult markerResult;

    public SafetyMapApi(BaseAPIListener baseAPIListener) {
        super(baseAPIListener);
        mApiRequest = new APIRequest("map/get-markers-by-bound");
        mApiName = "local-crime-map";
    }

    public MarkerResult getMarkerResult() {
        return markerResult;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject content) {
        if (content.has("result")) {
            JSONObject result = content.optJSONObject("result");
            if (result != null) {
                markerResult = GsonHolder.fromJson(MarkerResult.class, result.toString());
            }
        }
    }

    public void setParams(int distance, double swLat, double swLng, double neLat, double neLng) {
        mApiRequest.addPara("d", distance);
        mApiRequest.addPara("sw_lat", swLat);
        mApiRequest.addPara("sw_lng", swLng);
        mApiRequest.addPara("ne_lat", neLat);
        mApiRequest.addPara("ne_lng", neLng);
    }
}
