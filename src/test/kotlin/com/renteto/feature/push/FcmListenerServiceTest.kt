package com.renteto.feature.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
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
            .put("title", "City council approves new park on the riverfront")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()

        Robolectric.setupService(FcmListenerService::class.java).onMessageReceived(message)
        shadowOf(Looper.getMainLooper()).idle()

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("City council approves new park on the riverfront",
            notifications[0].extras.getCharSequence("android.text")?.toString())
    }
}
