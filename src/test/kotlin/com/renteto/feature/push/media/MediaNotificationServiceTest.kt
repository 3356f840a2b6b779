package com.renteto.feature.push.media

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import app.util.PreferenceStore
import com.renteto.feature.push.FcmListenerService
import com.renteto.feature.push.MediaStylePushUtil
import com.renteto.feature.push.NewsAudioNotificationManager
import java.time.Duration
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A news push that carries audio starts the media notification service, in the foreground with the player's notification; while it is up, the screen turning on shows it again. */
@RunWith(RobolectricTestRunner::class)
class MediaNotificationServiceTest {

    /**
     * The app's audio notification manager outlives this test; its player is let go here, where its receiver was
     * registered (the first clear binds a fresh player while it releases the session, the second lets that go too).
     */
    @After
    fun letThePlayerGo() {
        NewsAudioNotificationManager.clearMediaStyleNotification()
        NewsAudioNotificationManager.clearMediaStyleNotification()
        PreferenceStore.putLong(0L, "key_last_show_screen_on_time")
    }

    /** As a new install: the audio push was never shown again on a screen turning on. */
    @Before
    fun neverShownOnScreenOn() {
        PreferenceStore.putLong(0L, "key_last_show_screen_on_time")
    }

    @Test
    fun audioPushStartsTheMediaNotificationService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val payload = JSONObject().put("pushId", "push-audio-1").put("rid", "0aAUD001").put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "Storm closes the river bridge")
            .put("subtitle", "Riverside News").put("audioUrl", "http://127.0.0.1:8642/audio/0aAUD001.mp3")
            .put("audioConfigs", JSONArray().put("all_enable"))
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()

        val fcm = Robolectric.setupService(FcmListenerService::class.java)
        thread { fcm.onMessageReceived(message) }.join()
        var started = shadowOf(app).nextStartedService
        repeat(100) {
            if (started != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            started = shadowOf(app).nextStartedService
        }

        assertEquals(MediaNotificationService::class.java.name, started?.component?.className)
        val service = Robolectric.buildService(MediaNotificationService::class.java, started).create().startCommand(0, 1).get()
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("nb_audio_podcast", shown.channelId)
        assertEquals("Riverside News", shown.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Storm closes the river bridge", shown.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())

        // While the notification is up, the screen turning on shows the audio push again, once a day at most.
        assertTrue(MediaStylePushUtil.isShowMediaNotificationOnLockScreenWhenUserScreenOn())
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MediaStylePushUtil.isShowMediaNotificationOnLockScreenWhenUserScreenOn())
    }
}
