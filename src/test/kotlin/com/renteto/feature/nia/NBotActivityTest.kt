package com.renteto.feature.nia

import android.content.Intent
import android.os.Bundle
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import appcontext.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The assistant: a question asked from another page is answered by the agent service with the
 * stories it finds; the settings assistant keeps its chat when the system rebuilds the screen.
 */
@RunWith(RobolectricTestRunner::class)
class NBotActivityTest {

    @Test
    fun questionIsAnsweredWithMatchingStories() {
        ApiServer.start()
        LocalServerConfig.install()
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
}
