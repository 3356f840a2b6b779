/*
 * Holds process-wide app state in static fields, with helpers that fill those fields lazily from
 * stored preferences, the telephony service and the active account. The profile and device id
 * getters read a preference once and then keep the value in a field. Notification sync compares
 * the live system setting with its stored copy, logs analytics on a change, stores the new value
 * and may rebind the push token. The media source and referrer setters update fields and then
 * start an upload or the onboarding check.
 */
package app.push;

import analytics.EventUploader;
import analytics.UserPropertyReporter;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.util.AppPrefsKt;
import app.util.JsonUtils;
import app.util.PreferenceStore;

import events.EventLogger;
import ads.events.EventReporterBase;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.account.DeviceInfoApi;
import com.renteto.api.account.SetMediaSourceApi;
import com.renteto.api.push.PushBindGcmTokenApi;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.GuideLauncher;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.push.NotificationSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public final class AppState {
    public static String advertisingId;
    public static String anonymousId;
    /**
     * Empty means not read yet; getCarrierName fills it from the telephony service.
     */
    public static String carrierName = "";
    public static String connectionType = "unknown";
    public static String encodedReferrer;
    public static final HashMap extraParams = new HashMap<>();
    public static boolean initialized = false;
    /**
     * Cache for getUserIdentifier: the active account's user id with its characters reversed.
     */
    public static String reversedUserId;
    /**
     * Set to the encoded referrer by setEncodedReferrer; a non-null value starts the onboarding
     * check.
     */
    public static String onboardAction;
    public static boolean adsDisabled;
    public static boolean ageRestricted;
    public static String appVersion;
    /**
     * Loaded lazily from the profile_id preference by getProfileId.
     */
    public static String profileId;
    public static long timestamp;
    public static volatile String userAgent;
    /**
     * Last accepted media source; setMediaSource compares against it to skip repeats.
     */
    public static String mediaSource;
    /**
     * Assumed on until syncSystemNotificationStatus reads the real system setting.
     */
    public static boolean systemNotificationEnabled = true;
    public static boolean trackingEnabled = true;

    public static boolean pushEnabled = true;
    public static String installReferrer;
    public static long installTime;
    /**
     * Cached by getDeviceId from the device_id preference; setDeviceId can also set it without
     * persisting.
     */
    public static String deviceId;
    public static String campaignId;
    public static String postCode;
    public static String fbPostCode;
    public static String postalCode;
    public static String deepLinkPostCode;
    /**
     * Written by both setDeepLink and setDeferredLink.
     */
    public static String deferredLink;
    public static String pendingFrom;
    public static String networkType = "Unknown";
    public static String networkDetail;
    public static boolean networkAvailable;
    /**
     * When true, applyDataProcessingOptions turns on limited data use in the Facebook SDK.
     */
    public static boolean gadRdp;
    public static boolean fbAutoLogEnabled;
    public static boolean isLoggingIn;
    public static boolean isSignedOut;
    public static boolean accountCheckPending;
    public static boolean refreshCookieEnabled;
    public static boolean launchFlag;
    public static boolean needRestart;
    public static boolean pendingRestart;
    public static boolean finishRequested;

    /**
     * Sends the stored push token to the server with an enabled flag of 1 or 0 and a reason. With
     * no stored token nothing is sent. The request is built with a null listener, so its outcome
     * is not handled here.
     */
    public static void bindPushToken(String reason, boolean enable) {
        String pushToken = AppPrefsKt.getString("push_token_gcm", null);
        if (!TextUtils.isEmpty(pushToken)) {
            PushBindGcmTokenApi api = new PushBindGcmTokenApi(null, pushToken);
            api.setEnable(enable ? 1 : 0);
            api.setReason(reason);
            api.dispatch();
        }
    }

    /**
     * Returns the cached operator name when it is non-empty, else reads it from the telephony
     * service and caches it. With no application context or no service it returns Unknown without
     * caching, so a later call tries again. An empty operator name is returned as is and is read
     * again next time.
     */
    public static String getCarrierName() {
        if (!TextUtils.isEmpty(carrierName)) {
            return carrierName;
        }
        Context context = ParticleApplication.instance;
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                carrierName = telephonyManager.getNetworkOperatorName();
                return carrierName;
            }
        }

        return "Unknown";
    }

    /**
     * Returns the profile id if one is stored, otherwise the active account's user id written backwards.
     */
    public static String getUserIdentifier() {
        String id;
        if (getProfileId() == null) {
            id = reversedUserId;
            // Built once and kept in reversedUserId, so later calls skip the account lookup.
            if (id == null) {
                ParticleAccount activeAccount = GlobalDataCache.getInstance().getActiveAccount();
                if (activeAccount != null) {
                    char[] chars = String.valueOf(activeAccount.userId).toCharArray();
                    StringBuilder builder = new StringBuilder();
                    // Copies characters from last to first; for example, user id 1234 becomes
                    // 4321.
                    for (int i = chars.length - 1; i >= 0; i--) {
                        builder.append(chars[i]);
                    }
                    reversedUserId = builder.toString();
                }
                // Still null when no account is active, so the method can return null.
                id = reversedUserId;
            }
        } else {
            id = getProfileId();
        }
        return id;
    }

    public static String getProfileId() {
        // Loads the stored value once. A missing preference leaves the field null, so storage is
        // read again on the next call.
        if (profileId == null) {
            profileId = PreferenceStore.getString("profile_id", null);
        }

        return profileId;
    }

    public static void syncSystemNotificationStatus(String reason, boolean enable) {
        // The live setting goes to the device info and user property reports before it is compared
        // with the stored copy.
        systemNotificationEnabled = NotificationSettings.getInstance().isSystemEnabled();
        DeviceInfoApi.setPushEnable(systemNotificationEnabled);
        UserPropertyReporter.reportNotificationState();
        // Defaults to the current value, so a first run with nothing stored counts as unchanged
        // and logs no event. This must be read before the new value is stored below.
        boolean storedEnabled = PreferenceStore.getBoolean("system_notification", systemNotificationEnabled);
        boolean enabled = systemNotificationEnabled;
        // On a change, logs an event with an enable flag and a push-status event marked turn_on or
        // turn_off, with is_popup set to 0.
        if (enabled != storedEnabled) {
            JSONObject params = new JSONObject();
            JsonUtils.putBoolean(params, "enable", enabled);
            EventLogger.trackEvent("System Notification", params, false, false);
            JsonObject event = new JsonObject();
            EventReporterBase.addStringProperty(event, "action_type", systemNotificationEnabled ? "turn_on" : "turn_off");
            EventReporterBase.addStringProperty(event, "notification_type", "sys_notification");
            event.addProperty("is_popup", 0);
            EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, event);
        }

        // Stored on every call, so the next call compares against this run's value.
        PreferenceStore.putBoolean("system_notification", systemNotificationEnabled);
        // The full-screen intent check runs only on Android 14 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean storedFullScreen = AppPrefsKt.getBoolean("enable_full_screen_alert", false);
            boolean fullScreenAlertEnabled = NotificationSettings.getInstance().isFullScreenAlertEnabled();
            // Report when the permission state was never recorded or has changed
            if (!AppPrefsKt.getInitPrefs().getValues().containsKey("enable_full_screen_alert") || storedFullScreen != fullScreenAlertEnabled) {
                JsonObject result = new JsonObject();
                result.addProperty("fullscreenIntentPermission", fullScreenAlertEnabled);
                EventRouter.logEvent(TrackingEvent2.DIALOG_PERM_RESULT, result);
                HashMap<String, Object> map = new HashMap<>();
                map.put("fullscreenIntentPermission", fullScreenAlertEnabled);
                EventUploader.trackMap(map, true);
                AppPrefsKt.putBoolean("enable_full_screen_alert", fullScreenAlertEnabled);
            }
        }

        // Rebinds only when notifications are off now or were off before. Stored on and now on
        // sends nothing; stored off and now on binds with enable true; now off binds with enable
        // false.
        if (enable) {
            boolean current = systemNotificationEnabled;
            if (!current || !storedEnabled) {
                bindPushToken(reason, current);
            }
        }
    }

    public static String currentProfileId() {
        return getProfileId();
    }

    public static String getCurrentProfileId() {
        return getProfileId();
    }

    /**
     * The share attribution id sent as the pd parameter.
     */
    public static String getPd() {
        return getUserIdentifier();
    }

    /**
     * Null when no account is active.
     */
    public static String getUserProfileIcon() {
        ParticleAccount activeAccount = GlobalDataCache.getInstance().getActiveAccount();
        return activeAccount != null ? activeAccount.profileImage : null;
    }

    public static String getDeviceId() {
        // Loaded lazily like the profile id. Once the field is set, storage is not read again.
        if (deviceId == null) {
            deviceId = PreferenceStore.getString("device_id", null);
        }
        return deviceId;
    }

    /**
     * Without persist the id lives only in memory for this process; after a restart getDeviceId
     * loads the stored value again.
     */
    public static void setDeviceId(String id, boolean persist) {
        deviceId = id;
        if (persist) {
            PreferenceStore.putString("device_id", id);
        }
    }

    /**
     * Names the mobile network generation, or "Unknown" when it can't be read.
     */
    public static String getMobileNetworkType() {
        Context context = ParticleApplication.instance;
        // No context or no telephony service yields Unknown.
        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService("phone") : null;
        if (telephonyManager == null) {
            return "Unknown";
        }
        int type;
        try {
            // getDataNetworkType can throw SecurityException without the phone-state permission,
            // and that case maps to Unknown.
            type = telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            return "Unknown";
        }
        // Groups radio technologies by generation, and IWLAN counts as 4G. Any unlisted value,
        // including the unknown type, gives Unknown; for example, HSPAP returns 3G.
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "Unknown";
        }
    }

    /**
     * setFlag, setBooleanFlag and putGlobalBoolean all write to the same preference store with no
     * extra logic.
     */
    public static void setFlag(String key, boolean value) {
        PreferenceStore.putBoolean(key, value);
    }

    public static void setBooleanFlag(String key, boolean value) {
        PreferenceStore.putBoolean(key, value);
    }

    public static void putGlobalBoolean(String key, boolean value) {
        PreferenceStore.putBoolean(key, value);
    }

    /**
     * Same as calling syncSystemNotificationStatus directly.
     */
    public static void update(String reason, boolean enable) {
        syncSystemNotificationStatus(reason, enable);
    }

    /**
     * Same as calling setMediaSource directly.
     */
    public static void setAdSource(String source, boolean enable) {
        setMediaSource(source, enable);
    }

    public static void setDeepLink(String link) {
        deferredLink = link;
    }

    public static void setDeferredLink(String link) {
        deferredLink = link;
    }

    /**
     * Only the in-memory flag changes; nothing is stored or sent here.
     */
    public static void setPushEnabled(String source, boolean enable) {
        pushEnabled = enable;
    }

    public static void sendMediaSource() {
        // Marks sent_media_source in preferences only on success, so a failed request leaves the
        // mark unset.
        SetMediaSourceApi api = new SetMediaSourceApi(new EasyListener() {
            @Override
            public final void onAllFinish(BaseAPI baseApi) {
                if (((SetMediaSourceApi) baseApi).isSuccessful()) {
                    PreferenceStore.putBoolean("sent_media_source", true);
                }
            }
        });
        // Sends the current field, so callers set mediaSource before calling.
        api.setMediaSource(mediaSource);
        api.dispatch();
    }

    public static void setEncodedReferrer(String referrer) {
        if (referrer != null) {
            try {
                // URL-encodes as UTF-8; for example, a b&c becomes a+b%26c.
                encodedReferrer = URLEncoder.encode(referrer, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            encodedReferrer = null;
        }

        // onboardAction mirrors the encoded value. Null clears it and skips the onboarding check.
        onboardAction = encodedReferrer;
        if (onboardAction != null) {
            GuideLauncher.INSTANCE.checkOnboardAction();
        }
    }

    public static void setMediaSource(String source, boolean enable) {
        // Accepts a non-null, different source when none is set yet, or when enable allows a
        // replacement. For example, null then ads is taken; ads then organic needs enable true;
        // ads again is ignored. Each accepted source is tracked and then uploaded.
        if (source != null && !source.equals(mediaSource) && (mediaSource == null || enable)) {
            mediaSource = source;
            EventUploader.trackJsonField(source, "mediaSource");
            sendMediaSource();
        }
    }

    public static void applyDataProcessingOptions() {
        // Limited data use while the user opted out of sale (gad_rdp). An empty array clears the
        // restriction. Audience Network 5.8.0, the version served here, has no data processing
        // options (AdSettings.setDataProcessingOptions came later): only the Facebook SDK gets them.
        if (gadRdp) {
            FacebookSdk.setDataProcessingOptions(new String[]{"LDU"}, 1, 1000);
        } else {
            FacebookSdk.setDataProcessingOptions(new String[]{});
        }
    }
}
