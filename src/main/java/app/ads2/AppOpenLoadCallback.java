/*
 * Receives the result of loading an app open ad. On success it attaches a dismiss callback that
 * holds this object and the ad, then caches the ad with an expiry of now plus the card's
 * expireInMS. It then logs success with the elapsed time. On failure it reports the card as failed
 * and logs the error code and message. Unlike the Ad Manager banner listeners, it has no loaded
 * flag to set and no timeout to cancel.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renteto.data.card.NativeAdCard;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String slotId;
    public final NativeAdCard nativeAdCard;
    public final String requestId;
    public final long startTime;

    public AppOpenLoadCallback(String slotId, NativeAdCard nativeAdCard, String rid, long startTime) {
        this.slotId = slotId;
        this.nativeAdCard = nativeAdCard;
        this.requestId = rid;
        this.startTime = startTime;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeAdCard nativeAdCard = this.nativeAdCard;
        // The placement id is passed as the final key argument here, where the Ad Manager banner
        // listener passes the card's cache key.
        AdUtils.reportLoadFailed(nativeAdCard.placementId, nativeAdCard.adType, nativeAdCard.price, this.requestId, nativeAdCard.placementId);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, loadAdError.getCode(), loadAdError.getMessage(), this.nativeAdCard, null, null, null);
        AdLog.logCardError(nativeAdCard, loadAdError.getMessage());
    }


    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // The callback is attached before the ad is handed to the cache, so any code that later
        // takes the ad from the cache finds it already set.
        appOpenAd.setFullScreenContentCallback(new AppOpenDismissCallback(this, appOpenAd));
        String adPid = this.nativeAdCard.placementId;
        String adType = this.nativeAdCard.adType;
        float price = this.nativeAdCard.price;
        String pid = this.requestId;
        // The placement id also serves as the cache key, so app open ads for the same placement
        // share one key.
        AdUtils.cacheAd(adPid, adType, price, pid, appOpenAd, adPid, this.slotId, System.currentTimeMillis() + this.nativeAdCard.expireInMS, this.nativeAdCard);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.nativeAdCard, null, null, null);
        AdLog.logCardError(this.nativeAdCard, "");
    }
}
