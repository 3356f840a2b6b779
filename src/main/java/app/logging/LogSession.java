/*
 * Collects the parameters of one log entry in a JSON object. The constructor adds the session id,
 * a formatted date, the carrier and push-launch data. addAccountInfo, addDeviceInfo and addBuckets
 * add account, device, build and experiment fields. Values that stay fixed for the process, such
 * as app version, build number, distribution channel, installer, account and user buckets, live in
 * static fields that are computed on first use and reused by later instances. toString returns the
 * collected JSON text.
 */
package app.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.infra.ui.AppSessionTracker;

import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import pelrimex.AbExpManager;
import appcontext.AppContextHolder;
import app.appinfo.AppInfoLoader;
import app.push.AppState;
import app.config2.LocaleManager;
import app.util.DevicePerformance;
import app.util.TimeFormatter;

public final class LogSession {
    /**
     * Holds every field of the entry; callers can add more, such as subType and context, before it
     * is written.
     */
    public final JsonObject params = new JsonObject();
    public String eventName = "click";
    public String docId = "";
    /**
     * Static caches shared by all instances and filled on first use.
     */
    public static String buildNumber;
    public static String userId;
    public static String userType;
    public static String appVersion;
    public static String distributionChannel;
    public static String installerName;

    public final long sessionId;
    public final String date;

    public static String[] userBuckets;
    public static com.renteto.feature.guide.login.account.ParticleAccount account;

    public LogSession() {
        this.sessionId = AppSessionTracker.InstanceHolder.instance.getLastSessionTime();
        long timestamp = TimeFormatter.currentTimeMillis();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp);
        // The " +0000" suffix is a fixed literal, appended whatever the formatter produces.
        this.date = TimeFormatter.formatDate(calendar.getTime()) + " +0000";

        params.addProperty("nb_session_id", sessionId);
        params.addProperty("date", date);
        params.addProperty("carrierName", AppState.getCarrierName());

        // Any failure while reading the push-launch value is ignored, so construction still
        // succeeds without that field.
        try {
            if (!TextUtils.isEmpty(com.renteto.data.GlobalDataCache.getInstance().logPushLaunch)) {
                params.addProperty("push_launch", com.renteto.data.GlobalDataCache.getInstance().logPushLaunch);
            }
        } catch (Exception ignored) {
        }
    }

    public static String getAppVersion() {
        // The value is cached after the first call that finds package info; while it is still
        // null, the next call tries again.
        if (appVersion != null) return appVersion;
        PackageInfo info = getPackageInfo2();
        if (info != null) {
            appVersion = info.versionName;
            int periodCount = 0;
            int lastPeriodIndex = 0;
            for (int i = 0; i < appVersion.length(); i++) {
                char c = appVersion.charAt(i);
                if (c == '.') {
                    periodCount++;
                    // Only the index of the third period is recorded; later periods don't move it.
                    if (periodCount == 3) lastPeriodIndex = i;
                }
            }
            // Keep at most three version components
            if (periodCount > 2) {
                appVersion = appVersion.substring(0, lastPeriodIndex);
            }
        }
        return appVersion;
    }

    public static String getDistributionChannel() {
        if (distributionChannel != null) return distributionChannel;
        try {
            ApplicationInfo info = AppInfoLoader.loadApplicationInfo(
                    ParticleApplication.instance.getBaseContext());
            if (info != null) {
                // A channel is cached only when found; if the lookup throws or yields null, the
                // field stays null and the next call tries again.
                distributionChannel = info.metaData.getString("DISTRIBUTION_CHANNEL");
            }
        } catch (Exception ignored) {
        }
        return distributionChannel;
    }

    public static String getInstallerName() {
        if (installerName != null) return installerName;
        try {
            boolean lowEnd = DevicePerformance.lowEnd;
            Context ctx = AppContextHolder.context;
            String installerPkg = null;
            try {
                // Android 11 (API 30) and above use getInstallSourceInfo; older versions use
                // getInstallerPackageName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    installerPkg = ctx.getPackageManager()
                            .getInstallSourceInfo(ctx.getPackageName())
                            .getInstallingPackageName();
                } else {
                    installerPkg = ctx.getPackageManager()
                            .getInstallerPackageName(ctx.getPackageName());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // A null or empty installer package becomes "None", which is cached, so an unknown
            // installer is not looked up again.
            installerName = TextUtils.isEmpty(installerPkg) ? "None" : installerPkg;
        } catch (Exception ignored) {
        }
        return installerName;
    }

    /**
     * Returns null when the lookup fails; getAppVersion then leaves the version unset.
     */
    public static PackageInfo getPackageInfo2() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = ParticleApplication.instance.getBaseContext()
                    .getPackageManager().getPackageInfo(
                            ParticleApplication.instance.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public final void addBuckets() {
        // Buckets are refetched while the cached array is null or empty, so an empty result is
        // retried for the next entry.
        if (userBuckets == null || userBuckets.length == 0) {
            userBuckets = com.renteto.data.GlobalDataCache.getInstance().getUserBuckets();
        }
        JsonArray jsonArray = new JsonArray();
        if (userBuckets != null) {
            for (String bucket : userBuckets) {
                jsonArray.add(bucket);
            }
        }
        // A buckets array is always added, empty when no buckets are known.
        params.add("buckets", jsonArray);
        params.add("exps", AbExpManager.getGson());
    }

    public final void addDeviceInfo() {
        params.addProperty("distributionChannel", getDistributionChannel());

        // Computed once; if getAppVersion returns null, buildNumber stays null and is tried again
        // next time.
        if (buildNumber == null) {
            String appVer = getAppVersion();
            if (appVer != null) {
                // The build number is the text between the parentheses of the version name
                int startIdx = appVer.indexOf("(");
                int endIdx = appVer.indexOf(")");
                // Example: the version name 5.1 (1234) gives 1234; a name without both parentheses
                // in order, or one starting with (, gives 0:0.
                if (startIdx > 0 && endIdx > 0 && endIdx > startIdx) {
                    buildNumber = appVer.substring(startIdx + 1, endIdx);
                } else {
                    buildNumber = "0:0";
                }
            }
        }
        params.addProperty("buildNumber", buildNumber);
        params.addProperty("bundleVersion", getAppVersion());
        params.addProperty("logVersion", "4");
        params.addProperty("model", "android");
        params.addProperty("os", "android" + Build.VERSION.RELEASE);
        params.addProperty("deviceName", Build.MODEL);
        params.addProperty("brand", Build.BRAND);
        params.addProperty("installerName", getInstallerName());
        params.addProperty("chrome_ver", com.renteto.data.GlobalDataCache.getInstance().chromeVersion);

        ParticleApplication application = ParticleApplication.instance;
        // Session, network and operator fields are skipped when the application instance is null;
        // a null carrier is reported as Unknown.
        if (application != null) {
            params.addProperty("sessionId", application.getSessionUuid().toString());
            params.addProperty("network", AppState.networkType);
            String operator = AppState.getCarrierName();
            params.addProperty("operator", operator == null ? "Unknown" : operator);
        }
        params.addProperty("appid", "newsbreaklite");
        params.addProperty("countries", LocaleManager.getInstance().getCountries());
        params.addProperty("languages", LocaleManager.getInstance().getLanguages());
    }

    public final void addAccountInfo() {
        // Account, userId and userType are resolved once per process; later entries reuse them
        // even if the active account changes.
        if (account == null) {
            account = com.renteto.data.GlobalDataCache.getInstance().getActiveAccount();
            userId = String.valueOf(account.userId);
            final String userName = account.username;
            if (!TextUtils.isEmpty(userName)) {
                String tag = "HG_";
                // Usernames that start with HG_, and empty usernames, count as guest; any other
                // name counts as login.
                if (userName.startsWith(tag)) {
                    userType = "guest";
                } else {
                    userType = "login";
                }
            } else {
                userType = "guest";
            }
        }
        final String id = userId;
        // The user id is sent under the logToken key.
        params.addProperty("logToken", id);
        params.addProperty("usertype", userType);
    }

    @Override
    @NotNull
    public final String toString() {
        // Returns the JSON text of all collected params.
        if (params != null) {
            return params.toString();
        }
        return "";
    }
}
