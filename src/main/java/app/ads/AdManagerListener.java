/*
 * Google Mobile Ads listener for one DfpAdController request. Both outcomes first remove the
 * controller's posted adListener runnable from the main-thread handler, then notify the
 * controller's manager and run the optional callback. They then clear the loading flag under the
 * controller's lock and log the response time measured from requestTime. On success the ad view is
 * wrapped in a CachedAd and queued; on failure an error is reported instead.
 */
package app.ads;

import bidding.WinningBid;
import app.work3.MainThreadHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.data.card.NativeAdCard;
import ads.events.AdEventLogger;

import java.util.Map;
import java.util.Set;

public final class AdManagerListener extends AdListener {
    public final String adType;
    public final AdManagerAdView adView;
    public final String adUnitId;
    public final NativeAdCard card;
    public final Runnable callback;
    public final DfpAdController loader;
    public final WinningBid trackingInfo;

    public AdManagerListener(DfpAdController dfpAdController, NativeAdCard nativeAdCard, Runnable runnable, WinningBid winningBid, String adType, AdManagerAdView adManagerAdView, String adUnitId) {
        this.loader = dfpAdController;
        this.card = nativeAdCard;
        this.callback = runnable;
        this.trackingInfo = winningBid;
        this.adType = adType;
        this.adView = adManagerAdView;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        DfpAdController dfpAdController = this.loader;
        NativeAdCard nativeAdCard = this.card;
        Runnable runnable = this.callback;
        // Removing the posted runnable first keeps it from running after the SDK has already
        // delivered this result.
        MainThreadHandler.removeCallbacks(dfpAdController.adListener);
        AdManager adManager = dfpAdController.manager;
        if (adManager != null) {
            adManager.onAdError(dfpAdController.placementId, nativeAdCard.adType);
        }
        if (runnable != null) {
            runnable.run();
        }
        // The flag is cleared while holding the controller's monitor, the same lock
        // LifecycleRunnable uses when it clears it.
        synchronized (dfpAdController) {
            dfpAdController.loading = false;
        }
        // Logged as a failure with the SDK error code and message, plus the bid tracking info and
        // ad type.
        AdEventLogger.logAdResponseFull(System.currentTimeMillis() - dfpAdController.requestTime, false, loadAdError.getCode(), loadAdError.getMessage(), this.card, null, null, null, this.trackingInfo, false, this.adType);
        System.currentTimeMillis();
        AdLog.logCardError(this.card, loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        DfpAdController dfpAdController = this.loader;
        MainThreadHandler.removeCallbacks(dfpAdController.adListener);
        // The cached entry carries the view, ad unit, the controller's price and the card; its
        // uuid field receives adType.
        AdManager.CachedAd cachedAd = new AdManager.CachedAd(this.adView, this.adUnitId, dfpAdController.price, this.card);
        NativeAdCard nativeAdCard = this.card;
        cachedAd.networkPlacementId = nativeAdCard.networkPlacementId;
        cachedAd.bidResult = this.trackingInfo;
        cachedAd.uuid = this.adType;
        Map<String, Set<String>> displayContext = nativeAdCard.getDisplayContext();
        // The display context is copied only when the card has one, so CachedAd otherwise keeps
        // its own default.
        if (displayContext != null) {
            cachedAd.displayContext = displayContext;
        }
        // Prebid ads go to the AdManager-wide prebid queue keyed by the card's placementId; all
        // others go to this controller's pendingAds.
        if ("prebid".equals(this.card.adType)) {
            AdManager.getInstance().addToPrebidQueue(cachedAd, this.card.placementId);
        } else {
            dfpAdController.pendingAds.offer(cachedAd);
        }
        // The ad is queued before the manager is notified, so listeners reacting to onAdsLoaded
        // can already find it.
        AdManager adManager = dfpAdController.manager;
        if (adManager != null) {
            adManager.onAdsLoaded(dfpAdController.placementId, this.card.adType);
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        synchronized (dfpAdController) {
            dfpAdController.loading = false;
        }
        AdEventLogger.logAdResponseFull(System.currentTimeMillis() - dfpAdController.requestTime, true, 0, null, this.card, null, null, null, this.trackingInfo, false, this.adType);
        System.currentTimeMillis();
        AdLog.logCardError(this.card, "");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        // Opens are reported by ad unit id, not by card.
        AdUtils.reportAdOpened(this.adUnitId);
    }
}
