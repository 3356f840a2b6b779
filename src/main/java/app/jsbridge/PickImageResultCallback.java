/*
 * Turns the picker screen's result code into a bridge reply for one request id.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;

import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.media.PickImageResult;
import app.navigation.ActivityResultRouter;

public final class PickImageResultCallback implements ActivityResultRouter.ResultCallback2 {
    public final PickImageHandler owner;
    public final ApiCallback callback;
    public final String requestId;

    public PickImageResultCallback(PickImageHandler owner, ApiCallback callback, String requestId) {
        this.owner = owner;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(int resultCode, Intent data) {
        // Result codes other than RESULT_OK and RESULT_CANCELED match no case and leave the
        // callback unanswered.
        switch (resultCode) {
        case Activity.RESULT_OK:
            PickImageResult result = new PickImageResult(data, requestId);
            ((JsBridge.ResponseSender) callback).succeed(result);
            break;
        case Activity.RESULT_CANCELED:
            String msg;
            // A cancel without data reports "canceled"; with data it reports the result_error_msg
            // extra, null if the picker did not set it. The failure reply carries the id so the
            // page can match it to its request.
            if (data == null) {
                msg = "canceled";
            } else {
                msg = data.getStringExtra("result_error_msg");
            }

            ((JsBridge.ResponseSender) callback)
                    .fail(msg, json -> json.put("id", requestId));
        }
    }
}
