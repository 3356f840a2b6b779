package com.almevia.android.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.almevia.android.ads.banner.BannerAd
import com.almevia.android.ads.browser.BrowserActivity
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NovaInternal
import com.almevia.android.ads.interstitial.InterstitialAd
import com.almevia.android.ads.nativead.NativeAd
import com.iab.omid.library.newsbreak1.adsession.AdSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The in-house (Nova) ad SDK: an app's ad request is answered through the SDK's loader with its
 * ads or a no-fill, and its full-screen and landing-page screens show their content.
 */
@RunWith(RobolectricTestRunner::class)
class NovaAdsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private val adString = """
        {"code": 0, "pelriMex": {"immersive_playable_ui": "exp1"}, "ad": [{
          "request_id": "req-1", "ad_id": "ad-1", "ad_set_id": "set-1", "price": 1.5,
          "start_time_ms": 0, "expiration_ms": 4102444800000, "encrypted_ad_token": "token-1",
          "creative": {"creative_type": "IMAGE", "headline": "Fresh bread daily", "body": "Baked this morning",
            "advertiser": "Corner Bakery", "call_to_action": "Order now", "ctr_url": "https://bakery.example/order"}
        }]}
    """.trimIndent()

    private class Recorder<T> : AdLoadListener<T> {
        var ads: List<T>? = null
        var error: AdError? = null
        override fun onAdLoaded(ads: List<T>) {
            this.ads = ads
        }

        override fun onAdLoadFailed(adError: AdError) {
            error = adError
        }
    }

    private fun await(recorder: Recorder<*>) {
        val deadline = System.currentTimeMillis() + 5000
        while (recorder.ads == null && recorder.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun nativeAdRequestHandsBackTheFilledAd() {
        val recorder = Recorder<NativeAd>()
        AdLoader.Builder(context, "unit-native").forNativeAd(recorder).build()!!
            .loadAd(AdRequest.Builder().setAdString(adString).build())
        await(recorder)

        val ad = recorder.ads!!.single()
        assertEquals("Fresh bread daily", ad.headline)
        assertEquals("Corner Bakery", ad.advertiser)
        assertEquals(NativeAd.CreativeType.IMAGE, ad.creativeType)
        assertEquals("unit-native", ad.adUnitId)
        assertEquals("exp1", ad.pelriMex["immersive_playable_ui"])
        assertTrue(ad.isAvailable())
    }

    @Test
    fun emptyResponseIsANoFill() {
        val recorder = Recorder<NativeAd>()
        AdLoader.Builder(context, "unit-native").forNativeAd(recorder).build()!!
            .loadAd(AdRequest.Builder().setAdString("""{"code": 0, "ad": []}""").build())
        await(recorder)

        assertEquals(2001, recorder.error!!.code)
    }

    @Test
    fun imageBannerFinishesItsMeasurementWhenRemoved() {
        val banner = adString.replace("\"creative_type\": \"IMAGE\",",
            "\"creative_type\": \"IMAGE\", \"image_url\": \"https://bakery.example/bread.png\", \"third_party_view_tracking_urls\": [\"https://verify.example/omid.js\"],")
        val recorder = Recorder<BannerAd>()
        AdLoader.Builder(context, "unit-banner").forBannerAd(recorder).build()!!
            .loadAd(AdRequest.Builder().setAdString(banner).build())
        await(recorder)
        val adView = recorder.ads!!.single().adView
        val slot = FrameLayout(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(slot)

        // The banner's measurement session runs while it is on screen and is finished once the app removes it.
        slot.addView(adView)
        val tracker = (adView.javaClass.getDeclaredField("omTracker\$delegate").apply { isAccessible = true }.get(adView) as Lazy<*>).value!!
        val session = tracker.javaClass.getDeclaredField("adSession").apply { isAccessible = true }.get(tracker) as AdSession
        assertTrue(session.isStarted)
        assertFalse(session.isFinished)
        slot.removeView(adView)
        assertTrue(session.isFinished)
    }

    @Test
    fun interstitialShowsFullScreenInAdActivity() {
        val recorder = Recorder<InterstitialAd>()
        AdLoader.Builder(context, "unit-instl").forInterstitialAd(recorder).build()!!
            .loadAd(AdRequest.Builder().setAdString(adString).build())
        await(recorder)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        recorder.ads!!.single().show(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AdActivity::class.java.name, intent.component!!.className)

        val adActivity = Robolectric.buildActivity(AdActivity::class.java, intent).setup().get()
        assertEquals("Fresh bread daily", adActivity.findViewById<TextView>(R.id.ad_headline).text.toString())
        assertEquals("Order now", adActivity.findViewById<TextView>(R.id.ad_call_to_action).text.toString())
    }

    @Test
    fun browserActivityLoadsTheLandingPage() {
        val intent = Intent(context, BrowserActivity::class.java)
            .putExtra("url", "https://bakery.example/order")
            .putExtra("ad_unit_id", "unit-native")
            .putExtra("ad_token", "token-1")
        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertNotNull(webView)
        assertEquals("https://bakery.example/order", shadowOf(webView).lastLoadedUrl)
        assertEquals("https://bakery.example/order", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun impressionEventIsSentToTheAdServer() {
        val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        val requestLine = CompletableFuture<String>()
        thread {
            server.accept().use { socket ->
                requestLine.complete(socket.getInputStream().bufferedReader().readLine())
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        // The app's start has initialized the SDK (a repeat initialize keeps its server): the
        // test points the SDK's server at its own.
        val appServer = NovaInternal.apiServer
        NovaInternal.apiServer = "http://127.0.0.1:${server.localPort}"
        val recorder = Recorder<NativeAd>()
        AdLoader.Builder(context, "unit-native").forNativeAd(recorder).build()!!
            .loadAd(AdRequest.Builder().setAdString(adString).setUserId("user-7").build())
        await(recorder)

        (recorder.ads!!.single() as BaseAdImpl).onAdImpressed(View(context))

        val line = requestLine.get(5, TimeUnit.SECONDS)
        server.close()
        NovaInternal.apiServer = appServer
        assertTrue(line, line.startsWith("GET /logAdEvent?event_type=AD_EVENT_IMPRESSION"))
        assertTrue(line, line.contains("user_id=user-7"))
        assertTrue(line, line.contains("ad_unit_id=unit-native"))
        assertTrue(line, line.contains("encrypted_ad_token=token-1"))
    }
}
