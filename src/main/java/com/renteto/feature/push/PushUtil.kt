/*
 * Decides whether an incoming PushData is shown and in what form, and builds what runs when it is
 * tapped. showNotification is the entry point: it applies the user, system, per-type channel and
 * frequency gates, then gives the push to the media, history, media-dialog, inner-app or
 * legacy-dialog paths, and otherwise to a system notification posted two seconds later. Channel
 * setup, the enabled check and the reason label all read one list of push types: the "push_types"
 * preference, or DEFAULT_PUSH_TYPES when that is empty. Daily counters and the mock permission
 * result are kept in PreferenceStore, and shown pushes are recorded in GlobalDataCache's push
 * list. The file also schedules and cancels the ongoing-notification worker.
 */
package com.renteto.feature.push

import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BadParcelableException
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.account.DeviceInfoApi
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.comment.CommentListActivity
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity
import com.renteto.feature.community.detail.CommunityDetailActivity
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.util.AppScanUtil
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.configs.AudioConfig
import com.renteto.feature.push.dialog.BaseDialogPushActivity
import com.renteto.feature.push.dialog.DialogPushActivity
import com.renteto.feature.push.dialog.DialogPushBigCardActivity
import com.renteto.feature.push.dialog.DialogPushCrimeMapActivity
import com.renteto.feature.push.dialog.DialogPushFullScreenActivity
import com.renteto.feature.push.dialog.DialogPushShakeToOpenActivity
import com.renteto.feature.push.dialog.DialogPushThreeCardsActivity
import com.renteto.feature.push.dialog.MediaDialogPushMgr
import com.renteto.feature.push.frequency.NotificationFrequencyManager
import com.renteto.feature.push.headsup.HeadsUpPushMgr
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.push.service.OngoingNotificationService
import com.renteto.push.service.OngoingNotificationWorker

import config.FeatureFlags

import app.misc.ServerConfig
import app.work3.DisplayUtils

import flags.AdFeatureFlag
import debug.DebugMode

import events.EventLogger

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.util.PreferenceStore

import app.util.SpUtils

import app.common.ui.ProcessUtils

import config.RemoteConfig

import app.source.SourcePage

import app.push.AppState

import app.work3.MainThreadHandler

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

object PushUtil {

    /**
     * Values stored under "mock_push_popup" by logPushEnable and logPushDisable on devices below
     * Android 13, where there is no runtime notification permission to record the user's answer.
     */
    const val PUSH_CHANNEL_DISABLED = 0
    const val PUSH_CHANNEL_ENABLED = 1

    /**
     * Fixed channel IDs share the "news_break_" prefix used for per-type channels, so
     * LOCAL_CHANNEL_ID names the same channel that createNotificationChannels builds for the
     * "local" push type.
     */
    const val OTHER_CHANNEL_ID = "news_break_other"
    const val OTHER_CHANNEL_NAME = "Other"
    const val BANNER_CHANNEL_ID = "news_break_flash"
    const val BANNER_CHANNEL_NAME = "Flash News"
    const val HISTORY_CHANNEL_ID = "news_break_history"
    const val HISTORY_CHANNEL_NAME = "History News"
    const val LOCAL_CHANNEL_ID = "news_break_local"
    /**
     * Request code used by the one-argument requestPushPermission; the activity's permission
     * result callback must check for this value.
     */
    const val REQUEST_PUSH_PERMISSION = 800
    /**
     * Fallback push-type list used whenever the "push_types" preference is empty. Each entry's
     * "type" gives a channel suffix and the key matched against pushData.reason, "title" gives the
     * channel name and reason label, and "enable" of 1 means enabled. All five default entries are
     * enabled.
     */
    private const val DEFAULT_PUSH_TYPES =
            "[{\"description\":\"Stay informed of local alerts, weather updates, news stories easily\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\",\"frequency\":25}," +
                    "{\"description\":\"Get notified when a major story breaks out\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\",\"frequency\":25}," +
                    "{\"description\":\"Get notified when someone replied to comments you left\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\",\"frequency\":25}," +
                    "{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\",\"frequency\":25}," +
                    "{\"description\":\"Product improvement and news about us\",\"enable\":1,\"group\":\"news\",\"title\":\"Updates from Daily Digest\",\"type\":\"annoucement\",\"frequency\":25}" +
                    "]\n"


    @JvmStatic
    fun notifyNotification(context: Context, notification: Notification, pushData: PushData) {
        // A missing NotificationManager ends the call quietly, so the notification is dropped
        // without any error being logged.
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                ?: return
        notifyNotification(context, nm, notification, pushData)
    }

    @JvmStatic
    fun requestPushPermission(activity: Activity) {
        requestPushPermission(activity, REQUEST_PUSH_PERMISSION)
    }

    @JvmStatic
    fun getLaunchPendingIntent(context: Context, pushData: PushData): PendingIntent? {
        // Passing "none" as pushSrc selects none of the special branches in the three-argument
        // overload, so this builds the plain open-content intent.
        return getLaunchPendingIntent(context, pushData, "none")
    }

    @JvmStatic
    fun getLaunchPendingIntent(context: Context, pushData: PushData, pushSrc: String?): PendingIntent? {
        // Dismiss and feedback actions return early with their own PendingIntents, so none of the
        // extras, request-code or back-stack handling below applies to them.
        if ("not_interest" == pushSrc) {
            return PushLaunchIntentBuilder.getDismissIntent(context, pushData)
        }
        if ("user_feedback" == pushSrc) {
            return PushLaunchIntentBuilder.getUserFeedbackNotificationIntent(context, pushData)
        }
        // Source page is PUSH for pushes whose serviceType is "push" and PULL for all others; a
        // media-style launch then overrides either one to SILENT_PUSH.
        val sourcePage = if ("push" == pushData.serviceType) {
            SourcePage.PUSH
        } else {
            SourcePage.PULL
        }
        val launchSourcePage = if ("media_style" == pushSrc) {
            SourcePage.SILENT_PUSH
        } else {
            sourcePage
        }
        val helper = TaskStackBuilder.create(context)
        // A "comment" launch on a news push reuses the full news launch intent, with its extras,
        // and retargets only its component, so the user lands on the comment list for that
        // article.
        val launchIntent: Intent? = if ("comment" == pushSrc &&
                "news" == pushData.rtype
        ) {
            // 按照 pushData 的类型决定修改触发的 intent 类型
            val intentWithSource = PushLaunchIntentBuilder.buildLaunchIntent(
                context,
                pushData,
                launchSourcePage,
                pushSrc
            )
            // The builder may return null when it cannot make an intent for this push; no
            // PendingIntent is created then, and callers must handle null.
            if (intentWithSource == null) return null
            intentWithSource.setClass(context, CommentListActivity::class.java)
            intentWithSource
        } else {
            PushLaunchIntentBuilder.buildLaunchIntent(context, pushData, launchSourcePage, pushSrc)
        }

        if (launchIntent == null) {
            return null
        }

        // 记录降级动作相关的参数
        if (!TextUtils.isEmpty(pushData.downgradeAction)) {
            launchIntent.putExtra("show_notification_time", System.currentTimeMillis())
            launchIntent.putExtra("downgrade_action", pushData.downgradeAction)
            launchIntent.putExtra("downgrade_seconds", pushData.downgradeSeconds)
            launchIntent.putExtra("downgrade_cut", pushData.downgradeCut)
        }

        // The request code is normally the notification ID. Share taps invert it, so for notifyId
        // 5 the share intent uses -6, and FLAG_UPDATE_CURRENT on one does not overwrite the plain
        // open intent of the same notification.
        var notifyId = pushData.notifyId
        if ("share" == pushSrc) {
            launchIntent.putExtra("share", true)
            notifyId = notifyId.inv()
        }

        if ("media_style" == pushSrc) {
            launchIntent.putExtra("is_notification_media_style", true)
        }

        // Set on every intent that reaches this point, including those built by the test path
        // below.
        launchIntent.putExtra("no_cjv", true)

        // When this feature flag matches, the PendingIntent targets the launch activity directly,
        // with no parent back stack.
        if (FeatureFlags.matches("android.test_push_intent", "true")) {
            return PendingIntent.getActivity(
                context,
                notifyId,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // 按 rtype 补充父级页面
        try {
            when (pushData.rtype) {
                "comment" -> {
                    helper.addParentStack(QuickCommentReplyListActivity::class.java)
                }

                "comment_community" -> {
                    helper.addParentStack(QuickCommentReplyListActivity::class.java)
                }

                "classified" -> {
                    helper.addParentStack(NBWebActivity::class.java)
                }

                "web_url" -> {
                    helper.addParentStack(NBWebActivity::class.java)
                }

                "news" -> {
                    helper.addParentStack(NewsDetailActivity::class.java)
                }

                "native_video" -> {
                    helper.addParentStack(VideoStreamActivity::class.java)
                }

                "com_post" -> {
                    helper.addParentStack(CommunityDetailActivity::class.java)
                }

                else -> {}
            }

        } catch (t: Exception) {
            EventLogger.reportError(t)
        }

        val sourceIntent = launchIntent
        // The launch intent goes last, so it is the top of the synthesized task and the parents
        // found above sit behind it for Back.
        helper.addNextIntent(sourceIntent)
        return helper.getPendingIntent(
            notifyId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Asks for POST_NOTIFICATIONS only on Android 13 and later, marking the prompt as shown and
     * tracking it first; on older versions it does nothing, because notifications need no runtime
     * permission there.
     */
    @JvmStatic
    fun requestPushPermission(activity: Activity, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PreferenceStore.putBoolean("push_permission_shown", true)
            ObFlowTrackHelper.trackPushPopupShow(
                    activity.javaClass.simpleName,
                    if (activity is HomeActivity) FromSourcePage.STREAM.toString() else "",
                    true
            )
            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), requestCode)
        }
    }

    @JvmStatic
    fun notifyNotification(context: Context, manager: NotificationManager, notification: Notification, pushData: PushData) {
        try {
            // History-group extras are added only when the push belongs to a history group. They
            // carry title, subtitle, style and max count in the notification itself, so code
            // reading posted notifications can regroup them without the original PushData.
            if (!TextUtils.isEmpty(pushData.historyGroupId)) {
                notification.extras?.putString("nb_history_group_id", pushData.historyGroupId)
                notification.extras?.putString("nb_history_group_name", pushData.historyGroupName)
                notification.extras?.putBoolean("nb_history_has_subtitle", pushData.historySubtitleShown)
                notification.extras?.putString("nb_history_title", pushData.title as String?)
                notification.extras?.putString("nb_history_subtitle_txt", pushData.getSubtitle() as String?)
                notification.extras?.putInt("nb_history_android12_style", pushData.historyInAndroid12Style)
                notification.extras?.putInt("nb_history_max_count", pushData.historyMaxCount)
                notification.extras?.putInt("nb_asf", pushData.asf)
            }
            // Push id, rtype and rid are attached to every notification that has an extras bundle,
            // letting later code that inspects active notifications map them back to the push.
            notification.extras?.apply {
                putString("nb_push_id", pushData.pushId)
                putString("nb_push_rtype", pushData.rtype)
                putString("nb_push_rid", pushData.rid)
                if (pushData.conversionStyle) {
                    putBoolean("nb_push_conv", true)
                }
            }
            var groupSummaryNotification: Notification? = null
            // The group summary is built before posting but posted after the child, under
            // groupId.hashCode() as its ID, so each group has one summary slot that later pushes
            // in the group replace.
            if (pushData.groupId != null) {
                groupSummaryNotification = NotificationHelper.getSummaryNotification(context, pushData)
            }
            manager.notify(pushData.notifyId, notification)
            if (groupSummaryNotification != null) {
                manager.notify(pushData.groupId.hashCode(), groupSummaryNotification)
            }
            // Dynamic launcher shortcuts are removed after every post, on the main-thread handler;
            // failures are reported inside removeAllShortcuts and do not affect the notification.
            MainThreadHandler.execute { removeAllShortcuts(context) }
        } catch (t: Exception) {
            EventLogger.reportError(t)
        }
    }

    /**
     * Rebuilds every notification channel in one batch: one channel per push type plus the Other,
     * Flash News and History channels. Only the type whose channel ID equals
     * shouldSetImportantChannelId gets the given importance; all others get IMPORTANCE_HIGH.
     */
    @JvmStatic
    fun createNotificationChannels(
            manager: NotificationManager,
            shouldSetImportantChannelId: String?,
            importance: Int
    ) {
        // Malformed cached JSON throws before createNotificationChannels is reached, so on that
        // error no channel at all is created or updated by this call.
        val pushTypesCache = PreferenceStore.getString("push_types", null)
        try {
            val pushTypesJson = if (TextUtils.isEmpty(pushTypesCache)) DEFAULT_PUSH_TYPES else pushTypesCache
            val pushTypes = JSONArray(pushTypesJson)
            val channels = mutableListOf<NotificationChannel>()
            for (i in 0 until pushTypes.length()) {
                val pushData = pushTypes.optJSONObject(i) ?: continue
                // For example, type "local" gives "news_break_local", which is then compared with
                // the requested important channel ID.
                val channelId = "news_break_" + pushData.optString("type")
                val channel = if (channelId == shouldSetImportantChannelId) {
                    NotificationChannel(
                        channelId,
                        pushData.optString("title"),
                        importance
                    )
                } else {
                    NotificationChannel(
                        channelId,
                        pushData.optString("title"),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                }
                // Announcement-type channels are silent; every other type channel uses the default
                // notification sound and the shared vibration pattern.
                if (channelId.contains("annoucement")) {
                    channel.setSound(null, null)
                } else {
                    channel.setSound(
                        Settings.System.DEFAULT_NOTIFICATION_URI,
                        Notification.AUDIO_ATTRIBUTES_DEFAULT
                    )
                }
                channel.enableVibration(true)
                channel.vibrationPattern = NotificationHelper.VIBRATE_PATTERN
                channels.add(channel)
            }
            channels.add(
                NotificationChannel(
                    OTHER_CHANNEL_ID,
                    OTHER_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )

            // The Flash News and History channels have neither sound nor vibration pattern;
            // History also uses IMPORTANCE_DEFAULT, so its notifications do not pop up as heads-up
            // alerts.
            channels.add(
                NotificationChannel(
                    BANNER_CHANNEL_ID,
                    BANNER_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    vibrationPattern = null
                    setSound(null, null)
                }
            )
            channels.add(
                NotificationChannel(
                    HISTORY_CHANNEL_ID,
                    HISTORY_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    vibrationPattern = null
                    setSound(null, null)
                }
            )
            manager.createNotificationChannels(channels)
        } catch (t: JSONException) {
            t.printStackTrace()
        } catch (t: IllegalArgumentException) {
            t.printStackTrace()
        }
    }

    /**
     * Variant that takes the importance from the push itself. A type whose channel ID is a prefix
     * of the requested ID is created under the requested ID, with pushData.channelImportance, when
     * that value is in 1..IMPORTANCE_MAX. Example: requested "news_break_local_x" with importance
     * 4 gives a channel "news_break_local_x" at importance 4, and the other types stay HIGH. An
     * optional ringtone channel for the push's sound is added to the same batch.
     */
    @JvmStatic
    fun createNotificationChannels(manager: NotificationManager, pushData: PushData, shouldSetImportantChannelId: String?) {
        val pushTypesCache = PreferenceStore.getString("push_types", null)
        try {
            val pushTypesJson = if (TextUtils.isEmpty(pushTypesCache)) DEFAULT_PUSH_TYPES else pushTypesCache
            val pushTypes = JSONArray(pushTypesJson)
            val channels = mutableListOf<NotificationChannel>()
            // Unlike the other overload, IllegalArgumentException here is sent to EventLogger
            // rather than just printed.
            for (i in 0 until pushTypes.length()) {
                val data = pushTypes.optJSONObject(i) ?: continue
                val channelId = "news_break_" + data.optString("type")
                var importance = NotificationManager.IMPORTANCE_HIGH
                var targetChannelId = channelId
                // 请求的渠道以本类型开头时，使用请求的渠道 ID 和重要性
                if (!shouldSetImportantChannelId.isNullOrEmpty() && pushData.channelImportance > 0 &&
                        pushData.channelImportance <= NotificationManager.IMPORTANCE_MAX &&
                        shouldSetImportantChannelId.startsWith(channelId)
                ) {
                    importance = pushData.channelImportance
                    targetChannelId = shouldSetImportantChannelId
                }

                val channel = NotificationChannel(
                    targetChannelId,
                    data.optString("title"),
                    importance
                )
                if (channelId.contains("annoucement")) {
                    channel.setSound(null, null)
                } else {
                    channel.setSound(
                        Settings.System.DEFAULT_NOTIFICATION_URI,
                        Notification.AUDIO_ATTRIBUTES_DEFAULT
                    )
                }
                channel.enableVibration(true)
                channel.vibrationPattern = NotificationHelper.VIBRATE_PATTERN
                channels.add(channel)
            }
            channels.add(
                NotificationChannel(
                    OTHER_CHANNEL_ID,
                    OTHER_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            channels.add(
                NotificationChannel(
                    BANNER_CHANNEL_ID,
                    BANNER_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    vibrationPattern = null
                    setSound(null, null)
                }
            )

            channels.add(
                NotificationChannel(
                    HISTORY_CHANNEL_ID,
                    HISTORY_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    vibrationPattern = null
                    setSound(null, null)
                }
            )

            // The ringtone manager returns null when this push needs no special ringtone channel,
            // and nothing extra is added then.
            NotificationRingtoneMgr.getRingtoneChannelIfNeed(pushData.reasonSound, manager)
                ?.let {
                    channels.add(it)
                }
            manager.createNotificationChannels(channels)
        } catch (t: JSONException) {
            t.printStackTrace()
        } catch (t: IllegalArgumentException) {
            EventLogger.reportError(t)
        }
    }

    /**
     * Exceptions from the shortcut API are reported and swallowed, so callers on the notify path
     * are never interrupted by shortcut errors.
     */
    private fun removeAllShortcuts(context: Context) {
        try {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        } catch (e: Exception) {
            EventLogger.reportError(e)
        }
    }

    /**
     * Keeps a per-day push counter keyed by day of year. With stored date 120 and count 3, a push
     * on day 120 stores 4, while a push on day 121 stores date 121 and count 1. It also records
     * the show time and gives the reason to the frequency manager on the handler queue.
     */
    @JvmStatic
    fun updateNotificationCount(reason: String?) {
        val lastPushDate = PreferenceStore.getInt(0, "last_push_date")
        val lastPushCount = PreferenceStore.getInt(0, "last_push_count")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val day = calendar[Calendar.DAY_OF_YEAR]
        if (day == lastPushDate) {
            PreferenceStore.putInt(lastPushCount + 1, "last_push_count")
        } else {
            PreferenceStore.putInt(day, "last_push_date")
            PreferenceStore.putInt(1, "last_push_count")
        }
        PreferenceStore.putLong(System.currentTimeMillis(), "last_push_show_time")
        MainThreadHandler.enqueue {
            NotificationFrequencyManager.addFreqWithReason(reason)
        }
    }

    @JvmStatic
    fun getStringExtra(intent: Intent?, key: String): String? {
        // A null intent, or extras that fail to unparcel with BadParcelableException, both give
        // null instead of throwing into the caller.
        return if (intent == null) null else try {
            intent.getStringExtra(key)
        } catch (t: BadParcelableException) {
            null
        }
    }

    /**
     * Returns "" unless the activity was started with a non-empty "pushId" extra and PushData can
     * be rebuilt from its intent with a non-null source.
     */
    @JvmStatic
    fun getPushSource(activity: Activity?): String {
        if (activity != null) {
            val intent = activity.intent
            if (intent != null && !TextUtils.isEmpty(getStringExtra(intent, "pushId"))) {
                val pushData = PushData.fromIntent(intent, "PushUtil")
                if (pushData != null && pushData.source != null) return pushData.source
            }
        }
        return ""
    }

    /**
     * Maps a push type to its human-readable title from the same list used for channels. Returns
     * "" for an empty type, a type not in the list, or JSON that fails to parse, including an
     * entry that is not an object.
     */
    @JvmStatic
    fun getPushReason(pushType: String?): String {
        if (!TextUtils.isEmpty(pushType)) {
            val pushTypesCache = PreferenceStore.getString("push_types", null)
            try {
                val pushTypesJson =
                        if (TextUtils.isEmpty(pushTypesCache)) DEFAULT_PUSH_TYPES else pushTypesCache
                val pushTypes = JSONArray(pushTypesJson)
                for (i in 0 until pushTypes.length()) {
                    val pushData = pushTypes.getJSONObject(i)
                    if (pushType == pushData.optString("type")) {
                        return pushData.optString("title")
                    }
                }
            } catch (t: JSONException) {
                t.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Null, and any context that is none of the listed dialog activity classes, give false.
     */
    @JvmStatic
    fun isDialogPushActivity(activity: Context?): Boolean {
        if (activity != null) {
            if (activity is DialogPushActivity ||
                activity is DialogPushBigCardActivity ||
                activity is DialogPushThreeCardsActivity ||
                activity is DialogPushCrimeMapActivity ||
                activity is DialogPushFullScreenActivity ||
                activity is DialogPushShakeToOpenActivity ||
                activity is BaseDialogPushActivity
            ) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isLaunchedByBreakingNews(activity: Activity?): Boolean {
        // True only when the push source read from the launch intent is exactly "b_m_breaking"; an
        // empty source is false.
        return TextUtils.equals("b_m_breaking", getPushSource(activity))
    }

    @JvmStatic
    fun isFromPush(activity: Activity?): Boolean {
        // Looks only for a non-null "pushId" extra, so an empty string counts as from push here,
        // while getPushSource needs a non-empty value; the extra is read directly, without the
        // BadParcelableException guard of getStringExtra.
        return activity?.intent != null && activity.intent.getStringExtra("pushId") != null
    }

    @JvmStatic
    fun fromPush(sourcePage: SourcePage): Boolean {
        // Treats five source pages as push-originated: PUSH, INNER_APP_NOTIFICATION, PUSH_DIALOG,
        // PULL and SILENT_PUSH.
        return sourcePage == SourcePage.PUSH || sourcePage == SourcePage.INNER_APP_NOTIFICATION || sourcePage == SourcePage.PUSH_DIALOG || sourcePage == SourcePage.PULL || sourcePage == SourcePage.SILENT_PUSH
    }

    @JvmStatic
    fun getLaunchIntent(context: Context, pushData: PushData, sourcePage: SourcePage): Intent? {
        return PushLaunchIntentBuilder.buildLaunchIntent(context, pushData, sourcePage, "none")
    }

    /**
     * Produces a query fragment with a leading ampersand and a form-encoded value, for example key
     * "q" and value "a b" give "&q=a+b"; on an encoding error it returns "" so the parameter is
     * left out.
     */
    @JvmStatic
    fun addUrlParam(key: String, value: String): String {
        return try {
            "&$key=" + URLEncoder.encode(value, "UTF-8")
        } catch (t: Exception) {
            ""
        }
    }

    @JvmStatic
    fun initRefreshNewsService(delayStart: Int) {
        // Runs only in the main process and only on Android 14 and later; earlier versions return
        // at once without scheduling anything.
        if (ProcessUtils.isMainProcess) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return
            }
            // A stored date equal to today's "yyyy-MM-dd" string means the service was closed
            // today, so it is not restarted until the date changes.
            val lastCloseServiceTime =
                    PreferenceStore.getString("last_close_service_time", null)
            if (TextUtils.equals(
                    lastCloseServiceTime,
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                )
            ) {
                return
            }
            val inputMap = LinkedHashMap<String, Any?>()
            // The delay value is given to the worker as input under "cstart"; how it is applied is
            // up to OngoingNotificationWorker.
            inputMap["cstart"] = delayStart
            val inputData = Data.Builder().putAll(inputMap).build()

            // 仅要求网络已连接
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val work =
                    OneTimeWorkRequest.Builder(OngoingNotificationWorker::class.java)
                            .setConstraints(constraints)
                            .setInputData(inputData)
                            .build()
            // The explicit cancel before enqueuing with REPLACE ends any running or pending
            // instance, so at most one request under this unique name remains.
            WorkManager.getInstance(ParticleApplication.instance)
                    .cancelUniqueWork("OngoingNotificationWorker")
            WorkManager.getInstance(ParticleApplication.instance)
                    .enqueueUniqueWork("OngoingNotificationWorker", ExistingWorkPolicy.REPLACE, work)
        }
    }

    /**
     * Stops both the unique worker and the ongoing notification service, and only in the main
     * process, like the scheduling call.
     */
    @JvmStatic
    fun cancelRefreshNewsService() {
        if (ProcessUtils.isMainProcess) {
            WorkManager.getInstance(ParticleApplication.instance)
                    .cancelUniqueWork("OngoingNotificationWorker")
            OngoingNotificationService.stop(ParticleApplication.instance)
        }
    }

    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager? {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    @JvmStatic
    fun dismissNotificationById(notifyId: Int) {
        // Uses the application instance, not a caller context, and does nothing when the
        // notification service is unavailable.
        val nm = ParticleApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        nm.cancel(notifyId)
    }

    @JvmStatic
    fun hasPushPermission(context: Context): Boolean {
        // Below Android 13 notifications need no runtime permission, so this reports true there
        // whatever the app-level notification setting is.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else ContextCompat.checkSelfPermission(
            context,
            "android.permission.POST_NOTIFICATIONS"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Tracks the allow choice. Below Android 13 it stores the mock result 1 and the
     * "mock_push_popup" flag; on newer versions it sets the flag named by pageId. AppState.update
     * runs after either branch.
     */
    @JvmStatic
    fun logPushEnable(source: String, pageId: String, element: String, isFirst: Boolean) {
        ObFlowTrackHelper.trackPushPopupAllow(source, element, isFirst)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            writeMockPushResult(PUSH_CHANNEL_ENABLED)
            AppState.setFlag("mock_push_popup", true)
        } else {
            AppState.setFlag(pageId, true)
        }
        AppState.update(null, false)
    }

    @JvmStatic
    fun logPushDisable(
        source: String,
        pageId: String,
        element: String,
        isFirst: Boolean,
        elementCountry: String?
    ) {
        // Mirror of logPushEnable for a denial: below Android 13 the mock result becomes 0, and
        // otherwise the pageId flag is set to false.
        ObFlowTrackHelper.trackPushPopupDeny(source, element, isFirst, elementCountry)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            writeMockPushResult(PUSH_CHANNEL_DISABLED)
            AppState.setFlag("mock_push_popup", true)

        } else {
            AppState.setFlag(pageId, false)

        }
        AppState.update(null, false)
    }

    /**
     * Checks in two stages whether the push's reason is switched off; null PushData counts as
     * enabled.
     */
    @JvmStatic
    fun isPushChannelDisabled(pushData: PushData?): Boolean {
        pushData ?: return false

        val type = pushData.reason

        // Stage one applies only when the push does not bypass client channels, the user picked
        // channels during onboarding, and exp lacks "ob_choose". The stored JSON maps reason to
        // boolean, and anything not explicitly true is disabled: with {"local":true}, a "breaking"
        // push is disabled.
        if (!pushData.bypassClientChannel && PreferenceStore.getBoolean(
                "notification_channel_selected_ob",
                false
            ) && (pushData.exp == null || !pushData.exp.contains("ob_choose"))
        ) {
            try {
                val value = PreferenceStore.getString("notification_channel_selected_json", null)
                // An empty selection string, or a parse failure swallowed by the empty catch,
                // falls through to the push-type list in stage two.
                if (!TextUtils.isEmpty(value)) {
                    val channelJson = JSONObject(value)
                    return !channelJson.optBoolean(type, false)
                }
            } catch (e: Exception) {
            }
        }

        val pushTypesCache = PreferenceStore.getString("push_types", null)
        try {
            val pushTypesJson =
                    if (TextUtils.isEmpty(pushTypesCache)) DEFAULT_PUSH_TYPES else pushTypesCache
            var returnValue = false
            val enablePushTypeSet = mutableSetOf<String>()
            val jsonArray = JSONArray(pushTypesJson)
            for (i in 0 until jsonArray.length()) {
                val data = jsonArray.getJSONObject(i)
                // A type matching the reason is disabled when its "enable" is anything other than
                // 1; a missing "enable" counts as 1, and a reason not in the list stays enabled
                // here.
                if (type == data.optString("type")) {
                    returnValue = data.optInt("enable", 1) != 1
                }
                if (data.optInt("enable", 1) == 1) {
                    enablePushTypeSet.add(data.optString("type"))
                }
            }
            // When "annoucement" is the only enabled type, every push is treated as disabled, even
            // an announcement push whose own entry is enabled.
            if (!returnValue && enablePushTypeSet.size == 1 && enablePushTypeSet.contains("annoucement")) {
                return true
            }
            return returnValue
        } catch (t: JSONException) {
            t.printStackTrace()
        }
        return false
    }

    /**
     * Always returns false, whatever the enum value, so every limit gate that asks it is applied.
     */
    @JvmStatic
    fun needNotLimit(enum: PushLimitEnum): Boolean {
        return false
    }

    @JvmStatic
    fun updatePushDataList(seqId: String?) {
        // The lookup and write run on the handler thread through submit, not on the caller's
        // thread.
        MainThreadHandler.submit { updatePushDataListInternal(seqId) }
    }

    /**
     * Records a shown push: history entry, show tracking, prefetch scheduling and history cleanup.
     * Pushes with a non-empty source that does not start with "b_m" also send device info when at
     * least 24 hours (86,400,000 ms) have passed since "push_upload_up_period"; this method does
     * not update that timestamp itself.
     */
    @JvmStatic
    fun logPush(pushData: PushData?, pushType: Int, notifyId: Int) {
        pushData ?: return
        NotificationHistoryUtil.saveToHistory(notifyId, pushData.rid)
        PushTrackHelper.reportShowNotification(pushData, pushType, false)
        if (ParticleApplication.instance != null) {
            ParticleApplication.schedulePrefetch()
        }
        NotificationHistoryUtil.purgeAndSaveHistoryRecord()
        if (!TextUtils.isEmpty(pushData.source) && !pushData.source.startsWith("b_m")) {
            val last =
                    PreferenceStore.getLong(0L, "push_upload_up_period")
            if (System.currentTimeMillis() - last >= 24 * 60 * 60 * 1000) {
                DeviceInfoApi(null).dispatch()
            }
        }
    }

    @JvmStatic
    fun fetchNewsContent(
            pushId: String?, docId: String?, isFullArticle: Boolean, listener: OnFetchNewsContentResultListener?
    ) {
        // Outcome is success only when the call succeeds, returns a non-null first item, and that
        // item is saved to file. The cause is "api false", "api return empty" or "other save
        // false", and stays "" when the first item is null.
        val api = GetNewsContentApi(object : EasyListener() {
            override fun onAllFinish(api: BaseAPI) {
                var success = false
                var cause = ""
                if (api.isSuccessful) {
                    val resultList = (api as GetNewsContentApi).resultList
                    if (!CollectionUtils.isEmpty(resultList)) {
                        val news = resultList[0] as News?
                        if (news != null) {
                            // The fetched article is cached by docid before the file save, so the
                            // in-memory copy exists even when saving fails.
                            GlobalDataCache.getInstance().preloadPushDialogNews[news.docid] = news
                            if (PushDocUtil.savePushDocToFile(news)) {
                                success = true
                            } else {
                                cause = "other save false"
                            }
                        }
                    } else {
                        cause = "api return empty"
                    }
                } else {
                    cause = "api false"
                }
                // The caller's listener is told the result before the tracking event with push id,
                // doc id and cause is logged.
                listener?.onResult(success, cause)
                val extraMap = JsonObject().apply {
                    addProperty("push_id", pushId)
                    addProperty("doc_id", docId)
                    addProperty("is_full_article", isFullArticle)
                    addProperty("result", success)
                    addProperty("cause", cause)
                }
                EventRouter.logEvent(TrackingEvent2.PUSH_REQ_CONTENT, extraMap)
            }

        }, ServerConfig.getInstance().pushCdnUrl + "content")
        // The request goes to the push CDN base URL plus "content", with the doc id as its
        // parameter.
        api.setParamsForMessage(docId)
        api.dispatch()
    }

    @JvmStatic
    fun showNotification(context: Context?, pushData: PushData) {
        // Order of gates: user switch, system switch with its fallback paths, per-type channel,
        // frequency limit, and the lite-app check; each failing gate except the frequency one logs
        // a reason and stops.
        context ?: return
        if (!needNotLimit(PushLimitEnum.NO_LIMIT_NORMAL_PUSH)) {
            if (!NotificationSettings.getInstance().isUserEnabled) {
                PushTrackHelper.logNotificationShowingFailed(pushData, "user_disable")
                return
            }
            if (!NotificationSettings.getInstance().isSystemEnabled) {
                handleNotificationWithSystemDisabled(context, pushData)
                return
            }
            if (isPushChannelDisabled(pushData)) {
                PushTrackHelper.logNotificationShowingFailed(pushData, "channel_disable")
                return
            }
            if (NotificationFrequencyManager.isUnderFreqLimit(
                    pushData,
                    pushData.reason
                )
            ) return
            // When the lite app detects the other app installed with its pushes enabled, it
            // suppresses its own notification to avoid a duplicate.
            if (AppScanUtil.isNbInstalledForLite(context) && AppScanUtil.isNBPushEnabled(context)) {
                PushTrackHelper.logNotificationShowingFailed(
                    pushData,
                    "lite_disable_with_nb_installed"
                )
                return
            }
        }
        // Media-style audio notification is tried first when configured or forced by debug config;
        // it ends the flow only when it actually shows.
        if (AudioConfig.isMediaPushEnable(pushData.audioConfigs) ||
            RemoteConfig.isEnabled(DebugMode.MEDIA_PUSH.value)
        ) {
            if (NewsAudioNotificationManager.tryToShowNotification(context, pushData, 0)) {
                return
            }
        }
        // A notify ID already in history means this push was shown before, so repeated deliveries
        // stop here.
        if (NotificationHistoryUtil.isInHistory(pushData.notifyId)) {
            return
        }
        if (AdFeatureFlag.MEDIA_DIALOG_UPDATE.isEnabled()
            && MediaDialogPushMgr.shouldShowMediaDialogPush(context, pushData)) {
            MediaDialogPushMgr.tryToShowDialogPush(context, pushData)
            return
        }
        // Everything after the gates runs on the UI thread, because the legacy dialog path starts
        // an activity.
        MainThreadHandler.runOnUiThread {
            showNotificationAtUiThread(context, pushData)
        }
    }

    private fun showNotificationAtUiThread(context: Context?, pushData: PushData?) {
        // Requires pushId and rid, since they key the history, the content prefetch and the push
        // list.
        if (pushData == null || pushData.pushId == null || pushData.rid == null) {
            return
        }
        if (context == null) {
            return
        }
        val id = pushData.notifyId

        // Throttling runs before display when the push carries a limit, so older notifications are
        // trimmed before this one is posted.
        if (pushData.limitCount > 0 || pushData.conversationLimitCount > 0) {
            NotificationThrottler.throttle(
                context,
                pushData.limitCount,
                pushData.maxLimitCount,
                pushData
            )
        }

        // Full-article pushes, when the remote flag allows, queue an expedited worker to prefetch
        // the article; if expedited quota is used up it runs as normal work, and the notification
        // does not wait for it.
        if (pushData.mp_full_article) {
            val flag = AdFeatureFlag.ENABLE_PUSH_REQ_CONTENT
            if (RemoteConfig.instance.isEnabled(flag.key, flag.defaultValue)) {
                val workManager = WorkManager.getInstance(context)
                val requestBuilder = OneTimeWorkRequest.Builder(PushFetchNewsContentWorker::class.java)
                // 加急任务，配额不足时按普通任务执行
                requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                val inputMap = LinkedHashMap<String, Any?>()
                inputMap["push_id"] = pushData.pushId
                inputMap["doc_id"] = pushData.rid
                inputMap["is_full_article"] = pushData.mp_full_article
                val inputData = Data.Builder().putAll(inputMap).build()
                workManager.enqueue(requestBuilder.setInputData(inputData).build())
            }
        }

        // For an inner-app notification the push is added to the list with the inner flag, logged
        // as INNER_PUSH and marked isInner, and a system notification is still built and posted
        // for it; the method then returns before the dialog logic.
        if (InnerNotificationHelper.showInnerNotification(pushData)) {
            GlobalDataCache.getInstance().addPushDataToList(pushData, true)
            GlobalDataCache.getInstance().savePushDataListToFile()
            logPush(pushData, PushData.STYLE.INNER_PUSH.`val`, id)
            pushData.isInner = true

            val n = NotificationHelper.getNotification(context, pushData) ?: return
            helperShowNotification(context, n, pushData)
            return
        }

        // Pushes without their own limit that ask to remove history are throttled with a fixed
        // limit of 3.
        if (pushData.limitCount <= 0 && pushData.shouldRemoveHistory && pushData.isLimitCount) {
            NotificationThrottler.throttle(
                context,
                3,
                pushData.maxLimitCount,
                pushData
            )
        }
        var showType = pushData.style.`val`
        // The legacy dialog is tried first. Only when it is not shown is a notification posted and
        // the push added to the list, so dialog-shown pushes are logged but not added to
        // GlobalDataCache's list here.
        if (!showPushDialogBelowAndroid10(context, pushData)) {
            val n = NotificationHelper.getNotification(context, pushData) ?: return
            helperShowNotification(context, n, pushData)

            // 记录中 DIALOG 类的样式按 SMALL_IMAGE 记录
            if (pushData.style == PushData.STYLE.DIALOG || pushData.style == PushData.STYLE.SOFT_DIALOG) {
                showType = PushData.STYLE.SMALL_IMAGE.`val`
            }

            GlobalDataCache.getInstance().addPushDataToList(pushData, false)
            GlobalDataCache.getInstance().savePushDataListToFile()
        }
        // Logged with the push's own style value, except DIALOG and SOFT_DIALOG that ended up as
        // notifications, which are logged as SMALL_IMAGE.
        logPush(pushData, showType, id)

    }

    /**
     * Marks the first unread push whose pushId equals seqId as read, lowers the unread count
     * without going below zero, saves the list and stops; an empty seqId or no match changes
     * nothing.
     */
    private fun updatePushDataListInternal(seqId: String?) {
        if (!TextUtils.isEmpty(seqId)) {
            val list = GlobalDataCache.getInstance().mPushDataList
            if (list != null) {
                for (obj in list) {
                    val pushData = obj as PushData?
                    if (pushData == null || seqId != pushData.pushId || pushData.hasRead) {
                        continue
                    }
                    pushData.hasRead = true
                    val count: Int = GlobalDataCache.getInstance().getNewUnreadPushCount()
                    if (count > 0) {
                        GlobalDataCache.getInstance().setNewUnreadPushCount(count - 1)
                    }
                    GlobalDataCache.getInstance().savePushDataListToFile()
                    return
                }
            }
        }
    }

    /**
     * 如果系统通知中心被关闭了，尝试用其他方式展示
     *
     * @param context
     * @param pushData
     */
    private fun handleNotificationWithSystemDisabled(
        context: Context, pushData: PushData
    ) {
        // Only pushes flagged bypassNotification try other surfaces when system notifications are
        // off; all others stop here without logging a failure reason.
        if (!pushData.bypassNotification) {
            return
        }

        if (HeadsUpPushMgr.showHeadsUpPush(context, pushData)) {
            return
        }

        // A push that has heads-up config which could not be shown stops here, without the
        // system_disable failure log and without the media fallbacks.
        if (pushData.headsUpPush != null) {
            return
        }
        PushTrackHelper.logNotificationShowingFailed(pushData, "system_disable")
        // After logging the failure, the media dialog is preferred; the audio notification is the
        // last fallback.
        if (MediaDialogPushMgr.shouldShowMediaDialogPush(context, pushData)) {
            MediaDialogPushMgr.tryToShowDialogPush(context, pushData)
            return
        }

        if (AudioConfig.isMediaPushEnable(pushData.audioConfigs) ||
            RemoteConfig.isEnabled(DebugMode.MEDIA_PUSH.value)
        ) {
            NewsAudioNotificationManager.tryToShowNotification(context, pushData, 0)
        }
    }

    @JvmStatic
    fun helperShowNotification(context: Context, notification: Notification?, pushData: PushData?) {
        if (notification == null) {
            return
        }
        if (pushData == null) {
            return
        }
        // The ID is captured now, and the daily count and frequency are updated at once, even
        // though posting happens two seconds later and can still be skipped.
        val notifyId = pushData.notifyId

        // 延迟 2 秒展示
        MainThreadHandler.postDelayed(2000L) {
            showDelayedNotification(context, notifyId, pushData, notification)
        }
        updateNotificationCount(pushData.reason)
    }

    /**
     * Runs after the two-second delay and posts unless the notification is already on screen or a
     * dialog-style push can no longer be shown.
     */
    private fun showDelayedNotification(context: Context?, notifyId: Int, pushData: PushData, notification: Notification) {
        if(context == null) {
            return
        }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if(manager == null) {
            return
        }

        // Any error while listing active notifications is ignored, and posting goes ahead as if
        // none matched.
        try {
            val barNotifies = manager.activeNotifications
            if (barNotifies.isNotEmpty()) {
                for (bar in barNotifies) {
                    // 通知已在通知栏中，直接返回
                    if (bar.packageName == context.packageName && bar.id == notifyId) {
                        return
                    }
                }
            }
        }
        catch (_: Throwable){

        }
        // MULTI_DIALOG, and SOFT_DIALOG when the dialog update flag is on, are dropped when the
        // app is not alive or the screen is locked at posting time.
        if (pushData.style == PushData.STYLE.MULTI_DIALOG
            || (AdFeatureFlag.NORMAL_DIALOG_UPDATE.isEnabled() && pushData.style === PushData.STYLE.SOFT_DIALOG)
        ) {
            if (!DisplayUtils.isAppAlive(ParticleApplication.instance)
                || DisplayUtils.isScreenLocked()
            ) {
                return
            }
        }
        notifyNotification(
            context,
            manager,
            notification,
            pushData
        )
    }
    /**
     * 低于 Android 10 的展示 Dialog PUSH
     *
     * @return 返回 true 代表成功展示了弹窗推送 否则无法展示弹窗，需要代码走 notify 的分支
     */
    private fun showPushDialogBelowAndroid10(context: Context, pushData: PushData): Boolean {
        // The dialog gets a minimal News built from the push (rid as docid, desc as title, image)
        // plus the raw payload JSON, so it can render without loading the article.
        if (shouldShowDialogBelowAndroid10(context, pushData)) {
            val intent = Intent()
            intent.setClass(context, DialogPushActivity::class.java)
            intent.putExtra("pushId", pushData.pushId)
            val news = News()
            news.docid = pushData.rid
            news.title = pushData.desc
            news.image = pushData.image
            intent.putExtra("news", news)
            intent.putExtra("pushSrc", pushData.source)
            intent.putExtra("ctx", pushData.ctx)
            intent.putExtra("notifyId", pushData.notifyId)
            intent.putExtra("style", pushData.style.`val`)
            intent.putExtra("reason", pushData.reason)
            intent.putExtra("push_data_json", pushData.payloadJsonStr)
            intent.putExtra("push_launch", pushData.pushLaunch)

            // Sound and vibration are requested only when the user is not in do-not-disturb and
            // wants sound and vibration.
            if (!NotificationHelper.isUserNeedNoDisturb
                && NotificationHelper.isUserNeedSoundAndVibrate
            ) {
                intent.putExtra("need_sound_and_vibrate", true)
            }
            // NEW_TASK is needed because the context may not be an activity; NO_HISTORY keeps the
            // dialog out of the back stack once the user leaves it.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            updateNotificationCount(pushData.reason)
            return true
        }
        return false
    }


    /**
     * Android 10 以下是否以 Dialog 形式展示推送，并按天计数
     *
     * @param context
     * @param pushData
     * @return
     */
    private fun shouldShowDialogBelowAndroid10(context: Context, pushData: PushData): Boolean {
        // Eligible styles are DIALOG, SOFT_DIALOG, and MULTI_DIALOG only while the dialog update
        // flag is on; all other styles go to the notification path.
        val style = pushData.style
        if (style != PushData.STYLE.DIALOG &&
                style !== PushData.STYLE.SOFT_DIALOG &&
                (style != PushData.STYLE.MULTI_DIALOG || !AdFeatureFlag.NORMAL_DIALOG_UPDATE.isEnabled())
        ) {
            return false
        }

        // 只在 Android 10 以下展示 Dialog
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false
        }
        if (needNotLimit(PushLimitEnum.NO_LIMIT_SHOW_DIALOG)) {
            return true
        }

        val isLock: Boolean = DisplayUtils.isScreenLocked()
        val isNotKill: Boolean = DisplayUtils.isAppAlive(context)

        // lock & kill => notify showing
        if (isLock && !isNotKill) {
            return false
        }
        val lastDate = PreferenceStore.getInt(0, "last_dialog_date")
        val lastDayCount = PreferenceStore.getInt(0, "last_dialog_day_count")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val today = calendar[Calendar.DAY_OF_YEAR]

        // DIALOG always shows and adds to the stored count without resetting it for a new day.
        // Other styles reset to 1 on a new day, or show while today's count is below
        // "dialog_day_limit" (default 1): with limit 2 and count 1 it stores 2 and shows, and the
        // next call returns false.
        return if (pushData.style == PushData.STYLE.DIALOG) {
            PreferenceStore.putInt(today, "last_dialog_date")
            PreferenceStore.putInt(lastDayCount + 1, "last_dialog_day_count")
            true
        } else if (today != lastDate) {
            PreferenceStore.putInt(today, "last_dialog_date")
            PreferenceStore.putInt(1, "last_dialog_day_count")
            true
        } else if (lastDayCount < PreferenceStore.getInt(1, "dialog_day_limit")) {
            PreferenceStore.putInt(lastDayCount + 1, "last_dialog_day_count")
            true
        } else false
    }

    @JvmStatic
    fun startNewsDetailFromDialogPush(
            activity: Activity, finalLaunchIntent: Intent, pushData: PushData?
    ) {
        // When unlocking is needed, the activity starts only from onDismissSucceeded; other
        // keyguard outcomes have no override here, so nothing is started and the activity is not
        // finished by this method.
        if (shouldUnlockPhone(pushData)) {
            val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            km.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    startNewsDetailActivity(activity, finalLaunchIntent)
                }
            })
        } else {
            startNewsDetailActivity(activity, finalLaunchIntent)
        }
    }

    /**
     * Asks for unlock only when exp contains "go_ob", the push requests unlock before opening, and
     * onboarding has not been shown yet according to "app_setting_file".
     */
    private fun shouldUnlockPhone(pushData: PushData?): Boolean {
        return if (pushData != null && !TextUtils.isEmpty(pushData.exp)
                && pushData.exp.contains("go_ob") && pushData.requestUnlockBeforeOpen
        ) !SpUtils.getInstanceWithAppContext("app_setting_file").getBoolean("onboarding_shown", false) else false
    }

    /**
     * The calling activity is finished in every case, and any failure to start the target is
     * swallowed.
     */
    private fun startNewsDetailActivity(activity: Activity, finalLaunchIntent: Intent) {
        try {
            activity.startActivity(finalLaunchIntent)
        } catch (e: Exception) {
        } finally {
            activity.finish()
        }
    }

    @JvmStatic
    fun readMockPushResult(): Int {
        // Returns -1 when nothing was ever stored; otherwise PUSH_CHANNEL_DISABLED or
        // PUSH_CHANNEL_ENABLED as written by the log methods.
        return PreferenceStore.getInt(-1, "mock_push_popup")
    }

    @JvmStatic
    fun writeMockPushResult(value: Int) {
        PreferenceStore.putInt(value, "mock_push_popup")
    }
    interface DialogPushCallback {
        fun onFinish()
    }
    /**
     * Called once per fetchNewsContent completion with the success flag and one of the cause
     * strings set there.
     */
    interface OnFetchNewsContentResultListener {
        fun onResult(success: Boolean, cause: String)
    }
    /**
     * Push frequency levels with their limits; HIGH uses Int.MAX_VALUE as its limit.
     */
    enum class FrequencyEnum(@JvmField var desc: String, @JvmField var limit: Int) {
        LOW("low", 2),
        FEW("few", 10),
        STANDARD("standard", 20),
        OFTEN("often", 30),
        HIGH("high", Int.MAX_VALUE);

        companion object {
            @JvmStatic
            fun getDesc(value: Int): String {
                // Looks up by ordinal: 0 gives "low" and 4 gives "high"; a value outside 0..4
                // throws ArrayIndexOutOfBoundsException.
                return values()[value].desc
            }
        }
    }
}
