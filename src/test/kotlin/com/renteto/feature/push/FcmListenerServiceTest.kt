package com.renteto.feature.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A news push handed to the messaging service is shown as a notification with the push's title. */
@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {

    @Test
    fun newsPushShowsANotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val payload = JSONObject().put("pushId", "push-1").put("rid", "0aAAa001").put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "City council approves new park on the riverfront")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()

        // FCM hands messages over on a worker thread (the app reads its database there)
        val service = Robolectric.setupService(FcmListenerService::class.java)
        thread { service.onMessageReceived(message) }.join()
        // the app posts the notification 2 s after it is built
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("City council approves new park on the riverfront",
            notifications[0].extras.getCharSequence("android.text")?.toString())
    }
}
