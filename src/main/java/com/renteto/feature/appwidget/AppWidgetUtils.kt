/*
 * Widget helpers: one fits a bitmap into exact target dimensions, one decides by device maker
 * whether to show a pin-success toast, and one asks the launcher to pin a channel's widget.
 * Pinning records the channel source for tracking and stores it in default preferences before
 * sending the request.
 */
package com.renteto.feature.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import app.util.SpUtils
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper

object AppWidgetUtils {

    /**
     * Returns null for a null source; otherwise the whole image is scaled to fit inside width x
     * height and centered, and any uncovered margins stay transparent.
     */
    fun centerCrop(source: Bitmap?, width: Int, height: Int): Bitmap? {
        if (source == null) {
            return null
        }
        // Step 1: Scale the image so that it fits entirely within the target width and height.
        val scaleFactor =
            Math.min(width.toFloat() / source.width, height.toFloat() / source.height)
        // E.g. a 400x200 source into 100x100: factor min(0.25, 0.5) = 0.25 gives 100x50, then left
        // 0 and top 25.
        val scaledWidth = (source.width * scaleFactor).toInt()
        val scaledHeight = (source.height * scaleFactor).toInt()
        val resizedImg = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)

        // Step 2: Draw the scaled image onto a bitmap of the target dimensions
        var dstBmp: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dstBmp)

        // Calculate the coordinates for centering the scaled image
        val left = (width - scaledWidth) / 2
        val top = (height - scaledHeight) / 2
        canvas.drawBitmap(resizedImg, left.toFloat(), top.toFloat(), null)
        return dstBmp
    }

    /**
     * False only when the manufacturer string equals samsung, ignoring case.
     */
    fun needPinWidgetSuccessToast(): Boolean {
        return !Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }

    fun pinChannelsToScreen(context: Context, channelInfo: ChannelInfoForWidget) {
        val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
        val appWidgetProvider = ComponentName(context, channelInfo.channelClass)
        var successCallback: PendingIntent? = null
        // When pinning is unsupported no callback is built, so nothing is tracked, stored or
        // requested.
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val intent = Intent()
            intent.putExtra("source", channelInfo.channelSrc)
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
            // PendingIntent, whose source extra is replaced by the latest channel.
            successCallback = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        if (successCallback != null) {
            AppWidgetTrackerHelper.reportAddWidgetPageView(channelInfo.channelSrc)
            SpUtils.getDefault().putString("temp_store_widget_src_desc", channelInfo.channelSrc)
            appWidgetManager.requestPinAppWidget(appWidgetProvider, null, successCallback)
        }
    }
}
