/*
 * Turns the login screen's result into a bridge reply. Success needs RESULT_OK and an active
 * account with a positive user id that is not a guest, and it carries an account summary with mode
 * 1. RESULT_OK without such an account fails with "Not Login", and any other result code fails
 * with "canceled".
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;

import app.account.AccountSummary;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.navigation.ActivityResultRouter;

import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;

public final class LoginResultCallback
        implements ActivityResultRouter.ResultCallback2
{

    public final Object target;
    /**
     * Cast to ApiCallback on each result, so it must be the request's callback.
     */
    public final Object payload;

    @Override
    public void onResult(int resultCode, Intent intent)
    {
        ApiCallback apicallback = (ApiCallback)payload;
        // For example, backing out of the screen gives RESULT_CANCELED, and the page receives
        // "canceled".
        if(resultCode == Activity.RESULT_OK)
        {
            ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
            if(account != null && account.userId > 0L && !account.isGuestAccount())
            {
                AccountSummary loginResult = new AccountSummary(account, 1);
                ((JsBridge.ResponseSender) apicallback).succeed(loginResult);
            } else
            {
                ((JsBridge.ResponseSender) apicallback).fail("Not Login", null);
            }
        } else
        {
            ((JsBridge.ResponseSender) apicallback).fail("canceled", null);
        }

    }

    public LoginResultCallback(Object target, Object payload)
    {
        this.target = target;
        this.payload = payload;
    }
}
