package com.renteto.feature.newsdetail

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.util.PreferenceStore
import app.attribution.AttributionManager
import bidding.AdResult
import com.almevia.msp.AdNetworkAdapterProvider
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.prebidadapter.AdNetworkAdapterProviderImp
import com.renteto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The article page's banner slot shows the ad the banner config's network fills it with, and takes no room when none fills it. */
@RunWith(RobolectricTestRunner::class)
class ArticleBannerAdTest {

    /** A network that fills every banner request with its own view, as a served network's adapter does. */
    private class FillingAdapter : AdNetworkAdapter() {
        override val adNetwork = AdNetwork.Google
        override val adNetworkName = "Google"

        override fun loadAdCreative(
            bidResponse: AdResult?, auctionBidListener: AuctionBidListener, context: Context, adRequest: AdRequest,
            adListener: AdListener, bidderPlacementId: String, bidderInfo: BidderInfo
        ) {
            super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)
            val view = TextView(context).apply { text = "Corner Bakery: fresh bread daily" }
            handleAdLoaded(BannerAdView(view, this), auctionBidListener, bidderPlacementId, bidderPlacementId, 1.0)
        }

        override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {}

        override fun destroyAd() {}
    }

    @After
    fun tearDown() {
        MSPManager.adNetworkAdapterProvider = AdNetworkAdapterProviderImp()
    }

    /** A network without an ad for the request, as a served network's adapter answers a no-fill. */
    private class NoFillAdapter : AdNetworkAdapter() {
        override val adNetwork = AdNetwork.Google
        override val adNetworkName = "Google"

        override fun loadAdCreative(
            bidResponse: AdResult?, auctionBidListener: AuctionBidListener, context: Context, adRequest: AdRequest,
            adListener: AdListener, bidderPlacementId: String, bidderInfo: BidderInfo
        ) {
            super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)
            noFills++
            handleAdLoadError(auctionBidListener, bidderPlacementId, "No fill")
        }

        override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {}

        override fun destroyAd() {}
    }

    companion object {
        var noFills = 0
    }

    /** Opens an article whose banner config's Google placement is served by [google]; returns the banner slot. */
    private fun openArticle(google: () -> AdNetworkAdapter, done: (ViewGroup) -> Boolean): ViewGroup {
        ApiServer.start()
        LocalServerConfig.install()
        // the app's start reads the stored ad config and registers the ad SDK's providers on a worker
        // thread (AdSdkPlugin, right after this run's attribution manager); the test's come after
        val deadline = System.currentTimeMillis() + 5000
        while (AttributionManager.instance?.storage?.context !== RuntimeEnvironment.getApplication() &&
            System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(200)
        val networks = AdNetworkAdapterProviderImp()
        MSPManager.adNetworkAdapterProvider = object : AdNetworkAdapterProvider {
            override fun getAdNetworkAdapter(adNetwork: AdNetwork) =
                if (adNetwork == AdNetwork.Google) google() else networks.getAdNetworkAdapter(adNetwork)
        }
        // the banner config as AdApi stores the ad server's answer
        PreferenceStore.putString(
            "ad_sdk_banner_pid",
            """{"name": "banner", "dtype": 3, "use_msp_sdk": true,
               "ads": [{"ctype": "ad_prebid_native", "placement_id": "article-banner-1"},
                       {"ctype": "ad_dfp_native", "placement_id": "article-banner-google-1", "price": 1.0}]}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("doc_id", "0aAAa001")
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val slot = activity.findViewById<ViewGroup>(R.id.ll_banner_root)
        repeat(80) {
            if (done(slot)) return slot
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return slot
    }

    @Test
    fun bannerSlotShowsTheFilledAd() {
        val slot = openArticle({ FillingAdapter() }) { it.childCount > 0 }

        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("Corner Bakery: fresh bread daily", (slot.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun bannerSlotTakesNoRoomOnNoFill() {
        noFills = 0
        var idles = 0
        // the no-fill reaches the page a few main-loop turns after the network answers
        val slot = openArticle({ NoFillAdapter() }) { noFills > 0 && idles++ > 10 }
        slot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        assertTrue(noFills > 0)
        assertEquals(0, slot.childCount)
        assertEquals(0, slot.measuredHeight)
    }
}
