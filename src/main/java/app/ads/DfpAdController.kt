/*
 * Keeps a queue of ad-manager banner ads for one NativeAdCard placement. loadAdView builds a sized
 * AdManagerAdView and its request, and hands the result to an AdManagerListener that holds this
 * controller. create and pollAd serve CachedAd entries from pendingAds after
 * AdManager.isCacheExpired checks requestTime, which each loadAdView call stamps. pollAd removes
 * the ad it returns and can start another load, while create only looks. releaseAll empties the
 * queue through AdManager.
 */
package app.ads

import android.os.Bundle
import android.text.TextUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import ads.events.AdEventLogger
import app.work3.DisplayUtils
import config.FeatureFlags
import app.flags.AdAvailability
import bidding.WinningBid
import app.push.AppState
import java.util.LinkedList
import java.util.UUID

class DfpAdController(card: NativeAdCard) : AdListener() , AdCreator  {

    @JvmField
    val placementId: String? = card.placementId

    @JvmField
    val price: Float = card.price

    @JvmField
    val displayType: Int = card.displayType

    @JvmField
    val timeout: Int = card.timeout

    @JvmField
    var manager: AdManager? = null

    /**
     * Queue of ready ads: create and pollAd read from it, and releaseAll empties it.
     */
    @JvmField
    val pendingAds: LinkedList<AdManager.CachedAd> = LinkedList()

    @JvmField
    var loading: Boolean = false

    @JvmField
    var requestTime: Long = 0L

    @JvmField
    val adCard: NativeAdCard = card

    /**
     * One-element array passed to each expiry check; releaseAll logs its first element with every
     * ad it drops.
     */
    @JvmField
    val timeoutRef = longArrayOf(0)

    @JvmField
    val adListener = LifecycleRunnable(this, 0)

    override fun create(
        context: NativeAdCard?,
    ): AdManager.CachedAd? {
        // check expire
        val mgr = AdManager.getInstance()
        // An expired cache gives null here but leaves the queued ads in place; only pollAd also
        // releases them.
        if (AdManager.isCacheExpired(requestTime, context!!, timeoutRef)) return null

        // With display-context matching off, the head of the queue is returned (null if the queue
        // is empty) and nothing is removed.
        if (!AdAvailability.isDisplayContextMatchingEnabled()) return pendingAds.peek()

        // Otherwise the result is the first ad whose display context matches the card, or null.
        return pendingAds.find { ad ->  ad.matchesDisplayContext(context!!.displayContext) }
    }

    fun releaseAll() {
        // Removing through the iterator lets each ad be destroyed, logged as expired and dropped
        // in one pass without a concurrent-modification error.
        val it = pendingAds.iterator()
        while (it.hasNext()) {
            val ad = it.next()
            val mgr = AdManager.getInstance()!!
            mgr.destroyAd(ad)
            AdEventLogger.logCacheExpired(timeoutRef[0], ad.card)
            it.remove()
        }
    }


    fun loadAdView(context: NativeAdCard?, bid1: WinningBid?, onImpl: Runnable?, requestId: String?) {

        // A request id passed in by the caller is kept, so the logged request and the listener
        // share it; without one, a fresh UUID is used.
        val requestId = if (requestId != null) requestId else UUID.randomUUID().toString()
        AdEventLogger.logAdRequestDetailed(context, requestId, false, bid1)

        // Every later expiry check measures from this time.
        requestTime = System.currentTimeMillis()


        val adView = AdManagerAdView(ParticleApplication.instance)

        // Screen width converted from pixels to dp: 1080 px at density 3.0 gives 360.
        var availableWidth =
            (DisplayUtils.getDisplayMetrics().widthPixels / DisplayUtils.getDisplayMetrics().density).toInt()

        // Display type 5 gets an inline adaptive size with a medium rectangle as the alternative;
        // any other type gets an anchored adaptive size with a standard banner.
        if (displayType == 5) {
            // inline banners leave a side margin
            availableWidth -= 30
            val adSize = if (FeatureFlags.matches("android.dfp_banner_max_height", "true")) {
                // Height keeps a 300:250 ratio: 360 dp minus 30 leaves 330 wide, and 330*250/300
                // gives 275 high.
                AdSize.getInlineAdaptiveBannerAdSize(availableWidth,(availableWidth * 250 / 300))
            } else {
                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                    ParticleApplication.instance,
                    availableWidth
                )
            }
            adView.setAdSizes(adSize, AdSize.MEDIUM_RECTANGLE)
        }
        else {
            adView.setAdSizes(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    ParticleApplication.instance,
                    availableWidth
                ),
                AdSize.BANNER
            )
        }


        val adString = bid1?.payload
        // Without a bid payload, the card's placement id is the ad unit; with one, the network
        // placement id is used and the payload is sent as the ad string below.
        adView.setAdUnitId(if (TextUtils.isEmpty(adString)) context!!.placementId else context!!.networkPlacementId)

        val uuid = UUID.randomUUID().toString()
        // A second UUID, separate from requestId, goes to the listener along with the view, card,
        // callback and bid.
        adView.adListener = AdManagerListener(this, context, onImpl, bid1, requestId, adView, uuid)

        val build = AdManagerAdRequest.Builder()

        val adListCard = context.adListCard
        if (adListCard != null) {
            val contentUrl = adListCard.contentUrl
            if (contentUrl != null) {
                build.setContentUrl(contentUrl)
                val logBuilder = StringBuilder("Article-inside DfpController. Set contentUrl: ")
                CallbackAdapter.appendAndLog(context.adListCard.contentUrl, logBuilder)
            }
        }
        AdUtils.addCustomTargeting(build, context.customTargetingParams)
        // When AppState.gadRdp is set, rdp=1 is added as AdMob network extras.
        if (AppState.gadRdp) {
            val bundle = Bundle()
            bundle.putInt("rdp", 1)
            build.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        }

        if (!TextUtils.isEmpty(adString)) {
            build.setAdString(adString!!)
        }

        adView.loadAd(build.build())
    }

    fun pollAd(card: NativeAdCard): AdManager.CachedAd? {
        // check expire
        val mgr = AdManager.getInstance()
        if (AdManager.isCacheExpired(requestTime, card, timeoutRef)) {
            releaseAll()
            return null
        }

        var cachedAd: AdManager.CachedAd? = null

        if (!AdAvailability.isDisplayContextMatchingEnabled()) {
            cachedAd = pendingAds.poll()
            // A refill starts only when taking this item emptied the queue.
            if (pendingAds.isEmpty() && cachedAd != null) loadAdView(card, null, null, null)
            return cachedAd
        }

        // In matching mode, the first ad whose display context fits the card is removed.
        val it = pendingAds.iterator()
        while (it.hasNext()) {
            val ad = it.next()
            if (ad.matchesDisplayContext(card.displayContext)) {
                cachedAd = ad
                it.remove()
                break
            }
        }

        // Here any successful take starts a new load, even when other ads are still queued.
        if (cachedAd != null) loadAdView(card, null, null, null)
        return cachedAd
    }
}
