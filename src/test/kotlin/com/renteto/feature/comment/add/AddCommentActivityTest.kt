package com.renteto.feature.comment.add

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.ui.dialog.QueuedTipPopup
import app.util.SpUtils
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.content.social.IntentBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * An article's comment input: a comment is sent to the server and stored; an empty one is refused. Its first opening
 * shows a tip on the expand button a second after it opens, for three seconds; later openings don't.
 */
@RunWith(RobolectricTestRunner::class)
class AddCommentActivityTest {

    private val store = ApiServer.start().store()
    private val docId = "0aAAa002"

    @Before
    fun signIn() {
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(cookie)
        forgetTheTip()
    }

    /** As a new install: the expand tip not seen yet. */
    @After
    fun forgetTheTip() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        SpUtils.getInstanceWithAppContext("").remove("has_shown_add_comment_zoom_in_tips")
        opened.asReversed().forEach { it.pause().stop().destroy() }
    }

    private val opened = mutableListOf<ActivityController<AddCommentActivity>>()

    private fun open(): AddCommentActivity {
        val params = AddCommentParams()
        params.docId = docId
        params.mFromSourcePage = AppTrackProperty.FromSourcePage.STREAM
        return Robolectric.buildActivity(AddCommentActivity::class.java, IntentBuilder.buildAddComment(params)).also { opened.add(it) }.setup().get()
    }

    @Test
    fun theExpandTipShowsOnTheFirstOpeningOnly() {
        fun shownTips(activity: AddCommentActivity) = (activity.window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<QueuedTipPopup>().map { it.message }
        }
        val first = open()
        assertEquals(emptyList<String>(), shownTips(first))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(first.getString(R.string.tip_content_enlarge)), shownTips(first))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(emptyList<String>(), shownTips(first))

        val next = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptyList<String>(), shownTips(next))
    }

    @Test
    fun commentIsSentAndStored() {
        val before = store.comments(docId).size()
        val activity = open()
        activity.editComment.setText("Great news for the coast")
        activity.findViewById<View>(R.id.comment_send_btn).performClick()

        waitFor(Duration.ZERO) { store.comments(docId).size() > before }
        val comments = store.comments(docId)
        assertEquals(before + 1, comments.size())
        assertEquals("Great news for the coast", comments.last().asJsonObject.get("comment").asString)
        waitFor(Duration.ZERO) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyCommentIsRefused() {
        val before = store.comments(docId).size()
        val activity = open()
        activity.editComment.setText("   ")
        activity.findViewById<View>(R.id.comment_send_btn).performClick()

        waitFor(Duration.ZERO, 60) { false }
        assertEquals(before, store.comments(docId).size())
        assertFalse(activity.isFinishing)
    }
}
