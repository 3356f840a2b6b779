package com.renteto.feature.ads

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.util.PreferenceStore
import bidding.WinningBid
import com.almevia.inmobiadapter.InMobiAdapter
import com.almevia.msp.api.BannerAdView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.ResponseInfo
import com.instabug.library.Instabug
import com.instabug.library.internal.contentprovider.InstabugContentProvider
import com.renteto.R
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import com.renteto.feature.newslist.util.NewsListUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ad feedback: a feed ad's close button opens the feedback dialog; a hide reason hides the ad, a report reason opens the report flow. */
@RunWith(RobolectricTestRunner::class)
class HideAdDialogFragmentTest {

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()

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

    /** A Google native ad as the network hands it to the app. */
    private class GoogleNativeAd : com.google.android.gms.ads.nativead.NativeAd() {
        var destroyed = false
        override fun getHeadline() = "Corner Bakery opens downtown"
        override fun getBody() = "Fresh bread daily"
        override fun getAdvertiser() = "Corner Bakery"
        override fun getCallToAction() = "Order now"
        override fun getIcon(): com.google.android.gms.ads.nativead.NativeAd.Image? = null
        override fun getImages(): List<com.google.android.gms.ads.nativead.NativeAd.Image> = emptyList()
        override fun getMediaContent(): MediaContent? = null
        override fun getResponseInfo(): ResponseInfo? = null
        override fun destroy() {
            destroyed = true
        }
    }

    private val savedToken = AdManager.getInstance().bidderToken

    @After
    fun forgetHiddenAds() {
        PreferenceStore.putStringSet("ad_blocked_creative_ids", emptySet())
        AdManager.getInstance().bidderToken = savedToken
        AdManager.getInstance().clearWaterfall("local")
        AdManager.getInstance().auctionMap.remove("local")
        controller.pause().stop().destroy()
    }

    private fun feedCard(): AdListCardView {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        return (LayoutInflater.from(activity).inflate(R.layout.feed_card_ad_list, parent, false) as AdListCardView)
            .also { parent.addView(it) }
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

    @Test
    fun aHiddenAdIsNotPlacedInTheFeedAgain() {
        val config = """{"name": "local", "dtype": 1, "bidding": true,
            "ads": [{"ctype": "ad_dfp_native", "placement_id": "local-google-1", "bidding": true}]}"""
        val bid = WinningBid.fromJSONObject(null, JSONObject("""{"id": "bid-1", "crid": "cr-77", "price": 1.2}"""))
        val ad = GoogleNativeAd()
        // the user hides the ad a feed card shows
        val shown = feedCard()
        val shownCard = AdListCard.fromJSON(JSONObject(config))!!
        shown.setItemData(shownCard.ads[0] as NativeAdCard, ad, 3, null, "doc1", "k1174", "", "", "local", bid, null)
        shown.findViewById<View>(R.id.ad_feedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("hideAdDialogFragment") as HideAdDialogFragment
        dialog.requireView().findViewById<View>(R.id.hide).performClick()
        pickSecondReason(dialog)

        // the network bids the same creative again for the next feed slot's auction
        val manager = AdManager.getInstance()
        manager.bidderToken = savedToken ?: "bidder-token" // the Audience Network token the app's bidding waits for
        val slotCard = AdListCard.fromJSON(JSONObject(config))!!
        val adCard = slotCard.ads[0] as NativeAdCard
        manager.cacheAd("", adCard.placementId, ad, 1.2f, adCard.cacheKey, "dfp", Long.MAX_VALUE, adCard, null, bid, null, null)
        manager.loadAdListCardBiddingNew(activity, slotCard, null)
        val slot = feedCard()
        NewsListUtil.setAdListNew(4, slot, slotCard, "doc1", null, "k1174", "k1174", "Local")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, slot.visibility)
        assertNull(slotCard.filledAdCard)
        assertTrue(ad.destroyed)
    }
}
