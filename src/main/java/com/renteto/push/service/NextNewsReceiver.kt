package com.renteto.push.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.OngoingNotificationHelper
import app.util.PreferenceStore
import com.renteto.feature.push.PushUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The ongoing news notification's buttons: next shows the following headline, close takes the
 * notification down for the rest of the day.
 */
class NextNewsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getStringExtra("action_type")) {
            "com.dalnelin.push.next" -> OngoingNotificationHelper.showNext(context, false)
            "com.dalnelin.push.close" -> {
                // PushUtil.initRefreshNewsService skips the rest of the day once this date is today.
                PreferenceStore.putString(
                    "last_close_service_time",
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                )
                PushUtil.cancelRefreshNewsService()
                PushUtil.dismissNotificationById(OngoingNotificationService.NOTIFICATION_ID)
            }
        }
    }
}
