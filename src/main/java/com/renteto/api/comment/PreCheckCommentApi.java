/*
 * Sends a comment text to the pre-check endpoint before posting and parses the data object of the
 * reply into a MachineCheckResult. setParams must fill the docid and comment before the request
 * runs. getMachineCheckResult reads the outcome afterwards.
 */
package com.renteto.api.comment;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.comment.MachineCheckResult;

import java.net.URLEncoder;

import org.json.JSONObject;

import app.util.GsonHolder;

public class PreCheckCommentApi extends BaseAPI {

    private MachineCheckResult machineCheckResult;

    public PreCheckCommentApi(BaseAPIListener apiListener, LifecycleOwner lifecycleOwner) {
        super(apiListener, lifecycleOwner);
        mApiRequest = new APIRequest("interact/pre-check-comment");
        mApiName = "pre-check-comment";
    }

    public MachineCheckResult getMachineCheckResult() {
        return machineCheckResult;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject jsonObject) {
        try {
            // A missing data object or a Gson failure is swallowed, leaving machineCheckResult at
            // its previous value, null at first.
            String data = jsonObject.getJSONObject("data").toString();
            machineCheckResult = GsonHolder.fromJson(MachineCheckResult.class, data);
        } catch (Exception ignored) {
        }
    }

    public void setParams(String docId, String comment) {
        mApiRequest.addPara("docid", docId);
        // Encoded the same way as in AddCommentApi, so both requests carry identical comment text.
        mApiRequest.addPara("comment", URLEncoder.encode(comment));
    }
}
