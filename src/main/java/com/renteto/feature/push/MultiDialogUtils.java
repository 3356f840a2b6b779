/*
 * Decides whether a dialog-style push may be shown, and builds the PendingIntent that opens the
 * matching dialog activity. shouldShowDialog runs its checks in order: OS version, an optional
 * no-limit bypass, lock and screen state, the user setting, a close recorded for today, today's
 * show count and the 07–23 hour window. Counters and settings are read from PreferenceStore. Each
 * rejection is reported to PushTrackHelper with a short reason tag through
 * checkShowDialogPushFailed. getDialogPushIntent copies the PushData fields into extras on an
 * Intent and wraps it with PendingIntent.getActivities.
 */
package com.renteto.feature.push;

import app.work3.DisplayUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.feature.push.dialog.DialogPushActivity;
import com.renteto.feature.push.dialog.DialogPushBigCardActivity;
import com.renteto.feature.push.dialog.DialogPushCrimeMapActivity;
import com.renteto.feature.push.dialog.DialogPushFullScreenActivity;
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity;
import com.renteto.feature.push.dialog.DialogPushThreeCardsActivity;
import com.renteto.feature.push.dialog.PushSingleDialogPushActivity;
import com.renteto.feature.push.dialog.PushWeatherDialogPushActivity;
import com.renteto.feature.push.trackevent.PushTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.PreferenceStore;

public class MultiDialogUtils {

    private MultiDialogUtils() {
    }

    /**
     * Inverts the check so callers can write "if (check) return false". For example, condition
     * false reports the reason and returns true; condition true reports nothing and returns false.
     */
    private static boolean checkShowDialogPushFailed(boolean condition, String reason) {
        if (!condition) {
            PushTrackHelper.reportDialogPushFailed(reason);
        }
        return !condition;
    }

    /**
     * The first matching branch picks the activity, so order decides conflicts. Single and weather
     * disable-permission styles win over any dialogStyle. Full-screen styles need at least one sub
     * push, or they fall through to later branches. A shake-to-open push with three sub pushes
     * still gets the shake activity. A BIG_CARD push with exactly three sub pushes gets the
     * three-cards activity.
     */
    public static PendingIntent getDialogPushIntent(Context context, PushData pushData) {
        Intent intent;
        if (pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.SINGLE_TOP || pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.SINGLE_CENTER
                || pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.SINGLE_BOTTOM) {
            intent = new Intent(context, PushSingleDialogPushActivity.class);
        } else if (pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.WEATHER_HORIZONTAL || pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.WEATHER_VERTICAL) {
            intent = new Intent(context, PushWeatherDialogPushActivity.class);
        } else {
            List<PushData> subPushList = pushData.subPushList;
            if ((pushData.dialogStyle == PushData.DialogPushStyle.FULL_SCREEN || pushData.dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER
                    || pushData.dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER_NO_BUTTON || pushData.dialogStyle == PushData.DialogPushStyle.FULL_SCREEN_WEATHER_CARD)
                    && subPushList != null && subPushList.size() >= 1) {
                intent = new Intent(context, DialogPushFullScreenActivity.class);
            } else if (pushData.dialogStyle == PushData.DialogPushStyle.CRIME_MAP || pushData.dialogStyle == PushData.DialogPushStyle.CRIME_MAP_LIST) {
                intent = new Intent(context, DialogPushCrimeMapActivity.class);
            } else if (pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.SHAKE_TO_OPEN || pushData.dialogStyle == PushData.DialogPushStyle.SHAKE_TO_OPEN) {
                intent = new Intent(context, DialogPushShakeToOpenActivity.class);
            } else if (pushData.subPushList != null && pushData.subPushList.size() == 3) {
                intent = new Intent(context, DialogPushThreeCardsActivity.class);
            } else if (pushData.dialogStyle == PushData.DialogPushStyle.BIG_CARD || pushData.style == PushData.STYLE.BIG_IMAGE) {
                intent = new Intent(context, DialogPushBigCardActivity.class);
            } else {
                intent = new Intent(context, DialogPushActivity.class);
            }
        }
        intent.putExtra("pushId", pushData.pushId);

        // The push's rid, desc and image travel to the dialog as a single News extra.
        News news = new News();
        news.docid = pushData.rid;
        news.title = pushData.desc;
        news.image = pushData.image;
        intent.putExtra("news", news);
        intent.putExtra("pushSrc", pushData.source);
        intent.putExtra("ctx", pushData.ctx);
        // pushData.style must be non-null here, because its val is read directly.
        intent.putExtra("style", pushData.style.val);
        intent.putExtra("reason", pushData.reason);
        intent.putExtra("dialog", pushData.dialogStyle);
        intent.putExtra("notifyId", pushData.getNotifyId());

        // whether need sound or vibrate
        if (!NotificationHelper.isUserNeedNoDisturb() && NotificationHelper.isUserNeedSoundAndVibrate()) {
            intent.putExtra("need_sound_and_vibrate", true);
        }

        intent.putExtra("push_data_json", pushData.payloadJsonStr);
        intent.putExtra("pushId", pushData.pushId);
        if (!TextUtils.isEmpty(pushData.reqContext)) {
            intent.putExtra("pushReqContext", pushData.reqContext);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("notifyId", pushData.getNotifyId());
        intent.putExtra("push_launch", pushData.pushLaunch);


        ArrayList<Intent> intents = new ArrayList<>();
        /* compat action downgrade */
        if (!TextUtils.isEmpty(pushData.downgradeAction)) {
            // The timestamp is taken when the PendingIntent is built, not when the dialog is
            // displayed.
            intent.putExtra("show_notification_time", System.currentTimeMillis());
            intent.putExtra("downgrade_action", pushData.downgradeAction);
            intent.putExtra("downgrade_seconds", pushData.downgradeSeconds);
            intent.putExtra("downgrade_cut", pushData.downgradeCut);
        }
        intents.add(intent);
        // The notify id serves as the request code, so each notification gets its own
        // PendingIntent. With FLAG_UPDATE_CURRENT, building again with the same id replaces the
        // extras of the existing one.
        int requestCode = pushData.getNotifyId();
        // There are no intents to add, so bail out.
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] array = intents.toArray(new Intent[0]);
        // Must supply the first intent as new task to make the "back" logic happy.
        array[0] = new Intent(array[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // FLAG_IMMUTABLE keeps the extras from being filled in by whoever fires the intent.
        int DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivities(context, requestCode, array, DEFAULT_FLAGS, null);
    }

    /**
     * A limit of -1 means the stored "dialog_day_limit" is used, which defaults to 1. The limit
     * only matters when the setting is neither "enable" nor "disable".
     */
    public static boolean shouldShowDialog(Context context, int limit, PushData pushData) {

        // dialog push requires an OS version above API 28
        boolean showDialogOS = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
        // SDK_INT greater than P means API 29 or newer. This check runs before the no-limit
        // bypass, so older OS versions are always rejected.
        if (checkShowDialogPushFailed(showDialogOS, "osVersion")) return false;

        // skip all limits when configured so
        if (PushUtil.needNotLimit(PushLimitEnum.NO_LIMIT_SHOW_DIALOG)) return true;

        // device and phone unlock
        boolean showDialog = showDialogOS;
        // The check passes on an unlocked device with the screen on. Otherwise it passes only on
        // API 33, for a positive disablePermissionPushStyle, and with the feature flag enabled.
        showDialog &= (!DisplayUtils.isDeviceLocked() && DisplayUtils.isScreenOn(context)) || (pushData.disablePermissionPushStyle > 0 && flags.AdFeatureFlag.DIALOG_PUSH_OPTIMIZATION.isEnabled() && Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU);
        if (checkShowDialogPushFailed(showDialog, "unlock")) return false;

        // user setting
        String setting = PreferenceStore.getString("multi_dialog_push_status_string", "auto");
        // "enable" returns at once, skipping the close, count and hour checks. Any value other
        // than "enable" or "disable", including the default "auto", goes through the full checks.
        switch (setting) {
            case "enable": {
                return showDialog;
            }
            case "disable": {
                checkShowDialogPushFailed(false, "setNever");
                return false;
            }
            default: {
                Calendar calendar = Calendar.getInstance();
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
                // close in the day
                int todayClose = PreferenceStore.getInt(-1, "multi_dialog_push_last_click_close");
                // Days are compared as DAY_OF_YEAR. For example, a stored 45 blocks every push
                // while today is day 45.
                if (todayClose == currentDay) {
                    checkShowDialogPushFailed(false, "todayClose");
                    return false;
                }

                // show times in the day
                int lastShowDay = PreferenceStore.getInt(-1, "multi_dialog_push_last_day");
                // On the same day, the stored show count must stay below the limit unless the push
                // bypasses it. With limit 1 and count 1, 1 < 1 is false, so "todayLimit" is
                // reported. On a new day, only the count is reset to 0 and no limit applies.
                if (lastShowDay == currentDay) {
                    if (limit == -1) {
                        limit = PreferenceStore.getInt(1, "dialog_day_limit");
                    }
                    if (!pushData.bypassDialogLimit) {
                        showDialog &= PreferenceStore.getInt(0, "multi_dialog_push_show_times") < limit;
                    }
                } else {
                    PreferenceStore.putInt(0, "multi_dialog_push_show_times");
                }

                if (checkShowDialogPushFailed(showDialog, "todayLimit")) return false;

                // ignore after end time
                if (!(currentHour >= 7 && currentHour < 23)) {
                    showDialog = false;
                }
                // The result is not checked here, so "sleepTime" is reported only when the hour
                // test failed, and the value is returned either way.
                checkShowDialogPushFailed(showDialog, "sleepTime");
                return showDialog;
            }
        }
    }
}
