package com.renteto.feature.audio.ui.newslist

import android.content.Intent
import android.net.Uri
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The podcast page an episode's card or its link opens lists the episodes of its show. */
@RunWith(RobolectricTestRunner::class)
class PodcastListActivityTest {

    @After
    fun endProcess() {
        // The page plays the episode it opened on; the process-wide player is released as the process's end does.
        AudioPodcastPlayer.release()
    }

    @Test
    fun listsTheEpisodesOfTheShow() {
        ApiServer.start()
        LocalServerConfig.install()

        // As the feed's podcast card opens it: the episode goes into the jump map under its docid.
        val episode = News.fromJSON(JSONObject("""{"docid": "pod-1", "ctype": "audio", "title": "Riverside Morning: the park vote",
            "audio_url": "http://127.0.0.1:8642/audio/pod-1.mp3", "duration": 540}"""))
        GlobalDataCache.sJumpNewsMap["pod-1"] = episode
        val intent = Intent(RuntimeEnvironment.getApplication(), PodcastListActivity::class.java)
            .putExtra("doc_id", "pod-1").putExtra("source", "click_foryou_card")
        val activity = Robolectric.buildActivity(PodcastListActivity::class.java, intent).setup().get()
        waitFor { shownTexts(activity.window.decorView).any { it.contains("storm watch") } }

        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Riverside Morning: the park vote") })
        assertTrue(shown.any { it.contains("Riverside Morning: storm watch") })
        assertTrue(shown.none { it.contains("Robotics team to nationals") })
    }

    @Test
    fun aLinkListsTheShowAndPlaysTheLinkedEpisode() {
        ApiServer.start()
        LocalServerConfig.install()

        // As the router opens a podcast link (the player notification's): the doc id is all it carries.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://openpodcast?docid=pod-2&source=notification_player"))
            .setClass(RuntimeEnvironment.getApplication(), PodcastListActivity::class.java)
        val activity = Robolectric.buildActivity(PodcastListActivity::class.java, intent).setup().get()
        waitFor { AudioPodcastPlayList.currentEpisode != null && shownTexts(activity.window.decorView).any { it.contains("storm watch") } }

        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Riverside Morning: the park vote") })
        assertTrue(shown.any { it.contains("Riverside Morning: storm watch") })
        assertEquals("pod-2", AudioPodcastPlayList.currentEpisode?.docid)
    }
}
