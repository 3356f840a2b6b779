package com.renteto.feature.newsdetail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.android.compo.view.NBUIShadowProgress
import com.renteto.infra.router.NewsStartActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Once the end of an article of a publisher with a newsletter is reached (here a reader follows a link to a comment on it,
 * which opens the page at its comments, past the article's end), the page offers the newsletter; an address typed into the
 * box and sent with a tap on Subscribe is signed up on the server and the box says so, and text that is no address sends
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NewsletterSubscriberTest {

    private var controller: ActivityController<NewsDetailActivity>? = null
    private val store = ApiServer.start().store()
    private val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
    private val comment = store.addComment("0aAAa002", "Stay dry out there.", null, neighbor).get("comment_id").asString

    @After
    fun closeTheArticle() {
        controller?.pause()?.stop()?.destroy()
        store.deleteComment(neighbor, comment)
    }

    @Test
    fun signsUpToThePublishersNewsletter() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        // the server lives on through the run: only what this test sends counts
        val subscribers = store.newsletterSubscribers("pub-coastal")
        val sends = { server.requests().count { it.contains("subscribe-publisher-newsletter") } }
        val sent = sends()
        // the link to the comment, as the manifest's filter hands it to the app's router
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://opendoc?docid=0aAAa002&force_comment_id=$comment"))
            .setClass(RuntimeEnvironment.getApplication(), NewsStartActivity::class.java)
        val router = Robolectric.buildActivity(NewsStartActivity::class.java, link).setup().get()
        waitFor { router.isFinishing }
        controller = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        val activity = controller!!.get()
        val box = activity.findViewById<View>(R.id.compose_view_2)
        waitFor(Duration.ofMillis(20), times = 300) { texts(box).contains(activity.getString(R.string.subscribe)) }
        // A phone's web view tells its client when the article's page has loaded, which lifts the page's loading cover;
        // Robolectric's web view loads no page, so the test tells it.
        val web = activity.findViewById<WebView>(R.id.news_web_view)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        // the comments' cover lifts a moment after they are listed: the reader taps once no cover is on the page
        waitFor(Duration.ofMillis(20), times = 300) { !covered(activity.window.decorView) }

        // an address that is not one sends nothing
        subscribe(activity, box, "not-an-email")
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(50) }
        assertEquals(sent, sends())
        assertFalse(texts(box).contains(activity.getString(R.string.subscribed)))

        subscribe(activity, box, "reader@example.com")
        waitFor(Duration.ofMillis(20), times = 300) { texts(box).contains(activity.getString(R.string.subscribed)) }

        assertEquals(subscribers + "reader@example.com", store.newsletterSubscribers("pub-coastal"))
        assertTrue(texts(box).contains(activity.getString(R.string.subscribed)))
    }

    /** As a reader does: a tap on the field, the keyboard's text in place of what it holds, a tap on Subscribe. */
    private fun subscribe(activity: NewsDetailActivity, box: View, email: String) {
        tap(activity, semanticsNodes(box).first { it.config.getOrNull(SemanticsActions.SetText) != null })
        val keyboard = box.findFocus().onCreateInputConnection(EditorInfo())!!
        keyboard.deleteSurroundingText(Int.MAX_VALUE / 2, 0)
        keyboard.commitText(email, 1)
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity, semanticsNodes(box).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })
    }

    /** Whether a loading cover (the page's or its comments') is shown under [view]. */
    private fun covered(view: View): Boolean = view.isShown &&
        (view is NBUIShadowProgress || view is ViewGroup && (0 until view.childCount).any { covered(view.getChildAt(it)) })

    /** A finger's tap at the middle of [node] on the screen, through the window. */
    private fun tap(activity: NewsDetailActivity, node: SemanticsNode) {
        val bounds = node.boundsInWindow
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(0, 0, action, (bounds.left + bounds.right) / 2, (bounds.top + bounds.bottom) / 2, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
