package com.renteto.feature.nia

import android.content.Intent
import android.os.Bundle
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

/**
 * The assistant: a question asked from another page is answered by the agent service with the
 * stories it finds; the settings assistant keeps its chat when the system rebuilds the screen.
 */
@RunWith(RobolectricTestRunner::class)
class NBotActivityTest {

    @Test
    fun questionIsAnsweredWithMatchingStories() {
        ApiServer.start()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig()
        val intent = NBotActivity.newIntent(RuntimeEnvironment.getApplication(), "Any news about the bakery?", "home")
        val activity = Robolectric.buildActivity(NBotActivity::class.java, intent).setup().get()

        waitFor { texts(activity.window.decorView).any { "Local bakery wins state pie contest" in it } }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { "Local bakery wins state pie contest" in it })
        assertTrue(shown.toString(), "Any news about the bakery?" in shown)
    }

    @Test
    fun settingsAssistantKeepsItsChatWhenRebuilt() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig()
        val intent = Intent(app, NiaSettingActivity::class.java).putExtra(NiaSettingActivity.SHORTCUT_QUESTION, "Clear Cache")
        val controller = Robolectric.buildActivity(NiaSettingActivity::class.java, intent).setup()
        val answer = "I found no stories about \"Clear Cache\"."
        waitFor { answer in texts(controller.get().window.decorView) }
        val saved = Bundle()
        controller.saveInstanceState(saved)

        val rebuilt = Robolectric.buildActivity(NiaSettingActivity::class.java, Intent(app, NiaSettingActivity::class.java)).setup(saved).get()
        waitFor { answer in texts(rebuilt.window.decorView) }
        assertTrue(texts(rebuilt.window.decorView).toString(), answer in texts(rebuilt.window.decorView))
        assertTrue("Clear Cache" in texts(rebuilt.window.decorView))
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
