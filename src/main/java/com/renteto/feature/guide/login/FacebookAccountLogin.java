/*
 * Signs in with a Facebook access token through BaseAccountLogin's third-party path, then fetches
 * the profile before reporting success. handleFacebookLoginSuccess builds a ParticleAccount from
 * the token and calls login, which hands it to loginWithThirdPartyToken. The server's answer
 * arrives in handleThirdPartyApiResult or handleThirdPartyApiError. On a result, the account is
 * merged, made active and saved. fetchProfile then reports success when the profile request
 * finishes or after a 5000 ms timeout, whichever comes first.
 */
package com.renteto.feature.guide.login;

import analytics.UserPropertyReporter;

import app.work3.MainThreadHandler;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.ui.ToastUtils;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.api.account.FetchProfileApi;
import com.renteto.api.account.ThirdPartyLoginApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.content.social.FollowingSocialProfileManager;
import com.renteto.feature.guide.login.account.LoginType;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.base.BaseAccountLogin;

public class FacebookAccountLogin extends BaseAccountLogin {
    /**
     * Holds the latest profile request; the timeout runnable reports success only when this is
     * non-null.
     */
    private FetchProfileApi mApi;
    // Timeout fallback: stops waiting for the profile fetch and reports success.
    private final Runnable mProfileRunnable = new Runnable() {
        @Override
        public void run() {
            if (FacebookAccountLogin.this.mApi != null) {
                // Detaching the listener stops a response that arrives after the timeout from
                // reporting success a second time.
                FacebookAccountLogin.this.mApi.setListener(null);
                FacebookAccountLogin.this.notifyListener(true, 0);
            }
        }
    };

    public FacebookAccountLogin(Activity activity) {
        super(activity);
    }

    /**
     * Starts the profile request and arms a timeout on the main thread. The response handler
     * cancels the timeout and the timeout detaches the response handler, so each path disarms the
     * other.
     */
    private void fetchProfile() {
        FetchProfileApi fetchProfileApi = new FetchProfileApi(new BaseAPIListener() {
            @Override
            public void onAllFinish(BaseAPI baseAPI) {
                // Cancels the pending timeout so that it can't report success again after this
                // response.
                MainThreadHandler.removeCallbacks(FacebookAccountLogin.this.mProfileRunnable);
                FacebookAccountLogin.this.notifyListener(true, 0);
            }
        });
        this.mApi = fetchProfileApi;
        // mAcc is non-null here because fetchProfile is only called from handleThirdPartyApiResult
        // after mAcc has been set.
        fetchProfileApi.setToken(this.mAcc.thirdPartyToken);
        this.mApi.dispatch();
        // Armed after dispatch. If no response arrives within 5000 ms, mProfileRunnable reports
        // success anyway.
        MainThreadHandler.postDelayed(5000, this.mProfileRunnable);
    }

    /**
     * Builds a fresh account from the Facebook token with account type 2 and third-party type 9,
     * then starts the server login. The following-profile cache is cleared after the login call
     * returns.
     */
    public void handleFacebookLoginSuccess(LoginResult loginResult) {
        this.mAcc = new ParticleAccount();
        this.mAcc.accountType = 2;
        AccessToken accessToken = loginResult.getAccessToken();
        this.mAcc.thirdPartyToken = accessToken.getToken();
        // Date.getTime gives milliseconds since the epoch, so the expiry is stored as that count
        // written as a decimal string.
        this.mAcc.thirdPartyExpire = Long.toString(accessToken.getExpires().getTime());
        this.mAcc.thirdPartyUid = accessToken.getUserId();
        this.mAcc.thirdPartyType = 9;
        login(this.mAcc);
        FollowingSocialProfileManager.INSTANCE.clear();
    }

    @Override
    public void handleThirdPartyApiError(int errorCode) {
        // Keeps the error code, shows a long toast and reports failure, passing the same error
        // code on to the listener.
        this.mErrorCode = errorCode;
        ToastUtils.showToastResource(2132017956, Toast.LENGTH_LONG, false);
        notifyListener(false, errorCode);
    }

    @Override
    public void handleThirdPartyApiResult(ThirdPartyLoginApi thirdPartyLoginApi) {
        ParticleAccount accountResult = thirdPartyLoginApi.getAccountResult();
        // A null account result counts as failure with code 0, and nothing is made active or
        // saved.
        if (accountResult == null) {
            ToastUtils.showToastResource(2132017956, Toast.LENGTH_LONG, false);
            notifyListener(false, 0);
            return;
        }
        UserPropertyReporter.reportLoginType(LoginType.FACEBOOK);
        ParticleAccount particleAccount = this.mAcc;
        // If login started here, mAcc already holds the token, so only the identity fields are
        // copied from the server result. Otherwise the server result becomes the account and is
        // tagged with Facebook's type values.
        if (particleAccount != null) {
            particleAccount.userId = accountResult.userId;
            particleAccount.username = accountResult.username;
            particleAccount.nickname = accountResult.nickname;
            particleAccount.profileImage = accountResult.profileImage;
        } else {
            this.mAcc = accountResult;
            accountResult.accountType = 2;
            accountResult.thirdPartyType = 9;
        }
        // When the token is null or empty, as after adopting the server result, the stored type-9
        // token entry fills in the expiry, token and uid. If there is no such entry, they are left
        // unchanged.
        if (TextUtils.isEmpty(this.mAcc.thirdPartyToken)) {
            ParticleAccount.ThirdPartyToken thirdPartyToken = this.mAcc.getThirdPartyToken(9);
            if (thirdPartyToken != null) {
                ParticleAccount account = this.mAcc;
                account.thirdPartyExpire = thirdPartyToken.expires_in;
                account.thirdPartyToken = thirdPartyToken.access_token;
                account.thirdPartyUid = thirdPartyToken.sid;
            }
        }
        // A new account has not finished role selection, and an existing one has.
        this.mAcc.finishSelectRole = !thirdPartyLoginApi.isAccountNew();
        // The account is made active and saved before the profile fetch, so success is reported
        // only after this step.
        GlobalDataCache.getInstance().setActiveAccount(this.mAcc);
        this.mAcc.saveAccount();
        fetchProfile();
    }

    @Override
    public void login(ParticleAccount particleAccount) {
        // A null account fails at once with code 0 and leaves mAcc untouched.
        if (particleAccount == null) {
            notifyListener(false, 0);
            return;
        }
        this.mAcc = particleAccount;
        loginWithThirdPartyToken(particleAccount);
    }
}
