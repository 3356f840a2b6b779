package uploadapi;

import androidx.annotation.NonNull;

import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

import org.json.JSONObject;

/**
 * Asks the server whether a new community post is published yet: by its post id, the post's page
 * address and doc id, both empty while it is still being prepared. The upload asks again until
 * they come, so the call runs on the caller's thread.
 */
public class UploadRequest extends BaseAPI {
    public String responseUrl;
    public String docId;

    public UploadRequest(String postId, BaseAPIListener listener) {
        super(listener);
        mApiRequest = new APIRequest("ugcvideo/get-post-url");
        mApiName = "get-post-url";
        mApiRequest.addPara("post_id", postId);
        isSyncCall = true;
    }

    @Override
    public void parseResponseContent(@NonNull JSONObject jsonObject) {
        responseUrl = jsonObject.optString("url");
        docId = jsonObject.optString("docid");
    }
}
