/*
 * Receives the outcome of an interstitial load and decides which ad to keep. On success the newly
 * loaded ad competes on price with a previously held ad. On failure the held ad is used if it is
 * still available. Whichever ad wins goes through showAd, which attaches click and dismiss
 * callbacks, checks a bidding price against the card's floor, then stores the ad with an expiry
 * time and logs a successful response. When no ad survives, the failure is reported and logged
 * with the time elapsed since startTime.
 */
package app.ads2;

import app.ads.AdUtils;
import app.ads.AdLog;
import app.ads.AdManager;
import ads.events.AdEventLogger;
import bidding.WinningBid;

import androidx.annotation.NonNull;

import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdError;
import com.almevia.android.ads.AdLoadListener;
import com.almevia.android.ads.interstitial.InterstitialAd;
import com.almevia.android.ads.interstitial.InterstitialAdListener;

public final class InterstitialAdLoadListener implements AdLoadListener<InterstitialAd> {
    /**
     * Ad held from before this request; it may be null, and it is only used while isAvailable() is
     * true.
     */
    public final InterstitialAd ad;
    public final String placement;
    public final NativeAdCard card;
    public final String requestKey;
    /**
     * Epoch milliseconds when the request began; each response log reports the current time minus
     * this as latency.
     */
    public final long startTime;
    public final WinningBid callback;

    public InterstitialAdLoadListener(InterstitialAd ad, String placement,
                                       NativeAdCard card, String requestKey,
                                       long startTime, WinningBid callback) {
        this.ad = ad;
        this.placement = placement;
        this.card = card;
        this.requestKey = requestKey;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(@NonNull java.util.List<? extends InterstitialAd> interstitialAds) {
        // Only the first ad of the list is considered, so the list must not be empty.
        InterstitialAd loadedAd = interstitialAds.get(0);
        // The held ad wins only when it is strictly more expensive: a held ad at 2.0 against a
        // loaded ad at 2.0 keeps the loaded ad.
        InterstitialAd adToShow = (ad != null && ad.isAvailable()
                && ad.getPrice() > loadedAd.getPrice()) ? ad : loadedAd;
        showAd(adToShow);
    }

    @Override
    public final void onAdLoadFailed(@NonNull AdError error) {
        // An available held ad turns a failed load into a success, so nothing is reported as
        // failed in that case.
        if (ad != null && ad.isAvailable()) {
            showAd(ad);
            return;
        }
        error.toString();
        AdUtils.reportLoadFailure(card.placementId, card.adType, card.price,
                requestKey, card.getCacheKey());
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - startTime, false,
                error.getCode(), error.getMessage(), card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, error.getMessage());
    }

    public final void showAd(InterstitialAd ad) {
        // Here ad is the parameter, not the field, so the dismiss callback reports the ad actually
        // shown.
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public final void onAdClicked() {
                AdUtils.onAdClicked(placement);
            }

            @Override
            public final void onAdImpressed() {
            }

            @Override
            public final void onAdDismissed() {
                AdManager.getInstance().onDismissed(placement, ad);
            }
        });
        float price = card.price;
        if (card.isBiddingPlacement) {
            price = (float) ad.getPrice();
            // Zero or negative bids are rejected, as are bids under the floor: with floor 1.5, a
            // bid of 1.2 logs "price_low. cpm: 1.2. floor: 1.5" and stores nothing.
            if (price <= 0.0f || price < card.floor) {
                AdUtils.reportLoadFailure(card.placementId, card.adType, price,
                        requestKey, card.placementId);
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - startTime,
                        false, -1, "price_low. cpm: " + price + ". floor: " + card.floor,
                        card, null, null, null);
                return;
            }
            // Only bids that pass the floor update the waterfall price for this request.
            AdManager.getInstance().updateWaterfallPrice(requestKey, card.placementId, price);
        }
        String displayId = card.placementId;
        String adType = card.adType;
        String cacheKey = card.getCacheKey();
        // The stored ad counts as valid until the current time plus the card's expireInMS.
        long endTime = System.currentTimeMillis() + card.expireInMS;
        AdUtils.storeLoadedAd(displayId, adType, price, requestKey, ad, cacheKey, placement, endTime, card, null, callback);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - startTime,
                true, 0, null, card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
    }
}
