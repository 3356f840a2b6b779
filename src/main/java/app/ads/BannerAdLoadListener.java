/*
 * Handles the result of a banner load made for one native ad card, choosing between a newly loaded
 * banner and an already available one, held in bannerAdImpl. A success, or a failure that still
 * has bannerAdImpl available, goes through processLoadedAd. That method checks a bidding price
 * against the card's floor, wraps the view in an AdManager.CachedAd and hands it to
 * NativeAdCardLoader.processLoadedAd. Timings are measured from owner.lastRequestTime, so the
 * owner must set it before the load starts.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdError;
import com.almevia.android.ads.AdLoadListener;
import com.almevia.android.ads.banner.BannerAd;
import com.almevia.android.ads.internal.BannerAdImpl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import bidding.WinningBid;
import ads.events.AdEventLogger;

public final class BannerAdLoadListener implements AdLoadListener<BannerAd> {
    public final NativeAdCardLoader owner;

    public final BannerAdImpl bannerAdImpl;
    public final NativeAdCard card;
    public final String placementKey;

    public final WinningBid callback;
    public final Runnable onComplete;

    public BannerAdLoadListener(NativeAdCardLoader owner, BannerAdImpl bannerAdImpl, NativeAdCard card, String placementKey, WinningBid callback, Runnable onComplete) {
        this.owner = owner;
        this.bannerAdImpl = bannerAdImpl;
        this.card = card;

        this.placementKey = placementKey;

        this.callback = callback;
        this.onComplete = onComplete;
    }

    @Override
    public final void onAdLoaded(@NonNull List<? extends BannerAd> ads) {
        // Only the first loaded ad is compared, and bannerAdImpl wins only when it is strictly
        // dearer: 2.0 against 1.5 picks bannerAdImpl, while a tie of 1.5 against 1.5 picks the new
        // ad.
        processLoadedAd(bannerAdImpl != null && bannerAdImpl.isAvailable() && bannerAdImpl.getPrice() > ads.get(0).getPrice()
                ? bannerAdImpl
                : ads.get(0));
    }

    @Override
    public final void onAdLoadFailed(@NonNull AdError error) {
        // A failed load is reported only when no available bannerAdImpl can be used in its place.
        if (!(bannerAdImpl != null && bannerAdImpl.isAvailable())) {
            error.getMessage();
            owner.onLoadFailed();

            AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - owner.lastRequestTime, false, error.getCode(), error.getMessage(), card, null, null, null);
            System.currentTimeMillis();

            String message1 = error.getMessage();
            AdLogger.logCardError(card, message1);
        } else {
            processLoadedAd(bannerAdImpl);
        }
    }

    public final void processLoadedAd(@NonNull BannerAd ad) {
        // A fixed-price card keeps its own price, and a bidding placement takes the ad's price
        // instead.
        float price = card.price;

        if (card.isBiddingPlacement) {
            price = (float) ad.getPrice();

            // The bid must be positive and not below the floor: with a floor of 0.5, a price of
            // 0.5 passes and 0.4 is logged as price_low.
            if (!(price <= 0 || price < card.floor)) {
                if (owner.listener != null)
                    owner.listener.updatePrice(owner.placementId, price);
            } else {

                owner.onLoadFailed();
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - owner.lastRequestTime, false, -1, "price_low", card, null, null, null);
                System.currentTimeMillis();
                AdLogger.logCardError(card, "price_low");
                return;
            }
        }

        ad.setAdListener(new NativeAdCardLoader.AdClickTracker(placementKey));
        // The cached entry keeps the card's price, or the bid price for a bidding placement,
        // together with the winning bid callback.
        AdManager.CachedAd result = new AdManager.CachedAd(ad.getAdView(), placementKey, price, card);
        result.networkPlacementId = card.networkPlacementId;

        result.bidResult = callback;
        Map<String, Set<String>> displayContext = card.getDisplayContext();
        // A null display context leaves the field as AdManager.CachedAd set it.
        if (displayContext != null) result.displayContext = displayContext;

        // Success is logged only after the owner has taken the result.
        NativeAdCardLoader.processLoadedAd(owner, result, onComplete);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - owner.lastRequestTime, true, 0, null, card, null, null, null);
        System.currentTimeMillis();
        AdLogger.logCardError(card, "");
    }
}
