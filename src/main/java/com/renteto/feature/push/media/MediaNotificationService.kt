/*
 * Foreground service that keeps a media notification built elsewhere on screen; callers set the
 * companion's notification before starting it. onStartCommand promotes the service with that
 * notification, or detaches from the foreground when none is set or promotion throws. onDestroy
 * clears the media notification through NewsAudioNotificationManager and resets both companion
 * fields.
 */
package com.renteto.feature.push.media

import android.content.pm.ServiceInfo
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.renteto.feature.push.NewsAudioNotificationManager

class MediaNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Records when the service was created; onDestroy resets it to 0.
        start = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        NewsAudioNotificationManager.clearMediaStyleNotification()
        notification = null
        start = 0L
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (notification != null) {
            try {
                // API 29 and above name the service type: media playback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NewsAudioNotificationManager.NOTIFICATION_ID, notification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(NewsAudioNotificationManager.NOTIFICATION_ID, notification!!)
                }
            } catch (e: java.lang.Exception) {
                // DETACH leaves any visible notification in place instead of removing it.
                stopForeground(STOP_FOREGROUND_DETACH)
            }
        } else {
            stopForeground(STOP_FOREGROUND_DETACH)
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app away ends the service, which runs onDestroy's cleanup.
        stopSelf()
    }

    companion object {
        @JvmField
        var start = 0L
        var notification: Notification? = null
    }
}
