package com.renteto.feature.home.tab.inbox.message

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox's replies list shows the reply that another reader made to the user's comment, under the comment it answers. */
@RunWith(RobolectricTestRunner::class)
class MessageListActivityTest {

    private val store = ApiServer.start().store()

    @Test
    fun repliesToTheUsersCommentAreListed() {
        val cookie = store.register("inbox" + System.nanoTime() + "@example.com", "inbox-pass", "Inbox").get("cookie").asString
        LocalServerConfig.install(cookie)
        val comment = store.addComment("0aAAa005", "Who fixed the bridge?", null, cookie.substringAfter("="))
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        store.addComment("0aAAa005", "The county did", comment.get("comment_id").asString, neighbor)

        val intent = MessageListActivity.getMessageListActivityIntent(RuntimeEnvironment.getApplication(), "replies")
        val activity = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(60) {
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Who fixed the bridge?", row.findViewById<TextView>(R.id.message_origin_comment).text.toString())
    }
}
