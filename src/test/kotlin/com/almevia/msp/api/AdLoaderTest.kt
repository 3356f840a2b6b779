package com.almevia.msp.api

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.almevia.msp.AdNetworkAdapterProvider
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.auction.BidderProvider
import com.almevia.msp.auction.DefaultBidder
import bidding.AdResult
import com.almevia.prebidadapter.AdNetworkAdapterProviderImp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An ad request of the app goes through the SDK's auction over the network adapters of its
 * placement config, and the caller's listener hears the result or the no-fill.
 */
@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** A network that fills every request at a fixed price, as a served network's adapter does. */
    private class FillingAdapter(override val adNetwork: AdNetwork, private val price: Double) : AdNetworkAdapter() {
        override val adNetworkName: String = adNetwork.name

        override fun loadAdCreative(
            bidResponse: AdResult?,
            auctionBidListener: AuctionBidListener,
            context: Context,
            adRequest: AdRequest,
            adListener: AdListener,
            bidderPlacementId: String,
            bidderInfo: BidderInfo
        ) {
            super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)
            handleAdLoaded(object : MSPAd(this) {}, auctionBidListener, bidderPlacementId, "unit-$adNetworkName", price)
        }

        override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {}

        override fun destroyAd() {}
    }

    private class RecordingListener : AdListener {
        var loadedPlacementId: String? = null
        var error: String? = null
        override fun onAdClicked(ad: MSPAd) {}
        override fun onAdDismissed(ad: MSPAd) {}
        override fun onAdImpression(ad: MSPAd) {}
        override fun onAdLoaded(placementId: String) {
            loadedPlacementId = placementId
        }

        override fun onError(msg: String) {
            error = msg
        }
    }

    private fun request(placementId: String, bidders: String) = AdRequest.Builder(AdFormat.NATIVE)
        .setContext(context)
        .setPlacement(placementId)
        .setCustomParams(
            mapOf(
                "msp_ad_config" to """{"placement_id": "$placementId", "auction_timeout": 5000, "bidders": [$bidders]}"""
            )
        )
        .build()

    private fun awaitCallback(listener: RecordingListener) {
        val deadline = System.currentTimeMillis() + 5000
        while (listener.loadedPlacementId == null && listener.error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The app's start registers the SDK's own providers on a worker thread (AdSdkPlugin): the test's come after. */
    @Before
    fun waitForTheAppsProviders() {
        val deadline = System.currentTimeMillis() + 5000
        while (MSPManager.bidderProvider == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        MSPManager.bidderProvider = null
        MSPManager.adNetworkAdapterProvider = null
    }

    @Test
    fun auctionHandsTheHighestBidToTheListener() {
        MSPManager.bidderProvider = object : BidderProvider {
            override fun getBidder(bidderInfo: BidderInfo) = DefaultBidder(bidderInfo)
        }
        MSPManager.adNetworkAdapterProvider = object : AdNetworkAdapterProvider {
            override fun getAdNetworkAdapter(adNetwork: AdNetwork): AdNetworkAdapter? = when (adNetwork) {
                AdNetwork.Google -> FillingAdapter(adNetwork, 1.0)
                AdNetwork.Amazon -> FillingAdapter(adNetwork, 2.5)
                else -> null
            }
        }
        val listener = RecordingListener()

        AdLoader().loadAd(
            "feed-native",
            listener,
            request(
                "feed-native",
                """{"name": "google", "bidder_placement_id": "g-1"}, {"name": "amazon", "bidder_placement_id": "a-1", "floor": 0.5}"""
            )
        )
        awaitCallback(listener)

        assertEquals("feed-native", listener.loadedPlacementId)
        val ad = AdLoader().getAd("feed-native")!!
        assertEquals("amazon", ad.adInfo["client_bidder"])
        assertEquals(2.5, ad.adInfo["price"])
        assertEquals("unit-Amazon", ad.adInfo["networkAdUnitId"])
    }

    @Test
    fun requestNoNetworkFillsEndsInNoFill() {
        MSPManager.bidderProvider = object : BidderProvider {
            override fun getBidder(bidderInfo: BidderInfo) = DefaultBidder(bidderInfo)
        }
        // The SDK's own provider finds the InMobi adapter, whose network isn't initialized here.
        MSPManager.adNetworkAdapterProvider = AdNetworkAdapterProviderImp()
        val listener = RecordingListener()

        AdLoader().loadAd("article-banner", listener, request("article-banner", """{"name": "inmobi", "bidder_placement_id": "i-1"}"""))
        awaitCallback(listener)

        assertEquals("No bids received", listener.error)
        assertNull(AdLoader().getAd("article-banner"))
    }
}
