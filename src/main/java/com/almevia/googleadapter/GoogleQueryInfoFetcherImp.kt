/*
 * Builds a Google ad request from an AdRequest and asks the Google Mobile Ads SDK to generate a
 * query-info string for it. fetch first fills an AdMob network-extras bundle with adaptive banner
 * sizes. It then adds content URLs from customParams and maps the AdRequest format to a Google
 * AdFormat. Finally it generates the query info in a coroutine on the default dispatcher. On
 * success the query string goes to the listener on the main thread; on failure only the elapsed
 * time is logged.
 */
package com.almevia.googleadapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import com.almevia.msp.adapter.GoogleQueryInfoFetcher
import com.almevia.msp.adapter.GoogleQueryInfoListener
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleQueryInfoFetcherImp : GoogleQueryInfoFetcher {
    override fun fetch(completeListener: GoogleQueryInfoListener, adRequest: AdRequest) {
        // The timestamp is taken before the request is built, so both logged durations include
        // request assembly as well as generation.
        val start = System.currentTimeMillis()
        val networkExtra = Bundle().apply {
            putString("query_info_type", "requester_type_8")
            adRequest.adaptiveBannerSize?.let {
                 // Anchor sizing wins: if both flags were true only the adaptive_banner keys are
                 // written, and if neither is true no size keys are added.
                 if (it.isAnchorAdaptiveBanner) {
                    putInt("adaptive_banner_w", it.width)
                    putInt("adaptive_banner_h", it.height)
                } else if (it.isInlineAdaptiveBanner) {
                    putInt("inlined_adaptive_banner_w", it.width)
                    putInt("inlined_adaptive_banner_h", it.height)
                }
            }
        }
        val builder = AdManagerAdRequest.Builder().addNetworkExtrasBundle(
            AdMobAdapter::class.java,
            networkExtra
        ).apply {
            val contentUrls = arrayListOf<String>().apply {
                // Non-string entries are dropped, and a missing or non-list value gives an empty
                // list, so setNeighboringContentUrls always receives a list.
                addAll((adRequest.customParams["google_ads_multi_content_urls"] as? List<*>)?.filterIsInstance<String>().orEmpty())
            }
            setNeighboringContentUrls(contentUrls)
            (adRequest.customParams["google_ad_content_url"] as? String)?.let { cul ->
                Logger.debug("Set content url when generating Google Ad query info: $cul")
                setContentUrl(cul)
            }
        }
        // Any format besides interstitial, banner and multi-format falls back to NATIVE.
        val format = when (adRequest.adFormat) {
            AdFormat.INTERSTITIAL -> com.google.android.gms.ads.AdFormat.INTERSTITIAL
            AdFormat.BANNER -> com.google.android.gms.ads.AdFormat.BANNER
            AdFormat.MULTI_FORMAT -> {
                // enabled unless explicitly set to false
                val isMarketAdEnabled = (adRequest.customParams["google_multi_format_enabled"] as Boolean?)
                // Only an explicit false selects BANNER; a missing key (null) or true gives
                // NATIVE.
                if (isMarketAdEnabled == false) {
                    com.google.android.gms.ads.AdFormat.BANNER
                } else {
                    com.google.android.gms.ads.AdFormat.NATIVE
                }
            }
            else -> com.google.android.gms.ads.AdFormat.NATIVE
        }
        // A new scope is created on each call and not kept, so the launched work cannot be
        // cancelled from here.
        CoroutineScope(Dispatchers.Default).launch {
            val context = adRequest.context.applicationContext
            QueryInfo.generate(
                context,
                format,
                builder.build(),
                object : QueryInfoGenerationCallback() {
                    override fun onFailure(error: String) {
                        Logger.verbose("Time spent to generate Google query info(Failure): ${System.currentTimeMillis() - start}ms")
                    }

                    override fun onSuccess(queryInfo: QueryInfo) {
                        Logger.verbose("Time spent to generate Google query info: ${System.currentTimeMillis() - start}ms")
                        // Posting to the main looper means onComplete runs on the main thread,
                        // whatever thread the SDK calls onSuccess on.
                        Handler(Looper.getMainLooper()).post {
                            val query = queryInfo.query
                            completeListener.onComplete(query)
                        }
                    }

                }
            )
        }
    }

}
