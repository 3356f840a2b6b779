package com.renteto.feature.newslist.dislike

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.newslist.dislike.fragment.ReportBottomSheetFragment
import com.renteto.feature.newslist.dislike.fragment.ReportCarouselPageFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reporting a card from its feedback sheet: the report sheet lists the server's reasons, a reason leads to its
 * second-level reasons and then to the submit page; the report reaches the server and the card leaves the list. A sheet
 * the system re-creates (a rotation) still reports its article.
 */
@RunWith(RobolectricTestRunner::class)
class ReportBottomSheetFragmentTest {

    @Test
    fun reportingACardSendsTheReasonAndRemovesTheCard() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val title = "Road work closes Elm Street for two weeks"
        waitFor(Duration.ofMillis(20)) { texts(activity.window.decorView).contains(title) }

        val sheet = openReportSheet(activity, title)

        waitFor(Duration.ofMillis(20)) { texts(sheet.requireView()).contains("False or misleading") }
        clickText(sheet.requireView(), "False or misleading")
        waitFor(Duration.ofMillis(20)) { texts(sheet.requireView()).contains("Gets the facts wrong") }
        clickText(sheet.requireView(), "Gets the facts wrong")
        waitFor(Duration.ofMillis(20)) { submitPage(sheet)?.view != null }
        // the button's tap lands on its inner layout, which holds the click listener
        clickable(submitPage(sheet)!!.requireView().findViewById(R.id.action_button))!!.performClick()
        waitFor(Duration.ofMillis(20)) { server.store().docReports().isNotEmpty() && !texts(activity.window.decorView).contains(title) }

        assertTrue(server.store().docReports().contains("0aAAa005:false-facts"))
        assertFalse(texts(activity.window.decorView).contains(title))
        assertTrue(texts(activity.window.decorView).contains("High school robotics team heads to nationals"))
    }

    @Test
    fun aReportSheetTheSystemRecreatesStillReportsTheArticle() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val controller = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup()
        val title = "Road work closes Elm Street for two weeks"
        waitFor(Duration.ofMillis(20)) { texts(controller.get().window.decorView).contains(title) }
        openReportSheet(controller.get(), title)
        val before = server.store().docReports().size

        controller.recreate()
        val sheet = controller.get().supportFragmentManager.fragments.last { it is ReportBottomSheetFragment } as ReportBottomSheetFragment
        waitFor(Duration.ofMillis(20)) { texts(sheet.requireView()).contains("False or misleading") }
        clickText(sheet.requireView(), "False or misleading")
        waitFor(Duration.ofMillis(20)) { texts(sheet.requireView()).contains("Gets the facts wrong") }
        clickText(sheet.requireView(), "Gets the facts wrong")
        waitFor(Duration.ofMillis(20)) { submitPage(sheet)?.view != null }
        clickable(submitPage(sheet)!!.requireView().findViewById(R.id.action_button))!!.performClick()
        waitFor(Duration.ofMillis(20)) { server.store().docReports().size > before }

        assertEquals(listOf("0aAAa005:false-facts"), server.store().docReports().drop(before))
    }

    /** The card's feedback sheet, then its report row: the report sheet. */
    private fun openReportSheet(activity: NewsChannelListActivity, title: String): ReportBottomSheetFragment {
        val card = generateSequence(find(activity.window.decorView, title)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.feedCardHeaderBtnFeedback) != null }
        card.findViewById<View>(R.id.feedCardHeaderBtnFeedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val feedback = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is FeedbackFragment } as FeedbackFragment
        clickText(feedback.requireView(), activity.getString(R.string.feedback_instabug_option))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.last { it is ReportBottomSheetFragment } as ReportBottomSheetFragment
    }

    private fun submitPage(sheet: ReportBottomSheetFragment) = sheet.childFragmentManager.fragments
        .firstOrNull { it is ReportCarouselPageFragment && it.requireArguments().getInt("position") == 2 }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    private fun clickText(root: View, text: String) {
        generateSequence(find(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
