package com.renteto.infra.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import apiserver.waitFor
import app.ads.AdManager
import app.attribution.AttributionManager
import app.util.PreferenceStore
import bidding.AdResult
import com.almevia.msp.AdNetworkAdapterProvider
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.InterstitialAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.prebidadapter.AdNetworkAdapterProviderImp
import com.renteto.ParticleApplication
import com.renteto.feature.guide.LeavingHelpActivity
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.home.HomeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The interstitial: when the app comes back after 30 s in the background away from the home
 * screen, the launch screen loads the interstitial config's ad and shows it, unless the user's
 * ad-free time (ads_free_time_epoch) has not run out.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    /** A network that fills every interstitial request, as a served network's adapter does. */
    private class FillingAdapter : AdNetworkAdapter() {
        override val adNetwork = AdNetwork.Google
        override val adNetworkName = "Google"

        override fun loadAdCreative(
            bidResponse: AdResult?, auctionBidListener: AuctionBidListener, context: Context, adRequest: AdRequest,
            adListener: AdListener, bidderPlacementId: String, bidderInfo: BidderInfo
        ) {
            super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)
            loads++
            handleAdLoaded(object : InterstitialAd(this) {
                override fun show(activity: Activity) {
                    shownOn = activity
                }
            }, auctionBidListener, bidderPlacementId, bidderPlacementId, 1.0)
        }

        override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView: Any) {}

        override fun destroyAd() {}
    }

    companion object {
        var loads = 0
        var shownOn: Activity? = null
    }

    @Before
    fun noInterstitialPending() {
        // a process starts with no activity started; this JVM's earlier tests leave theirs counted
        AppSessionTracker.InstanceHolder.instance.startedActivityCount = 0
        AdManager.getInstance().needLoadInterstitial = false
        loads = 0
        shownOn = null
    }

    @After
    fun tearDown() {
        MSPManager.adNetworkAdapterProvider = AdNetworkAdapterProviderImp()
        AdManager.getInstance().needLoadInterstitial = false
    }

    private fun configure(startSeconds: Int, installTime: Long) {
        // the app's start reads the stored ad config and registers the ad SDK's providers on a worker
        // thread (AdSdkPlugin, right after this run's attribution manager); the test's come after
        val deadline = System.currentTimeMillis() + 5000
        while (AttributionManager.instance?.storage?.context !== RuntimeEnvironment.getApplication() &&
            System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(200)
        val networks = AdNetworkAdapterProviderImp()
        MSPManager.adNetworkAdapterProvider = object : AdNetworkAdapterProvider {
            override fun getAdNetworkAdapter(adNetwork: AdNetwork) =
                if (adNetwork == AdNetwork.Google) FillingAdapter() else networks.getAdNetworkAdapter(adNetwork)
        }
        PreferenceStore.getInstance("ads_settings").setString(
            "ad_sdk_interstitial_ads",
            """{"name": "interstitial", "dtype": 0, "start": $startSeconds, "interval": 0, "wait_in_splash": true, "use_msp_sdk": true,
               "ads": [{"ctype": "ad_prebid_native", "placement_id": "instl-1"},
                       {"ctype": "ad_dfp_native", "placement_id": "instl-google-1", "price": 1.0}]}"""
        )
        PreferenceStore.putLong(installTime, "appInstallTime")
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        PreferenceStore.putLong(System.currentTimeMillis() + 3_600_000L, "ads_free_time_epoch")
        ParticleApplication.instance.loadAdConfig()
    }

    /**
     * The launch screen went home; the user left the app from a screen other than the home screens
     * (the leaving-help page) and stayed away 30 s: the next launch counts as a hot start.
     */
    private fun backgroundFor30Seconds(launch: ActivityController<RootActivity>) {
        launch.pause().stop()
        Robolectric.buildActivity(LeavingHelpActivity::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
    }

    @Test
    fun backFromBackgroundShowsTheInterstitialUnlessAdFree() {
        configure(1, 1L)

        // a cold start shows no interstitial; the app then stays in the background for 30 s
        val cold = Robolectric.buildActivity(RootActivity::class.java).setup()
        assertEquals(HomeActivity::class.java.name, shadowOf(cold.get()).nextStartedActivity.component?.className)
        backgroundFor30Seconds(cold)

        // ad-free: the launch screen goes home and no interstitial is requested
        val adFree = Robolectric.buildActivity(RootActivity::class.java).setup()
        waitFor(Duration.ZERO, 40) { false }
        assertEquals(HomeActivity::class.java.name, shadowOf(adFree.get()).nextStartedActivity.component?.className)
        assertEquals(0, loads)
        assertNull(shownOn)
        backgroundFor30Seconds(adFree)

        // the ad-free time has run out: the launch screen waits for the interstitial and shows it
        PreferenceStore.putLong(0L, "ads_free_time_epoch")
        val withAd = Robolectric.buildActivity(RootActivity::class.java).setup()
        waitFor(Duration.ZERO) { shownOn != null }
        assertEquals(1, loads)
        assertSame(withAd.get(), shownOn)
        assertTrue(shadowOf(withAd.get()).nextStartedActivity == null)
    }

    /** The config's start: no interstitial until that long after the install. */
    @Test
    fun noInterstitialSoonAfterInstall() {
        configure(3600, System.currentTimeMillis())
        PreferenceStore.putLong(0L, "ads_free_time_epoch")
        val cold = Robolectric.buildActivity(RootActivity::class.java).setup()
        assertEquals(HomeActivity::class.java.name, shadowOf(cold.get()).nextStartedActivity.component?.className)
        backgroundFor30Seconds(cold)

        val hot = Robolectric.buildActivity(RootActivity::class.java).setup()
        waitFor(Duration.ZERO, 40) { false }
        assertEquals(HomeActivity::class.java.name, shadowOf(hot.get()).nextStartedActivity.component?.className)
        assertEquals(0, loads)
        assertNull(shownOn)
    }
}
