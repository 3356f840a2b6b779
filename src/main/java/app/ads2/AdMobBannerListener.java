/*
 * Handles the end of a Google banner request for a native-ad card, reporting failures and clicks.
 * It shares a one-element boolean array with a timeout task. A type-0 MiscTask checks that flag
 * and, if it is still false, calls onAdFailedToLoad itself with code -1. So a failure is reported
 * whether the network or the timer answers first. A successful load is left to the base
 * AdListener.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.renteto.data.card.NativeAdCard;
import app.work3.MainThreadHandler;

public final class AdMobBannerListener extends AdListener {

    /**
     * Single-element array shared with the timeout task; element 0 becomes true on the first
     * failure callback.
     */
    public final boolean[] loaded;
    public final NativeAdCard card;
    public final Runnable runnable;
    public final String adUnitId;
    public final String placement;
    public final long startTime;

    public AdMobBannerListener(long startTime, NativeAdCard card, Runnable runnable, String adUnitId, String placement, boolean[] flags) {
        this.loaded = flags;
        this.runnable = runnable;
        this.card = card;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.startTime = startTime;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Set before anything else, so a timeout task that runs later sees the request as answered
        // and does not report it again.
        loaded[0] = true;
        final Runnable runnable = this.runnable;
        // The ad answered, so the pending timeout is no longer needed
        if (runnable != null) {
            MainThreadHandler.cancelTask(runnable);
        }
        super.onAdFailedToLoad(loadAdError);
        NativeAdCard card = this.card;
        String placementId = card.placementId;
        String adType = card.adType;
        float price = card.price;
        loadAdError.toString();
        AdUtils.reportAdFailure(placementId, adType, price, this.adUnitId, card.getCacheKey());
        // Latency in milliseconds since startTime; for example, a start at 1000 and a failure at
        // 1450 gives 450.
        long responseTimestamp = System.currentTimeMillis() - startTime;
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();

        AdEventLogger.logAdResponseWithDetails(responseTimestamp, false, code, message, this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, loadAdError.getMessage());
    }

    @Override
    public final void onAdClicked() {
        // Clicks are reported under the placement string, not under the card's ids.
        AdUtils.reportAdClick(this.placement);
    }

    @Override
    public final void onAdOpened() {
    }
}
