/*
 * Handles a Glide image load for a conversation push. When the load finishes, it rebuilds the
 * already posted notification and reposts it under the given shortcut ID through
 * NotificationHelper.updateConversationNotification. A loaded bitmap is saved to a cache JPEG and
 * added as an image message to the messagingStyle passed in, which is changed in place and kept to
 * 25 messages. A cleared or failed load reposts the notification without adding a message.
 */
package com.renteto.feature.push.target

import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.FileProvider
import app.focus.AssetReader
import app.work3.MainThreadHandler
import bitmap.BitmapUtils
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomTarget
import com.renteto.common.service.NBFileProvider
import com.renteto.data.PushData
import com.renteto.feature.push.NotificationHelper
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ConversationMessageTarget(
    val context: Context,
    val notification: Notification,
    private val shortcutId: String,
    private val messagingStyle: MessagingStyle,
    private val person: Person,
    val data: PushData
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        updatePicture(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        updatePicture(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        updatePicture(null)
    }

    /**
     * Glide may call this on any thread. It copies the posted notification into a builder, marks
     * it silent if the user turned off sound and vibration, turned on do-not-disturb, or the push
     * is inner or flagged silent, and sets inner pushes to default priority.
     */
    private fun updatePicture(resource: Bitmap?) {
        val builder = NotificationCompat.Builder(context, notification)

        // Check if silent notification should be enabled
        if (!NotificationHelper.isUserNeedSoundAndVibrate ||
            NotificationHelper.isUserNeedNoDisturb ||
            data.isInner || data.silent
        ) {
            builder.setSilent(true)
        }

        if (data.isInner) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        MainThreadHandler.post {
            updatePictureWithBitmap(resource, builder)
        }
    }

    private fun updatePictureWithBitmap(resource: Bitmap?, builder: NotificationCompat.Builder) {
        try {
            // A null resource skips this block, so the reposted notification differs only by the
            // silence and priority settings.
            resource?.let {
                val message = MessagingStyle.Message(data.title, System.currentTimeMillis(), person)
                val uri = getContentUriFromBitmap(context, it, System.currentTimeMillis().toString())
                message.setData("image/jpeg", uri)
                val mMessages = messagingStyle.messages
                mMessages.add(message)
                // Keeps the shared style at 25 messages: adding a 26th removes the oldest one at
                // index 0.
                if (mMessages.size > 25) {
                    mMessages.removeAt(0)
                }
                builder.setStyle(messagingStyle)
            }

            // Both zero-delay posts run after the current main-thread task, in the order posted,
            // and each builds the notification from the same builder.
            MainThreadHandler.postDelayed(0) {
                refreshConversationNotification(builder)
            }

            MainThreadHandler.postDelayed(0) {
                refreshConversationNotificationOnLoad(builder)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getContentUriFromBitmap(context: Context, bitmap: Bitmap, fileNamePrefix: String): Uri? {
        val cachePath = AssetReader.getCachePath(context)
        if (cachePath != null) {
            val path = cachePath + "/" + fileNamePrefix + "_notification.jpg"
            // Saves a copy scaled to twice the size (300x200 becomes 600x400) as
            // <millis>_notification.jpg in the cache directory, then shares it through the app's
            // FileProvider authority so the notification can read the image.
            BitmapUtils.saveBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.width * 2, bitmap.height * 2, true), path)

            return FileProvider.getUriForFile(context, NBFileProvider.getAuthority(context), File(path))
        }
        return null
    }

    private fun refreshConversationNotificationOnLoad(builder: NotificationCompat.Builder) {
        NotificationHelper.updateConversationNotification(
            context,
            data,
            shortcutId,
            builder.build(),
            null
        )
    }

    private fun refreshConversationNotification(builder: NotificationCompat.Builder) {
        NotificationHelper.updateConversationNotification(
            context,
            data,
            shortcutId,
            builder.build(),
            null
        )
    }
}
