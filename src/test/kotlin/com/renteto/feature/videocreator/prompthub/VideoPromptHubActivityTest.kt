package com.renteto.feature.videocreator.prompthub

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The creation prompts' hub lists the prompts the server serves, each with its hashtag. */
@RunWith(RobolectricTestRunner::class)
class VideoPromptHubActivityTest {

    @Test
    fun listsServedPrompts() {
        ApiServer.start()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppContextHolder.appConfig = LocalServerConfig()

        val intent = Intent(context, VideoPromptHubActivity::class.java)
        val activity = Robolectric.buildActivity(VideoPromptHubActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).any { it.contains("How is the storm where you live?") } }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Show us your street's holiday lights"))
        assertTrue(shown.contains("#HolidayLights"))
        assertTrue(shown.contains("How is the storm where you live?"))
        assertTrue(shown.contains("Share what is happening around you"))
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
