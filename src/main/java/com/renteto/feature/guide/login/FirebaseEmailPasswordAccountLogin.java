package com.renteto.feature.guide.login;

import analytics.UserPropertyReporter;

import android.app.Activity;
import android.text.TextUtils;

import com.renteto.api.account.ThirdPartyLoginApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.LoginType;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.base.BaseAccountLogin;

/**
 * Signs in again an account made by email and password (third-party type 13): the stored token is
 * sent to the server like the other third-party logins.
 */
public class FirebaseEmailPasswordAccountLogin extends BaseAccountLogin {
    public static final int THIRD_PARTY_TYPE = 13;

    public FirebaseEmailPasswordAccountLogin(Activity activity) {
        super(activity);
    }

    @Override
    public void handleThirdPartyApiError(int errorCode) {
        this.mErrorCode = errorCode;
        notifyListener(false, errorCode);
    }

    @Override
    public void handleThirdPartyApiResult(ThirdPartyLoginApi thirdPartyLoginApi) {
        ParticleAccount accountResult = thirdPartyLoginApi.getAccountResult();
        if (accountResult == null) {
            notifyListener(false, 0);
            return;
        }
        UserPropertyReporter.reportLoginType(LoginType.EMAIL);
        if (this.mAcc != null) {
            this.mAcc.userId = accountResult.userId;
            this.mAcc.username = accountResult.username;
            this.mAcc.nickname = accountResult.nickname;
            this.mAcc.profileImage = accountResult.profileImage;
        } else {
            this.mAcc = accountResult;
            accountResult.accountType = 2;
            accountResult.thirdPartyType = THIRD_PARTY_TYPE;
        }
        if (TextUtils.isEmpty(this.mAcc.thirdPartyToken)) {
            ParticleAccount.ThirdPartyToken thirdPartyToken = this.mAcc.getThirdPartyToken(THIRD_PARTY_TYPE);
            if (thirdPartyToken != null) {
                this.mAcc.thirdPartyExpire = thirdPartyToken.expires_in;
                this.mAcc.thirdPartyToken = thirdPartyToken.access_token;
                this.mAcc.thirdPartyUid = thirdPartyToken.sid;
            }
        }
        this.mAcc.finishSelectRole = !thirdPartyLoginApi.isAccountNew();
        GlobalDataCache.getInstance().setActiveAccount(this.mAcc);
        this.mAcc.saveAccount();
        notifyListener(true, 0);
    }

    @Override
    public void login(ParticleAccount particleAccount) {
        if (particleAccount == null) {
            notifyListener(false, 0);
            return;
        }
        this.mAcc = particleAccount;
        loginWithThirdPartyToken(particleAccount);
    }
}
