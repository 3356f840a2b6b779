/*
 * Fetches the details for one safety map marker and parses them as either a crime detail or a
 * spotlight detail. setParams records the category it sends, and parseResponseContent uses that
 * stored category to choose the target type, so setParams has to run before the response is
 * parsed. At most one of the two detail fields is filled per response.
 */
package com.renteto.api.map;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.map.CrimeDetail;
import com.renteto.data.map.SpotlightDetail;

import org.json.JSONObject;

import app.util.GsonHolder;

public class SafetyDetailApi extends BaseAPI {

    private CrimeDetail crimeDetail;
    private SpotlightDetail spotlightDetail;
    private String category;

    public SafetyDetailApi(BaseAPIListener baseAPIListener) {
        super(baseAPIListener);
        mApiRequest = new APIRequest("map/get-marker-details");
        mApiName = "safety-detail";
    }

    public static boolean isCrimeType(String type) {
        return "crimes".equals(type);
    }

    public static boolean isSpotlightType(String type) {
        return "spotlight".equals(type);
    }

    public CrimeDetail getCrimeDetail() {
        return crimeDetail;
    }

    public SpotlightDetail getSpotlightDetail() {
        return spotlightDetail;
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
        // With no category set, or with one that is neither "crimes" nor "spotlight", the result
        // is ignored and both details keep their values.
        if (isCrimeType(category)) {
            crimeDetail = GsonHolder.fromJson(CrimeDetail.class, result.toString());
        } else if (isSpotlightType(category)) {
            spotlightDetail = GsonHolder.fromJson(SpotlightDetail.class, result.toString());
        }
    }

    public SafetyDetailApi setParams(String markerId, String category) {
        mApiRequest.addPara("marker_id", markerId);
        // The value is mapped before it is sent, so "crime" goes out as "crimes". The
        // mapped value is also what gets stored.
        String apiCategory = ("crime".equals(category)) ? "crimes" : category;
        mApiRequest.addPara("category", apiCategory);
        // isCrimeType checks for "crimes", so storing the mapped value lets a caller pass "crime"
        // and still get crimeDetail filled.
        this.category = apiCategory;
        return this;
    }
}
