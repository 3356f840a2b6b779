package com.renteto.feature.newslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.waitFor
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.browser.BrowserActivity
import com.almevia.android.ads.nativead.NativeAd
import com.renteto.R
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ad landing pages: a tap on a feed card's Nova ad opens its click URL in the ad SDK's browser, which loads it. */
@RunWith(RobolectricTestRunner::class)
class NovaAdLandingPageTest {

    @Test
    fun tappingAFeedAdOpensItsLandingPage() {
        val landingPage = "http://127.0.0.1:${ApiServer.PORT}/s/0aAAa001"
        // the ad as a won bid's payload hands it to the SDK (AdRequestDispatcher: setAdString)
        val payload = """{"code": 0, "ad": [{"request_id": "req-1", "ad_id": "ad-1", "ad_set_id": "set-1", "price": 1.5,
            "start_time_ms": 0, "expiration_ms": 4102444800000, "encrypted_ad_token": "token-1",
            "creative": {"creative_type": "IMAGE", "headline": "Fresh bread daily", "body": "Baked this morning",
              "advertiser": "Corner Bakery", "call_to_action": "Order now", "ctr_url": "$landingPage"}}]}"""
        var ad: NativeAd? = null
        AdLoader.Builder(RuntimeEnvironment.getApplication(), "in-feed-1").forNativeAd(object : AdLoadListener<NativeAd> {
            override fun onAdLoaded(ads: List<NativeAd>) {
                ad = ads.first()
            }

            override fun onAdLoadFailed(adError: AdError) {}
        }).build()!!.loadAd(AdRequest.Builder().setAdString(payload).build())
        waitFor { ad != null }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val parent = host.get().findViewById<ViewGroup>(android.R.id.content)
        val card = LayoutInflater.from(host.get()).inflate(R.layout.feed_card_ad_list, parent, false) as AdListCardView
        parent.addView(card)
        val slot = AdListCard.fromJSON(JSONObject("""{"ads": [{"ctype": "ad_nova_native", "placement_id": "in-feed-1"}], "dtype": 1}"""))!!
        card.setItemData(slot.ads[0] as NativeAdCard, ad, 3, null, "doc1", "k1174", "", "", "in-feed", null, null)
        card.findViewById<View>(R.id.ad_card_view_nova_small).findViewById<View>(R.id.ad_title).performClick()

        val intent = shadowOf(host.get()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        val webView = browser.get().findViewById<WebView>(com.almevia.android.ads.R.id.web_view)
        assertEquals(landingPage, shadowOf(webView).lastLoadedUrl)
        browser.pause().stop().destroy()
        host.pause().stop().destroy()
    }
}
