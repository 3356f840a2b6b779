/*
 * Static helpers for the push-notification settings screens: a two-wheel quiet-hours picker, a
 * frequency list dialog, the stored dialog-push flag, sending push settings through
 * SetPushSettingApi, and syncing per-type enable flags with Android notification channels. The
 * time picker keeps its selections in the static fields fromTimePosition and toTimePosition;
 * createTimeWheelPickerDialog seeds them, the wheel listeners overwrite them, and OK reports both
 * to the caller, so only one picker's state is held at a time. The update methods change a
 * PushSettingInfo in place, serialize its content types to JSON, send the setting, store
 * preferences and log analytics events.
 */
package com.renteto.feature.settings.notification;

import com.renteto.R;

import androidx.core.content.ContextCompat;

import clicklisteners.SecondaryClickListener;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renteto.android.compo.viewgroup.wheelpicker.NBUIWheelPicker;
import com.renteto.api.settings.SetPushSettingApi;
import com.renteto.data.settings.Interest;
import com.renteto.data.settings.PushSettingInfo;
import com.renteto.data.settings.PushType;
import com.renteto.feature.push.dialog.MultiDialogSettingList;
import com.renteto.feature.push.dialog.MultiDialogSettingListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.util.AppPrefsKt;
import app.util.GsonHolder;
import app.util.JsonUtils;
import app.util.PreferenceStore;
import app.util.SpUtils;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

import events.EventLogger;
import ads.events.EventReporterBase;

import analytics.UserPropertyReporter;

import app.push.AppState;

public final class ManagePushHelper {

    /**
     * Static and shared by every picker dialog: the latest dialog created, or the latest wheel
     * moved, decides what OK reports.
     */
    private static int fromTimePosition;
    private static int toTimePosition;

    // Entry points for the time wheel dialog listeners
    public static void onOkButtonClicked(OnTimeWheelOptionListener listener, View view) {
        applyOk(listener, view);
    }

    public static void onFromTimeSelected(TextView tipsView, NBUIWheelPicker picker, Object data, int position) {
        applyFromTime(tipsView, picker, data, position);
    }

    public static void onToTimeSelected(TextView tipsView, NBUIWheelPicker picker, Object data, int position) {
        applyToTime(tipsView, picker, data, position);
    }

    public static void onCancelButtonClicked(OnTimeWheelOptionListener listener, View view) {
        applyCancel(listener, view);
    }

    private static void applyCancel(@Nullable OnTimeWheelOptionListener listener, @NonNull View view) {
        if (listener != null) {
            listener.onCancelClicked();
        }
    }

    /**
     * Reports wheel positions as hours; since the wheel data holds one entry per hour from 0 to
     * 23, position n is hour n.
     */
    private static void applyOk(@Nullable OnTimeWheelOptionListener listener, @NonNull View view) {
        if (listener != null) {
            listener.onOkClicked(fromTimePosition, toTimePosition);
        }
    }

    private static void applyFromTime(@NonNull TextView tipsView, @NonNull NBUIWheelPicker picker, Object data, int position) {
        // Each wheel change stores the position and recomputes the tip, so the tip always reflects
        // the current pair.
        fromTimePosition = position;
        checkToTimeTips(tipsView);
    }

    private static void applyToTime(@NonNull TextView tipsView, @NonNull NBUIWheelPicker picker, Object data, int position) {
        toTimePosition = position;
        checkToTimeTips(tipsView);
    }

    /**
     * Builds 24 labels, entry i formatted from the hour i, which is why a wheel position equals an
     * hour.
     */
    private static List<String> genTimeWheelData(@NonNull Context context) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            data.add(String.format(context.getString(R.string.p_manage_push_time_wheel_tips_fmt), i));
        }
        return data;
    }

    public static Dialog createTimeWheelPickerDialog(@NonNull Context context, int fromHour, int toHour,
                                                     @Nullable final OnTimeWheelOptionListener listener) {
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(context).inflate(R.layout.dialog_manage_push_time_wheel, null, false);
        TextView tipsView = layout.findViewById(R.id.dmptw_tips);
        List<String> data = ManagePushHelper.genTimeWheelData(context);
        NBUIWheelPicker fromTimeWheelPicker = layout.findViewById(R.id.dmptw_wvp_from_time);
        fromTimeWheelPicker.setData(data);
        // Seeded before the listeners are attached, so pressing OK without moving a wheel reports
        // the hours passed in.
        fromTimePosition = fromHour;
        fromTimeWheelPicker.setSelectedItemPosition(fromHour, false);
        fromTimeWheelPicker.setOnItemSelectedListener((picker, item, position) -> onFromTimeSelected(tipsView, picker, item, position));
        NBUIWheelPicker toTimeWheelPicker = layout.findViewById(R.id.dmptw_wvp_to_time);
        toTimeWheelPicker.setData(data);
        toTimePosition = toHour;
        toTimeWheelPicker.setSelectedItemPosition(toHour, false);
        // Both wheels share one data list and one tips view, so either change updates the same tip
        // text.
        toTimeWheelPicker.setOnItemSelectedListener((picker, item, position) -> onToTimeSelected(tipsView, picker, item, position));
        Button cancelBtn = layout.findViewById(R.id.dmpt_btn_cancel);
        cancelBtn.setOnClickListener(new SecondaryClickListener(listener, 7));
        Button okBtn = layout.findViewById(R.id.dmpt_btn_ok);
        okBtn.setOnClickListener(view -> onOkButtonClicked(listener, view));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        // show() both creates and displays the dialog, returning it to the caller for later
        // dismissal.
        return builder.show();
    }

    private static void checkToTimeTips(@NonNull TextView tipsView) {
        // Guards a null tips view even though the parameter is marked non-null.
        if (tipsView == null) {
            return;
        }
        // A range where from is below to picks the first tip; equal hours or a range crossing
        // midnight, such as 22 to 7, picks the second.
        tipsView.setText(fromTimePosition < toTimePosition ? R.string.p_manage_push_time_wheel_tips : R.string.p_manage_push_time_wheel_tips2);
    }

    public static Dialog createMultiDialogSettingListDialog(@NonNull Activity context, int pushStatus,
                                                            MultiDialogSettingListAdapter.OnListItemClickedListener listener) {
        // The list view is built before the activity check below, and the method returns null for
        // a finishing activity, so callers must handle a null dialog.
        MultiDialogSettingList view = new MultiDialogSettingList(context, pushStatus);
        @SuppressLint("InflateParams") TextView headerView = (TextView) LayoutInflater.from(context).inflate(
                R.layout.widget_notification_dialog_setting_list_header, null, false);
        headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.lowest_grey));
        headerView.setText(R.string.multi_dialog_frequency);
        view.addHeaderView(headerView);
        view.setItemClickListener(listener);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or finishing activity yields null instead of showing a dialog on a window that is
        // going away.
        if (context == null || context.isFinishing()) {
            return null;
        } else {
            return builder.setView(view).show();
        }
    }

    public static boolean getDialogPushSetting() {
        // Stored as "device_dialog_push" in the "app_setting_file" preferences, defaulting to
        // false when never set.
        return SpUtils.Companion.getInstanceWithAppContext("app_setting_file").getBoolean("device_dialog_push", false);
    }

    public static void setDialogPushSetting(boolean isEnable) {
        SpUtils.Companion.getInstanceWithAppContext("app_setting_file").putBoolean("device_dialog_push", isEnable);
    }

    public static String getNoDisturbTime(Context context, int fromHour, int toHour) {
        // Fills the from and to hours, in that order, into a format string resource.
        return String.format(context.getString(2132018900), fromHour, toHour);
    }


    public interface OnTimeWheelOptionListener {

        void onOkClicked(int fromHour, int toHour);

        void onCancelClicked();
    }

    /**
     * dialogPushOn must be an integer string, as the "1" or "0" passed by the update methods;
     * anything else makes parseInt throw NumberFormatException before any request is sent.
     */
    public static void setPushSetting(String frequency, String dialogPushOn, String pushType, String status, List<Interest> interests) {
        SetPushSettingApi api = new SetPushSettingApi(null);
        int dialogPush = Integer.parseInt(dialogPushOn);
        String subInterest = null;
        // Interests are serialized only when the list is non-empty; a null or empty list sends a
        // null sub-interest value.
        if (!CollectionUtils.isEmpty(interests)) {
            subInterest = GsonHolder.toJson(interests);
        }

        api.setSetting(
                frequency,
                pushType,
                dialogPush,
                subInterest,
                status);

        api.dispatch();
    }

    /**
     * Overload that sends only the overall enable flag.
     */
    public static void setPushSetting(boolean isEnable) {
        SetPushSettingApi api = new SetPushSettingApi(null);
        api.setSetting(isEnable);
        api.dispatch();
    }

    /**
     * Same request as setPushSetting plus the share-feedback setting added before dispatch.
     */
    public static void setPushSettingForShareFeedback(Context context, String pushFrequency, String dialogPush, String pushTypeString, String dialogPushStatusString, List<Interest> interests, String shareFeedback) {
        SetPushSettingApi api = new SetPushSettingApi(null);
        int dialogPushOn = Integer.parseInt(dialogPush);
        String subInterest = null;
        if (!CollectionUtils.isEmpty(interests)) {
            subInterest = GsonHolder.toJson(interests);
        }
        api.setSetting(
                pushFrequency,
                pushTypeString,
                dialogPushOn,
                subInterest,
                dialogPushStatusString);
        api.setShareSetting(shareFeedback);
        api.dispatch();
    }

    /**
     * Keeps the push flag consistent across the in-memory AppState field, the "enable_push"
     * preference and AppState's source-aware setter, then refreshes the user property and logs
     * three analytics events for the same change.
     */
    public static void updatePush(boolean isEnable, String source) {
        AppState.pushEnabled = isEnable;
        AppPrefsKt.putBoolean("enable_push", isEnable);
        AppState.setPushEnabled(source, isEnable);
        UserPropertyReporter.reportNotificationState();
        EventReporterBase.reportOfflineEventWithParam("enablePush", "on", isEnable ? "true" : "false");

        JSONObject event = new JSONObject();
        JsonUtils.putString(event, "Source Page", "Manage Notification Page");
        JsonUtils.putBoolean(event, "on", isEnable);
        EventLogger.logEvent("Notification", event, false, false);

        JsonObject params = new JsonObject();
        // The action is "turn_on" or "turn_off" by the new state; the notification type is fixed
        // to app notifications.
        EventReporterBase.addStringProperty(params, "action_type", isEnable ? "turn_on" : "turn_off");
        EventReporterBase.addStringProperty(params, "notification_type", "app_notification");
        EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, params);

    }

    public static void updateProgress(Context context, PushSettingInfo pushSettingInfo, String pushFrequency) {
        if (pushSettingInfo == null) {
            return;
        }
        // The frequency is written into the info first, so the stored "push_frequency" and the
        // sent value match.
        pushSettingInfo.setFrequency(pushFrequency);
        String pushTypeString = new Gson().toJson(pushSettingInfo.getContentType());
        // Sends no interests, the dialog-push flag as "1" or "0", and the stored dialog status,
        // defaulting to "auto".
        setPushSetting(pushFrequency, getDialogPushSetting() ? "1" : "0", pushTypeString, PreferenceStore.getString("multi_dialog_push_status_string", "auto"), null);

        PreferenceStore.putString("push_frequency", pushFrequency);

        JSONObject event = new JSONObject();
        JsonUtils.putString(event, "frequency", pushFrequency);
        EventLogger.logEvent("Set Push Frequency", event, false, false);

        JsonObject params = new JsonObject();
        EventReporterBase.addStringProperty(params, "notification_type", "app_notification");
        EventReporterBase.addStringProperty(params, "action_type", pushFrequency);
        EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, params);
    }

    /**
     * Like updateType but also sends share feedback; it does not store "push_types" and logs only
     * the "Set Push Type" event.
     */
    public static void updateTypeForShareFeedback(Context context, PushSettingInfo pushSettingInfo, PushType pushType, List<Interest> subInterest, boolean selected) {
        if (pushSettingInfo == null) {
            return;
        }
        if (pushType != null) {
            // The type is changed in place before its list is serialized, so the change reaches
            // the request only if pushType is an element of the info's content-type list.
            pushType.setEnable(selected ? 1 : 0);
        }

        String pushTypeString = new Gson().toJson(pushSettingInfo.getContentType());
        String shareFeedback = pushSettingInfo.getShareFeedbackForSetPush();
        // Frequency comes from preferences and may be null when never stored.
        setPushSettingForShareFeedback(context, PreferenceStore.getString("push_frequency", null), getDialogPushSetting() ? "1" : "0", pushTypeString, PreferenceStore.getString("multi_dialog_push_status_string", "auto"), subInterest, shareFeedback);

        if (pushType != null) {
            JSONObject event = new JSONObject();
            JsonUtils.putString(event, "type", pushType.getType());
            JsonUtils.putBoolean(event, "enable", selected);
            EventLogger.logEvent("Set Push Type", event, false, false);
        }
    }

    public static void updateType(Context context, PushSettingInfo pushSettingInfo, PushType pushType, List<Interest> subInterest, boolean selected) {
        if (pushSettingInfo == null) {
            return;
        }

        if (pushType != null) {
            pushType.setEnable(selected ? 1 : 0);
        }

        String pushTypeString = new Gson().toJson(pushSettingInfo.getContentType());
        // Sends the whole content-type list, including the change just made, with the stored
        // frequency and dialog status.
        setPushSetting(PreferenceStore.getString("push_frequency", null), getDialogPushSetting() ? "1" : "0", pushTypeString, PreferenceStore.getString("multi_dialog_push_status_string", "auto"), subInterest);

        // Stores exactly the JSON that was just sent.
        PreferenceStore.putString("push_types", pushTypeString);

        if (pushType != null) {
            JSONObject event = new JSONObject();
            JsonUtils.putString(event, "type", pushType.getType());
            JsonUtils.putBoolean(event, "enable", selected);
            EventLogger.logEvent("Set Push Type", event, false, false);

            JsonObject params = new JsonObject();
            EventReporterBase.addStringProperty(params, "notification_type", "app_notification");
            // Each per-type change is logged as "sub_turn_on" or "sub_turn_off" with the type's
            // title.
            EventReporterBase.addStringProperty(params, "action_type", selected ? "sub_turn_on" : "sub_turn_off");
            EventReporterBase.addStringProperty(params, "sub_button", pushType.getTitle());
            EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, params);
        }
    }

    /**
     * Makes the per-type enable flags follow the system notification channels. Channel ids are
     * matched as "news_break_" plus the push type; for each mismatch the local type takes the
     * channel's state, updateType sends it to the server, and a "Result Channel Setting" event is
     * logged.
     */
    public static void syncChannelSettingToLocal(Activity activity, PushSettingInfo pushSettingInfo) {
        if (pushSettingInfo == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        Map<String, Boolean> localChannelPushSettingMap = new HashMap<>();
        List<PushType> contentType = pushSettingInfo.getContentType();
        for (PushType pushType : contentType) {
            // Example: a type "local" with enable 1 gives the key "news_break_local" mapped to
            // true; later duplicates of a type overwrite earlier ones.
            localChannelPushSettingMap.put("news_break_" + pushType.getType(), pushType.getEnable() == 1);
        }

        if (notificationChannels.size() > 0) {
            for (NotificationChannel notificationChannel : notificationChannels) {
                String channelId = notificationChannel.getId();
                int importance = notificationChannel.getImportance();
                boolean isChannelSettingsOn = false;
                // Any importance other than IMPORTANCE_NONE counts as the channel being on.
                if (importance != NotificationManager.IMPORTANCE_NONE) {
                    isChannelSettingsOn = true;
                }
                // Channels without a matching push-type key are ignored. Example: channel
                // "news_break_local" with importance NONE while local is enabled gives true versus
                // false, so local is set to 0 and sent.
                if (localChannelPushSettingMap.containsKey(channelId) && localChannelPushSettingMap.get(channelId) != isChannelSettingsOn) {
                    // Stripping the prefix recovers the push type name used to find the matching
                    // entry.
                    String pt = channelId.replace("news_break_", "");
                    for (PushType pushType : contentType) {
                        if (pushType.getType().equals(pt)) {
                            pushType.setEnable(isChannelSettingsOn ? 1 : 0);
                            List<Interest> subInterest = pushSettingInfo.getInterests();
                            // updateType sets the same enable value again, serializes the list,
                            // sends it and stores "push_types"; break stops after the first
                            // matching type.
                            updateType(activity, pushSettingInfo, pushType, subInterest, isChannelSettingsOn);
                            break;
                        }
                    }
                    JSONObject event = new JSONObject();
                    JsonUtils.putString(event, "type", pt);
                    JsonUtils.putBoolean(event, "enable", isChannelSettingsOn);
                    EventLogger.logEvent("Result Channel Setting", event, true, false);
                }
            }
        }
    }
}
