/*
 * Static helpers that turn push and notification activity into analytics events, such as show,
 * click, cancel, failure, pull, image-load and token events. Most take a PushData and start from
 * ArticleEventParams.initNotificationEventParams, then add fields for that event. A few read
 * stored counters or live device state: last_push_count, pull_index, bg_start, network, screen and
 * lock state, and notification permissions. Each finished JsonObject goes either straight to
 * EventRouter or to TaskScheduler.scheduleEvent. Multi-dialog pushes are reported once per sub
 * push, by recursion.
 */
package com.renteto.feature.push.trackevent;

import app.ads.EventParams;

import conditions.ConditionChecker;

import app.common.ui.ProfileImages;

import app.logging.TaskScheduler;

import app.source.SourcePage;

import android.app.NotificationManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.feature.push.NotificationSettings;
import com.renteto.feature.push.media.MediaNotificationService;
import com.renteto.infra.ui.AppSessionTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.util.NetworkUtil;
import app.util.PreferenceStore;
import app.util.AppPrefsKt;

import app.analytics3.TrackingEvent2;
import app.analytics3.EventRouter;

import ads.events.ArticleEventParams;
import ads.events.EventReporterBase;
import events.EventLogger;

import app.config2.AppConfigHolder;

import util.HashUtil;

import json.JsonParams;

import app.work3.DisplayUtils;

public class PushTrackHelper extends ArticleEventParams {
    /**
     * Although named as a click, this overload logs SHOW_NOTIFICATION_SOFT_PROMPT and adds the
     * stored permission-deny count, which defaults to 0 when never saved.
     */
    public static void logNotificationSoftPromptClick(String from) {
        JsonObject params = EventParams.of("from", from);
        params.addProperty("denyNum", PreferenceStore.getInt(0, "notification_permission_deny_num"));
        EventRouter.logEventInternal(TrackingEvent2.SHOW_NOTIFICATION_SOFT_PROMPT, params, false);
    }

    /**
     * Logs which soft-prompt button was chosen, together with the screen it was shown from.
     */
    public static void logNotificationSoftPromptClick(String from, String click) {
        JsonObject params = JsonParams.of("from", from, "click", click);
        EventRouter.logEventInternal(TrackingEvent2.NOTIFICATION_SOFT_PROMPT_CLICK, params, false);
    }

    public static void logCancelPush(PushData pushData) {
        EventRouter.logEvent(TrackingEvent2.PUSH_CANCEL, ArticleEventParams.initNotificationEventParams(pushData));
    }

    /**
     * The error message is added only when an exception is given; the stored-token fields below
     * are added either way.
     */
    public static void logGetFirebaseTokenFailed(Exception exc, boolean isCancel) {
        JsonObject params = new JsonObject();
        params.addProperty("is_cancel", isCancel);
        if (exc != null) {
            params.addProperty("msg", exc.getMessage());
        }
        String oldToken = AppPrefsKt.getString("push_token_gcm", null);
        long lastBindTime = AppPrefsKt.getLong("last_bind_time");
        // Reports only whether an old token exists, never the token itself.
        params.addProperty("has_old_token", !TextUtils.isEmpty(oldToken));
        params.addProperty("last_bind_time", lastBindTime);
        // Milliseconds since the last bind. For example, a bind 60,000 ms ago gives 60000; if
        // last_bind_time is 0, this equals the current epoch time.
        params.addProperty("last_bind_duration", System.currentTimeMillis() - lastBindTime);
        params.addProperty("hasNetwork", NetworkUtil.isConnected());
        EventRouter.logEventInternal(TrackingEvent2.GET_TOKEN_FAILED, params, true);
    }

    /**
     * Always schedules NOTIFICATION_IMG_STATUS with img_load_success false and the HTTP status.
     */
    public static void logNotificationImageLoadFailed(PushData pushData, String imageUrl, int statusCode) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        initNotificationEventParams.addProperty("img_load_success", Boolean.FALSE);
        EventReporterBase.addStringProperty(initNotificationEventParams, "img_url", imageUrl);
        initNotificationEventParams.addProperty("status_code", statusCode);
        // The extra detail log is written only when ConditionChecker.check() returns false.
        if (!ConditionChecker.check()) {
            JSONObject detail = new JSONObject();
            JsonUtils.putBoolean(detail, "success", false);
            JsonUtils.putInt(detail, "errorCode", statusCode);
            JsonUtils.putBoolean(detail, "hasNetwork", NetworkUtil.isConnected());
            EventLogger.logDetail("Notification Image Load", detail, true, false);
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.NOTIFICATION_IMG_STATUS, initNotificationEventParams);
    }

    public static void logNotificationShowingFailed(PushData pushData, String failedReason) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "failed_reason", failedReason);
        EventRouter.logEvent(TrackingEvent2.SHOW_NOTIFICATION_FAILED, initNotificationEventParams);
    }

    /**
     * Uses the same event as logNotificationShowingFailed, with a fixed frequency_limit reason.
     * The limit and the current count are added so dropped pushes can be compared against the cap.
     */
    public static void logNotificationShowingFailedByFrequency(PushData pushData, int freqLimit, int freqCount) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "failed_reason", "frequency_limit");
        initNotificationEventParams.addProperty("freq_limit", freqLimit);
        initNotificationEventParams.addProperty("freq_count", freqCount);
        EventRouter.logEvent(TrackingEvent2.SHOW_NOTIFICATION_FAILED, initNotificationEventParams);
    }

    /**
     * Nothing is logged when the requested list is null or empty.
     */
    public static void logRemovePushResult(List<String> list, List<String> processedList) {
        if (list != null && !list.isEmpty()) {
            JsonObject params = new JsonObject();
            JsonArray originDocIds = new JsonArray();
            for (String docId : list) {
                originDocIds.add(docId);
            }
            params.add("origin_rm_docids", originDocIds);
            JsonArray processedDocIds = new JsonArray();
            // processed_rm_docids is present only when at least one id was processed, so an absent
            // key means none were.
            if (processedList != null && !processedList.isEmpty()) {
                for (String docId : processedList) {
                    processedDocIds.add(docId);
                }
                params.add("processed_rm_docids", processedDocIds);
            }
            EventRouter.logEvent(TrackingEvent2.PUSH_REMOVE_RESULT, params);
        }
    }

    public static void logShowMediaNotification(PushData pushData) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        // A start time of 0 or less means no service start was recorded, so service_duration is
        // left out.
        long start = MediaNotificationService.start;
        if (start > 0) {
            initNotificationEventParams.addProperty("service_duration", System.currentTimeMillis() - start);
        }
        EventRouter.logEventInternal(TrackingEvent2.SHOW_MEDIA_NOTIFICATION, initNotificationEventParams, true);
    }

    public static void reportClearPush(PushData pushData) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLEAR_PUSH_DOC, initNotificationEventParams);
    }

    /**
     * Shares its field building with reportClickPushChannel, but also sends source and logs
     * CLICK_PUSH_INBOX.
     */
    public static void reportClickPushToInbox(String pushId, String channelId, String docId, String actionSrc, String reqContext, String reason, String pushSrc, String ctx, String source) {
        JsonObject mapOf = HashUtil.mapOf("push_id", pushId, "reason", reason);
        EventReporterBase.addStringProperty(mapOf, "channel_id", channelId);
        EventReporterBase.addStringProperty(mapOf, "docid", docId);
        EventReporterBase.addStringProperty(mapOf, "actionSrc", actionSrc);
        EventReporterBase.addStringProperty(mapOf, "req_context", reqContext);
        EventReporterBase.addStringProperty(mapOf, "pushSrc", pushSrc);
        EventReporterBase.addStringProperty(mapOf, "source", source);
        // An empty ctx is skipped. Malformed JSON is caught, so the event is still sent, only
        // without ctx. Only JsonSyntaxException is caught here.
        if (!TextUtils.isEmpty(ctx)) {
            try {
                mapOf.add("ctx", ProfileImages.parseJson(ctx).getAsJsonObject());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.CLICK_PUSH_INBOX, mapOf);
    }

    public static void logWrongPushCommand(String command) {
        JsonObject params = new JsonObject();
        EventReporterBase.addStringProperty(params, "command", command);
        TaskScheduler.scheduleEvent(TrackingEvent2.WRONG_PUSH_COMMAND, params);
    }

    /**
     * Does nothing unless the remote config flag reportPullEnabled is set on the shared
     * AppConfigHolder instance.
     */
    public static void reportPullNotification(String source) {
        HashMap<Locale, AppConfigHolder> instances = AppConfigHolder.instancesByLocale;
        if (AppConfigHolder.Companion.getInstance().reportPullEnabled) {
            long longValue = PreferenceStore.getLong(-1L, "bg_start");
            // A pull_index of -1 means the counter was never started, so it stays -1. Any value of
            // 0 or more is bumped, and the value before the bump is reported.
            int pullIndex = PreferenceStore.getInt(-1, "pull_index");
            if (pullIndex >= 0) {
                PreferenceStore.putInt(pullIndex + 1, "pull_index");
            }
            JsonObject params = new JsonObject();
            EventReporterBase.addStringProperty(params, "source", source);
            long j = -1;
            // background_time is in whole seconds. A bg_start 90,500 ms ago gives 90. An unset or
            // non-positive bg_start reports -1.
            if (longValue > 0) {
                j = (System.currentTimeMillis() - longValue) / 1000;
            }
            params.addProperty("background_time", j);
            params.addProperty("pull_index", pullIndex);
            // The device and permission fields need the application instance, so they are left out
            // when it is not yet set.
            if (ParticleApplication.instance != null) {
                params.addProperty("screenOn", DisplayUtils.isScreenOn());
                params.addProperty("locked", DisplayUtils.isDeviceLocked(ParticleApplication.instance));
                params.addProperty("hasNetwork", NetworkUtil.isConnected());
                params.addProperty("background", AppSessionTracker.InstanceHolder.instance.getInBackground());
                params.addProperty("user_enable", NotificationSettings.getInstance().isUserEnabled());
                params.addProperty("sys_enable", NotificationSettings.getInstance().isSystemEnabled());
            }
            TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_PULL_NOTIFICATION, params);
        }
    }

    /**
     * The dialog reason is read from pushData only when it is non-null; dStyle and position are
     * always added.
     */
    public static void reportClickDialogBackground(PushData pushData, int dialogStyle, int position) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        if (pushData != null) {
            EventReporterBase.addStringProperty(initNotificationEventParams, "reason", pushData.dialogBackClick);
        }
        initNotificationEventParams.addProperty("dStyle", dialogStyle);
        initNotificationEventParams.addProperty("position", position);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_DLG_BACKGROUND, initNotificationEventParams);
    }

    /**
     * Logs the same PUSH_CLICK_PUSH_DOC event as reportClickPushDoc. Here the dStyle field and the
     * clicked docid tell a dialog click apart.
     */
    public static void reportClickDialogDoc(PushData pushData, String docId, int dialogStyle) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        initNotificationEventParams.addProperty("dStyle", dialogStyle);
        EventReporterBase.addStringProperty(initNotificationEventParams, "docid", docId);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_PUSH_DOC, initNotificationEventParams);
    }

    public static void reportClickDialogSetting(PushData pushData, int dialogStyle) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        initNotificationEventParams.addProperty("dStyle", dialogStyle);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_DLG_SETTING, initNotificationEventParams);
    }

    public static void reportClickInnerNotification(PushData pushData) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "exp", "image");
        EventReporterBase.addStringProperty(initNotificationEventParams, "from", "push");
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_INNER_NOTIFICATION, initNotificationEventParams);
    }

    /**
     * Same fields and ctx handling as reportClickPushToInbox, without source, logged as
     * CLICK_PUSH_CHANNEL.
     */
    public static void reportClickPushChannel(String pushId, String channelId, String docId, String actionSrc, String reqContext, String reason, String pushSrc, String ctx) {
        JsonObject mapOf = HashUtil.mapOf("push_id", pushId, "reason", reason);
        EventReporterBase.addStringProperty(mapOf, "channel_id", channelId);
        EventReporterBase.addStringProperty(mapOf, "docid", docId);
        EventReporterBase.addStringProperty(mapOf, "actionSrc", actionSrc);
        EventReporterBase.addStringProperty(mapOf, "req_context", reqContext);
        EventReporterBase.addStringProperty(mapOf, "pushSrc", pushSrc);
        if (!TextUtils.isEmpty(ctx)) {
            try {
                mapOf.add("ctx", ProfileImages.parseJson(ctx).getAsJsonObject());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.CLICK_PUSH_CHANNEL, mapOf);
    }

    /**
     * actionSrc falls back to an empty string when no source page is given; version is always v2.
     */
    public static void reportClickPushDoc(PushData pushData, SourcePage sourcePage) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        String str = "";
        EventReporterBase.addStringProperty(initNotificationEventParams, "version", "v2");
        if (sourcePage != null) {
            str = sourcePage.sourceValue;
        }
        EventReporterBase.addStringProperty(initNotificationEventParams, "actionSrc", str);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_PUSH_DOC, initNotificationEventParams);
    }

    /**
     * rtype is added directly, while click_button goes through addStringProperty. The web-URL
     * variant below differs only in its event.
     */
    public static void reportClickPushOthers(PushData pushData, String rtype, String clickButton) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        initNotificationEventParams.addProperty("rtype", rtype);
        EventReporterBase.addStringProperty(initNotificationEventParams, "click_button", clickButton);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_PUSH_OTHERS, initNotificationEventParams);
    }

    public static void reportClickPushWebUrl(PushData pushData, String rtype, String clickButton) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        initNotificationEventParams.addProperty("rtype", rtype);
        EventReporterBase.addStringProperty(initNotificationEventParams, "click_button", clickButton);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_CLICK_WEB_URL, initNotificationEventParams);
    }

    public static void reportClickReplyCommentPush(PushData pushData, String actionSrc) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "actionSrc", actionSrc);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_ENTER_PUSH_COMMENT, initNotificationEventParams);
    }

    /**
     * clickNews is an int count or flag supplied by the caller, added alongside the dialog style
     * and close reason.
     */
    public static void reportCloseMultiDialog(PushData pushData, String reason, int dialogStyle, int clickNews) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "reason", reason);
        initNotificationEventParams.addProperty("dStyle", dialogStyle);
        initNotificationEventParams.addProperty("clickNews", clickNews);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_ClOSE_MULTI_DIALOG, initNotificationEventParams);
    }

    public static void reportDialogPushFailed(String failedReason) {
        JsonObject params = new JsonObject();
        EventReporterBase.addStringProperty(params, "failedReason", failedReason);
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_DLG_PUSH_FAILED_REASON, params);
    }

    public static void reportDismissInnerNotification(PushData pushData, String event) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "exp", "image");
        EventReporterBase.addStringProperty(initNotificationEventParams, "event", event);
        EventReporterBase.addStringProperty(initNotificationEventParams, "from", "push");
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_DISMISS_INNER_NOTIFICATION, initNotificationEventParams);
    }

    /**
     * Nothing is reported without a pushData that has a non-empty pushId.
     */
    public static void reportGetPushContentFailed(News news, PushData pushData, int errorCode, SourcePage sourcePage) {
        if (pushData != null && !TextUtils.isEmpty(pushData.pushId)) {
            JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
            if (news != null) {
                EventReporterBase.addStringProperty(initNotificationEventParams, "docid", news.docid);
            }
            try {
                String str = pushData.ctx;
                // An empty ctx becomes an empty JSON object. A parse failure is caught and only
                // printed.
                if (TextUtils.isEmpty(str)) {
                    initNotificationEventParams.add("ctx", new JsonObject());
                } else {
                    initNotificationEventParams.add("ctx", ProfileImages.parseJson(str).getAsJsonObject());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // The raw ctx string is then passed to addStringProperty under the same key.
            EventReporterBase.addStringProperty(initNotificationEventParams, "ctx", pushData.ctx);
            // Codes above 200 count as webError, and 200 or less as NBError. For example, 404
            // gives webError and 0 gives NBError.
            if (errorCode > 200) {
                EventReporterBase.addStringProperty(initNotificationEventParams, "type", "webError");
            } else {
                EventReporterBase.addStringProperty(initNotificationEventParams, "type", "NBError");
            }
            initNotificationEventParams.addProperty("error_code", errorCode);
            EventReporterBase.addStringProperty(initNotificationEventParams, "actionSrc", SourcePage.toSourceValue(sourcePage));
            EventRouter.logEvent(TrackingEvent2.GET_PUSH_CONTENT_FAILED, initNotificationEventParams);
        }
    }

    /**
     * pushData may be null, in which case the event starts from an empty object.
     */
    public static void reportNewsStartFailed(News news, PushData pushData, String reason, String deepLinkUri, SourcePage sourcePage, long apiLoadDuration) {
        JsonObject params;
        if (pushData != null) {
            params = ArticleEventParams.initNotificationEventParams(pushData);
        } else {
            params = new JsonObject();
        }
        // Document fields, including actionSrc, are added only when news is non-null. actionSrc
        // becomes unknown when no source page is given.
        if (news != null) {
            EventReporterBase.addStringProperty(params, "docid", news.docid);
            if (news.viewType != null) {
                EventReporterBase.addStringProperty(params, "viewType", news.viewType.value);
            }
            EventReporterBase.addStringProperty(params, "meta", news.log_meta);
            EventReporterBase.addStringProperty(params, "actionSrc", sourcePage == null ? "unknown" : sourcePage.sourceValue);
        }
        EventReporterBase.addStringProperty(params, "deepLinkUri", deepLinkUri);
        EventReporterBase.addStringProperty(params, "reason", reason);
        params.addProperty("apiLoadDuration", apiLoadDuration);
        TaskScheduler.scheduleEvent(TrackingEvent2.DOC_LOAD_FAILED, params);
    }

    /**
     * Builds its fields by hand instead of from PushData, and logs CLICK_DOC.
     */
    public static void reportPushToWeb(String docId, String pushId, String pushSrc, String reason, String ctx, String reqContext, SourcePage sourcePage) {
        JsonObject params = new JsonObject();
        EventReporterBase.addStringProperty(params, "docid", docId);
        if (sourcePage != null) {
            EventReporterBase.addStringProperty(params, "actionSrc", sourcePage.sourceValue);
        } else {
            EventReporterBase.addStringProperty(params, "actionSrc", "unknown");
        }
        EventReporterBase.addStringProperty(params, "pushSrc", pushSrc);
        EventReporterBase.addStringProperty(params, "push_id", pushId);
        if (!TextUtils.isEmpty(ctx)) {
            try {
                params.add("ctx", ProfileImages.parseJson(ctx).getAsJsonObject());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        EventReporterBase.addStringProperty(params, "reason", reason);
        EventReporterBase.addStringProperty(params, "req_context", reqContext);
        TaskScheduler.scheduleEvent(TrackingEvent2.CLICK_DOC, params);
    }

    public static void reportRecvPushDoc(PushData pushData, String actionSrc) {
        // Pushes without an rid are not reported at all.
        if (pushData != null && pushData.rid != null) {
            int i = 1;
            // A multi-dialog push with sub pushes is reported once per sub push and never by
            // itself. Each sub push must carry its own rid to be counted.
            if (pushData.style == PushData.STYLE.MULTI_DIALOG && pushData.subPushList != null && pushData.subPushList.size() > 0) {
                for (PushData subPush : pushData.subPushList) {
                    reportRecvPushDoc(subPush, actionSrc);
                }
                return;
            }
            JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
            EventReporterBase.addStringProperty(initNotificationEventParams, "actionSrc", actionSrc);
            // app_notification is 1 when the user setting is on and 0 when it is off.
            if (!NotificationSettings.getInstance().isUserEnabled()) {
                i = 0;
            }
            initNotificationEventParams.addProperty("app_notification", i);
            initNotificationEventParams.addProperty("freq_count", PreferenceStore.getInt(0, "last_push_count"));
            // push_live_count is added only when the notification service is available. Any
            // exception is swallowed so the receive event still goes out.
            try {
                NotificationManager notificationManager = (NotificationManager) ParticleApplication.instance.getSystemService("notification");
                if (notificationManager != null) {
                    initNotificationEventParams.addProperty("push_live_count", notificationManager.getActiveNotifications().length);
                }
            } catch (Exception ignored) {
            }
            TaskScheduler.scheduleEvent(TrackingEvent2.RECV_PUSH_DOC, initNotificationEventParams);
        }
    }

    /**
     * dStyle is read from pushData only when it is non-null.
     */
    public static void reportShowDialogPush(PushData pushData) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        if (pushData != null) {
            initNotificationEventParams.addProperty("dStyle", pushData.dialogStyle);
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_SHOW_DLG_PUSH, initNotificationEventParams);
    }

    public static void reportShowInnerNotification(PushData pushData) {
        JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
        EventReporterBase.addStringProperty(initNotificationEventParams, "exp", "image");
        EventReporterBase.addStringProperty(initNotificationEventParams, "from", "push");
        TaskScheduler.scheduleEvent(TrackingEvent2.PUSH_SHOW_INNER_NOTIFICATION, initNotificationEventParams);
    }

    /**
     * pushData must be non-null, because its style is read at once.
     */
    public static void reportShowNotification(PushData pushData, int notificationStyle, boolean unlockPush) {
        PushData.STYLE style = pushData.style;
        PushData.STYLE multiDialog = PushData.STYLE.MULTI_DIALOG;
        // Like reportRecvPushDoc, a multi-dialog push with sub pushes is reported once per sub
        // push and never by itself.
        if (style == multiDialog && pushData.subPushList != null && pushData.subPushList.size() > 0) {
            for (PushData subPush : pushData.subPushList) {
                reportShowNotification(subPush, notificationStyle, unlockPush);
            }
        } else {
            JsonObject initNotificationEventParams = ArticleEventParams.initNotificationEventParams(pushData);
            initNotificationEventParams.addProperty("style", notificationStyle);
            initNotificationEventParams.addProperty("unlockPush", unlockPush);
            initNotificationEventParams.addProperty("freq_count", PreferenceStore.getInt(0, "last_push_count"));
            // Plain pushes keep NORMAL. Only multi-dialog or media-dialog pushes, or sub pushes
            // that have a rootPush, go through the style choice below.
            String showStyle = "NORMAL";
            if (pushData.style == multiDialog || pushData.style == PushData.STYLE.MEDIA_DIALOG_PUSH || pushData.rootPush != null) {
                // Style numbers come from the root push when there is one, so every sub push
                // reports its parent's styles.
                PushData rootPush = pushData.rootPush != null ? pushData.rootPush : pushData;
                int disablePermissionPushStyle = rootPush.disablePermissionPushStyle;
                // The permission style wins when it is above 1, or when it is exactly 1 and the
                // push has a headsUpPush. For example, 2 always names a
                // DisablePermissionPushStyle.
                if (disablePermissionPushStyle <= 1 && (pushData.headsUpPush == null || disablePermissionPushStyle != 1)) {
                    int dialogStyle = rootPush.dialogStyle;
                    // dialogStyle 9 and above, or exactly 3, are always named from
                    // DialogPushStyle. Lower styles are named only when this push has exactly
                    // three sub pushes. For example, dialogStyle 2 with two sub pushes gives
                    // DEFAULT.
                    if (dialogStyle < 9 && dialogStyle != 3) {
                        List<PushData> list = pushData.subPushList;
                        if (list == null || list.size() != 3) {
                            showStyle = "DEFAULT";
                        } else {
                            showStyle = ArticleEventParams.getDialogShowStyleName(rootPush.dialogStyle, PushData.DialogPushStyle.class);
                        }
                    } else {
                        showStyle = ArticleEventParams.getDialogShowStyleName(rootPush.dialogStyle, PushData.DialogPushStyle.class);
                    }
                } else {
                    showStyle = ArticleEventParams.getDialogShowStyleName(disablePermissionPushStyle, PushData.DisablePermissionPushStyle.class);
                }
            }
            initNotificationEventParams.addProperty("showStyle", showStyle);
            TaskScheduler.scheduleEvent(TrackingEvent2.SHOW_NOTIFICATION, initNotificationEventParams);
        }
    }
}
