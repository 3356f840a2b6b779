/*
 * Posts a single text log, zipped, to the proxy/real-time-log endpoint. It has no listener, the
 * response is handled off the main thread, and the request is not marked important.
 */
package logapi;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class RealTimeLogApi extends BaseAPI {
    public String logText = null;

    public RealTimeLogApi() {
        super(null);
        this.mApiRequest = new APIRequest("proxy/real-time-log");
        this.mApiName = "real-time-log";
        this.mApiRequest.setMethod("POST");
        // Unlike LogMetaApi and PostLogApi, this request sets no API server.
        this.mApiRequest.setContentZipped(true);
        this.isImportantAPI = false;
        this.responseHandledInMainThread = false;
    }

    @Override
    public final void parseResponseContent(JSONObject data) {
    }

    @Override
    public final void writePostContent(OutputStream os) {
        // When logText is null, no body is written here and prepareZippedPostContent computes no
        // length.
        if (this.logText != null) {
            postZippedContent(os, this.logText.getBytes());
        }
    }

    @Override
    public final void prepareZippedPostContent() {
        if (this.logText != null) {
            this.postContentLength = calculateZippedLength(this.logText.getBytes(StandardCharsets.UTF_8));
        }
    }
}
