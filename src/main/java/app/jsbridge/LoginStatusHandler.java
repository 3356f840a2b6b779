/*
 * Reports the current login state to the page. An active account with a positive user id succeeds
 * with an account summary built with mode 2; otherwise the request fails with "Not Login".
 */
package app.jsbridge;

import android.webkit.WebView;

import app.account.AccountSummary;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;

import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;

import org.json.JSONObject;

public final class LoginStatusHandler implements ActionTarget {

    @Override
    public final void perform(WebView webview, JSONObject json, ApiCallback callback)
    {
        ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();

        // Unlike the login result path, this check does not exclude guest accounts, so a guest
        // with a positive id counts as logged in.
        if (account == null || account.userId <= 0)
        {
            ((JsBridge.ResponseSender) callback).fail("Not Login", null);
            return;
        }

        AccountSummary data = new AccountSummary(account,2);
        ((JsBridge.ResponseSender) callback).succeed(data);
    }

}
