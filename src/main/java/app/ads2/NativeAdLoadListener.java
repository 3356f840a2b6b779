/*
 * Handles an Audience Network native ad loaded through a winning bid. On load, it wraps the ad in
 * an AdManager.CachedAd with the card, price, network placement id, request uuid, winning bid and
 * any display context. It queues that entry for the card's placement, tells the AdManager given at
 * construction that ads loaded, and logs success. On error, it tells that AdManager of the error
 * and logs the failure. Either way, the callback runs when AdUtils.isCallbackNeeded(card) is true:
 * after logging on load, before it on error.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.facebook.ads.AdError;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;
import com.renteto.data.card.NativeAdCard;
import bidding.WinningBid;

import java.util.Map;
import java.util.Set;

public final class NativeAdLoadListener implements NativeAdListener {

    public final NativeAdCard card;
    public final Runnable callback;
    /**
     * Receives onAdsLoaded and onAdError; the queue insert goes through AdManager.getInstance()
     * instead.
     */
    public final AdManager adListener;
    public final long startTime;
    public final String uuid;
    public final WinningBid winningBid;
    public final String placement;

    public NativeAdLoadListener(AdManager adManager, NativeAdCard card, Runnable runnable,
                                long startTime, WinningBid winningBid, String uuid, String placement) {
        this.adListener = adManager;
        this.card = card;
        this.callback = runnable;
        this.startTime = startTime;
        this.winningBid = winningBid;
        this.uuid = uuid;
        this.placement = placement;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        final NativeAdCard card = this.card;
        // Built with the card's own price, not a bid price.
        final AdManager.CachedAd cachedAd = new AdManager.CachedAd(ad, placement, card.price, card);
        cachedAd.networkPlacementId = card.networkPlacementId;
        cachedAd.uuid = this.uuid;
        cachedAd.bidResult = winningBid;
        Map<String, Set<String>> displayContext = card.getDisplayContext();
        // The display context is copied over only when the card has one; otherwise the CachedAd
        // keeps whatever it started with.
        if (displayContext != null) {
            cachedAd.displayContext = displayContext;
        }
        // Queued before the manager is notified, keyed by the card's placementId.
        AdManager.getInstance().addToPrebidQueue(cachedAd, card.placementId);
        AdManager adManager = this.adListener;
        String placementId = card.placementId;
        String adType = card.adType;
        adManager.onAdsLoaded(placementId, adType);
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        WinningBid winningBid = this.winningBid;
        String uuid = this.uuid;
        // Unlike the other listeners, both paths here pass the winning bid and uuid to the log.
        AdEventLogger.logAdResponseFull(
                responseTimestamp, true, 0, null, this.card, null, null, null, winningBid, false, uuid
        );
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
        // On load, the callback runs last, after caching and logging.
        if (AdUtils.isCallbackNeeded(card)) {
            callback.run();
        }
    }

    @Override
    public final void onError(Ad ad, AdError errObject) {
        final NativeAdCard card = this.card;
        String placementId = card.placementId;
        String adType = card.adType;
        // The manager hears of the error before the callback and the log, the reverse of the load
        // path's order.
        adListener.onAdError(placementId, adType);
        if (AdUtils.isCallbackNeeded(card)) {
            callback.run();
        }
        // Latency in milliseconds; a start at 100 and an error at 900 gives 800.
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        int code = errObject.getErrorCode();
        String message = errObject.getErrorMessage();
        WinningBid bidResult = this.winningBid;
        AdEventLogger.logAdResponseFull(
                responseTimestamp, false, code, message, this.card, null, null, null, bidResult, false, this.uuid
        );
        System.currentTimeMillis();
        AdLog.logCardError(card, errObject.getErrorMessage());
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Clicks are reported by placement.
        AdUtils.reportAdClick(this.placement);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
