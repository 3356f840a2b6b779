package com.renteto.feature.push.target

import app.telemetry.CrashReporter
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.renteto.data.PushData
import com.renteto.feature.push.PushUtil
import com.particlenews.dalnelin.R
import com.bumptech.glide.request.transition.Transition

/**
 * Custom target that puts the loaded bitmap into the notification's custom views.
 */
class CustomNotificationTarget(
    private val context: Context,
    private val notification: Notification,
    private val smallImageId: Int,
    private val bigImageId: Int,
    private val data: PushData?,
    private val isAndroid12Style: Boolean
) : CustomTarget<Bitmap>() {

    // Hold bitmap size for reporting if crash happens.
    private var mBitmapSize = 0

    override fun onResourceReady(
        resource: Bitmap,
        glideAnimation: Transition<in Bitmap>?
    ) {
        // Set big picture into notification.
        setBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Hide the picture views.
        setBitmap(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Hide the picture views.
        setBitmap(null)
    }

    private fun setBitmap(bitmap: Bitmap?) {
        // Load smallView and bigView from notification.
        val smallView = notification.contentView
        val bigView = notification.bigContentView
        if (bitmap != null) {
            // Store bitmap size for any possible crash.
            mBitmapSize = bitmap.allocationByteCount

            // Set bitmap on both push-views.
            smallView?.setImageViewBitmap(smallImageId, bitmap)
            // The null-safe call is only on setImageViewBitmap, so this call and the one for
            // bigView below need the notification to have both content views.
            smallView.setViewVisibility(smallImageId, View.VISIBLE)
            bigView?.setImageViewBitmap(bigImageId, bitmap)
            bigView.setViewVisibility(bigImageId, View.VISIBLE)

            // Use the bitmap as large icon unless Android 12 style is used.
            if (!isAndroid12Style) {
                // The large icon is only replaced when the Android 12 layout is not in use.
                notification.largeIcon = bitmap
            }
        } else {
            // When bitmap is null, hide both image views and the banner.
            smallView.setViewVisibility(smallImageId, View.GONE)
            bigView.setViewVisibility(bigImageId, View.GONE)
            // Without an image the banner view in the expanded layout is hidden too.
            bigView.setViewVisibility(R.id.view_notification_banner, View.GONE)
        }
        // Update view on Notification Manager.
        update()
    }

    /**
     * Notify failures are recorded and not rethrown, so a failed image update never crashes the
     * Glide callback.
     */
    private fun update() {
        try {
            // Update view on notification manager.
            PushUtil.notifyNotification(context, notification, data!!)
        } catch (e: Exception) {
            // The size of the last bitmap that was set is kept with the error report. It stays 0
            // when no bitmap was ever set.
            if (data != null) {
                CrashReporter.getInstance().recordException(
                    Throwable(
                        "Bitmap size : $mBitmapSize " +
                                "| PushId : ${data.pushId} " +
                                "| ImageUrl : ${data.image}", e
                    )
                )
            } else {
                // With no push data, the report has an empty push id and no image URL.
                CrashReporter.getInstance().recordException(
                    Throwable(
                        "Bitmap size : $mBitmapSize | PushId : ", e
                    )
                )
            }
        }
    }
}
