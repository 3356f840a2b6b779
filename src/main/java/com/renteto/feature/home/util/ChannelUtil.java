/*
 * Helpers for the home channel tabs: channel-id lookup in a list, mapping a channel id to a postal
 * code, per-page visit dates kept in preferences, the placeholder shape for the channel-editing
 * screen, and opening that screen. The visit helpers share one preference key per page name.
 * markVisitedToday writes today's ISO date under it, and hasVisitedToday and hasVisitedWithinAWeek
 * parse that same format back. The clipper builds its path top to bottom, carrying a running top
 * coordinate from block to block, so each block's position depends on every block above it.
 */
package com.renteto.feature.home.util;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.util.PreferenceStore;
import app.weather.Location2;
import app.work3.DisplayUtils;
import app.config2.AppConfigHolder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.android.compo.view.NBUIShadowProgress;
import com.renteto.data.channel.Channel;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.home.tab.channel.more.TabsEditActivity;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ChannelUtil {

    /**
     * A null or empty list returns false without scanning. Otherwise it is a linear scan with
     * String.equals, so a null channelId never matches.
     */
    public static boolean containsChannelId(List<Channel> channelList, String channelId) {
        if (!CollectionUtils.isEmpty(channelList)) {
            for (Channel channel : channelList) {
                if (channel.id.equals(channelId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any id other than the one special id is returned unchanged as the postal code. For that id,
     * the current location's postal code is returned, or an empty string when there is no current
     * location. channelId must be non-null, since equals is called on it.
     */
    public static String getZipcodeForChannelId(String channelId) {
        String postalCode = channelId;
        if (channelId.equals("k1174")) {
            Location2 location = LocationMgr.getInstance().getCurrentLocation();
            postalCode = location != null ? location.postalCode : "";
        }
        return postalCode;
    }

    /**
     * A missing key reads as null, which never equals today's ISO string, so a page never marked
     * gives false. The date comes from the device's default time zone.
     */
    public static boolean hasVisitedToday(String pageName) {
        final String visitedDateStr = PreferenceStore.getString(pageName, null);
        return LocalDate.now().toString().equals(visitedDateStr);
    }

    /**
     * The boundary is inclusive: a stored date exactly seven days back still counts, and one eight
     * days back does not. A missing, empty or unparseable value gives false.
     */
    public static boolean hasVisitedWithinAWeek(String pageName) {
        String visitedDateStr = PreferenceStore.getString(pageName, null);
        boolean hasVisitedWithinAWeek;
        if (visitedDateStr == null || visitedDateStr.isEmpty()) {
            hasVisitedWithinAWeek = false;
        } else {
            try {
                LocalDate visitedDate = LocalDate.parse(visitedDateStr);
                hasVisitedWithinAWeek = !visitedDate.isBefore(LocalDate.now().minusDays(7));
            } catch (DateTimeParseException e) {
                hasVisitedWithinAWeek = false;
            }
        }
        return hasVisitedWithinAWeek;
    }

    public static void markVisitedToday(String pageName) {
        // The ISO form written here is the only format the two readers above accept.
        PreferenceStore.putString(pageName, LocalDate.now().toString());
    }

    /**
     * The returned clipper cuts out a title bar, a subtitle bar and a three-by-three chip grid.
     * When the config is enabled, it also cuts a label and a seven-item list below them.
     */
    public static NBUIShadowProgress.ShadowClipper renderChannelMoreShadowProgress() {
        return new NBUIShadowProgress.ShadowClipper() {
            // One RectF is reused for every shape. Each add call reads its current values, so
            // every set must come right before its add.
            private RectF rect = new RectF();

            @Override
            public void clipShadow(@NonNull Path clipPath, @NonNull RectF rectF, @NonNull Resources resources) {
                // The 20dp left inset is measured from the bounds. The chip width below instead
                // subtracts the same margin twice from the full screen width.
                float margin = DisplayUtils.dp(20);
                float left = rectF.left + margin;
                float top = rectF.top;
                float bottom = top + DisplayUtils.dp(20);
                rect.set(left, top, left + DisplayUtils.dp(198), bottom);
                clipPath.addRect(rect, Path.Direction.CW);
                // A 6dp gap sits below the 20dp title, then comes a 14dp-high subtitle bar 140dp
                // wide. After that a 24dp gap leads to the chips.
                top = bottom + DisplayUtils.dp(6);
                bottom = top + DisplayUtils.dp(14);
                rect.set(left, top, left + DisplayUtils.dp(140), bottom);
                clipPath.addRect(rect, Path.Direction.CW);
                top = bottom + DisplayUtils.dp(24);

                float chipHeight = DisplayUtils.dp(40);
                float chipGap = DisplayUtils.dp(4);
                // width of one chip when three chips and two gaps share the row
                float chipWidth = (DisplayUtils.screenWidth() - margin * 2 - chipGap * 2f) / 3f;
                float radius = DisplayUtils.dp(5);
                float firstRight = left + chipWidth;
                float secondLeft = firstRight + chipGap;
                float secondRight = secondLeft + chipWidth;
                float thirdLeft = chipGap + secondRight;
                // three rows of three channel chips
                for (int i = 0; i < 3; i++) {
                    float chipBottom = top + chipHeight;
                    rect.set(left, top, firstRight, chipBottom);
                    clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);

                    rect.set(secondLeft, top, secondRight, chipBottom);
                    clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);

                    rect.set(thirdLeft, top, thirdLeft + chipWidth, chipBottom);
                    clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);

                    // Rows are 8dp apart, so after the loop top sits 8dp below the last row.
                    top = chipBottom + DisplayUtils.dp(8);
                }

                HashMap<Locale, AppConfigHolder> configsByLocale = AppConfigHolder.configsByLocale;
                // The list section is only added when the config's enabled flag is set; otherwise
                // the path ends after the chip grid.
                if (AppConfigHolder.Holder.getConfig().enabled) {
                    top += DisplayUtils.dp(22);
                    float labelBottom = top + DisplayUtils.dp(14);
                    rect.set(left, top, left + DisplayUtils.dp(94), labelBottom);
                    clipPath.addRect(rect, Path.Direction.CW);
                    top = labelBottom + DisplayUtils.dp(24);
                    float iconWidth = DisplayUtils.dp(9);
                    float itemInterval = DisplayUtils.dp(20);
                    float lineInterval = DisplayUtils.dp(3);
                    int count = 7;
                    float itemHeight = DisplayUtils.dp(18);
                    int length = 206;
                    // Each item has an 18dp square icon with corner radius 9dp, half its side, so
                    // it is drawn as a circle. A 152dp bar sits beside the icon, and a 206dp bar
                    // sits 8dp below, both starting 3dp right of the icon. Then a 20dp gap
                    // follows, so each item advances top by 18 + 8 + 18 + 20 = 64dp.
                    for (int i = 0; i < count; i++) {
                        float itemBottom = top + itemHeight;
                        rect.set(left, top, left + itemHeight, itemBottom);
                        clipPath.addRoundRect(rect, iconWidth, iconWidth, Path.Direction.CW);
                        rect.set(left + itemHeight + lineInterval, top, left + itemHeight + lineInterval + DisplayUtils.dp(152), itemBottom);
                        clipPath.addRect(rect, Path.Direction.CW);
                        top = itemBottom + DisplayUtils.dp(8);
                        rect.set(left + itemHeight + lineInterval,
                                  top, left + itemHeight + lineInterval + DisplayUtils.dp(length), top + itemHeight);
                        clipPath.addRect(rect, Path.Direction.CW);
                        top = top + itemHeight + itemInterval;
                    }
                }
            }
        };
    }

    /**
     * Despite the name, this starts the tab-editing activity, not a dialog. It logs the click and
     * sets the shown flag first. requireActivity throws if the fragment is not attached.
     */
    public static void showChannelMoreDialog(HomeChannelFragment fragment) {
        EventRouter.logEvent(TrackingEvent2.TAB_ADD_CLICK, null);
        PreferenceStore.putBoolean("has_channel_more_showed", true);
        Context context = fragment.requireActivity();
        context.startActivity(new Intent(context, TabsEditActivity.class));
    }
}
