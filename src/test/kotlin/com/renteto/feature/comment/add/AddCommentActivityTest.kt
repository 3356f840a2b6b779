package com.renteto.feature.comment.add

import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.content.social.IntentBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** An article's comment input: a comment is sent to the server and stored; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
class AddCommentActivityTest {

    private val store = ApiServer.start().store()
    private val docId = "0aAAa002"

    @Before
    fun signIn() {
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(cookie)
    }

    private fun open(): AddCommentActivity {
        val params = AddCommentParams()
        params.docId = docId
        params.mFromSourcePage = AppTrackProperty.FromSourcePage.STREAM
        return Robolectric.buildActivity(AddCommentActivity::class.java, IntentBuilder.buildAddComment(params)).setup().get()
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
