/*
 * Receives load results for an Ad Manager banner view and turns them into cache entries and
 * response logs. Both outcomes first set the shared flag at index 0 and cancel the pending timeout
 * task on the main-thread handler. That way a timeout that fires later does not also report the
 * request. On success the view, its size and the winning bid go to the banner cache with an expiry
 * taken from the card. On failure the card's placement and slot are reported as failed. Each
 * outcome then logs the time elapsed since startTime and the card's error text.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdSize2;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import app.work3.MainThreadHandler;
import bidding.WinningBid;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.data.card.NativeAdCard;

public final class AdManagerBannerListener extends AdListener {
    /**
     * One-element array shared with the code that built this listener; index 0 becomes true once
     * either load outcome has arrived.
     */
    public final boolean[] loadedFlags;
    /**
     * May be null, in which case there is no timeout to cancel.
     */
    public final Runnable timeoutTask;
    public final NativeAdCard nativeAdCard;
    public final String slotId;
    public final WinningBid callback;
    public final long startTime;
    public final AdManagerAdView adManagerAdView;
    public final String requestId;

    public AdManagerBannerListener(boolean[] loadedFlags, Runnable runnable, NativeAdCard nativeAdCard, String slotId, long startTime, AdManagerAdView adManagerAdView, String requestId, WinningBid winningBid) {
        this.loadedFlags = loadedFlags;
        this.timeoutTask = runnable;
        this.nativeAdCard = nativeAdCard;
        this.slotId = slotId;
        this.startTime = startTime;
        this.adManagerAdView = adManagerAdView;
        this.requestId = requestId;
        this.callback = winningBid;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Set before the timeout is cancelled, so a timeout task that is already running and
        // checks this flag sees that a result came in.
        this.loadedFlags[0] = true;
        Runnable runnable = this.timeoutTask;
        if (runnable != null) {
            MainThreadHandler.removeCallbacks(runnable);
        }
        super.onAdFailedToLoad(loadAdError);
        NativeAdCard nativeAdCard = this.nativeAdCard;
        // Failure is reported under the card's cache key, the same key used for caching on
        // success.
        AdUtils.reportLoadFailed(nativeAdCard.placementId, nativeAdCard.adType, nativeAdCard.price, this.slotId, nativeAdCard.getCacheKey());
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, loadAdError.getCode(), loadAdError.getMessage(), this.nativeAdCard, null, null, null);
        AdLog.logCardError(nativeAdCard, loadAdError.getMessage());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        this.loadedFlags[0] = true;
        Runnable runnable = this.timeoutTask;
        if (runnable != null) {
            MainThreadHandler.removeCallbacks(runnable);
        }
        super.onAdLoaded();
        AdSize adSize = this.adManagerAdView.getAdSize();
        // getAdSize can return null; the cache then gets a null size rather than a zero size.
        AdSize2 adSize2 = adSize != null ? new AdSize2(adSize.getWidth(), adSize.getHeight()) : null;
        String placementId = this.nativeAdCard.placementId;
        String adType = this.nativeAdCard.adType;
        float price = this.nativeAdCard.price;
        String slotId = this.slotId;
        AdManagerAdView adManagerAdView = this.adManagerAdView;
        String cacheKey = this.nativeAdCard.getCacheKey();
        String requestId = this.requestId;
        // Expiry is an absolute time: a card with expireInMS 3600000 loaded at time T expires at T
        // + 3600000.
        AdUtils.cacheBannerAd(placementId, adType, price, slotId, adManagerAdView, cacheKey, requestId, System.currentTimeMillis() + this.nativeAdCard.expireInMS, this.nativeAdCard, adSize2, this.callback);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.nativeAdCard, null, null, null);
        // An empty message is logged on success, where failure logs the load error text.
        AdLog.logCardError(this.nativeAdCard, "");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        // Opening the ad marks the request id, not the slot id, as interacted.
        AdUtils.markAdInteracted(this.requestId);
    }
}
