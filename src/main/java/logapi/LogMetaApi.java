/*
 * Describes a GET request to the logmeta endpoint on the configured log server. It has no
 * listener, sends no body and ignores the response content.
 */
package logapi;

import app.misc.ServerConfig;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;

import java.io.OutputStream;

import org.json.JSONObject;

public final class LogMetaApi extends BaseAPI {
    public LogMetaApi() {
        super(null);
        this.mApiRequest = new APIRequest("logmeta");
        this.mApiRequest.setApiServer(ServerConfig.Companion.getInstance().getLogUrl());
        // The response is read as JSON, but parseResponseContent does nothing with it.
        this.isJsonResult = true;
        this.mApiRequest.setMethod("GET");
        this.mApiName = "getLogApi";
    }

    @Override
    public final void parseResponseContent(JSONObject data) {
    }

    @Override
    public final void writePostContent(OutputStream os) {
    }
}
