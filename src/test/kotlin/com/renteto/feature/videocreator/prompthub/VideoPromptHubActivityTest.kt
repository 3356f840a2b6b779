package com.renteto.feature.videocreator.prompthub

import android.content.Intent
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The creation prompts' hub lists the prompts the server serves, each with its hashtag; its back button closes it. */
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
        waitFor { shownTexts(activity.window.decorView).any { it.contains("How is the storm where you live?") } }

        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Show us your street's holiday lights"))
        assertTrue(shown.contains("#HolidayLights"))
        assertTrue(shown.contains("How is the storm where you live?"))
        assertTrue(shown.contains("Share what is happening around you"))
    }

    @Test
    fun backButtonClosesTheHub() {
        ApiServer.start()
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        AppContextHolder.appConfig = LocalServerConfig()

        val intent = Intent(context, VideoPromptHubActivity::class.java)
        val activity = Robolectric.buildActivity(VideoPromptHubActivity::class.java, intent).setup().get()
        waitFor { shownTexts(activity.window.decorView).any { it.contains("How is the storm where you live?") } }

        activity.findViewById<View>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
