package com.renteto.feature.audio.ui.newslist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The podcast page an episode's card opens lists the episodes of its show. */
@RunWith(RobolectricTestRunner::class)
class PodcastListActivityTest {

    @Test
    fun listsTheEpisodesOfTheShow() {
        ApiServer.start()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig()

        // As the feed's podcast card opens it: the episode goes into the jump map under its docid.
        val episode = News.fromJSON(JSONObject("""{"docid": "pod-1", "ctype": "audio", "title": "Riverside Morning: the park vote",
            "audio_url": "http://127.0.0.1:8642/audio/pod-1.mp3", "duration": 540}"""))
        GlobalDataCache.sJumpNewsMap["pod-1"] = episode
        val intent = Intent(RuntimeEnvironment.getApplication(), PodcastListActivity::class.java)
            .putExtra("doc_id", "pod-1").putExtra("source", "click_foryou_card")
        val activity = Robolectric.buildActivity(PodcastListActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).any { it.contains("storm watch") } }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("Riverside Morning: the park vote") })
        assertTrue(shown.any { it.contains("Riverside Morning: storm watch") })
        assertTrue(shown.none { it.contains("Robotics team to nationals") })
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
