package com.renteto.feature.comment.add

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import androidx.appcompat.app.AlertDialog
import app.ui.dialog.QueuedTipPopup
import app.util.SpUtils
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.feature.comment.data.HashtagCount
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * An article's comment input: a comment is sent to the server and stored; an empty one is refused, and one the
 * server's pre-check refuses is not sent, the screen saying why (posted anyway, the server refuses it). Its first opening shows a tip on the expand button a
 * second after it opens, for three seconds; later openings don't. Its full-screen editor offers the article's hashtags
 * and suggests the server's hashtags that start with the one being typed; a link added to it is sent as markup.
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
        // no comment pre-checked today yet
        SpUtils.getInstanceWithAppContext("").remove("machineCheckLastDate")
        SpUtils.getInstanceWithAppContext("").remove("machineCheckLeftCountDaily")
        opened.asReversed().forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    private val opened = mutableListOf<ActivityController<out AddCommentBaseActivity>>()

    private fun open(): AddCommentActivity {
        val params = AddCommentParams()
        params.docId = docId
        params.mFromSourcePage = AppTrackProperty.FromSourcePage.STREAM
        return Robolectric.buildActivity(AddCommentActivity::class.java, IntentBuilder.buildAddComment(params)).also { opened.add(it) }.setup().get()
    }

    /** The full-screen editor, as the input's expand button opens it. */
    private fun openFullScreen(): AddCommentFullScreenActivity {
        val input = open()
        input.findViewById<View>(R.id.emoji_frame).performClick()
        val started = shadowOf(input).nextStartedActivityForResult
        return Robolectric.buildActivity(AddCommentFullScreenActivity::class.java, started.intent).also { opened.add(it) }.setup().get()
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

    @Test
    fun aCommentThePreCheckRefusesIsNotSent() {
        val before = store.comments(docId).size()
        val activity = open()
        activity.editComment.setText("Only an idiot drives into a flooded road")
        activity.findViewById<View>(R.id.comment_send_btn).performClick()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("Please keep it civil: \"idiot\" is not allowed in comments.", message)
        waitFor(Duration.ZERO, 20) { false }
        assertEquals(before, store.comments(docId).size())
        assertFalse(activity.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun theFullScreenEditorOffersTheArticlesHashtags() {
        val editor = openFullScreen()

        val strip = editor.findViewById<View>(R.id.default_hashtags_list)
        waitFor { shownTexts(strip).isNotEmpty() }
        assertEquals(listOf("#coast", "#rainfall"), shownTexts(strip))
        ((strip as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals("#coast ", editor.findViewById<TextView>(R.id.add_comment_et).text.toString())
        assertEquals(listOf("#rainfall"), shownTexts(strip))
    }

    @Test
    fun typingAHashtagSuggestsTheServersHashtagsThatStartWithIt() {
        val editor = openFullScreen()
        val input = editor.findViewById<HashtagGifSupportEditText>(R.id.add_comment_et)
        "#riv".forEach { input.text.insert(input.selectionStart, it.toString()) }

        fun suggested() = (0 until input.adapter.count).map { (input.adapter.getItem(it) as HashtagCount).hashtag }
        waitFor { suggested() == listOf("#riverfront") }
        assertEquals(listOf("#riverfront"), suggested())
        assertTrue(input.isPopupShowing)
        assertEquals("#riverfront", texts(input.adapter.getView(0, null, FrameLayout(editor))).first())
    }

    @Test
    fun aLinkIsSentAsMarkupWhileAPlainWordLikeItsLabelStaysPlain() {
        val input = openFullScreen().findViewById<HashtagGifSupportEditText>(R.id.add_comment_et)
        input.setText("Read the news ")
        input.addHyperLink("news", "https://example.com/news")

        assertEquals("Read the news news ", input.text.toString())
        assertEquals("Read the news [news](https://example.com/news) ", input.getOriginalText())
    }

    @Test
    fun aRefusedCommentPostedAnywayIsRefusedByTheServer() {
        val before = store.comments(docId).size()
        val activity = open()
        activity.editComment.setText("What a moron")
        activity.findViewById<View>(R.id.comment_send_btn).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.add_comment_wrong_content), ShadowToast.getTextOfLatestToast())
        assertEquals(before, store.comments(docId).size())
    }
}
