package com.renteto.feature.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.source.SourcePage
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.comment.add.AddCommentActivity
import com.renteto.feature.comment.add.AddCommentFullScreenActivity
import com.renteto.feature.comment.add.AddCommentParams
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.account.ParticleAccount
import config.RemoteConfig
import org.json.JSONObject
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
import org.robolectric.annotation.Config

/**
 * The comment screens the feed opens: a video card's pop-up list and a community post's sheet list the
 * comments and replies the server holds, each reply once, under its comment; a comment written in the full-screen
 * editor is sent and listed under its author's name. With the server's comment-sort switch on, a list is sorted on
 * the server, in a session it holds there until it is left, and shows its comments.
 */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CommentListScreensTest {

    private val store = ApiServer.start().store()
    private val docId = "0aAAa005"
    private lateinit var token: String
    private val earlierAccount = GlobalDataCache.getInstance().activeAccount

    @Before
    fun signIn() {
        val answer = store.login("reader@example.com", "reader-pass")
        val cookie = answer.get("cookie").asString
        token = cookie.substringAfter("=")
        LocalServerConfig.install(cookie)
        // The app's account is the signed-in one, as the e-mail sign-in leaves it.
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        // No draft of an earlier test's comment is kept for the article.
        GlobalDataCache.getInstance().cleanRecentInputRecord()
    }

    @After
    fun sortOnTheDevice() {
        RemoteConfig.values.remove("android_sort_all_comment")
        GlobalDataCache.getInstance().setActiveAccount(earlierAccount)
    }

    private fun news(docid: String) = News.fromJSON(JSONObject(store.documents(docid)[0].toString()))

    @Test
    fun aVideosPopUpListShowsCommentsAndTheirReplies() {
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        val comment = store.addComment("vid-3", "Is the trail open past the lake?", null, neighbor)
        store.addComment("vid-3", "Yes, up to the second bridge", comment.get("comment_id").asString, token)
        // as a video card's comment button opens it (CardBottomHelper)
        val intent = PopCommentListActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), news("vid-3"))
            .putExtra("launch_add_comment", false).putExtra("actionSrc", "popup_comment")
        val activity = Robolectric.buildActivity(PopCommentListActivity::class.java, intent).setup().get()

        waitFor { shows(activity, "Yes, up to the second bridge") }
        assertTrue(texts(activity.window.decorView).toString(), shows(activity, "Is the trail open past the lake?"))
        val shown = texts(activity.window.decorView)
        assertEquals(shown.toString(), 1, shown.count { it == "Yes, up to the second bridge" })
        assertTrue(shown.toString(), shown.indexOf("Is the trail open past the lake?") < shown.indexOf("Yes, up to the second bridge"))
    }

    @Test
    fun aCommunityPostsSheetListsItsCommentsAndTheirReplies() {
        val post = News.fromJSON(JSONObject(store.post("ugc1").toString()))
        val neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter("=")
        val seen = store.comments("ugc1").first { it.asJsonObject.get("comment").asString == "Saw him on Oak Street an hour ago." }
        val reply = store.addComment("ugc1", "Thanks, he is home now", seen.asJsonObject.get("comment_id").asString, neighbor)
        // as CommunityUtils.openCommentDetail opens it from the post's card
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityCommentListActivity::class.java)
            .putExtra("doc_id", post.docid).putExtra("news", post).putExtra("action_source", SourcePage.COMMUNITY_IMMERSE_LIST)
        val activity = Robolectric.buildActivity(CommunityCommentListActivity::class.java, intent).setup().get()

        waitFor { shows(activity, "Thanks, he is home now") }
        store.deleteComment(neighbor, reply.get("comment_id").asString)
        assertTrue(texts(activity.window.decorView).toString(), shows(activity, "Saw him on Oak Street an hour ago."))
        assertTrue(shows(activity, "Thanks, he is home now"))
    }

    @Test
    fun aSheetClosedBeforeItsListReportsACountReturnsThePostsCommentCount() {
        val postId = store.addPost(token, JsonObject().apply {
            addProperty("ctype", "com_post")
            addProperty("content", "Yard sale on Maple Street this Saturday.")
        })
        store.addComment("ugc$postId", "What time does it start?", null, token)
        val post = News.fromJSON(JSONObject(store.post("ugc$postId").toString()))
        // the post is deleted while its card still shows it, so the sheet's list never reports a count
        store.deletePost(token, postId.toString())
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityCommentListActivity::class.java)
            .putExtra("doc_id", post.docid).putExtra("news", post).putExtra("action_source", SourcePage.COMMUNITY_IMMERSE_LIST)
        val activity = Robolectric.buildActivity(CommunityCommentListActivity::class.java, intent).setup().get()

        activity.onBackPressed()
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("comment_count", -1))
    }

    @Test
    fun aCommentWrittenFullScreenIsSentAndListed() {
        val params = AddCommentParams()
        params.docId = docId
        params.mFromSourcePage = AppTrackProperty.FromSourcePage.STREAM
        val input = Robolectric.buildActivity(AddCommentActivity::class.java, IntentBuilder.buildAddComment(params)).setup().get()
        // The input's expand button opens the full-screen editor.
        input.findViewById<View>(R.id.emoji_frame).performClick()
        val started = shadowOf(input).nextStartedActivityForResult
        assertEquals(AddCommentFullScreenActivity::class.java.name, started.intent.component!!.className)
        val editor = Robolectric.buildActivity(AddCommentFullScreenActivity::class.java, started.intent).setup().get()
        editor.findViewById<EditText>(R.id.add_comment_et).setText("Which way is the detour?")
        editor.findViewById<ViewGroup>(R.id.comment_bottom_bar).findViewById<View>(R.id.comment_send_btn).performClick()
        assertTrue(editor.isFinishing)
        shadowOf(input).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)

        waitFor { store.comments(docId).any { it.asJsonObject.get("comment").asString == "Which way is the detour?" } }
        // as the article's "view all comments" opens the list
        val list = Robolectric.buildActivity(CommentListActivity::class.java, IntentBuilder.buildCommentList(RuntimeEnvironment.getApplication())
            .putExtra("docid", docId).putExtra("comment_detail_page_from", AppTrackProperty.FromSourcePage.ARTICLE)).setup().get()
        waitFor { shows(list, "Which way is the detour?") }
        assertTrue(texts(list.window.decorView).toString(), shows(list, "Which way is the detour?"))
        // posted without the anonymous choice: under its author's name
        assertTrue(texts(list.window.decorView).toString(), texts(list.window.decorView).contains("Reader"))
        assertFalse(shows(list, "Post anonymously"))
    }

    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    @Test
    fun aListSortedOnTheServerShowsItsCommentsAndClearsItsSessionWhenLeft() {
        // the server's switch under which the list is sorted on the server, in a session
        RemoteConfig.values["android_sort_all_comment"] = "true"
        val earlier = store.commentSessions("0aAAa001").toSet()
        val list = Robolectric.buildActivity(CommentListActivity::class.java, IntentBuilder.buildCommentList(RuntimeEnvironment.getApplication())
            .putExtra("docid", "0aAAa001").putExtra("comment_detail_page_from", AppTrackProperty.FromSourcePage.ARTICLE)).setup()
        waitFor { (store.commentSessions("0aAAa001") - earlier).isNotEmpty() && shows(list.get(), "Finally some green space downtown.") }
        val session = (store.commentSessions("0aAAa001") - earlier).single()
        assertTrue(texts(list.get().window.decorView).toString(), shows(list.get(), "Finally some green space downtown."))

        list.pause().stop().destroy()
        waitFor { session !in store.commentSessions("0aAAa001") }
        assertEquals(earlier, store.commentSessions("0aAAa001").toSet())
    }
}
