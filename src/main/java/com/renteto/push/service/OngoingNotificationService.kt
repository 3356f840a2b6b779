package com.renteto.push.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/** Keeps the ongoing news notification (id 10001) up as a foreground service. */
class OngoingNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = OngoingNotificationWorker.notification
        if (notification == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    companion object {
        const val NOTIFICATION_ID = 10001

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, OngoingNotificationService::class.java))
        }
    }
}
