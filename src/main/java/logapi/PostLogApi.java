/*
 * Sends log data as a zipped POST body to the android endpoint on the log server. The response is
 * handled off the main thread, and the request is not marked important. The body is only logData;
 * when logData is null, nothing is written and no length is set.
 */
package logapi;


import app.misc.ServerConfig;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

import java.io.OutputStream;

import org.json.JSONObject;

public final class PostLogApi extends BaseAPI {
    public byte[] logData;
    public String logText = null;

    public PostLogApi(BaseAPIListener listener) {
        super(listener);
        this.mApiRequest = new APIRequest("android");
        this.mApiRequest.setApiServer(ServerConfig.Companion.getInstance().getLogUrl());
        this.isJsonResult = true;
        this.mApiRequest.setMethod("POST");
        this.mApiName = "postLogApi";
        this.isImportantAPI = false;
        this.responseHandledInMainThread = false;
    }

    @Override
    public final void parseResponseContent(JSONObject data) {
    }

    @Override
    public final void writePostContent(OutputStream os) {
        if (this.logData != null) {
            postZippedContent(os, this.logData);
        }
    }

    @Override
    public final void prepareZippedPostContent() {
        // Both the length and the body come from logData, so changing logData between this call
        // and writePostContent makes the two disagree.
        if (this.logData != null) {
            this.postContentLength = calculateZippedLength(this.logData);
        }
    }
}
