/*
 * Rebuilds a posted push notification once its Glide image load ends, picks a style from the
 * result and PushData, and reposts it through PushUtil.notifyNotification. Every case first
 * applies the silence and inner-priority rules. If there is no bitmap, it uses a bundled default
 * icon and a big-text title. A SYSTEM_STYLE_16_9 push shows the whole bitmap as both the large
 * icon and the big picture. Any other push gets a center-cropped large icon whose shape comes from
 * remote config, an optional play-icon overlay, and a big picture unless smallImage is set.
 */
package com.renteto.feature.push.target

import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.util.StreamUtils
import flags.AdFeatureFlag
import com.bumptech.glide.request.target.CustomTarget
import com.renteto.data.PushData
import com.renteto.feature.push.NotificationHelper
import com.renteto.feature.push.PushUtil
import com.particlenews.dalnelin.R
import com.bumptech.glide.request.transition.Transition
import java.io.IOException
import java.io.InputStream
import appcontext.AppContextHolder
import config.RemoteConfig

class SystemNotificationTarget(
    val context: Context,
    val notification: Notification,
    val data: PushData
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        glideAnimation: Transition<in Bitmap>?
    ) {
        // Set big picture into notification.
        setBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        setBitmap(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        setBitmap(null)
    }

    private fun setBitmap(bitmap: Bitmap?) {

        //rebuild from the existing notification.
        val builder = NotificationCompat.Builder(context, notification)

        //Check if silent notification should be enabled
        if (!NotificationHelper.isUserNeedSoundAndVibrate ||
            NotificationHelper.isUserNeedNoDisturb ||
            data.isInner || data.silent
        ) {
            builder.setSilent(true)
        }

        if (data.isInner) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        if (bitmap == null) {
            //Set Default Icon When Load Bitmap Failed
            var defaultIconBitmap: Bitmap? = null
            // The icon is read from bundled assets under push/icon/. If defaultImage is empty, or
            // the asset cannot be opened or decoded, the large icon is set to null.
            if (!TextUtils.isEmpty(data.defaultImage)) {
                // Build icon path.
                val iconPath = "push/icon/" + data.defaultImage
                var inputStream: InputStream? = null
                try {
                    // Open icon stream.
                    inputStream =
                        AppContextHolder.appContext.resources.assets.open(iconPath)
                    defaultIconBitmap = BitmapFactory.decodeStream(inputStream)
                } catch (ignored: IOException) {
                } finally {
                    StreamUtils.closeQuietly(inputStream)
                }
            }

            //Set title text for expanded mode.
            builder.setLargeIcon(defaultIconBitmap)
            val style = BigTextStyle()
            // With no picture, the expanded view shows the full title as text.
            style.bigText(data.title)
            builder.setStyle(style)
        } else if (data.style === PushData.STYLE.SYSTEM_STYLE_16_9) {
            builder.setLargeIcon(bitmap)
            //Big Picture Large Style
            val style = BigPictureStyle()
            style.bigPicture(bitmap)
            // A null big large icon hides the large icon in the expanded view, so only the picture
            // shows.
            style.bigLargeIcon(null as Bitmap?)
            builder.setStyle(style)
        } else {
            //small picture for collapsed mode.
            val str = RemoteConfig.PopupConfigStore.getString(
                AdFeatureFlag.NOTIFICATION_ICON_RATIO.rcKey,
                "1.0"
            )
            // The remote config string defaults to "1.0" and is clamped to 1.0..1.8. A value that
            // does not parse leaves the ratio at 1.0.
            var ratio = 1f
            try {
                ratio = str.toFloat()
                if (ratio < 1.0f) {
                    ratio = 1.0f
                } else if (ratio > 1.8f) {
                    ratio = 1.8f
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var collapsed: Bitmap
            // Crops a centered area with width/height equal to ratio, as tall as possible. For
            // 1000x500 at 1.5, the crop is 750x500 starting at x=125. If the bitmap is too narrow,
            // the width is used instead: 600x500 at 1.5 gives 600x400 starting at y=50.
            if (ratio > 1.0f) {
                var newHeight = bitmap.height.toFloat()
                var newWidth = newHeight * ratio
                if (bitmap.width < newWidth) {
                    newWidth = bitmap.width.toFloat()
                    newHeight = newWidth / ratio
                }
                collapsed = Bitmap.createBitmap(
                    bitmap,
                    ((bitmap.width - newWidth) / 2).toInt(),
                    ((bitmap.height - newHeight) / 2).toInt(),
                    newWidth.toInt(), newHeight.toInt()
                )
            } else if (bitmap.width > bitmap.height) {
                // With a ratio of 1.0, a wide image gets a centered square crop: 800x600 becomes
                // 600x600 starting at x=100.
                collapsed = Bitmap.createBitmap(
                    bitmap, (bitmap.width - bitmap.height) / 2, 0,
                    bitmap.height, bitmap.height
                )
            } else {
                // A tall or square image is cropped to a centered square of its width: 600x800
                // becomes 600x600 starting at y=100.
                collapsed = Bitmap.createBitmap(
                    bitmap, 0, (bitmap.height - bitmap.width) / 2,
                    bitmap.width, bitmap.width
                )
            }
            var expanded: Bitmap? = bitmap
            // The play icon is drawn on both the cropped collapsed icon and the full expanded
            // bitmap.
            if (data.showPlayIcon) {
                val playIcon =
                    BitmapFactory.decodeResource(context.resources, R.drawable.icon_play)
                collapsed = NotificationHelper.overlayBitmaps(collapsed, playIcon, 2)
                expanded = NotificationHelper.overlayBitmaps(bitmap, playIcon, 3)
            }
            builder.setLargeIcon(collapsed)

            // When smallImage is set, this code adds no big-picture style, and only the cropped
            // large icon carries the image.
            if (!data.smallImage) {
                //Big Picture Large Style
                val style = BigPictureStyle()
                style.bigPicture(expanded)
                style.bigLargeIcon(null as Bitmap?)
                builder.setStyle(style)
            }
        }
        // Builds a new Notification from the builder and passes it to update, which reposts it
        // through PushUtil.notifyNotification.
        val newNotification = builder.build()

        update(newNotification)
    }

    private fun update(notification: Notification) {

        // Update view on Notification Manager.
        PushUtil.notifyNotification(context, notification, data)
    }
}
