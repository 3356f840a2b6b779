/*
 * Decides whether a push should appear as a short media-styled dialog notification, and posts it.
 * shouldShowMediaDialogPush runs a chain of gates. tryToShowDialogPush builds the notification,
 * attaches a lazily created MediaSessionCompat that later calls reuse, and updates the preference
 * counters. It posts at once when the screen is on and unlocked, or waits for a screen-status
 * callback. It records the push in history, which the duplicate gate in shouldShowMediaDialogPush
 * reads afterwards.
 */
package com.renteto.feature.push.dialog

import com.renteto.R
import app.work3.DisplayUtils
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import flags.AdFeatureFlag
import com.renteto.data.PushData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.push.MultiDialogUtils
import com.renteto.feature.push.NotificationHistoryUtil
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.ScreenStatusManager
import com.renteto.feature.push.trackevent.PushTrackHelper
import app.util.PreferenceStore
import java.util.Calendar

object MediaDialogPushMgr {

    /**
     * Created on the first show and kept by this object, so every later notification uses the same
     * session token.
     */
    private var mediaSession: MediaSessionCompat? = null

    @JvmStatic
    fun shouldShowMediaDialogPush(ctx: Context, data: PushData): Boolean {
        // Only Android 13 and later, and only the two dialog styles, qualify. Each later gate runs
        // only while the result is still true.
        var shouldShow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                (data.style == PushData.STYLE.MEDIA_DIALOG_PUSH ||
                        data.style == PushData.STYLE.MULTI_DIALOG)

        // The two weather styles also need a known current location.
        if (shouldShow && (data.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.WEATHER_VERTICAL ||
                data.disablePermissionPushStyle == PushData.DisablePermissionPushStyle.WEATHER_HORIZONTAL)) {
            shouldShow = LocationMgr.getInstance().currentLocation != null
        }

        if (shouldShow) {
            // A notifyId that is already in history is rejected. tryToShowDialogPush saves each
            // shown id, so the same push cannot pass this gate twice.
            shouldShow = !NotificationHistoryUtil.isInHistory(data.notifyId)
        }

        if (shouldShow) {
            shouldShow = MultiDialogUtils.shouldShowDialog(ctx, data.dialogLimit, data)
        }

        return shouldShow
    }

    @JvmStatic
    fun tryToShowDialogPush(ctx: Context, data: PushData) {
        val builder =
            NotificationCompat.Builder(ctx, "news_break_other")
        builder.setContentText(data.subtitle)
        builder.setContentTitle(data.title)

        val mediaStyle = MediaStyle()
        val session = mediaSession
            ?: MediaSessionCompat(ctx.applicationContext, "news_break_other").also { mediaSession = it }
        mediaStyle.setMediaSession(session.sessionToken)
        builder.setStyle(mediaStyle)

        // The system cancels the notification one second after it is posted.
        builder.setTimeoutAfter(1000L)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        builder.setContentIntent(MultiDialogUtils.getDialogPushIntent(ctx, data))
        builder.setSmallIcon(R.drawable.ic_stat_notification)

        // Sound and vibration are cleared so the notification stays silent.
        builder.setSound(null)
        builder.setVibrate(null)

        val notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_HIGH_PRIORITY
        // The show counter is incremented only when the push does not bypass the dialog limit.
        // Both last-day markers are written in either case, using the day of the year.
        var times = PreferenceStore.getInt(0, "multi_dialog_push_show_times")
        if (!data.bypassDialogLimit) {
            PreferenceStore.setInt(times + 1, "multi_dialog_push_show_times")
        }
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        PreferenceStore.setInt(today, "multi_dialog_push_last_day")
        PreferenceStore.setInt(today, "media_dialog_and_push_show_last_day")
        // to show the push
        val notificationManager = ContextCompat.getSystemService(ctx, NotificationManager::class.java)
        notificationManager?.let {
            // Channels are created before notify so that the channel already exists when the
            // notification is posted.
            PushUtil.createNotificationChannels(it, data, null)
        }
        // If the screen is off or locked, and the flag is off or the API level is not exactly 33,
        // nothing is posted. History and tracking below still run in that case.
        if (!DisplayUtils.isKeyguardLocked() && DisplayUtils.isScreenOn(ctx)) {
            notificationManager?.notify(data.notifyId, notification)
        } else if (AdFeatureFlag.DIALOG_PUSH_OPTIMIZATION.isEnabled && Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            // The callback posts the same prebuilt notification once ScreenStatusManager reports
            // the screen status through its receiver.
            val mScreenStatusManager =
                ScreenStatusManager {
                    notificationManager?.notify(data.notifyId, notification)
                }
            val mScreenStatusReceiver = mScreenStatusManager.getUnlockStatusReceiver()
            ctx.registerReceiver(
                mScreenStatusReceiver,
                mScreenStatusManager.getScreenStatusFilter(),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        // save push status to history
        NotificationHistoryUtil.saveToHistory(data.notifyId, data.rid)
        // Reports the show with the style's value and a false flag, whichever posting branch was
        // taken.
        PushTrackHelper.reportShowNotification(data, data.style.`val`, false)
    }


}
