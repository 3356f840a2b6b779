package com.renteto.feature.settings

import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Topics: a topic picked on the topics page is sent to the server as the page closes, beside the ones followed before; unpicking the last leaves none. */
@RunWith(RobolectricTestRunner::class)
class SelectTopicActivityTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String

    @Before
    fun signIn() {
        val cookie = store.register("picker" + System.nanoTime() + "@example.com", "picker-pass", "Picker").get("cookie").asString
        token = cookie.substringAfter("=")
        LocalServerConfig.install(cookie)
        store.setInterests(token, "t1")
    }

    @Test
    fun pickedTopicIsSaved() {
        tap("Sports")
        waitFor { picked() == listOf("Local News", "Sports") }
        assertEquals(listOf("Local News", "Sports"), picked())
    }

    @Test
    fun lastTopicUnpickedLeavesNone() {
        tap("Local News")
        waitFor { picked().isEmpty() }
        assertEquals(emptyList<String>(), picked())
    }

    /** Opens the topics page, taps the topic named so and leaves the page. */
    private fun tap(name: String) {
        val activity = Robolectric.buildActivity(SelectTopicActivity::class.java).setup().get()
        val topics = activity.findViewById<ViewGroup>(R.id.topics_view)
        waitFor { topics.childCount == 4 }
        (0 until topics.childCount).map { topics.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.label_tv).text.toString() == name }.performClick()
        activity.onBackPressed()
    }

    private fun picked() = store.interests(token).map { it.asJsonObject }
        .filter { it.get("picked").asBoolean }.map { it.get("name").asString }
}
