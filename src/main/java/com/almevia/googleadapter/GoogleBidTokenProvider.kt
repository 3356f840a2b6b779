/*
 * Builds a Google query-info signal for a bid request. fetch fills an AdMob extras bundle and an
 * ad request from the adaptive banner size and custom params, and maps the request's ad format to
 * a Google format. It then generates query info on a background coroutine, and on success delivers
 * the query string to onComplete on the main thread.
 */
package com.almevia.googleadapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdFormat as GAdFormat
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleBidTokenProvider : BidTokenProvider {
    override fun fetch(adRequest: AdRequest, onComplete: (String) -> Unit) {
        val startTime = System.currentTimeMillis()
        val bundle = Bundle().apply {
            putString("query_info_type", "requester_type_8")
            // An anchor adaptive banner is checked first; a size that is neither anchor nor inline
            // adds no size keys.
            adRequest.adaptiveBannerSize?.let {
                if (it.isAnchorAdaptiveBanner) {
                    putInt("adaptive_banner_w", it.width)
                    putInt("adaptive_banner_h", it.height)
                } else if (it.isInlineAdaptiveBanner) {
                    putInt("inlined_adaptive_banner_w", it.width)
                    putInt("inlined_adaptive_banner_h", it.height)
                }
            }
        }
        val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        // Only String entries of a list under google_ads_multi_content_urls are kept. A missing or
        // non-list value leaves the list empty, and the empty list is still set as the neighboring
        // content URLs.
        val contentUrls = ArrayList<String>()

        (adRequest.customParams["google_ads_multi_content_urls"] as? List<*>)
            ?.filterIsInstance<String>()
            ?.let(contentUrls::addAll)

        builder.setNeighboringContentUrls(contentUrls);

        (adRequest.customParams["google_ad_content_url"] as? String)?.let { adContentUrl ->
            Logger.debug("Set content url when generating Google Ad query info: $adContentUrl")
            builder.setContentUrl(adContentUrl)
        }

        // Banner and interstitial map directly, while any other format apart from multi-format
        // maps to native.
        val adFormat = when (adRequest.adFormat) {
            AdFormat.BANNER -> GAdFormat.BANNER
            AdFormat.INTERSTITIAL -> GAdFormat.INTERSTITIAL
            // When the flag is absent, multi-format defaults to native; only an explicit false
            // selects banner.
            AdFormat.MULTI_FORMAT -> when (adRequest.customParams["google_multi_format_enabled"] as Boolean?
                        ?: true) {
                        true -> GAdFormat.NATIVE
                        else -> GAdFormat.BANNER
                    }

            else -> GAdFormat.NATIVE
        }

        // The ad request is built inside the coroutine, after every builder setting above has been
        // applied, and the application context is passed instead of the request's context.
        CoroutineScope(Dispatchers.Default).launch {
            QueryInfo.generate(
                adRequest.context.applicationContext, adFormat, builder.build(),
                object : QueryInfoGenerationCallback() {
                    override fun onSuccess(queryInfo: QueryInfo) {
                        Logger.verbose("Time spent to generate Google query info: " + (System.currentTimeMillis() - startTime) + "ms")
                        // Posting to the main looper makes onComplete run on the main thread,
                        // whichever thread delivered this callback.
                        Handler(Looper.getMainLooper()).post {
                            onComplete(
                                queryInfo.query
                            )
                        }
                    }

                    // Only the elapsed time is logged here; the error string is dropped and
                    // onComplete is not called.
                    override fun onFailure(error: String) {
                        Logger.verbose("Time spent to generate Google query info(Failure): " + (System.currentTimeMillis() - startTime) + "ms")
                    }
                },
            )
        }
    }
}
