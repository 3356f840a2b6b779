/*
 * Loads Facebook Audience Network ads for a feed card, optionally from a bidding result.
 * loadBiddedAd picks interstitial, native or banner from displayType, creates the matching SDK
 * object and listener, attaches the bid payload when a bid is present and calls loadAd. Native
 * in-feed loads also schedule a timeout task. loadBidWithCallback always loads a native ad from an
 * Audience Network bid and hands a caller runnable to its listener.
 */
package app.ads2

import android.content.Context
import android.text.TextUtils
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.biddingkit.gen.Bid
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import java.util.UUID
import app.ads.AdManager
import ads.events.AdEventLogger
import app.work3.MainThreadHandler
import bidding.WinningBid

object FacebookAdLoader {

    @JvmStatic
    fun loadBiddedAd(context: Context, card: NativeAdCard, bid: Bid?, adString: String?, waterfallItem: WinningBid?) {
        AdEventLogger.logAdRequest(card)

        // Only types 0, 1, 2 and 3, plus 10 with a native or banner winning format, are handled;
        // other values log the request and load nothing.
        val displayType = card.displayType
        when {
            displayType == 0 -> {
                val requestId = UUID.randomUUID().toString()
                // The network placement id is preferred whenever it is non-empty; otherwise the
                // card's placementId is used.
                val placementId = if (!TextUtils.isEmpty(card.networkPlacementId)) card.networkPlacementId else card.placementId
                val interstitialAd = InterstitialAd(ParticleApplication.instance, placementId)
                // With a bid, its price is divided by 100, so a bid price of 250 becomes 2.5;
                // without one, the card's price is kept.
                val price = if (bid != null) (bid.getPrice().toFloat() / 100f) else card.price
                
                val listener = FacebookInterstitialListener(requestId, interstitialAd, card, price, adString, System.currentTimeMillis(), waterfallItem)
                val builder = interstitialAd.buildLoadAdConfig().withAdListener(listener)
                
                // Without a bid, the config is built with only the listener.
                val config = if (bid != null) builder.withBid(bid.getPayload()) else builder
                interstitialAd.loadAd(config.build())
            }
            displayType == 1 || displayType == 2
                    || (displayType == 10 && "native" == card.multiFormatWinFormat) -> {
                val placementId = if (!TextUtils.isEmpty(card.networkPlacementId)) card.networkPlacementId else card.placementId
                val nativeAd = NativeAd(context, placementId)
                val price = if (bid != null) (bid.getPrice().toFloat() / 100f) else card.price
                val requestTimeMs = System.currentTimeMillis()
                val requestId = UUID.randomUUID().toString()
                // A one-element array shared by the listener and the delayed DeferredAction, so
                // both see the same flag.
                val isDirect1 = booleanArrayOf(false)
                
                val listener = NativeAdFacebookListener(isDirect1, card, price, adString, requestTimeMs, nativeAd, requestId, waterfallItem)
                val builder = nativeAd.buildLoadAdConfig().withAdListener(listener)
                
                val config = if (bid != null) builder.withBid(bid.getPayload()) else builder
                nativeAd.loadAd(config.build())

                // Scheduled only for the in-feed slot when the card's timeout is positive.
                if ("in-feed" == card.adListCard.slotName && card.timeout > 0) {
                    MainThreadHandler.postDelayed(card.timeout.toLong(), DeferredAction(0, isDirect1, listener))
                }
            }
            displayType == 3 || (displayType == 10 && "banner" == card.multiFormatWinFormat) -> {
                val placementId = if (!TextUtils.isEmpty(card.networkPlacementId)) card.networkPlacementId else card.placementId
                // A bidded banner is built from the bid payload; if the constructor throws, adView
                // stays null and no load or listener callback follows. An unbidded banner uses the
                // BANNER_HEIGHT_50 size.
                val adView: AdView? = if (bid != null) {
                    try {
                        AdView(context, placementId, bid.getPayload())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    AdView(context, placementId, AdSize.BANNER_HEIGHT_50)
                }
                val price = if (bid != null) (bid.getPrice().toFloat() / 100f) else card.price
                val requestTimeMs = System.currentTimeMillis()
                val requestId = UUID.randomUUID().toString()
                
                if (adView != null) {
                    val listener = FacebookBannerListener(card, price, adString, requestTimeMs, adView, requestId, waterfallItem)
                    val builder = adView.buildLoadAdConfig().withAdListener(listener)
                    val config = if (bid != null) builder.withBid(bid.getPayload()) else builder
                    adView.loadAd(config.build())
                }
            }
        }
    }

    @JvmStatic
    fun loadBidWithCallback(
        context: Context,
        card: NativeAdCard,
        audienceNetworkBid: PrebidAdLoader.PrebidBidListener.AudienceNetworkBid,
        waterfallItem: WinningBid?,
        runnable: Runnable,
        loadingInfo: String?
    ) {
        // Logged with loadingInfo, a false flag and the waterfall item before any SDK call.
        AdEventLogger.logAdRequestDetailed(card, loadingInfo, false, waterfallItem)
        val adManager = AdManager.getInstance()
        val placementId = if (!TextUtils.isEmpty(card.networkPlacementId)) card.networkPlacementId else card.placementId
        val nativeAd = NativeAd(context, placementId)
        val requestTime = System.currentTimeMillis()
        val requestId = UUID.randomUUID().toString()
        
        val listener = NativeAdLoadListener(adManager, card, runnable, requestTime, waterfallItem, loadingInfo, requestId)
        val loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(listener)
        
        // The bid payload is always attached here; unlike loadBiddedAd, there is no unbidded path.
        val finalConfig = loadAdConfig.withBid(audienceNetworkBid.bid.payload).build()
        nativeAd.loadAd(finalConfig)
    }
}
