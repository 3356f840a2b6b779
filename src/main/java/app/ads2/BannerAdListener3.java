/*
 * Listens for the load result of a standard AdView banner. On load it caches the view under its
 * placement id, with an expiry of now plus the card's expireInMS, and logs a success with the time
 * elapsed since startTime. On failure it reports the placement as failed and logs the error code
 * and message. Unlike the Ad Manager banner listener, it keeps no loaded flag and cancels no
 * timeout.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.renteto.data.card.NativeAdCard;

public final class BannerAdListener3 extends AdListener {
    public final NativeAdCard nativeAdCard;
    public final String slotId;
    public final long startTime;
    public final AdView adView;
    public final String requestId;

    public BannerAdListener3(NativeAdCard nativeAdCard, String slotId, long startTime, AdView adView, String requestId) {
        this.nativeAdCard = nativeAdCard;
        this.slotId = slotId;
        this.startTime = startTime;
        this.adView = adView;
        this.requestId = requestId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        NativeAdCard nativeAdCard = this.nativeAdCard;
        // The placement id is passed as the key both here and on success, so failure reports and
        // cache entries use the same key.
        AdUtils.reportLoadFailed(nativeAdCard.placementId, nativeAdCard.adType, nativeAdCard.price, this.slotId, nativeAdCard.placementId);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, loadAdError.getCode(), loadAdError.getMessage(), this.nativeAdCard, null, null, null);
        AdLog.logCardError(nativeAdCard, loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        String placementId = this.nativeAdCard.placementId;
        String adType = this.nativeAdCard.adType;
        float price = this.nativeAdCard.price;
        // Expiry is absolute, so a card with expireInMS 0 is already at its expiry time when it is
        // cached.
        AdUtils.cacheAd(placementId, adType, price, this.slotId, this.adView, placementId, this.requestId, System.currentTimeMillis() + this.nativeAdCard.expireInMS, this.nativeAdCard);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.nativeAdCard, null, null, null);
        AdLog.logCardError(this.nativeAdCard, "");
    }
}
