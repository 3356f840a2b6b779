package com.renteto.feature.newslist;

import app.common.ui.LocationHelper2;

import android.content.ComponentCallbacks;
import android.content.Intent;

import com.renteto.common.service.ParticleInitService;
import com.renteto.feature.guide.login.base.BaseAccountLogin;

import app.startup2.NotificationSettings2;

import app.util.PreferenceStore;

/**
 * The guest sign-in callback of ParticleInitService (InitGuestAccountTask builds it); the feed's
 * thumb state callback that shared this class is built by no caller.
 */
public final class LoginStateListener implements BaseAccountLogin.LoginFinishListener {
    public final ComponentCallbacks callbacks;

    public LoginStateListener(ComponentCallbacks componentCallbacks) {
        this.callbacks = componentCallbacks;
    }

    @Override
    public void onLoginFinished(int resultCode) {
        // Fails with ClassCastException unless this listener was built with a ParticleInitService.
        ParticleInitService particleInitService = (ParticleInitService) this.callbacks;
        particleInitService.creatingAccount = false;
        Intent intent = new Intent("com.particle.create_account");
        // ERR_SUCCESS is success; every other code, including ERR_GUEST_ACC_EXIST, broadcasts
        // failure.
        if (resultCode == BaseAccountLogin.ERR_SUCCESS) {
            intent.putExtra("success", true);
            // Clears the stored push token and refreshes notification settings and location after
            // a new login.
            PreferenceStore.putString("push_token_gcm", null);
            NotificationSettings2.bindFcmToken(true);
            LocationHelper2.requestLocation(false, false);
        } else if (resultCode == BaseAccountLogin.ERR_GUEST_ACC_EXIST) {
            intent.putExtra("success", false);
        } else {
            intent.putExtra("success", false);
        }
        particleInitService.sendBroadcast(intent);
    }
}
