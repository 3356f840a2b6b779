/*
 * Signs the user out. If there is no network it only shows a message. Otherwise it unregisters the
 * stored push token on the server and clears the cached account, preferences, pending requests,
 * the encryption key and login flags. It then finishes the tracked activities and starts
 * RootActivity. Last, it clears cookies and authorization, including the WebView cookie store.
 */
package com.renteto.feature.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.logging.TaskScheduler;
import app.push.AppState;
import app.analytics3.TrackingEvent2;
import app.util.AppPrefsKt;
import app.util.EncryptionKeyManager;
import app.util.NetworkUtil;
import app.util.PreferenceStore;
import app.util.SpUtils;

import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.api.BaseAPI;
import com.renteto.api.push.PushBindGcmTokenApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.RootActivity;
import com.renteto.feature.guide.login.utils.LoginUtils;
import com.renteto.infra.ui.AppSessionTracker;

import java.util.ArrayList;

public class ProfileSettingUtil {

    public static void doSignOff(Activity at) {
        // Returns before any state is touched, so an offline sign-off leaves the user fully logged
        // in.
        if (!NetworkUtil.isConnected()) {
            SnackbarHelper.show(2132018863);
            return;
        }
        String token = AppPrefsKt.getString("push_token_gcm", null);
        // Only a stored token is unbound; the request sends enable 0 with reason "sign_off".
        if (!TextUtils.isEmpty(token)) {
            PushBindGcmTokenApi post = new PushBindGcmTokenApi(null, token);
            post.setEnable(0);
            post.setReason("sign_off");
            post.dispatch();
        }
        GlobalDataCache.getInstance().clearOldAccountAndReset();
        // Set here and read by the check below, which clears it again before finishing activities.
        AppState.pendingRestart = true;
        PreferenceStore.putBoolean("skipped_login_signoff", true);
        SpUtils spUtils = SpUtils.Companion.getInstanceWithAppContext("hipu");
        spUtils.clearAll();
        // After clearAll these two keys are written back as 0, so they exist with a zero value.
        spUtils.putLong(0L, "last_login");
        spUtils.putLong(0L, "last_popular_news");

        BaseAPI.cancelAllTasks();

        EncryptionKeyManager.INSTANCE.clearKey();

        TaskScheduler.scheduleEvent(TrackingEvent2.EVENT_USER_SIGNOFF, null);

        AppPrefsKt.putBoolean("newUser", false);
        AppPrefsKt.putBoolean("user_guide_over", false);
        LoginUtils.oneTapLogout(at);
        GlobalDataCache.getInstance().setMediaInfo(null);

        if (AppState.pendingRestart) {
            AppState.pendingRestart = false;
            // Finishes every activity the tracker returns. A new RootActivity starts only when at
            // is non-null; with a null at, no screen is opened.
            ArrayList<Activity> activities = AppSessionTracker.InstanceHolder.instance.getActivities();
            for (Activity activity : activities) {
                activity.finish();
            }
            if (at != null) {
                Intent rootIntent = new Intent(at, RootActivity.class);
                at.startActivity(rootIntent);
            }
        }
        GlobalDataCache.getInstance().clearCookie();
        GlobalDataCache.getInstance().clearAuthorization();

        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means the result of the cookie removal is not observed.
        cookieManager.removeAllCookies(null);
    }
}
