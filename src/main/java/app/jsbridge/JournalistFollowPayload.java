/*
 * Fills a bridge reply with a media id and its followed flag, under the keys media_id and
 * followed, when onResult is handed the response JSON.
 */
package app.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch2.JsonCallback;

public final class JournalistFollowPayload implements JsonCallback {
    public final String mediaId;
    public final boolean followed;

    public JournalistFollowPayload(String mediaId, boolean followed) {
        this.mediaId = mediaId;
        this.followed = followed;
    }

    @Override
    public final void onResult(JSONObject json) throws JSONException {
        json.put("media_id", this.mediaId);
        json.put("followed", this.followed);
    }
}
