package com.renteto.feature.comment.option

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.comment.CommentListActivity
import com.renteto.feature.newslist.NewsChannelListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import java.time.Duration

/** A comment's option sheet: Report, a chosen reason and submit send the report, which the server keeps. */
@RunWith(RobolectricTestRunner::class)
class CommentReportTest {

    private val store = ApiServer.start().store()

    @Before
    fun signIn() {
        // Images are decoded as on a phone: data that is no image (a vector drawable) gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val cookie = store.login("reader@example.com", "reader-pass").get("cookie").asString
        LocalServerConfig.install(cookie)
    }

    @Test
    fun aChosenReasonReportsTheComment() {
        val comment = store.comments("0aAAa001")[0].asJsonObject
        val text = comment.get("comment").asString
        val before = store.commentReports().size
        // as the comment icon of the article's card in the For you feed opens it
        val feed = Robolectric.buildActivity(NewsChannelListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
                .putExtra("channel", Channel("-999", "For you", "category"))).setup()
        val title = "City council approves new park on the riverfront"
        waitFor(Duration.ofMillis(20)) { find(feed.get().window.decorView, title) != null }
        generateSequence(find(feed.get().window.decorView, title)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.commentIcon) != null }
            .findViewById<View>(R.id.commentIcon).performClick()
        val intent = shadowOf(feed.get()).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(CommentListActivity::class.java, intent).setup()
        val activity = list.get()
        waitFor(Duration.ZERO) { find(activity.window.decorView, text) != null }
        val row = generateSequence(find(activity.window.decorView, text)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.btn_comment_more) != null }

        row.findViewById<View>(R.id.btn_comment_more).performClick()
        waitFor(Duration.ZERO) { activity.supportFragmentManager.findFragmentByTag("option_dialog_fragment") != null }
        val sheet = (activity.supportFragmentManager.findFragmentByTag("option_dialog_fragment") as DialogFragment)
            .dialog!!.window!!.decorView
        sheet.findViewById<View>(R.id.comment_option_report).performClick()
        waitFor(Duration.ZERO, 40) { false }
        (sheet.findViewById<LinearLayout>(R.id.reason_report_list).getChildAt(0) as CheckBox).performClick()
        sheet.findViewById<View>(R.id.reason_report_submit).performClick()

        waitFor(Duration.ZERO) { store.commentReports().size > before }
        assertEquals(before + 1, store.commentReports().size)
        val report = store.commentReports().last()
        assertTrue(report, report.contains(":" + comment.get("comment_id").asString + ":") && report.contains("spam"))
        list.pause().stop().destroy()
        feed.pause().stop().destroy()
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> if (view.text.toString() == text) view else null
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
