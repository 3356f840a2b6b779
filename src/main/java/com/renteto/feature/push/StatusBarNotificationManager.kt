/*
 * Re-posts an existing status-bar notification as a silent member of a history group and adds a
 * summary for that group. showHistoryNotificationInGroupIfNeeded reads the grouping settings from
 * the notification's extras and throttles the group. It then rebuilds the notification on the
 * "news_break_history" channel, and show posts it under the original id together with a summary
 * from getSummaryNotification. The summary's icon colour comes from a JSON map stored in
 * PreferenceStore under "thread_icon_color", keyed by group id.
 */
package com.renteto.feature.push

import com.renteto.R
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.google.gson.JsonObject
import com.renteto.data.PushData
import app.common.ui.ProfileImages
import androidx.core.app.NotificationCompat
import app.util.PreferenceStore

object StatusBarNotificationManager {
    /**
     * Returns null for null input and reuses a BitmapDrawable's own bitmap. Any other drawable is
     * painted onto a new ARGB_8888 bitmap at its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                return bitmapDrawable.bitmap
            }
        }
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a
        // 1x1 bitmap, so only their colour survives.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Bounds must match the canvas, or the drawable would paint at whatever bounds it already
        // held.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Builds a silent, auto-cancelling summary for groupId. Tapping it opens the launch intent
     * built from a placeholder PushData with rtype "message_center".
     */
    private fun getSummaryNotification(
        ctx: Context,
        groupId: String,
        groupName: String?,
        channelId: String,
        pushData: PushData?
    ): Notification? {
        val bigTextStyle = NotificationCompat.BigTextStyle()
        if (!TextUtils.isEmpty(groupName)) {
            bigTextStyle.setSummaryText(groupName)
        }
        val fakeData = PushData()
        fakeData.pushId = "fake_click_notification_group"
        fakeData.rtype = "message_center"
        fakeData.inboxTag = 0
        // primary_blue is used unless the stored JSON has a key equal to groupId. For example,
        // {"g1":"#FF0000"} with groupId "g1" gives red. A parse failure or a colour string
        // Color.parseColor rejects is caught, and the default stays.
        var icColor = ctx.resources.getColor(R.color.primary_blue)
        if (PreferenceStore.getString(
                "thread_icon_color",
                null
            ) != null
        ) {
            try {
                val categories: JsonObject =
                    ProfileImages.parseJson(
                        PreferenceStore.getString(
                            "thread_icon_color",
                            null
                        )
                    ).asJsonObject
                // JSON object keys are unique, so at most one key can match.
                for (categoryKey in categories.keySet()) {
                    if (categoryKey == groupId) {
                        icColor = Color.parseColor(categories.get(categoryKey).asString)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(ctx, channelId)
        notificationBuilder.setSmallIcon(R.drawable.icon_push_b_android)
        notificationBuilder.setColor(icColor)
        notificationBuilder.setStyle(bigTextStyle)
        // Auto-cancel, so tapping the summary dismisses it.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(PushUtil.getLaunchPendingIntent(ctx, fakeData))
        notificationBuilder.setSilent(true)
        notificationBuilder.setGroup(groupId)
        notificationBuilder.setGroupSummary(true)
        return notificationBuilder.build()
    }

    private fun show(
        ctx: Context,
        n: Notification,
        groupId: String,
        groupName: String,
        pushId: Int,
        manager: NotificationManager,
        pushData: PushData?
    ) {
        val groupNotification =
            getSummaryNotification(ctx, groupId, groupName, "news_break_history", pushData)
        // The item is posted before its summary. The summary id is groupId.hashCode(), so every
        // call for the same group replaces that one summary.
        manager.notify(pushId, n)
        if (groupNotification != null) {
            manager.notify(groupId.hashCode(), groupNotification)
        }
    }

    /**
     * Does nothing unless sbn exists, its extras are present and "nb_history_group_id" is
     * non-empty.
     */
    @JvmStatic
    fun showHistoryNotificationInGroupIfNeeded(
        ctx: Context, sbn: StatusBarNotification?,
        manager: NotificationManager,
        pushData: PushData
    ) {
        if (sbn == null) return
        val data = sbn.notification.extras
        if (data != null) {
            val hasGroup = data.getString("nb_history_group_id")
            val groupName = data.getString("nb_history_group_name")
            val hasSubtitle = data.getBoolean("nb_history_has_subtitle")
            val title = data.getString("nb_history_title")
            val subtitle = data.getString("nb_history_subtitle_txt")
            val androidStyle = data.getInt("nb_history_android12_style", 0)
            val maxCount = data.getInt("nb_history_max_count", -1)
            val maxCountSet = data.getInt("nb_asf")
            if (!TextUtils.isEmpty(hasGroup)) {
                // limit history group in status bar
                if (maxCount == -1) {
                    NotificationThrottler.throttle(ctx, hasGroup!!, 6)
                } else {
                    NotificationThrottler.throttleHistoryGroup(ctx, maxCount)
                }
                val customRemoteViews =
                    sbn.notification.contentView
                val builder: NotificationCompat.Builder
                // The builder starts as a copy of the posted notification, and the lines below
                // override its channel, sound, tap action, vibration and group.
                builder = NotificationCompat.Builder(ctx, sbn.notification)
                builder.setChannelId("news_break_history")
                builder.setSilent(true)
                // With no content intent, tapping the grouped copy does nothing; the summary
                // carries the launch intent.
                builder.setContentIntent(null)
                builder.setCustomBigContentView(sbn.notification.bigContentView)
                builder.setVibrate(NotificationHelper.NO_VIBRATE_PATTERN)
                builder.setGroup(hasGroup)
                val largeIcon = sbn.notification.getLargeIcon()
                if (largeIcon != null) {
                    // The Icon is loaded as a Drawable and rasterized, since the builder is handed
                    // a Bitmap here. A drawable that fails to load passes null.
                    builder.setLargeIcon(drawableToBitmap(largeIcon.loadDrawable(ctx)))
                }
                // In the Android 12 style the sub text is the subtitle extra, or a fixed string
                // when that extra is empty.
                if (NotificationHelper.isAndroid12Style) {
                    if (!TextUtils.isEmpty(subtitle)) {
                        builder.setSubText(subtitle)
                    } else {
                        builder.setSubText("DalneLin")
                    }
                }
                builder.setCustomContentView(customRemoteViews)
                // getBoolean defaults to false, so a missing "nb_history_has_subtitle" clears the
                // content text copied from the original.
                if (!hasSubtitle) {
                    builder.setContentText(null)
                }
                // A null group name becomes "", which TextUtils.isEmpty treats as empty, so the
                // summary gets no summary text.
                show(
                    ctx,
                    builder.build(),
                    hasGroup!!,
                    groupName ?: "",
                    sbn.id,
                    manager,
                    pushData
                )
            }
        }
    }
}
