package com.renteto.feature.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import com.google.firebase.messaging.RemoteMessage
import com.renteto.feature.newsdetail.NewsDetailActivity
import org.json.JSONObject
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

/** Tapping a news push's notification opens the article page on the pushed document. */
@RunWith(RobolectricTestRunner::class)
class PushOpenArticleTest {

    @Test
    fun tappingTheNotificationOpensTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val payload = JSONObject().put("pushId", "push-2").put("rid", "0aAAa001").put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "City council approves new park on the riverfront")
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        thread { service.onMessageReceived(message) }.join()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()

        // the tap starts the pending intent's activities; the article page is the one on top
        val tapped = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(NewsDetailActivity::class.java.name, tapped.component?.className)
        ApiServer.start()
        AppContextHolder.appConfig = LocalServerConfig()
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, tapped).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("0aAAa001", activity.getNews()?.docid)
        assertTrue(ApiServer.start().requests().any { it.contains("contents/content") })
    }
}
