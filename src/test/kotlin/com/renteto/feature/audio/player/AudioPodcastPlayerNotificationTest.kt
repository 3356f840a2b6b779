package com.renteto.feature.audio.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The podcast player, playing the episode the podcast page opened on, posts its media notification with the episode's title. */
@RunWith(RobolectricTestRunner::class)
class AudioPodcastPlayerNotificationTest {

    @Before
    @After
    fun endProcess() {
        // The player is one per process; it is released as the process's end does, so no other test finds it playing.
        AudioPodcastPlayer.release()
    }

    @Test
    fun playingAnEpisodePostsItsMediaNotification() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig()

        val episode = News.fromJSON(JSONObject("""{"docid": "pod-2", "ctype": "audio", "title": "Riverside Morning: storm watch",
            "audio_url": "http://127.0.0.1:8642/audio/pod-2.mp3", "duration": 420}"""))
        GlobalDataCache.sJumpNewsMap["pod-2"] = episode
        val intent = Intent(app, PodcastListActivity::class.java).putExtra("doc_id", "pod-2").putExtra("source", "click_foryou_card")
        Robolectric.buildActivity(PodcastListActivity::class.java, intent).setup()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun title() = notifications.allNotifications.firstOrNull { it.channelId == "nb_audio_podcast" }
            ?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        waitFor { title() == "Riverside Morning: storm watch" }

        assertEquals("Riverside Morning: storm watch", title())
    }
}
