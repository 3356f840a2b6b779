package com.renteto.feature.video.stream.vh

import android.content.Context
import android.os.Looper
import android.view.View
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
 * An ad page of the short-video stream shows the native ad its auction won: headline and body in the ad's own view,
 * registered with it as its assets.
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

    /** A Facebook native ad as the network hands it to the app; it keeps the views it is registered with. */
    private class FacebookNativeAd(context: Context) : com.facebook.ads.NativeAd(context, "stream-test-fb") {
        var registered: List<View> = emptyList()
        override fun getAdHeadline() = "Lakeside Bike Tours"
        override fun getAdBodyText() = "Ride the shore trail this weekend"
        override fun getAdvertiserName() = "Lakeside Bikes"
        override fun getAdCallToAction() = "Sign up"
        override fun getAdIcon(): com.facebook.ads.NativeAdBase.Image? = null
        override fun registerViewForInteraction(view: View, media: com.facebook.ads.MediaView, clickable: List<View>?) {
            registered = clickable.orEmpty()
        }
        override fun destroy() {}
    }

    @Test
    fun anAdPageShowsTheWonGoogleAdInItsAdView() {
        val pager = showInStream("ad_dfp_native", GoogleNativeAd())

        val adView = pager.findViewById<NativeAdView>(R.id.adView)
        val shown = shownTexts(adView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbor Kayak Rentals", "Paddle the bay at sunset")))
        assertSame(adView.findViewById(R.id.adNewsTitleTextView), adView.headlineView)
        assertSame(adView.findViewById(R.id.adNewsBodyTextView), adView.bodyView)
    }

    @Test
    fun anAdPageShowsTheWonFacebookAdInItsAdUnit() {
        val ad = FacebookNativeAd(controller.get())
        val pager = showInStream("ad_fb_native", ad)

        val adUnit = pager.findViewById<ViewGroup>(R.id.ad_unit)
        val shown = shownTexts(adUnit)
        assertTrue(shown.toString(), shown.containsAll(listOf("Lakeside Bike Tours", "Ride the shore trail this weekend", "Sign up")))
        assertTrue(ad.registered.contains(adUnit.findViewById(R.id.ad_headline)))
    }

    /** Shows a stream page of an ad slot of [ctype] whose auction [ad] won, as the network's load and the auction hand it on. */
    private fun showInStream(ctype: String, ad: Any): ViewPager2 {
        val activity = controller.get()
        val slot = AdListCard.fromJSON(JSONObject("""{"ads": [{"ctype": "$ctype", "placement_id": "stream-test-1"}],
            "dtype": 3, "bidding": true, "name": "inside", "show_ad_headline": true}"""))!!
        val won = slot.ads[0] as NativeAdCard
        AdManager.getInstance().cacheAd("", won.placementId, ad, 2f, won.cacheKey, null, 0L, won,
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
        return pager
    }
}
