/*
 * Receives the outcome of one native ad request and hands the chosen ad to the NativeAdCardLoader.
 * Both callbacks meet in handleLoadedAd, with a previously held ad either competing on price or
 * standing in on failure. That method drops bidding ads priced too low, wraps the rest in a
 * CachedAd for the loader, and logs the time since the loader's last request.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdError;
import com.almevia.android.ads.AdLoadListener;
import com.almevia.android.ads.nativead.NativeAd;
import ads.events.AdEventLogger;
import bidding.WinningBid;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeAdLoadListener implements AdLoadListener<NativeAd> {
    public final String adUnitId;
    public final NativeAdCard card;
    public final NativeAdCardLoader owner;
    public final String requestId;
    public final WinningBid listener;
    /**
     * An ad held from earlier, which may be null. It competes with a newly loaded ad on price and
     * stands in when loading fails.
     */
    public final NativeAd nativeAd;
    public final Runnable onFinish;

    public NativeAdLoadListener(NativeAdCardLoader nativeAdCardLoader, NativeAd nativeAd, NativeAdCard nativeAdCard, String adUnitId, WinningBid winningBid, String requestId, Runnable runnable) {
        this.owner = nativeAdCardLoader;
        this.nativeAd = nativeAd;
        this.card = nativeAdCard;
        this.adUnitId = adUnitId;
        this.listener = winningBid;
        this.requestId = requestId;
        this.onFinish = runnable;
    }

    public final void handleLoadedAd(@NonNull NativeAd nativeAd) {
        NativeAdCard nativeAdCard = this.card;
        // Non-bidding placements keep the card's configured price, while bidding ones use the
        // price the ad reports.
        float d = nativeAdCard.price;
        if (nativeAdCard.isBiddingPlacement) {
            d = (float) nativeAd.getPrice();
            NativeAdCardLoader nativeAdCardLoader = this.owner;
            // Example with floor 1.5: a price of 1.2 or 0 is rejected as price_low and 1.5 passes.
            // A rejection reports failure to the loader and returns before caching.
            if (d <= 0.0f || d < nativeAdCard.floor) {
                nativeAdCardLoader.onLoadFailed();
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - nativeAdCardLoader.lastRequestTime, false, -1, "price_low", this.card, null, null, null);
                System.currentTimeMillis();
                AdLog.logCardError(nativeAdCard, "price_low");
                return;
            }
            AdListener2 adManager = nativeAdCardLoader.listener;
            if (adManager != null) {
                // The accepted price goes to the loader's listener under the loader's placement id
                // before the ad is cached.
                adManager.updatePrice(nativeAdCardLoader.placementId, d);
            }
        }
        // Clicks on this ad are tracked under this listener's ad unit id.
        nativeAd.setAdListener(new NativeAdCardLoader.AdClickTracker(this.adUnitId));
        AdManager.CachedAd cachedAd = new AdManager.CachedAd(nativeAd, this.adUnitId, d, this.card);
        cachedAd.networkPlacementId = nativeAdCard.networkPlacementId;
        cachedAd.bidResult = this.listener;
        cachedAd.uuid = this.requestId;
        Map<String, Set<String>> displayContext = nativeAdCard.getDisplayContext();
        // Without a display context, the CachedAd keeps its own value for that field.
        if (displayContext != null) {
            cachedAd.displayContext = displayContext;
        }
        // The finish callback is handed to the loader together with the ad, and response logging
        // happens only after that hand-off.
        NativeAdCardLoader.processLoadedAd(this.owner, cachedAd, this.onFinish);
        long currentTimeMillis = System.currentTimeMillis() - this.owner.lastRequestTime;
        AdEventLogger.logAdResponseFull(currentTimeMillis, true, 0, null, this.card, nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getAdvertiser(), this.listener, false, this.requestId);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, "");
    }

    @Override
    public final void onAdLoadFailed(@NonNull AdError adError) {
        NativeAd nativeAd = this.nativeAd;
        // A held ad that is still available turns the failure into the success path, so no failure
        // is reported or logged.
        if (nativeAd != null && nativeAd.isAvailable()) {
            handleLoadedAd(this.nativeAd);
            return;
        }
        adError.getMessage();
        NativeAdCardLoader nativeAdCardLoader = this.owner;
        nativeAdCardLoader.onLoadFailed();
        long currentTimeMillis = System.currentTimeMillis() - nativeAdCardLoader.lastRequestTime;
        NativeAdCard nativeAdCard = this.card;
        AdEventLogger.logAdResponseFull(currentTimeMillis, false, adError.getCode(), adError.getMessage(), nativeAdCard, null, null, null, this.listener, false, this.requestId);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, adError.getMessage());
    }

    @Override
    public final void onAdLoaded(@NonNull List<? extends NativeAd> list) {
        // Only the first ad in the list is considered, and an empty list throws
        // IndexOutOfBoundsException.
        NativeAd nativeAd = list.get(0);
        NativeAd heldAd = this.nativeAd;
        // Example: with a held ad at 2.0 and a new ad at 1.8, the held ad is kept. At equal prices
        // the new ad wins.
        if (heldAd != null && heldAd.isAvailable() && heldAd.getPrice() > nativeAd.getPrice()) {
            nativeAd = heldAd;
        }
        handleLoadedAd(nativeAd);
    }
}
