/*
 * Requests the local top picks detail for a channel's zipcode and turns the response's result
 * object into a LocalTopPicksCard held for getData. setParams adds the zip parameter before the
 * request is sent, and parseResponseContent fills data when the response arrives.
 */
package com.renteto.api.local.toppicks;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.card.LocalTopPicksCard;
import com.renteto.feature.home.util.ChannelUtil;

import org.json.JSONObject;

public class TopPicksListApi extends BaseAPI {
    /**
     * Null until a response with a result object has been parsed; a later response without one
     * leaves the earlier value in place.
     */
    private LocalTopPicksCard data;

    public TopPicksListApi(BaseAPIListener baseAPIListener) {
        super(baseAPIListener);
        mApiRequest = new APIRequest("localtoppicks/get-detail");
        mApiName = "local-top-picks-list";
    }

    public LocalTopPicksCard getData() {
        return data;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject content) {
        if (content.has("result")) {
            JSONObject result = content.optJSONObject("result");
            // A result that is present but is not a JSON object gives null here and leaves data
            // unchanged.
            if (result == null) {
                return;
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            // LocalTopPicksCard needs its own deserializer, so a plain shared Gson instance cannot
            // be used here.
            gsonBuilder.registerTypeAdapter(LocalTopPicksCard.class, new LocalTopPicksCard.LocalTopPicksDeserializer());
            Gson gson = gsonBuilder.create();
            data = gson.fromJson(result.toString(), LocalTopPicksCard.class);
        }
    }

    public TopPicksListApi setParams(String channelId) {
        String zipcode = ChannelUtil.getZipcodeForChannelId(channelId);
        // A channel with no zipcode sends the request without a zip parameter.
        if (!TextUtils.isEmpty(zipcode)) {
            mApiRequest.addPara("zip", zipcode);
        }
        return this;
    }
}
