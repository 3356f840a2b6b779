/*
 * Receives the result of a banner ad load for a NativeAdCard and caches the banner's view or
 * reports a failure. onAdLoaded and onAdLoadFailed both reach handleLoadedAd when a banner is
 * usable. They fall back to the held BannerAdImpl when it is still available, and on a successful
 * load only when it is priced strictly higher. handleLoadedAd attaches the listener adapter,
 * settles the price with a floor check for bidding placements, and caches the ad view with the
 * requested size and an expiry.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.AdSize2;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import ads.listeners.BannerAdListenerAdapter;
import bidding.WinningBid;

import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdError;
import com.almevia.android.ads.AdLoadListener;
import com.almevia.android.ads.AdSize;
import com.almevia.android.ads.banner.BannerAd;
import com.almevia.android.ads.internal.BannerAdImpl;

import java.util.List;

public final class BannerAdWrapper implements AdLoadListener<BannerAd> {
    public final BannerAdImpl adImpl;
    public final AdSize adSize;
    public final WinningBid callback;
    public final NativeAdCard card;
    public final String placementKey;
    public final String requestTag;
    public final long startTime;

    public BannerAdWrapper(BannerAdImpl bannerAdImpl, String placementKey, NativeAdCard nativeAdCard, String requestTag, long startTime, AdSize adSize, WinningBid winningBid) {
        this.adImpl = bannerAdImpl;
        this.placementKey = placementKey;
        this.card = nativeAdCard;
        this.requestTag = requestTag;
        this.startTime = startTime;
        this.adSize = adSize;
        this.callback = winningBid;
    }

    public final void handleLoadedAd(@NonNull BannerAd bannerAd) {
        bannerAd.setAdListener(new BannerAdListenerAdapter(this));
        // The cache receives this view rather than the BannerAd, together with a size rebuilt from
        // the stored AdSize.
        View adView = bannerAd.getAdView();
        NativeAdCard nativeAdCard = this.card;
        float price = nativeAdCard.price;
        if (nativeAdCard.isBiddingPlacement) {
            price = (float) bannerAd.getPrice();
            String requestTag = this.requestTag;
            // A price equal to the floor is accepted, but zero or negative is always rejected.
            // With floor 1.0, a bid of 0.0 fails the first test and a bid of 0.9 fails the second;
            // both return before anything is cached.
            if (price <= 0.0f || price < nativeAdCard.floor) {
                String placementId = nativeAdCard.placementId;
                AdUtils.reportLoadFailure(placementId, nativeAdCard.adType, price, requestTag, placementId);
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, -1, "price_low. cpm: " + price + ". floor: " + nativeAdCard.floor, this.card, null, null, null);
                return;
            }
            AdManager.getInstance().updateWaterfallPrice(requestTag, nativeAdCard.placementId, price);
        }
        String placementId = nativeAdCard.placementId;
        String adType = nativeAdCard.adType;
        String key = nativeAdCard.getCacheKey();
        long currentTimeMillis = System.currentTimeMillis();
        // The AdSize2 copies width and height from the requested AdSize, so a 320x50 request
        // caches a 320x50 entry.
        AdUtils.cacheLoadedAd(placementId, adType, price, this.requestTag, adView, key, this.placementKey, currentTimeMillis + nativeAdCard.expireInMS, nativeAdCard, new AdSize2(this.adSize.getWidth(), this.adSize.getHeight()), this.callback);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, "");
    }

    @Override
    public final void onAdLoadFailed(@NonNull AdError adError) {
        BannerAdImpl bannerAdImpl = this.adImpl;
        // A held banner that is still available is cached instead of the failure being reported.
        if (bannerAdImpl != null && bannerAdImpl.isAvailable()) {
            handleLoadedAd(bannerAdImpl);
            return;
        }
        NativeAdCard nativeAdCard = this.card;
        String placementId = nativeAdCard.placementId;
        String adType = nativeAdCard.adType;
        float price = nativeAdCard.price;
        adError.toString();
        AdUtils.reportLoadFailure(placementId, adType, price, this.requestTag, placementId);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, false, adError.getCode(), adError.getMessage(), this.card, null, null, null);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, adError.getMessage());
    }

    @Override
    public final void onAdLoaded(@NonNull List<? extends BannerAd> list) {
        BannerAd bannerAd = list.get(0);
        BannerAdImpl bannerAdImpl = this.adImpl;
        // The held banner replaces the new one only when it is available and strictly dearer.
        // list.get(0) requires a non-empty list.
        if (bannerAdImpl != null && bannerAdImpl.isAvailable() && bannerAdImpl.getPrice() > bannerAd.getPrice()) {
            bannerAd = bannerAdImpl;
        }
        handleLoadedAd(bannerAd);
    }
}
