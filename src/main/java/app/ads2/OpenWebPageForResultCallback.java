package app.ads2;

import android.app.Activity;
import android.content.Intent;

import app.dispatch2.ApiCallback;
import app.jsbridge.OpenWebPageForResultHandler;
import app.navigation.ActivityResultRouter;

/**
 * Answers the page that asked the JS bridge to open a web page for a result once that page is
 * closed: success when it finished with RESULT_OK, else a failure.
 */
public final class OpenWebPageForResultCallback implements ActivityResultRouter.ResultCallback2 {
    public final OpenWebPageForResultHandler owner;
    public final ApiCallback callback;

    public OpenWebPageForResultCallback(OpenWebPageForResultHandler owner, ApiCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            callback.succeed(null);
        } else {
            callback.fail("canceled", null);
        }
    }
}
