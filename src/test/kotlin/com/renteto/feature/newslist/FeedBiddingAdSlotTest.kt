package com.renteto.feature.newslist

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.ads.AdManager
import app.util.PreferenceStore
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.data.channel.Channel
import com.facebook.ads.NativeAd
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start fetches the Audience Network bidder token, so a bidding feed slot runs its auction instead of waiting. */
@RunWith(RobolectricTestRunner::class)
class FeedBiddingAdSlotTest {

    @Before
    @After
    fun forgetTheInFeedAuction() {
        val manager = AdManager.getInstance()
        manager.clearWaterfall("in-feed")
        manager.auctionMap.remove("in-feed")
        manager.localTimeMap.remove("in-feed")
        PreferenceStore.getInstance("ads_settings").remove("ad_sdk_in_feed_ads")
    }

    @Test
    fun biddingFeedSlotIsAuctionedOnceTheAppHasTheBidderToken() {
        ApiServer.start()
        LocalServerConfig.install()
        val manager = AdManager.getInstance()
        waitFor { manager.bidderToken != null }
        assertNotNull(manager.bidderToken)
        // a bidding in-feed slot; its network (Google) is a no-fill stand-in
        PreferenceStore.getInstance("ads_settings").setString(
            "ad_sdk_in_feed_ads",
            """{"name": "in-feed", "dtype": 1, "start": 1, "interval": 3, "bidding": true,
               "ads": [{"ctype": "ad_dfp_native", "placement_id": "in-feed-google-1"}]}"""
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        waitFor(Duration.ofMillis(20)) { texts(activity.window.decorView).contains("Road work closes Elm Street for two weeks") }
        waitFor(Duration.ofMillis(20), 40) { false } // the slot's auction ends in its network's no-fill

        assertTrue(manager.auctionMap.containsKey("in-feed"))
        assertTrue(manager.pendingLoads.isEmpty())
        val slots = views(activity.window.decorView).filterIsInstance<AdListCardView>()
        assertTrue(slots.isNotEmpty())
        assertEquals(View.GONE, slots[0].visibility)
    }

    @Test
    fun loadsQueuedForTheBidderTokenStayQueuedWhenTheFetchGivesNone() {
        val manager = AdManager.getInstance()
        val token = manager.bidderToken
        manager.bidderToken = null
        manager.pendingLoads.clear()
        manager.loadPrebidAd(NativeAdCard(AdListCard()), null, RuntimeEnvironment.getApplication())
        val task = manager.BiddingTokenTask()
        task.onPostExecute(task.BiddingToken())
        assertEquals(1, manager.pendingLoads.size)
        manager.pendingLoads.clear()
        manager.bidderToken = token
    }

    @Test
    fun aPrebidLoadQueuedForTheBidderTokenRunsOnceTheTokenComes() {
        val manager = AdManager.getInstance()
        val token = manager.bidderToken
        manager.bidderToken = null
        manager.pendingLoads.clear()
        val card = NativeAdCard(AdListCard())
        card.placementId = "queued-prebid-1"
        manager.loadPrebidAd(card, null, RuntimeEnvironment.getApplication())
        val task = manager.BiddingTokenTask()
        task.onPostExecute(task.BiddingToken().apply { this.token = "token" })
        assertTrue(manager.pendingLoads.isEmpty())
        assertTrue(manager.prebidAdsMap.remove("queued-prebid-1") != null)
        manager.bidderToken = token
    }

    @Test
    fun aShownFacebookFeedAdIsClearedAndReleased() {
        val manager = AdManager.getInstance()
        val card = NativeAdCard(AdListCard())
        card.placementId = "fb-shown-1"
        card.impression = "imp-1"
        val ad = NativeAd(RuntimeEnvironment.getApplication(), "fb-shown-1")
        manager.facebookShownAds["fb-shown-1"] = hashMapOf<String?, NativeAd>("imp-1" to ad)
        manager.clearShownAd(card)
        assertFalse(manager.facebookShownAds.containsKey("fb-shown-1"))
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
