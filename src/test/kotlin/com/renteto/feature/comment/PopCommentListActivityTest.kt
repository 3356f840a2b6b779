package com.renteto.feature.comment

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import app.dispatch2.JsBridge
import com.renteto.R
import com.renteto.common.web.NBActivityHandleActivity
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.model.ContentCommentModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * An article's page asks for its comments in the pop-up style (openComment): the pop-up list shows the article's comments.
 * The article (0aAAa004) is one no other test comments on; its comment model starts empty, as in a new process, and the
 * screens, the model and the comment are taken back after the test.
 */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class PopCommentListActivityTest {

    private val store = ApiServer.start().store()
    private val docId = "0aAAa004"
    private val screens = mutableListOf<ActivityController<*>>()
    private var added: Pair<String, String>? = null

    @Before
    fun startAfresh() {
        ContentCommentModel.removeModel(docId)
    }

    @After
    fun takeBack() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        ContentCommentModel.removeModel(docId)
        added?.let { (author, id) -> store.deleteComment(author, id) }
    }

    @Test
    fun anArticlesPageOpensThePopUpListOfItsComments() {
        LocalServerConfig.install(store.login("reader@example.com", "reader-pass").get("cookie").asString)
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        val comment = "The robotics team's detour adds ten minutes"
        added = neighbor to store.addComment(docId, comment, null, neighbor).get("comment_id").asString
        val page = open(ParticleWebViewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java)
            .putExtra("url", "https://portal.example/s/$docId"))
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("NBJS") as JsBridge

        bridge.callNative("""{"action":"openComment","doc":${store.documents(docId)[0]},"config":{"page":"popup"}}""")
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        // the router's hand-off screen starts the list for its result
        val handOff = open(NBActivityHandleActivity::class.java, shadowOf(page).nextStartedActivity)
        val started = shadowOf(handOff).nextStartedActivity
        assertEquals(PopCommentListActivity::class.java.name, started.component!!.className)
        val list = open(PopCommentListActivity::class.java, started)

        waitFor { shownTexts(list.window.decorView).any { it.contains(comment) } }
        assertTrue(shownTexts(list.window.decorView).toString(), shownTexts(list.window.decorView).any { it.contains(comment) })
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()
}
