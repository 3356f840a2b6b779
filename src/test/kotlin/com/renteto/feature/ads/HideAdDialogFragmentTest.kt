package com.renteto.feature.ads

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.almevia.inmobiadapter.InMobiAdapter
import com.almevia.msp.api.BannerAdView
import com.instabug.library.Instabug
import com.instabug.library.internal.contentprovider.InstabugContentProvider
import com.renteto.R
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ad feedback: a feed ad's close button opens the feedback dialog; a hide reason hides the ad, a report reason opens the report flow. */
@RunWith(RobolectricTestRunner::class)
class HideAdDialogFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** A feed ad card showing an MSP banner; its close button opens the feedback dialog. */
    private fun openFeedback(): Pair<AdListCardView, HideAdDialogFragment> {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        val cardView = LayoutInflater.from(activity).inflate(R.layout.feed_card_ad_list, parent, false) as AdListCardView
        parent.addView(cardView)
        val card = AdListCard.fromJSON(JSONObject("""{"ads": [{"ctype": "ad_nova_native", "placement_id": "in-feed-1"}], "dtype": 3}"""))!!
        val banner = BannerAdView(View(activity), InMobiAdapter())
        cardView.setItemData(card.ads[0] as NativeAdCard, banner, 3, null, "doc1", "k1174", "", "", "in-feed", null, null)

        cardView.findViewById<ViewGroup>(R.id.msp_ad_view).findViewById<View>(R.id.banner_close_ad).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return cardView to activity.supportFragmentManager.findFragmentByTag("hideAdDialogFragment") as HideAdDialogFragment
    }

    private fun pickSecondReason(dialog: HideAdDialogFragment) {
        val labels = (dialog.requireView().findViewById<ViewGroup>(R.id.layout_container)).getChildAt(0) as ViewGroup
        labels.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun hidingAFeedAdWithAReasonHidesIt() {
        val (cardView, dialog) = openFeedback()
        dialog.requireView().findViewById<View>(R.id.hide).performClick()
        pickSecondReason(dialog)

        assertNull(activity.supportFragmentManager.findFragmentByTag("hideAdDialogFragment"))
        assertEquals(View.GONE, cardView.findViewById<View>(R.id.ad_container).visibility)
        assertEquals(View.VISIBLE, cardView.findViewById<View>(R.id.hide_ad_cover).visibility)
    }

    @Test
    fun reportingAFeedAdWithAReasonOpensTheReportFlowWithTheAd() {
        Robolectric.setupContentProvider(InstabugContentProvider::class.java)
        val (_, dialog) = openFeedback()
        dialog.requireView().findViewById<View>(R.id.report).performClick()
        pickSecondReason(dialog)
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        assertNull(activity.supportFragmentManager.findFragmentByTag("hideAdDialogFragment"))
        assertTrue(Instabug.getTags()!!.containsAll(listOf("adfeedback", "reason:IRRELEVANT", "placement_id:in-feed-1")))
    }
}
