package com.renteto.feature.video

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.comment.PopCommentListActivity
import com.renteto.feature.content.model.ContentCommentModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * A video's pop-up comment list lists a few replies under a comment; its "show more replies" row opens the comment's
 * replies in the pop-up detail page, which lists them all. The video's comment model starts empty, as in a new process,
 * and the screens, the model and the comments are taken back after the test.
 */
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class PopCommentDetailActivityTest {

    private val store = ApiServer.start().store()
    private val docId = "vid-3"
    private val screens = mutableListOf<ActivityController<*>>()
    private val added = mutableListOf<String>()
    private var author = ""

    @Before
    fun startAfresh() {
        ContentCommentModel.removeModel(docId)
    }

    @After
    fun takeBack() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        ContentCommentModel.removeModel(docId)
        added.reversed().forEach { store.deleteComment(author, it) }
    }

    @Test
    fun showMoreRepliesOpensTheCommentsRepliesInThePopUpDetail() {
        LocalServerConfig.install(store.login("reader@example.com", "reader-pass").get("cookie").asString)
        author = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        val root = store.addComment(docId, "Is the ridge trail open this weekend?", null, author).get("comment_id").asString
        added += root
        for (reply in listOf("Open until noon", "Chains needed", "Lot fills by nine", "Bring a thermos")) {
            added += store.addComment(docId, reply, root, author).get("comment_id").asString
        }
        // As the video's comment button opens the pop-up list (CardBottomBar.openVideoPopCommentPage).
        val news = News.fromJSON(JSONObject(store.documents(docId)[0].toString()))
        val list = open(PopCommentListActivity::class.java, PopCommentListActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), news))
        // The user scrolls down to the comment's "show more replies" row (the list is newest first).
        val decor = list.window.decorView
        waitFor { scrollDown(decor); decor.findViewById<View>(R.id.show_replies_text)?.isShown == true }

        var row = decor.findViewById<View>(R.id.show_replies_text)
        assertNotNull(shownTexts(decor).toString(), row)
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(PopCommentDetailActivity::class.java.name, started.component!!.className)
        val detail = open(PopCommentDetailActivity::class.java, started)

        waitFor { shownTexts(detail.window.decorView).any { it.contains("Lot fills by nine") } }
        assertTrue(shownTexts(detail.window.decorView).toString(), listOf("Is the ridge trail open this weekend?", "Open until noon", "Chains needed", "Lot fills by nine").all { reply -> shownTexts(detail.window.decorView).any { it.contains(reply) } })
        // The reply the pop-up list left out is listed at the end.
        waitFor { scrollDown(detail.window.decorView); shownTexts(detail.window.decorView).any { it.contains("Bring a thermos") } }
        assertTrue(shownTexts(detail.window.decorView).toString(), shownTexts(detail.window.decorView).any { it.contains("Bring a thermos") })
    }

    private fun scrollDown(decor: View) = views(decor).filterIsInstance<RecyclerView>().filter { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        .forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()
}
