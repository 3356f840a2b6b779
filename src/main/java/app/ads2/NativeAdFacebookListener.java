/*
 * Receives the result of an Audience Network native ad load for a card. Both onAdLoaded and
 * onError set element 0 of the shared flag array. A type-0 DeferredAction checks that flag; if it
 * is still false, it calls onError with code -1 and "ad request timeout". So a request with such a
 * timer gets an answer either way. On load, the native ad given at construction, not the
 * callback's Ad argument, is cached and its text logged. On error, the failure is reported and
 * logged.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.facebook.ads.AdError;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.renteto.data.card.NativeAdCard;
import bidding.WinningBid;

public final class NativeAdFacebookListener implements NativeAdListener {

    /**
     * Shared with the timeout task; whichever callback comes first sets element 0.
     */
    public final boolean[] loaded;
    public final NativeAdCard card;
    /**
     * Caller-supplied price, used for both the cache entry and the failure report instead of
     * card.price.
     */
    public final float price;
    public final String adUnitId;
    public final long startTime;
    /**
     * The ad this listener was attached to; its headline, body and advertiser are read on load.
     */
    public final NativeAd nativeAd;
    public final String placement;
    public final WinningBid bidResponse;

    public NativeAdFacebookListener(boolean[] flags, NativeAdCard card, float price, String adUnitId,
                                    long startTime, NativeAd ad, String placement, WinningBid winningBid) {
        this.loaded = flags;
        this.card = card;
        this.price = price;
        this.adUnitId = adUnitId;
        this.startTime = startTime;
        this.nativeAd = ad;
        this.placement = placement;
        this.bidResponse = winningBid;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Set at the start of the callback, so a timeout task that runs afterwards does nothing.
        loaded[0] = true;
        final NativeAdCard card = this.card;
        // Cached at the given price, expiring at now plus card.expireInMS.
        AdUtils.cacheAd(card.placementId, card.adType, this.price, this.adUnitId, this.nativeAd, this.placement, System.currentTimeMillis() + card.expireInMS, card, null, this.bidResponse);
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        String headline = this.nativeAd.getAdHeadline();
        String body = this.nativeAd.getAdBodyText();
        String advertiser = this.nativeAd.getAdvertiserName();

        AdEventLogger.logAdResponseWithDetails(responseTimestamp, true, 0, null, this.card, headline, body, advertiser);
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
    }

    @Override
    public final void onError(Ad ad, AdError errObject) {
        // Also set on error, including the error built by the timeout task itself, so a later
        // check finds the flag already set.
        loaded[0] = true;
        final NativeAdCard card = this.card;
        String placementId = card.placementId;
        String adType = card.adType;
        errObject.toString();
        AdUtils.reportAdFailure(placementId, adType, this.price, this.adUnitId, placementId);
        // Latency in milliseconds; a start at 2000 and a timeout error at 7000 gives 5000.
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        int code = errObject.getErrorCode();
        String message = errObject.getErrorMessage();

        AdEventLogger.logAdResponseWithDetails(responseTimestamp, false, code, message, this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, errObject.getErrorMessage());
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Clicks are reported by placement, not by the card.
        AdUtils.reportAdClick(this.placement);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
