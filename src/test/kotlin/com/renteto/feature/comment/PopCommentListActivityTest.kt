package com.renteto.feature.comment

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An article's page asks for its comments in the pop-up style (openComment): the pop-up list shows the article's comments. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class PopCommentListActivityTest {

    @Test
    fun anArticlesPageOpensThePopUpListOfItsComments() {
        val store = ApiServer.start().store()
        LocalServerConfig.install(store.login("reader@example.com", "reader-pass").get("cookie").asString)
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        store.addComment("0aAAa005", "The detour via Oak Street adds ten minutes", null, neighbor)
        val page = Robolectric.buildActivity(ParticleWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ParticleWebViewActivity::class.java)
                .putExtra("url", "https://portal.example/s/0aAAa005")).setup().get()
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("NBJS") as JsBridge

        bridge.callNative("""{"action":"openComment","doc":${store.documents("0aAAa005")[0]},"config":{"page":"popup"}}""")
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        // the router's hand-off screen starts the list for its result
        val handOff = Robolectric.buildActivity(NBActivityHandleActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val started = shadowOf(handOff).nextStartedActivity
        assertEquals(PopCommentListActivity::class.java.name, started.component!!.className)
        val list = Robolectric.buildActivity(PopCommentListActivity::class.java, started).setup().get()

        val comment = "The detour via Oak Street adds ten minutes"
        waitFor { shownTexts(list.window.decorView).any { it.contains(comment) } }
        assertTrue(shownTexts(list.window.decorView).toString(), shownTexts(list.window.decorView).any { it.contains(comment) })
    }
}
