/*
 * Builds the discover page URL by appending the query parameters it needs: app version, platform,
 * a dark flag in night mode, and a timestamp for bottom tabs.
 */
package com.renteto.feature.home.util;

import android.text.TextUtils;

import app.logging.LogSession;

import com.renteto.ParticleApplication;
import com.renteto.infra.ui.ThemeManager;

public final class FollowingUtil {

    public static String URL_MP_DISCOVER = "https://discover.example";

    /**
     * An empty or null url returns null. Each parameter uses "?" if the builder has no "?" yet,
     * else "&", so the first one appended opens the query. version and platform are skipped when
     * the original url already has them. dark and _sr are always added when their condition holds.
     * For example, the discover URL in day mode without bottom tabs becomes the URL plus
     * "?version=<app version>&platform=1".
     */
    private static String formatLink(String url, boolean isBottomTabs) {
        if (TextUtils.isEmpty(url)) return null;
        int index;
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("version=")) {
            index = sb.indexOf("?");
            sb.append(index < 0 ? "?" : "&");
            sb.append("version=");
            sb.append(LogSession.getAppVersion());
        }
        if (!url.contains("platform=")) {
            index = sb.indexOf("?");
            sb.append(index < 0 ? "?" : "&");
            sb.append("platform=1");
        }
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            index = sb.indexOf("?");
            sb.append(index < 0 ? "?" : "&");
            sb.append("dark=");
            sb.append(ThemeManager.isNightMode(ParticleApplication.instance));
        }
        if (isBottomTabs) {
            index = sb.indexOf("?");
            sb.append(index < 0 ? "?" : "&");
            sb.append("_sr=");
            // The current time makes every bottom-tab URL distinct, even for identical settings.
            sb.append(System.currentTimeMillis());
        }
        return sb.toString();
    }

    public static String getMPDiscoverUrl(boolean isBottomTabs) {
        return formatLink(URL_MP_DISCOVER, isBottomTabs);
    }
}
