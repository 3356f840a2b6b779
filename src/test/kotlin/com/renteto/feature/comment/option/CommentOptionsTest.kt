package com.renteto.feature.comment.option

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.comment.CommentListActivity
import com.renteto.feature.content.model.ContentCommentModel
import com.renteto.feature.content.social.IntentBuilder
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A comment's option sheet, as the list's "more" button opens it: blocking another reader sends the block and takes their
 * comments off the list; deleting one's own comment takes it off the list and the server. The article (0aAAa004) is one no
 * other test comments on; its comment model starts empty, as in a new process, and what a test adds, blocks or opens is
 * taken back after it.
 */
@RunWith(RobolectricTestRunner::class)
class CommentOptionsTest {

    private val store = ApiServer.start().store()
    private val docId = "0aAAa004"
    private lateinit var token: String
    private lateinit var neighbor: String
    private lateinit var neighborProfile: String
    private var controller: ActivityController<CommentListActivity>? = null
    private val added = mutableListOf<Pair<String, String>>()

    @Before
    fun signIn() {
        // Images are decoded as on a phone: data that is no image (a vector drawable) gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        token = cookie.substringAfter("=")
        val account = store.login("neighbor@example.com", "neighbor-pass")
        neighbor = account.get("cookie").asString.substringAfter("=")
        neighborProfile = account.get("profile_id").asString
        store.block(token, neighborProfile, false)
        ContentCommentModel.removeModel(docId)
        LocalServerConfig.install(cookie)
    }

    @After
    fun takeBack() {
        controller?.pause()?.stop()?.destroy()
        ContentCommentModel.removeModel(docId)
        store.block(token, neighborProfile, false)
        for ((author, id) in added) {
            if (store.comments(docId).any { it.asJsonObject.get("comment_id").asString == id }) {
                store.deleteComment(author, id)
            }
        }
    }

    @Test
    fun blockingTheAuthorReachesTheServerAndTakesTheirCommentsOff() {
        val text = "Parking on Elm is free after six"
        add(text, neighbor)
        val (list, sheet) = openOptions(text)

        sheet.findViewById<View>(R.id.comment_option_block).performClick()

        waitFor(Duration.ZERO) { !shows(list, text) }
        assertTrue(store.blockedUsers(token, 0, 10).getAsJsonArray("list").any { it.asJsonObject.get("profile_id").asString == neighborProfile })
        assertFalse(texts(list.window.decorView).toString(), shows(list, text))
    }

    @Test
    fun deletingOnesOwnCommentTakesItOffTheListAndTheServer() {
        val text = "The robotics team meets on Thursdays"
        val id = add(text, token)
        val (list, sheet) = openOptions(text)

        sheet.findViewById<View>(R.id.comment_option_delete).performClick()
        waitFor(Duration.ZERO, 20) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_btn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_btn).performClick()

        waitFor(Duration.ZERO) { !shows(list, text) }
        assertFalse(store.comments(docId).any { it.asJsonObject.get("comment_id").asString == id })
        assertFalse(texts(list.window.decorView).toString(), shows(list, text))
    }

    private fun add(text: String, author: String): String {
        val id = store.addComment(docId, text, null, author).get("comment_id").asString
        added += author to id
        return id
    }

    /** Opens the article's comment list (as "view all comments" does) and the option sheet of the comment [text]. */
    private fun openOptions(text: String): Pair<Activity, View> {
        val intent = IntentBuilder.buildCommentList(RuntimeEnvironment.getApplication()).putExtra("docid", docId)
            .putExtra("comment_detail_page_from", AppTrackProperty.FromSourcePage.ARTICLE)
        val activity = Robolectric.buildActivity(CommentListActivity::class.java, intent).also { controller = it }.setup().get()
        waitFor(Duration.ZERO) { find(activity.window.decorView, text) != null }
        generateSequence(find(activity.window.decorView, text)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.btn_comment_more) != null }
            .findViewById<View>(R.id.btn_comment_more).performClick()
        waitFor(Duration.ZERO) { activity.supportFragmentManager.findFragmentByTag("option_dialog_fragment") != null }
        val sheet = (activity.supportFragmentManager.findFragmentByTag("option_dialog_fragment") as DialogFragment).dialog!!.window!!.decorView
        waitFor(Duration.ZERO, 20) { sheet.findViewById<View>(R.id.comment_option_copy) != null }
        return activity to sheet
    }

    /** Whether a row the list's adapter still holds shows [text] (a removed row may stay a child while it animates out). */
    private fun shows(activity: Activity, text: String): Boolean {
        val view = find(activity.window.decorView, text) ?: return false
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } ?: return true
        return (row.parent as RecyclerView).getChildAdapterPosition(row) != RecyclerView.NO_POSITION
    }
}
