/*
 * Decides whether a heads-up banner may be posted for a push and, if so, posts it as a
 * short-lived, silent, high-priority notification using MediaStyle. showHeadsUpPush is the entry
 * point: it checks the push style, the screen state, a daily show quota and the notification
 * history, then hands off to showNotification. The quota lives in two PreferenceStore keys, the
 * day of year of the last show and a running count, which shouldShowHeadsUpPush reads and
 * showNotification advances. One MediaSessionCompat is kept in the object and reused across calls.
 */
package com.renteto.feature.push.headsup

import androidx.core.content.ContextCompat
import app.work3.DisplayUtils
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.core.app.NotificationCompat
import app.util.PreferenceStore
import android.app.NotificationManager
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import com.renteto.data.PushData
import com.renteto.feature.push.NotificationHistoryUtil
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.trackevent.PushTrackHelper
import java.util.Calendar

/**
 * @Description: 横幅通知管理类
 */
object HeadsUpPushMgr {

    // 复用同一个媒体会话, 避免每次展示都新建
    private var mediaSession: MediaSessionCompat? = null

    // 每天重置展示次数, limit 未设置时每天最多展示一次
    private fun shouldShowHeadsUpPush(data: PushData): Boolean {
        // Only the day of year is stored and compared, not the year.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // On a new day the count is reset to 0 and the show is allowed; the stored day itself is
        // written only later, by showNotification.
        if (PreferenceStore.getInt(0, "heads_up_push_show_last_day") != today) {
            PreferenceStore.putInt(0, "heads_up_push_show_times")
            return true
        }
        val showTimes: Int = PreferenceStore.getInt(0, "heads_up_push_show_times")
        var limit: Int = data.headsUpPush.limit
        // A limit of zero or below counts as one, e.g. limit 0 with showTimes 1 gives 1 < 1, so no
        // banner.
        if (limit <= 0) {
            limit = 1
        }
        return showTimes < limit
    }


    /**
     * 展示 heads up 横幅通知
     */
    fun showHeadsUpPush(ctx: Context, pushData: PushData): Boolean {
        // Anything other than a HEADS_UP style with headsUpPush config returns false without
        // logging a failure.
        if (pushData.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.HEADS_UP && pushData.headsUpPush != null) {
            // Short-circuit order means the quota and history checks run only when the device is
            // unlocked and the screen is interactive.
            var result = !DisplayUtils.isKeyguardLocked(ctx)
                    && DisplayUtils.isScreenInteractive()
                    && shouldShowHeadsUpPush(pushData)
                    && !NotificationHistoryUtil.isInHistory(pushData.notifyId)
            if (result) {
                showNotification(ctx, pushData)
                return true
            } else {
                PushTrackHelper.logNotificationShowingFailed(pushData, "HeadsUpFailed")
            }
            return false
        }
        return false
    }

    private fun showNotification(ctx: Context, data: PushData) {
        // A null or empty reason falls back to "other", giving the channel id news_break_other.
        val reason = if (TextUtils.isEmpty(data.reason)) "other" else data.reason
        val id = "news_break_$reason"
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(ctx, id)
        builder.setContentTitle(data.title)
        builder.setStyle(
            MediaStyle().setMediaSession(
                (mediaSession ?: MediaSessionCompat(ctx.applicationContext, id).also { mediaSession = it }).sessionToken
            )
        )
        // The banner removes itself after 1000 ms.
        builder.setTimeoutAfter(1000)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(PushUtil.getLaunchPendingIntent(ctx, data))
        builder.setSmallIcon(2131231251)
        builder.setSound(null)
        builder.setVibrate(null)
        if (data.headsUpPush.subtitle) {
            builder.setContentText(data.subtitle)
        }
        // Bumps the count and stamps today before posting, so the next shouldShowHeadsUpPush call
        // sees this show.
        PreferenceStore.putInt(PreferenceStore.getInt(0, "heads_up_push_show_times") + 1, "heads_up_push_show_times")
        PreferenceStore.putInt(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), "heads_up_push_show_last_day")
        val manager: NotificationManager? =
            ContextCompat.getSystemService(ctx, NotificationManager::class.java)
        if (manager != null) {
            PushUtil.createNotificationChannels(manager, data, null)
        }
        manager?.notify(data.notifyId, builder.build())
        // Recording the id here makes the isInHistory check in showHeadsUpPush reject the same
        // notifyId later.
        NotificationHistoryUtil.saveToHistory(data.notifyId, data.rid)
        PushTrackHelper.reportShowNotification(data, data.style.`val`, true)
    }
}
