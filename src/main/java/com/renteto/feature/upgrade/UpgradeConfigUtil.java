/*
 * Holds the remote upgrade configuration, stored as JSON under "remote_version" in
 * PreferenceStore, and answers whether to prompt. A lazily created single instance parses the
 * stored string once. updateConfig saves a new string and forces a re-parse. setLastShowTime
 * records the show time and clears both the in-memory and the stored config, so another prompt
 * needs a new updateConfig first. shouldShowUpgradeDialog needs more than a day since the last
 * show and a true upgrade_flag. hasNewVersion and isForceUpdateVersion compare against the running
 * app version.
 */
package com.renteto.feature.upgrade;

import app.logging.LogSession;

import android.text.TextUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.PreferenceStore;

public class UpgradeConfigUtil {
    public static final String UPDATE_INAPP_FLEXIBLE = "flexible";
    public static final String UPDATE_INAPP_IMMEDIATE = "immediate";
    public static final String UPDATE_GOOGLE_PLAY = "googleplay";
    /**
     * 3 * 86400 * 1000 is 259,200,000 ms, which is three days, and it fits in int arithmetic
     * before widening.
     */
    private static final long INTERVAL = 3 * 86400 * 1000;
    private static UpgradeConfigUtil sConfig;

    public static class UpgradeConfig {
        public boolean updateFlag;
        public String noticeType;
        public String updateType;
        public String versionName;
        public String forceUpdateVersions;

        /**
         * The int argument is dropped.
         */
        public UpgradeConfig(String noticeType, String updateType, int ignored,
                             boolean updateFlag, String versionName, String forceUpdateVersions) {
            this(updateFlag, noticeType, updateType, versionName, forceUpdateVersions);
        }

        private UpgradeConfig(boolean updateFlag, String noticeType,
                              String updateType, String versionName,
                              String forceUpdateVersions) {
            this.updateFlag = updateFlag;
            this.versionName = versionName;
            this.noticeType = noticeType;
            this.updateType = updateType;
            this.forceUpdateVersions = forceUpdateVersions;
        }
    }

    private UpgradeConfigUtil() {
        initConfig(false);
    }

    public static UpgradeConfigUtil getInstance() {
        if (sConfig == null) {
            sConfig = new UpgradeConfigUtil();
        }
        return sConfig;
    }

    private UpgradeConfig remoteConfig;
    private long lastShowTime = 0;

    private void initConfig(boolean refresh) {
        // Without refresh, a config that is already parsed is kept and preferences are not read
        // again.
        if (remoteConfig != null && !refresh) {
            return;
        }
        String config = PreferenceStore.getString("remote_version", null);
        // The last show time is reloaded whenever the config is parsed.
        lastShowTime = PreferenceStore.getLong(0, "remote_version_last");
        try {
            // An empty stored string, as written by setLastShowTime, leaves remoteConfig as it
            // was.
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = new JSONObject(config);
                String versionName = json.optString("upgrade_cv", "");
                String noticeType = json.optString("notice_type", "");
                String updateType = json.optString("upgrade_type", "");
                boolean updateFlag = json.optBoolean("upgrade_flag", false);
                String forceUpdateVersions = json.optString("force_upgrade_versions", "");
                // Missing keys become empty strings and a false upgrade_flag.
                remoteConfig = new UpgradeConfig(noticeType, updateType, 0, updateFlag, versionName, forceUpdateVersions );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getForceUpdateVersions() {
        if(remoteConfig == null) return null;
        return remoteConfig.forceUpdateVersions;
    }

    public boolean hasNewVersion() {
        if (remoteConfig == null) {
            return false;
        }

        String serverVer = remoteConfig.versionName;
        String uiVer = LogSession.getAppVersion();
        if (TextUtils.isEmpty(serverVer) || TextUtils.isEmpty(uiVer)) {
            return false;
        }

        // Compares the server and app versions part by part. For example, 5.2.1 against 5.1.9
        // gives true at the second part. Equal versions give false. Missing app version parts
        // count as 0, so 5.2.1 against 5.2 gives true.
        String[] ma = serverVer.split("[.]");
        String[] mb = uiVer.split("[.]");
        int j = 0;
        try {
            while (j < ma.length) {
                Integer serverPart = Integer.valueOf(ma[j]);
                Integer appPart = j < mb.length ? Integer.valueOf(mb[j]) : Integer.valueOf(0);
                if (serverPart.intValue() < appPart.intValue()) {
                    return false;
                } else if (serverPart.intValue() > appPart.intValue()) {
                    return true;
                } else {
                    j++;
                }
            }
        } catch (Exception e) {
            return false;
        }
        // This is also reached when the server version has fewer parts: 5.2 against 5.2.1 ends the
        // loop after two equal parts and gives false.
        return false;
    }

    /**
     * Entries may be separated by commas or spaces. For example, "5.1.0, 5.2.0" with app version
     * 5.2.0 matches.
     */
    public boolean isForceUpdateVersion() {
        String versions = getForceUpdateVersions();
        // The app version must appear as a whole entry, so "1.2" does not match "11.2.3".
        return !TextUtils.isEmpty(versions) && Pattern.compile("(?<![\\w.-])"
                + Pattern.quote(LogSession.getAppVersion()) + "(?![\\w.-])").matcher(versions).find();
    }

    public void setLastShowTime() {
        lastShowTime = System.currentTimeMillis();
        PreferenceStore.putLong(lastShowTime, "remote_version_last");
        // Clearing the stored string as well means a restart cannot re-parse the old config and
        // prompt again.
        remoteConfig = null;
        PreferenceStore.putString("remote_version","");
    }

    public boolean shouldShowUpgradeDialog() {
        // 86,400,000 ms is 24 hours. The initial lastShowTime of 0 always passes this check.
        if (System.currentTimeMillis() - lastShowTime <= 86400000L) {
            return false;
        }
        // Parses only if no config is held yet.
        initConfig(false);
        if (remoteConfig == null) return false;
        return remoteConfig.updateFlag;
    }

    public void updateConfig(String config) {
        // Null is ignored. An empty string is stored, but the re-parse then keeps the current
        // config.
        if (config == null) return;
        PreferenceStore.putString("remote_version",config);
        initConfig(true);
    }

    /**
     * Null when no config is loaded, and the dialog builder treats that null as the Google Play
     * route.
     */
    public String updateType() {
        if(remoteConfig == null) return null;
        return remoteConfig.updateType;
    }

}
