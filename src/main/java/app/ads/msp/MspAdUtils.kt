/*
 * Loads, fetches and releases ads through one shared AdLoader, driven by the ad entries of an
 * AdListCard. loadAd turns every usable entry into an MspBidder and builds an MspPlacementConfig
 * from the first "prebid" entry. It then requests an ad under that entry's placement id, with
 * sizes and slot-specific custom params. getAd later takes the ad from the same loader by the same
 * placement id and records on the card which entry filled it. destroyAd releases the ad held in
 * the card's loadedMspAd.
 */
package app.ads.msp

import android.widget.ImageView
import app.ads.AdLog
import app.ads.AdUtils
import app.ads2.AdLoadHelper
import app.ads2.PrebidAdLoader
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdLoader
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.AdSize
import com.almevia.msp.api.MSPAd

object MspAdUtils {
    /**
     * A single loader is shared by loadAd and getAd, so an ad requested under a placement id can
     * be taken back later with that id.
     */
    @JvmField
    val adLoader = AdLoader()

    @JvmStatic
    fun destroyAd(adListCard: AdListCard?) {
        if (adListCard == null) return
        val ad = adListCard.loadedMspAd ?: return

        // The field is cleared before destroy, so a repeated call returns early at the null check
        // instead of destroying the same ad twice.
        adListCard.loadedMspAd = null
        val adViewType = adListCard.adViewType
        val position = adListCard.position
        AdLog.logDebug("[MspAdUtils] destroyAd: ${adViewType}, pos = $position, ${ad.adInfo}")
        ad.destroy()
    }

    @JvmStatic
    fun getAd(adListCard: AdListCard?): MSPAd? {
        // Only the first "prebid" entry is used; its placementId is the same id that loadAd
        // requests under, since the msp bidder comes from that entry.
        val mspAdCard = adListCard?.ads?.firstOrNull { it.adType == "prebid" }
        if (adListCard == null || mspAdCard == null) {
            AdLog.logVerbose("[MspAdUtils] getAd failed: msp ad card not found")
            return null
        }
        val ad = adLoader.getAd(mspAdCard.placementId)
        AdLog.logDebug("[MspAdUtils] getAd: ${mspAdCard.placementId} -> ${ad?.adInfo}")

        // This records which entry won. "msp" maps to the prebid entry. "amazon" compares against
        // the joined "configId|placementId" form that loadAd builds, so "7|abc" matches configId 7
        // with placementId "abc". Any other bidder is matched by plain placementId. A null ad
        // clears filledAdCard.
        adListCard.filledAdCard = if (ad == null) null else when (ad.adInfo["client_bidder"]) {
            "msp" -> mspAdCard
            "amazon" -> {
                val unitId = ad.adInfo["networkAdUnitId"]
                adListCard.ads?.firstOrNull { "${it.configId}|${it.placementId}" == unitId }
            }

            else -> {
                val adUnitId = ad.adInfo["networkAdUnitId"]
                adListCard.ads?.firstOrNull { it.placementId == adUnitId }
            }
        }
        // The card is attached to the ad's info map, so code holding only the ad can reach the
        // card.
        ad?.adInfo?.put("_nb_ad_card", adListCard)
        return ad
    }

    @JvmStatic
    fun loadAd(adListCard: AdListCard?, loadListener: AdListener?) {
        if (adListCard == null) {
            AdLog.logVerbose("[MspAdUtils] loadAd failed: adListCard == null")
            return
        }
        if (!adListCard.useMspSdk) {
            AdLog.logVerbose("[MspAdUtils] loadAd failed: useMspSdk == false")
            return
        }
        if (adListCard.ads.isEmpty()) {
            AdLog.logVerbose("[MspAdUtils] loadAd failed: adListCard.ads is empty")
            return
        }

        val mspNativeAdCard = adListCard.ads.firstOrNull { it.adType == "prebid" }
        if (mspNativeAdCard == null) {
            AdLog.logVerbose("[MspAdUtils] loadAd failed: no msp native ad card")
            return
        }

        // One bidder is built per entry, keeping list order. Null entries and entries with an
        // unsupported adType are dropped; for example "aps" becomes "amazon".
        val allBidders = adListCard.ads.mapNotNullTo(ArrayList<MspBidder>()) { adCard ->
            if (adCard == null) return@mapNotNullTo null
            val bidderName = when (adCard.adType) {
                "prebid" -> "msp"
                "aps" -> "amazon"
                "dfp", "gam", "admob" -> "google"
                else -> null
            } ?: run {
                AdLog.logVerbose("[MspPlacementConfig] Unsupported ad type: ${adCard.adType}")
                return@mapNotNullTo null
            }

            // For displayType 0 or 6, an admob entry gets NATIVE and any other entry gets
            // INTERSTITIAL. An unlisted displayType leaves the format null, but the bidder is
            // still kept; only a null msp format stops the load.
            val bidderFormat = when (adCard.displayType) {
                0, 6 -> {
                    if (adCard.adType == "admob") {
                        AdFormat.NATIVE
                    } else {
                        AdFormat.INTERSTITIAL
                    }
                }

                1, 2, 9 -> AdFormat.NATIVE

                3, 5, 8 -> AdFormat.BANNER

                10 -> AdFormat.MULTI_FORMAT

                else -> null
            }
            val placementId = if (bidderName == "amazon") {
                "${adCard.configId}|${adCard.placementId}"
            } else {
                adCard.placementId!!
            }
            // Floor is kept only for amazon and price only for google; the null values are later
            // left out of the serialized config.
            val floor = if (bidderName == "amazon") adCard.floor else null
            val price = if (bidderName == "google") adCard.price else null

            MspBidder(
                name = bidderName,
                bidderFormat = bidderFormat,
                bidderPlacementId = placementId,
                floor = floor,
                price = price,
            )
        }
        // The first msp bidder alone sets the request's format and placement id, while every
        // bidder, including it, goes into the config.
        val mspBidder = allBidders.firstOrNull { it.name == "msp" }
        val placementConfig = if (mspBidder != null) {
            val mspFormat = mspBidder.bidderFormat
            if (mspFormat != null) {
                MspPlacementConfig(
                    format = mspFormat,
                    placementId = mspBidder.bidderPlacementId,
                    bidders = allBidders,
                )
            } else {
                AdLog.logVerbose("[MspPlacementConfig] No valid msp format")
                null
            }
        } else {
            AdLog.logVerbose("[MspPlacementConfig] No msp bidder")
            null
        }

        if (placementConfig == null) {
            AdLog.logVerbose("[MspAdUtils] loadAd failed: parse config failed")
            return
        }

        val placementId = placementConfig.placementId
        // The placement id is handed back to the listener when it is an MspLoadCallback.
        if (loadListener is MspLoadCallback) {
            loadListener.placementId = placementId
        }

        val context = ParticleApplication.instance
        // A dtype of 2, 5 or 8 requests at least 300x250; every other dtype requests at least
        // 320x50.
        val minAdSize = when (adListCard.dtype) {
            2, 5, 8 -> AdSize(300, 250, false, false)

            else -> AdSize(320, 50, false, false)
        }
        val bannerSize = AdLoadHelper.getBannerSize(mspNativeAdCard, context)
        // The two flags come from the banner height: height 0 gives (true, false), a positive
        // height gives (false, true), and a negative height gives (false, false).
        val adaptiveBannerSize =
            AdSize(bannerSize.width, bannerSize.height, (bannerSize.height == 0), (bannerSize.height > 0))
        val finalListener = MspAdListenerWrapper(adListCard, loadListener)
        // The base params come from the prebid entry. The serialized config and slot-specific keys
        // are then added; an unmatched slotName gets only CENTER_CROP.
        val customParams = PrebidAdLoader.buildCustomParams(mspNativeAdCard, null).apply {
            this["msp_ad_config"] = placementConfig.toString()
            when (adListCard.slotName) {
                "tab", "local", "in-feed" -> {
                    this["image_scale_type"] = ImageView.ScaleType.CENTER_CROP
                    this["google_ad_choices_placement"] = 2
                }

                "immersive-video" -> {
                    this["popup_cta_enabled"] = true
                    this["use_controller"] = false
                    this["sharable"] = true
                }

                "related" -> {
                    this["video_play_inline_enabled"] = false
                    this["image_scale_type"] = ImageView.ScaleType.CENTER_CROP
                }

                "article-interstitial" -> {
                    this["popup_cta_enabled"] = true
                }

                else -> {
                    this["image_scale_type"] = ImageView.ScaleType.CENTER_CROP
                }
            }
        }

        val bidderFormat = placementConfig.format
        val adRequest = AdRequest.Builder(bidderFormat)
            .setContext(context!!)
            .setPlacement(placementId)
            .setAdSize(minAdSize)
            .setAdaptiveBannerSize(adaptiveBannerSize)
            .setCustomParams(customParams)
            .setTestParams(AdUtils.getTestParams())
            .build()

        AdLog.logDebug("[MspAdUtils] start to loadAd: $bidderFormat, $placementId")
        // The load is keyed by the placement id that getAd later uses to fetch the ad.
        adLoader.loadAd(placementId, finalListener, adRequest)
    }
}
