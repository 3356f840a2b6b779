/*
 * Creates a guest account off the calling thread and logs it in through NoGuideLoginApi.
 * createGuestAccount builds a ParticleAccount whose username and credits are a reused or newly
 * generated guest name, then dispatches the login with mListener as callback. On success the
 * listener makes the account active, saves it, caches the default channel and channel list, and,
 * when an ad id is cached, fires device and install reporting calls. Both outcomes reach the base
 * class through handleLoginError. A create-guest result event is also scheduled when an activity
 * is set.
 */
package com.renteto.feature.guide.login;

import analytics.UserPropertyReporter;

import identity.GuestIdentity;

import app.logging.TaskScheduler;

import concurrent.BackgroundExecutor2;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;
import com.renteto.api.EasyListener;
import com.renteto.api.account.BaseLoginApi;
import com.renteto.api.account.CreateDeviceApi;
import com.renteto.api.account.CreateDeviceNewApi;
import com.renteto.api.account.DeviceInfoApi;
import com.renteto.api.account.InstallInfoApi;
import com.renteto.api.account.NoGuideLoginApi;
import com.renteto.api.account.ThirdPartyLoginApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.channel.Channel;
import com.renteto.data.channel.ChannelCacheManager;
import com.renteto.feature.guide.login.account.LoginType;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.login.base.BaseAccountLogin;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Random;

import app.util.SpUtils;

import app.analytics3.TrackingEvent2;

import app.feature.AnalyticsIdFetcher;

import app.process.StringUtils;

import app.analytics3.DeviceIdManager;

public class GuestAccountLogin extends BaseAccountLogin {
    /**
     * Only stored and read through its accessors. Nothing in this class's login flow checks it.
     */
    private boolean isOnboarding = false;
    /**
     * Set only when a login response does not yield an account, to that response's error code.
     * Stays 0 until then.
     */
    public int httpCode = 0;
    /**
     * Reacts only to NoGuideLoginApi responses. Any other API type finishing on this listener is
     * ignored.
     */
    BaseAPIListener mListener = new EasyListener() {
        // Reset to -1 for each login response; a failed response carrying error code 31 maps it
        // to -4.
        int errorCode = -1;

        @Override
        public void onAllFinish(BaseAPI api) {
            if (api instanceof NoGuideLoginApi) {
                NoGuideLoginApi loginApi = (NoGuideLoginApi) api;
                // Reset per response so that a -4 from an earlier error 31 cannot leak into a
                // later, unrelated failure.
                errorCode = -1;

                if (loginApi.isSuccessful()) {
                    ParticleAccount acc = loginApi.getAccount();
                    // A successful response without an account falls through to the failure path
                    // below with error code -1.
                    if (acc != null) {
                        UserPropertyReporter.reportLoginType(LoginType.GUEST);
                        GlobalDataCache.getInstance().setActiveAccount(acc);
                        acc.saveAccount();

                        mDefaultChannelId = loginApi.getDefaultChannelId();
                        LinkedList<Channel> chnList = loginApi.getChnList();
                        if (chnList != null) {
                            ChannelCacheManager.getInstance().updateUserChannels(chnList);
                        }

                        String deviceId = DeviceIdManager.cachedAdId;
                        // report device and install info for the new guest account
                        if (DeviceIdManager.cachedAdId != null) {
                            DeviceInfoApi deviceInfoApi = new DeviceInfoApi(null);
                            // One-shot flag: the last-active time is requested with this device
                            // info call, and the flag is then cleared so later logins skip it.
                            if (SpUtils.Companion.getInstanceWithAppContext("app_setting_file").getBoolean("need_request_last_act_ts", false)) {
                                deviceInfoApi.getLastActiveTimeByDeviceId(true);
                                SpUtils.Companion.getInstanceWithAppContext("app_setting_file").putBoolean("need_request_last_act_ts", false);
                            }
                            deviceInfoApi.dispatch();
                            new InstallInfoApi(null).dispatch();
                            new CreateDeviceApi(null).dispatch();
                            CreateDeviceNewApi createDeviceNewApi = new CreateDeviceNewApi(null);
                            createDeviceNewApi.fillBack("post_user_id");
                            createDeviceNewApi.dispatch();
                            AnalyticsIdFetcher.fetchAppInstanceId();
                        }

                        // Marks the account as newly created for the base class before listeners
                        // are notified.
                        mbFreshAccount = true;
                        handleLoginError(0);
                        if (mActivity != null) {
                            reportLoginResult(true);
                        }

                        // Returning here keeps the success path from also running the failure
                        // handling below.
                        return;
                    }
                } else {
                    // Only error 31 maps to -4. Every other failure, and a success with no
                    // account, is reported as -1.
                    if (loginApi.getAPIResult().getErrorCode() == 31) {
                        errorCode = -4;
                    }
                }

                httpCode = loginApi.getAPIResult().getErrorCode();
                handleLoginError(errorCode);
                if (mActivity != null) {
                    reportLoginResult(false);
                }
            }
        }
    };

    public GuestAccountLogin(Activity activity) {
        super(activity);
        // A non-null mActivity is what enables the create-guest result event in the listener.
        mActivity = activity;
    }

    public void createGuestAccount(boolean isFirstLaunch, String eventTrigger) {
        // Runs on the background executor. The outcome arrives later through mListener, not as a
        // return value.
        BackgroundExecutor2.executor.execute(() -> createGuestAccountWithCredentials(isFirstLaunch, eventTrigger));
    }

    private void createGuestAccountWithCredentials(boolean isFirstLaunch, String eventTrigger) {
        // mAcc is set before dispatch, so the base class holds the pending account while the
        // request is in flight.
        mAcc = prepareRegisterAccount();
        noGuideLogin(mAcc.username, isFirstLaunch, eventTrigger);
    }

    private void noGuideLogin(String userName, boolean isFirstLaunch, String eventTrigger) {
        NoGuideLoginApi api = new NoGuideLoginApi(mListener);
        api.setLoginInfo(userName, isFirstLaunch, eventTrigger);
        api.dispatch();
    }

    private ParticleAccount prepareRegisterAccount() {
        ParticleAccount acc = new ParticleAccount();
        String guestName;

        // Name lookup order: the in-memory static if longer than 6 characters, else the persisted
        // preference, else a freshly generated name.
        if (GuestIdentity.guestName != null && GuestIdentity.guestName.length() > 6) {
            guestName = GuestIdentity.guestName;
        } else {
            guestName = SpUtils.Companion.getInstanceWithAppContext("guest_name").getString("guest_name", null);
            GuestIdentity.guestName = guestName;
            if (GuestIdentity.guestName == null || GuestIdentity.guestName.length() <= 6) {
                Random random = new SecureRandom();
                int count = 2;
                // start is 0 to 9, so start+2 never exceeds 11 and the substring of the
                // 14-character string is always valid. For example, start 3 gives "EE", lowercased
                // to "ee", and a negative random long adds a "-", as in "HG_ee-4021…".
                int start = random.nextInt(10);
                final int end = start + count;
                GuestIdentity.guestName = "HG_" + StringUtils.newBuilder("ABCEEFGHIJKLMN".substring(start, end)).append(
                        String.valueOf(random.nextLong())).toString().toLowerCase();

                // Persisting the generated name lets later launches reuse the same guest identity
                // instead of creating a new one.
                SpUtils.Companion.getInstanceWithAppContext("guest_name").putString("guest_name", GuestIdentity.guestName);
                guestName = GuestIdentity.guestName;
            } else {
                guestName = GuestIdentity.guestName;
            }
        }
        acc.username = guestName;
        // Here credits is the raw username. login() instead replaces it with the encrypted form.
        acc.credits = acc.username;
        acc.accountType = 0;

        return acc;
    }

    private void reportLoginResult(boolean isSuccess) {
        JsonObject json = new JsonObject();
        json.addProperty("result", isSuccess ? "success" : "failed");
        TaskScheduler.scheduleTask(json, TrackingEvent2.EVENT_CREATE_GUEST_RESULT.eventName, false);
    }

    @Override
    public void handleLoginError(int errorCode) {
        // Success is signalled only for code 0. The second notifyListener argument is always 0
        // from this class.
        mErrorCode = errorCode;
        notifyListener(errorCode == 0, 0);
    }

    @Override
    public void login(ParticleAccount acc) {
        mAcc = acc;
        // Credits are derived from the lowercased username together with the original username,
        // and must be set before loginWithCredits sends them.
        acc.credits = BaseLoginApi.encryptCredits(acc.username.toLowerCase(), acc.username);
        loginWithCredits(acc);
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void setOnboarding(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    /**
     * This class never dispatches ThirdPartyLoginApi, so both third-party callbacks do nothing
     * here.
     */
    @Override
    public void handleThirdPartyApiError(int errorCode) {

    }

    @Override
    public void handleThirdPartyApiResult(ThirdPartyLoginApi thirdPartyApi) {

    }
}
