package com.renteto.feature.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.evsano.OfflineLogger
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Swiping a news push's notification away sends its clear broadcast, and the app logs that push as cleared. */
@RunWith(RobolectricTestRunner::class)
class ClearNotificationReceiverTest {

    @Test
    fun swipedAwayPushIsLoggedAsCleared() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val payload = JSONObject().put("pushId", "push-clear-7").put("rid", "0aAAa002").put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "Storm brings heavy rain to the coast tonight")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        thread { service.onMessageReceived(message) }.join()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()

        // the system removes the swiped notification and sends its delete intent
        manager.cancelAll()
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, shadowOf(manager).allNotifications.size)
        val logged = File(OfflineLogger.LOG_DIR).listFiles { f -> f.name.startsWith("report.log") }!!
            .flatMap { it.readLines() }.filter { it.contains("clearPushDoc") }
        assertEquals(1, logged.size)
        assertTrue(logged[0], logged[0].contains("push-clear-7"))
    }
}
