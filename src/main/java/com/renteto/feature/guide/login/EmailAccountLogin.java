/*
 * Email variant of BaseAccountLogin. login stores the account, marks role selection finished and
 * signs in through loginWithCredits, and the third-party error and result callbacks do nothing.
 */
package com.renteto.feature.guide.login;

import android.app.Activity;

import com.renteto.api.account.ThirdPartyLoginApi;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.base.BaseAccountLogin;

public class EmailAccountLogin extends BaseAccountLogin {
    public EmailAccountLogin(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void handleThirdPartyApiError(int errorCode) {
    }

    @Override
    public void handleThirdPartyApiResult(ThirdPartyLoginApi thirdPartyLoginApi) {
    }

    @Override
    public void login(ParticleAccount particleAccount) {
        this.mAcc = particleAccount;
        // Set before loginWithCredits, so the account reaches the base class already flagged as
        // past role selection.
        particleAccount.finishSelectRole = true;
        loginWithCredits(particleAccount);
    }
}
