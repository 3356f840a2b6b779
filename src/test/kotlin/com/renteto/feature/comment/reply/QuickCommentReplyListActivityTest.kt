package com.renteto.feature.comment.reply

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.home.tab.inbox.message.MessageListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A comment's replies outside the comment page: the inbox's reply message opens the comment with its replies. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class QuickCommentReplyListActivityTest {

    private val store = ApiServer.start().store()
    private val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
    private val me = store.register("replies" + System.nanoTime() + "@example.com", "replies-pass", "Replies").get("cookie").asString
    private var comment: String? = null

    @After
    fun deleteComment() {
        comment?.let { store.deleteComment(me.substringAfter("="), it) }
    }

    @Test
    fun aReplyMessageOpensTheCommentWithItsReplies() {
        LocalServerConfig.install(me)
        comment = store.addComment("0aAAa005", "Is the ferry running today?", null, me.substringAfter("=")).get("comment_id").asString
        store.addComment("0aAAa005", "Only the morning boats", comment, neighbor)
        // The inbox's replies tab, as its entry opens it; the user taps the reply message.
        val inbox = Robolectric.buildActivity(MessageListActivity::class.java,
            MessageListActivity.getMessageListActivityIntent(RuntimeEnvironment.getApplication(), "replies")).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(inbox).nextStartedActivity
        assertEquals(QuickCommentReplyListActivity::class.java.name, started.component!!.className)

        val replies = Robolectric.buildActivity(QuickCommentReplyListActivity::class.java, started).setup().get()
        val shown = { texts(replies.window.decorView as View) }
        waitFor { shown().any { it.contains("Only the morning boats") } }
        assertTrue(shown().toString(), shown().any { it.contains("Is the ferry running today?") })
        assertTrue(shown().any { it.contains("Only the morning boats") })
    }
}
