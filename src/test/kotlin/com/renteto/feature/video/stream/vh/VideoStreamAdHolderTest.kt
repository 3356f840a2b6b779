package com.renteto.feature.video.stream.vh

import android.os.Looper
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import apiserver.shownTexts
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAdView
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.video.stream.VideoStreamBottomBar
import com.renteto.feature.video.stream.pager.VideoStreamAdapter
import com.renteto.infra.ui.AppOpenAdActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * An ad page of the short-video stream shows the Google native ad its auction won: headline and body in the ad's
 * own view, registered with it as its assets.
 */
@RunWith(RobolectricTestRunner::class)
class VideoStreamAdHolderTest {

    private val controller = Robolectric.buildActivity(AppOpenAdActivity::class.java).setup()
    private var impression: String? = null

    /** A Google native ad as the network hands it to the app. */
    private class GoogleNativeAd : com.google.android.gms.ads.nativead.NativeAd() {
        override fun getHeadline() = "Harbor Kayak Rentals"
        override fun getBody() = "Paddle the bay at sunset"
        override fun getAdvertiser() = "Harbor Kayaks"
        override fun getCallToAction() = "Book now"
        override fun getIcon(): com.google.android.gms.ads.nativead.NativeAd.Image? = null
        override fun getImages(): List<com.google.android.gms.ads.nativead.NativeAd.Image> = emptyList()
        override fun getMediaContent(): MediaContent? = null
        override fun getResponseInfo(): ResponseInfo? = null
        override fun destroy() {}
    }

    @After
    fun close() {
        AdManager.getInstance().shownBiddingNativeAds.remove(impression)
        controller.pause().stop().destroy()
    }

    @Test
    fun anAdPageShowsTheWonGoogleAdInItsAdView() {
        val activity = controller.get()
        val slot = AdListCard.fromJSON(JSONObject("""{"ads": [{"ctype": "ad_dfp_native", "placement_id": "stream-test-1"}],
            "dtype": 3, "bidding": true, "name": "inside", "show_ad_headline": true}"""))!!
        val won = slot.ads[0] as NativeAdCard
        // The network's load hands the ad to the cache, and the auction picks its card as the slot's winner.
        AdManager.getInstance().cacheAd("", won.placementId, GoogleNativeAd(), 2f, won.cacheKey, null, 0L, won,
            null, null, null, null)
        slot.filledAdCard = won

        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoStreamBottomBar.OnFeedbackListener::class.java)) { _, _, _ -> null }
        val pager = ViewPager2(activity)
        activity.setContentView(pager, ViewGroup.LayoutParams(-1, -1))
        pager.adapter = VideoStreamAdapter(listener as VideoStreamBottomBar.OnFeedbackListener).apply {
            submitList(listOf(News().apply { contentType = News.ContentType.AD_LIST; card = slot }))
        }
        shadowOf(Looper.getMainLooper()).idle()
        impression = won.impression

        val adView = pager.findViewById<NativeAdView>(R.id.adView)
        val shown = shownTexts(adView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbor Kayak Rentals", "Paddle the bay at sunset")))
        assertSame(adView.findViewById(R.id.adNewsTitleTextView), adView.headlineView)
        assertSame(adView.findViewById(R.id.adNewsBodyTextView), adView.bodyView)
    }
}
