/*
 * Receives the result of an app-open ad load and either caches the ad or reports a failure for its
 * NativeAdCard. Both onAdLoaded and onAdLoadFailed funnel into handleLoadedAd when an ad is
 * usable, and both can prefer the held ad that is still available. On a successful load it must be
 * priced strictly higher; on a failed load it only needs to be available. handleLoadedAd forwards
 * clicks and dismissals, settles the price, applies the floor check for bidding placements, then
 * caches the ad with an expiry and logs the time since startTime.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import bidding.WinningBid;

import androidx.annotation.NonNull;

import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdError;
import com.almevia.android.ads.AdLoadListener;
import com.almevia.android.ads.appopen.AppOpenAd;
import com.almevia.android.ads.appopen.AppOpenAdListener;

import java.util.List;

public final class AppOpenAdWrapper implements AdLoadListener<AppOpenAd> {
    public final AppOpenAd appOpenAd;
    public final WinningBid callback;
    public final NativeAdCard card;
    public final String placementKey;
    public final String requestTag;
    public final long startTime;

    public AppOpenAdWrapper(AppOpenAd appOpenAd, String placementKey, NativeAdCard seqCard, String requestTag, long startTime, WinningBid winningBid) {
        this.appOpenAd = appOpenAd;
        this.placementKey = placementKey;
        this.card = seqCard;
        this.requestTag = requestTag;
        this.startTime = startTime;
        this.callback = winningBid;
    }

    public final void handleLoadedAd(AppOpenAd appOpenAd) {
        appOpenAd.setAdListener(new AppOpenAdListener() {
            @Override
            public final void onAdClicked() {
                AdUtils.reportAdClicked(AppOpenAdWrapper.this.placementKey);
            }

            @Override
            public final void onAdDismissed() {
                AdManager.getInstance().onDismissed(AppOpenAdWrapper.this.placementKey, appOpenAd);
            }

            @Override
            public final void onAdImpressed() {
            }
        });
        NativeAdCard nativeAdCard = this.card;
        float price = nativeAdCard.price;
        // Only bidding placements take the price from the ad itself. Otherwise the card's
        // configured price is cached as is and no floor check runs.
        if (nativeAdCard.isBiddingPlacement) {
            price = (float) appOpenAd.getPrice();
            String requestTag = this.requestTag;
            // Zero, negative and below-floor prices are rejected, while a price equal to the floor
            // passes. With floor 0.5, a price of 0.4 is reported as a load failure, logged as
            // "price_low. cpm: 0.4. floor: 0.5", and the ad is not cached.
            if (price <= 0.0f || price < nativeAdCard.floor) {
                String placementId = nativeAdCard.placementId;
                AdUtils.reportLoadFailure(placementId, nativeAdCard.adType, price, requestTag, nativeAdCard.getCacheKey());
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, -1, "price_low. cpm: " + price + ". floor: " + nativeAdCard.floor, this.card, null, null, null);
                return;
            }
            AdManager.getInstance().updateWaterfallPrice(requestTag, nativeAdCard.placementId, price);
        }
        String placementId = nativeAdCard.placementId;
        String adType = nativeAdCard.adType;
        String key = nativeAdCard.getCacheKey();
        long currentTimeMillis = System.currentTimeMillis();
        // The cache entry expires expireInMS after this moment; for example, 3600000 gives one
        // hour from now.
        AdUtils.cacheLoadedAd(placementId, adType, price, this.requestTag, appOpenAd, key, this.placementKey, currentTimeMillis + nativeAdCard.expireInMS, nativeAdCard, null, this.callback);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, "");
    }

    @Override
    public final void onAdLoadFailed(@NonNull AdError adError) {
        AppOpenAd appOpenAd = this.appOpenAd;
        // A held ad that is still available rescues a failed load, so a failure is only reported
        // when nothing usable exists.
        if (appOpenAd != null && appOpenAd.isAvailable()) {
            handleLoadedAd(appOpenAd);
            return;
        }
        NativeAdCard nativeAdCard = this.card;
        String placementId = nativeAdCard.placementId;
        String adType = nativeAdCard.adType;
        float price = nativeAdCard.price;
        adError.toString();
        AdUtils.reportLoadFailure(placementId, adType, price, this.requestTag, nativeAdCard.getCacheKey());
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, adError.getCode(), adError.getMessage(), this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, adError.getMessage());
    }

    @Override
    public final void onAdLoaded(@NonNull List<? extends AppOpenAd> list) {
        // Assumes a non-empty list; an empty one throws IndexOutOfBoundsException. On a price tie
        // the newly loaded ad wins, since the held ad must be strictly higher.
        AppOpenAd appOpenAd = list.get(0);
        AppOpenAd heldAd = this.appOpenAd;
        if (heldAd != null && heldAd.isAvailable() && heldAd.getPrice() > appOpenAd.getPrice()) {
            appOpenAd = heldAd;
        }
        handleLoadedAd(appOpenAd);
    }
}
