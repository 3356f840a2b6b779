/*
 * Receives the outcome of an Audience Network banner load for a native-ad card. On load, it caches
 * the AdView under the placement with an expiry of now plus the card's expireInMS and the winning
 * bid attached, then logs success. On error, it reports the failure and logs the error code and
 * message. Both paths measure latency from startTime. Clicks are reported by placement, and
 * impressions are ignored. It keeps no shared loaded flag.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.Ad;
import com.renteto.data.card.NativeAdCard;
import bidding.WinningBid;

public final class FacebookBannerListener implements AdListener {

    public final NativeAdCard card;
    /**
     * Price supplied by the caller; the cache entry and the failure report both use it instead of
     * card.price.
     */
    public final float price;
    public final String adUnitId;
    public final long startTime;
    public final AdView adView;
    public final String placement;
    public final WinningBid bidResponse;

    public FacebookBannerListener(NativeAdCard card, float price, String adUnitId, long startTime, AdView adView, String placement, WinningBid winningBid) {
        this.card = card;
        this.price = price;
        this.adUnitId = adUnitId;
        this.startTime = startTime;
        this.adView = adView;
        this.placement = placement;
        this.bidResponse = winningBid;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        final NativeAdCard card = this.card;
        // The ad is cached before the success event is written, so it is already in the cache when
        // the log records the load.
        AdUtils.cacheAd(card.placementId, card.adType, this.price, this.adUnitId, this.adView, this.placement, System.currentTimeMillis() + card.expireInMS, card, null, this.bidResponse);
        long responseTimestamp = System.currentTimeMillis() - this.startTime;

        AdEventLogger.logAdResponseWithDetails(responseTimestamp, true, 0, null, this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
    }

    @Override
    public final void onError(Ad ad, AdError errObject) {
        final NativeAdCard card = this.card;
        String placementId = card.placementId;
        String adType = card.adType;
        errObject.toString();
        AdUtils.reportAdFailure(placementId, adType, this.price, this.adUnitId, placementId);
        // Latency in milliseconds; a start at 3000 and an error at 3800 gives 800.
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        int code = errObject.getErrorCode();
        String message = errObject.getErrorMessage();

        AdEventLogger.logAdResponseWithDetails(responseTimestamp, false, code, message, this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, errObject.getErrorMessage());
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Clicks are tied to the placement string, not to the card.
        AdUtils.reportAdClick(this.placement);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}
