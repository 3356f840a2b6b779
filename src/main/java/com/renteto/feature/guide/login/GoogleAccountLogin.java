/*
 * Signs in through BaseAccountLogin's third-party path with a Firebase user's uid and a token,
 * recording the account as third-party type 10. handleGoogleLoginSuccess builds the account and
 * calls login. The result override merges the server's identity fields, fills a missing token from
 * the stored type-10 entry, makes the account active, saves it and reports success right away,
 * with no profile fetch. Errors show a long toast and report failure.
 */
package com.renteto.feature.guide.login;

import analytics.UserPropertyReporter;

import com.google.firebase.auth.FirebaseUser;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.ui.ToastUtils;

import com.renteto.api.account.ThirdPartyLoginApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.content.social.FollowingSocialProfileManager;
import com.renteto.feature.guide.login.account.LoginType;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.base.BaseAccountLogin;

public class GoogleAccountLogin extends BaseAccountLogin {
    public GoogleAccountLogin(Activity activity) {
        super(activity);
    }

    /**
     * Sets account type 2 and third-party type 10. No expiry is set here, so thirdPartyExpire
     * keeps whatever ParticleAccount starts with unless a stored token fills it later.
     */
    public void handleGoogleLoginSuccess(FirebaseUser user, String thirdPartyToken) {
        this.mAcc = new ParticleAccount();
        this.mAcc.accountType = 2;
        this.mAcc.thirdPartyToken = thirdPartyToken;
        this.mAcc.thirdPartyUid = user.getUid();
        this.mAcc.thirdPartyType = 10;
        login(this.mAcc);
        FollowingSocialProfileManager.INSTANCE.clear();
    }

    @Override
    public void handleThirdPartyApiError(int errorCode) {
        // The error code is kept in mErrorCode, but notifyListener receives 0 rather than
        // errorCode.
        this.mErrorCode = errorCode;
        ToastUtils.showToastResource(2132018144, Toast.LENGTH_LONG, false);
        notifyListener(false, 0);
    }

    @Override
    public void handleThirdPartyApiResult(ThirdPartyLoginApi thirdPartyLoginApi) {
        ParticleAccount accountResult = thirdPartyLoginApi.getAccountResult();
        // A null account result reports failure with code 0, and nothing is made active or saved.
        if (accountResult == null) {
            ToastUtils.showToastResource(2132018144, Toast.LENGTH_LONG, false);
            notifyListener(false, 0);
            return;
        }
        UserPropertyReporter.reportLoginType(LoginType.GOOGLE);
        ParticleAccount particleAccount = this.mAcc;
        // An existing mAcc keeps its own token and takes only the identity fields from the server.
        // Otherwise the server result is adopted and tagged as account type 2, third-party type
        // 10.
        if (particleAccount != null) {
            particleAccount.userId = accountResult.userId;
            particleAccount.username = accountResult.username;
            particleAccount.nickname = accountResult.nickname;
            particleAccount.profileImage = accountResult.profileImage;
        } else {
            this.mAcc = accountResult;
            accountResult.accountType = 2;
            accountResult.thirdPartyType = 10;
        }
        // Only when the token is null or zero length does the stored type-10 entry fill in the
        // expiry, token and uid. If that entry is missing, they stay as they are.
        if (TextUtils.isEmpty(this.mAcc.thirdPartyToken)) {
            ParticleAccount.ThirdPartyToken thirdPartyToken = this.mAcc.getThirdPartyToken(10);
            if (thirdPartyToken != null) {
                ParticleAccount account = this.mAcc;
                account.thirdPartyExpire = thirdPartyToken.expires_in;
                account.thirdPartyToken = thirdPartyToken.access_token;
                account.thirdPartyUid = thirdPartyToken.sid;
            }
        }
        // New accounts start with role selection unfinished, and existing accounts are marked
        // finished.
        this.mAcc.finishSelectRole = !thirdPartyLoginApi.isAccountNew();
        GlobalDataCache.getInstance().setActiveAccount(this.mAcc);
        this.mAcc.saveAccount();
        // Success is reported right after the save, unlike the Facebook flow, which waits for a
        // profile fetch or its timeout.
        notifyListener(true, 0);
    }

    @Override
    public void login(ParticleAccount particleAccount) {
        // A null account fails immediately with code 0 and leaves mAcc unchanged.
        if (particleAccount == null) {
            notifyListener(false, 0);
            return;
        }
        this.mAcc = particleAccount;
        loginWithThirdPartyToken(particleAccount);
    }
}
