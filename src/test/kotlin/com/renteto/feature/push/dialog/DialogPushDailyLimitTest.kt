package com.renteto.feature.push.dialog

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.util.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.FcmListenerService
import java.time.Duration
import java.util.Calendar
import kotlin.concurrent.thread
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Dialog pushes and the day's limit: once today's dialog has been shown, the next dialog push comes
 * as a plain notification that opens the article.
 */
@RunWith(RobolectricTestRunner::class)
class DialogPushDailyLimitTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun todaysDialogShown() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PreferenceStore.putInt(1, "dialog_day_limit")
        PreferenceStore.putInt(1, "multi_dialog_push_show_times")
        PreferenceStore.putInt(Calendar.getInstance()[Calendar.DAY_OF_YEAR], "multi_dialog_push_last_day")
    }

    private fun receive(): Notification {
        val payload = JSONObject().put("pushId", "4901").put("rid", "0aAAa002").put("rtype", "news").put("style", 5)
            .put("reason", "local").put("importance", 3).put("title", "Storm brings heavy rain to the coast tonight")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        thread { service.onMessageReceived(message) }.join()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
    }

    @Test
    fun overTheLimitComesAsNotification() {
        PreferenceStore.putString("multi_dialog_push_status_string", "auto")
        val notification = receive()
        assertNull(notification.fullScreenIntent)
        assertEquals(NewsDetailActivity::class.java.name, shadowOf(notification.contentIntent).savedIntents.last().component?.className)
    }
}
