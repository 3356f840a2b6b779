/*
 * Starts the login screen for a page request, putting the page's "title" into the login intent.
 * The result goes to a LoginResultCallback, which answers the pending callback.
 */
package app.jsbridge;

import android.content.Intent;
import android.webkit.WebView;

import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.navigation.ActivityResultRouter;
import app.util.PreferenceStore;

import com.renteto.feature.content.social.IntentBuilder;

import org.json.JSONObject;

public final class LoginRequestHandler
        implements ActionTarget
{

    @Override
    public final void perform(WebView webview, JSONObject obj, ApiCallback callback)
    {
        String title = obj.optString("title");
        Intent intent = IntentBuilder.buildLogin("NB web", title, true);
        ActivityResultRouter.INSTANCE.startForResult(
                webview.getContext(),
                intent,
                null,
                new LoginResultCallback(
                        this,
                        callback
                )
        );
        // The preference is set as soon as the screen is launched, before any result arrives. It
        // therefore records that login was asked for, not that it succeeded.
        PreferenceStore.setBoolean("asked_login_web", true);
    }

}
