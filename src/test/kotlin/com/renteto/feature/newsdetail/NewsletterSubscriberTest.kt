package com.renteto.feature.newsdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Once the end of an article of a publisher with a newsletter is reached (here the page is opened at its comments, past the
 * article's end), the page offers the newsletter; an address typed into the box is signed up on the server, and text that
 * is no address sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NewsletterSubscriberTest {

    private var controller: ActivityController<NewsDetailActivity>? = null

    @After
    fun closeTheArticle() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun signsUpToThePublishersNewsletter() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        // the server lives on through the run: only what this test sends counts
        val subscribers = server.store().newsletterSubscribers("pub-coastal")
        val sends = { server.requests().count { it.contains("subscribe-publisher-newsletter") } }
        val sent = sends()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa002")
            .putExtra("launch_comment", true)
        controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val box = activity.findViewById<View>(R.id.compose_view_2)
        waitFor(Duration.ofMillis(20), times = 300) { texts(box).contains(activity.getString(R.string.subscribe)) }

        // an address that is not one sends nothing
        subscribe(box, "reader@example")
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(50) }
        assertEquals(sent, sends())

        subscribe(box, "reader@example.com")
        waitFor(Duration.ofMillis(20), times = 300) { texts(box).contains(activity.getString(R.string.subscribed)) }

        assertEquals(subscribers + "reader@example.com", server.store().newsletterSubscribers("pub-coastal"))
        assertTrue(texts(box).contains(activity.getString(R.string.subscribed)))
    }

    private fun subscribe(box: View, email: String) {
        semanticsNodes(box).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        shadowOf(Looper.getMainLooper()).idle()
        semanticsNodes(box).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The box's texts are views (NBUIFontText) inside the composition. */
}
