package com.renteto.feature.home.tab.inbox.message

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.Message
import com.renteto.feature.home.tab.inbox.InboxViewModel
import com.renteto.feature.home.tab.inbox.InboxViewModel.InboxData
import com.renteto.feature.home.tab.inbox.message.vh.MessageCommentBanVH
import org.json.JSONObject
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

/**
 * The inbox: its tabs list what other readers did to the user's comments and posts (replies, likes, comments on
 * the user's own posts), and the badge counts the messages of each tab that were not listed yet.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {

    private val store = ApiServer.start().store()
    private val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
    private lateinit var me: String

    /** The user's post, deleted after the test so that later tests' community lists hold only their own. */
    private var post: Int? = null

    @After
    fun deletePost() {
        post?.let { store.deletePost(me, it.toString()) }
    }

    @Before
    fun signUp() {
        val cookie = store.register("inbox" + System.nanoTime() + "@example.com", "inbox-pass", "Inbox").get("cookie").asString
        LocalServerConfig.install(cookie)
        me = cookie.substringAfter("=")
    }

    @Test
    fun repliesToTheUsersCommentAreListed() {
        val comment = store.addComment("0aAAa005", "Who fixed the bridge?", null, me)
        store.addComment("0aAAa005", "The county did", comment.get("comment_id").asString, neighbor)

        val row = firstRow("replies")
        assertEquals("Who fixed the bridge?", row.findViewById<TextView>(R.id.message_origin_comment).text.toString())
        assertEquals("replied to your comment", row.findViewById<TextView>(R.id.message_user_action_tv_1).text.toString())
    }

    @Test
    fun likesOfTheUsersCommentsAndCommentsOnTheUsersPostsAreListed() {
        val comment = store.addComment("0aAAa005", "Is the library open late?", null, me)
        store.likeComment(neighbor, comment.get("comment_id").asString, true)
        val post = store.addPost(me, JsonObject().apply {
            addProperty("ctype", "com_post")
            addProperty("content", "Lost cat near the park")
        }).also { this.post = it }
        store.addComment("ugc$post", "I saw it on Elm Street", null, neighbor)

        val like = firstRow("likes")
        assertEquals("Is the library open late?", like.findViewById<TextView>(R.id.message_origin_comment).text.toString())
        assertEquals("gave your comment a thumbs up", like.findViewById<TextView>(R.id.message_user_action_tv_1).text.toString())
        val other = firstRow("other")
        assertEquals("Lost cat near the park", other.findViewById<TextView>(R.id.video_desc).text.toString())
        assertEquals("I saw it on Elm Street", other.findViewById<TextView>(R.id.message_comment).text.toString())
    }

    @Test
    fun badgeCountsTheMessagesOfEachTabNotListedYet() {
        val comment = store.addComment("0aAAa005", "Any news on the road works?", null, me)
        store.addComment("0aAAa005", "Done by Friday", comment.get("comment_id").asString, neighbor)
        store.likeComment(neighbor, comment.get("comment_id").asString, true)

        val inbox = InboxViewModel()
        assertEquals(InboxData(1, 1, 0, 0), refreshed(inbox))
        assertEquals(inbox.newsUnreadCount.value!! + 2, inbox.unreadCount.value)

        firstRow("replies")
        assertEquals(InboxData(1, 0, 0, 0), refreshed(InboxViewModel()))
    }

    @Test
    fun aRemovedCommentThatCanBeAppealedSaysSoInItsDetails() {
        val intent = MessageListActivity.getMessageListActivityIntent(RuntimeEnvironment.getApplication(), "replies")
        val activity = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val row = MessageCommentBanVH(LayoutInflater.from(activity).inflate(R.layout.item_message_comment_ban, list, false), null)
        val removed = Message.fromJson(JSONObject().put("msgid", "ban-1").put("type", Message.TYPE_COMMENT_BAN).put("comment", "Fix the road"))

        row.setData(listOf(removed), 0)

        val details = row.itemView.findViewById<TextView>(R.id.more_details_tv).text.toString()
        assertTrue(details, details.startsWith(activity.getString(R.string.string_7f140606)))
    }

    /** The badge's counts once the home screen's refresh has asked the server. */
    private fun refreshed(inbox: InboxViewModel): InboxData? {
        inbox.refresh()
        repeat(60) {
            if (inbox.inboxData.value != null) return inbox.inboxData.value
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return inbox.inboxData.value
    }

    /** Opens the inbox's list of [tab] as its entry does and gives the first row once it is loaded. */
    private fun firstRow(tab: String): View {
        val intent = MessageListActivity.getMessageListActivityIntent(RuntimeEnvironment.getApplication(), tab)
        val activity = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(60) {
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }
}
