package com.renteto.feature.settings.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.push.AppState
import app.util.PreferenceStore
import com.renteto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Notification settings: a push type switched off is stored by the server, and the page opened again shows it off. */
@RunWith(RobolectricTestRunner::class)
class ManagePushActivityTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String

    @Before
    fun signIn() {
        val cookie = store.register("pusher" + System.nanoTime() + "@example.com", "pusher-pass", "Pusher").get("cookie").asString
        token = cookie.substringAfter("=")
        LocalServerConfig.install(cookie)
        // As a new install: pushes on.
        PreferenceStore.putBoolean("enable_push", true)
        AppState.pushEnabled = true
    }

    /** The push types the page saved stay in the shared preferences; the push tests after this one receive all types, as a new install. */
    @After
    fun allPushTypesAgain() {
        PreferenceStore.putString("push_types", null)
    }

    @Test
    fun breakingNewsSwitchedOffIsSaved() {
        val activity = Robolectric.buildActivity(ManagePushActivity::class.java).setup().get()
        val news = activity.findViewById<ViewGroup>(R.id.news_type_list)
        waitFor { row(news, "Breaking News") != null }
        row(news, "Breaking News")!!.findViewById<SwitchCompat>(R.id.switch_compat).performClick()

        waitFor { enabled("breaking") == 0 }
        assertEquals(0, enabled("breaking"))
        assertEquals(1, enabled("local"))

        val again = Robolectric.buildActivity(ManagePushActivity::class.java).setup().get()
        val rows = again.findViewById<ViewGroup>(R.id.news_type_list)
        waitFor { row(rows, "Breaking News") != null }
        assertFalse(row(rows, "Breaking News")!!.findViewById<SwitchCompat>(R.id.switch_compat).isChecked)
    }

    private fun enabled(type: String): Int = store.pushSetting(token).getAsJsonArray("content_type")
        .map { it.asJsonObject }.first { it.get("type").asString == type }.get("enable").asInt

    private fun row(list: ViewGroup, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == title }
}
