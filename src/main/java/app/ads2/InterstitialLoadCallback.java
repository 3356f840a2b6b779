/*
 * Receives the result of loading an Ad Manager interstitial. On success it attaches a full-screen
 * callback that holds this object, then caches the ad together with the winning bid and an expiry
 * of now plus the card's expireInMS. It then logs success with the elapsed time. On failure it
 * reports the card's placement as failed and logs the error. The full-screen callback later reads
 * slotId from this object when the ad is clicked or dismissed.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import bidding.WinningBid;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.renteto.data.card.NativeAdCard;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final String slotId;
    public final NativeAdCard nativeAdCard;
    public final String requestId;
    /**
     * Winning bid forwarded to the interstitial cache on success; it is not used on failure.
     */
    public final WinningBid callback;
    public final long startTime;

    public InterstitialLoadCallback(String slotId, NativeAdCard nativeAdCard, String pid, WinningBid winningBid, long startTime) {
        this.slotId = slotId;
        this.nativeAdCard = nativeAdCard;
        this.requestId = pid;
        this.callback = winningBid;
        this.startTime = startTime;
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        NativeAdCard nativeAdCard = this.nativeAdCard;
        AdUtils.reportLoadFailed(nativeAdCard.placementId, nativeAdCard.adType, nativeAdCard.price, this.requestId, nativeAdCard.placementId);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, loadAdError.getCode(), loadAdError.getMessage(), this.nativeAdCard, null, null, null);
        AdLog.logCardError(nativeAdCard, loadAdError.getMessage());
    }

    @Override

    public final void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
        // Attached before caching, so the stored ad already carries its click and dismiss
        // handling.
        adManagerInterstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, adManagerInterstitialAd));
        super.onAdLoaded(adManagerInterstitialAd);
        NativeAdCard nativeAdCard = this.nativeAdCard;
        String adPid = nativeAdCard.placementId;
        String adType = nativeAdCard.adType;
        float price = nativeAdCard.price;
        String pid = this.requestId;
        // Interstitials are cached with a null cache key, unlike the Ad Manager banner path, which
        // uses the card's cache key.
        String cacheKey = null;
        // Expiry example: a card with expireInMS 1800000 loaded at time T expires at T + 1800000.
        AdUtils.cacheInterstitialAd(adPid, adType, price, pid, adManagerInterstitialAd, this.slotId, System.currentTimeMillis() + this.nativeAdCard.expireInMS, this.nativeAdCard, cacheKey, this.callback);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.nativeAdCard, null, null, null);
        AdLog.logCardError(nativeAdCard, "");
    }
}
