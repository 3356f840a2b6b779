/*
 * Handles the result of a native ad load, choosing by price between a freshly loaded ad and an
 * earlier cached one, and falling back to the cached ad when the load fails. Both callbacks mark
 * the shared loadedFlags array, so the code that created the listener can see that a result
 * arrived. handleLoadedAd attaches a listener that points back here and enforces the bidding
 * floor. It then preloads the first image for one display type, stores the ad with its expiry and
 * logs the response, including the ad's headline, body and advertiser.
 */
package app.ads2;

import app.ads.AdUtils;
import app.ads.AdLog;
import app.ads.AdManager;
import ads.events.AdEventLogger;
import bidding.WinningBid;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdError;
import com.almevia.android.ads.AdLoadListener;
import com.almevia.android.ads.nativead.NativeAd;

import java.util.List;

public final class NativeAdLoadListener2 implements AdLoadListener<NativeAd> {
    /**
     * Shared with the creator; element 0 is set true once either callback runs, whatever the
     * outcome.
     */
    public final boolean[] loadedFlags;
    public final NativeAd cachedAd;
    public final String sourceId;
    public final NativeAdCard card;
    public final String requestKey;
    public final long startTime;
    public final com.renteto.ParticleApplication app;
    public final WinningBid callback;

    public NativeAdLoadListener2(boolean[] loadedFlags, NativeAd cachedAd, String sourceId,
                                  NativeAdCard card, String requestKey, long startTime,
                                  com.renteto.ParticleApplication app, WinningBid callback) {
        this.loadedFlags = loadedFlags;
        this.cachedAd = cachedAd;
        this.sourceId = sourceId;
        this.card = card;
        this.requestKey = requestKey;
        this.startTime = startTime;
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(@NonNull java.util.List<? extends NativeAd> nativeAds) {
        // Set first, before the ad is chosen or checked, so even an ad later rejected for a low
        // price still counts as a response.
        loadedFlags[0] = true;
        NativeAd loadedAd = nativeAds.get(0);
        // The cached ad replaces the new one only if it is still available and strictly pricier;
        // for example, cached 3.0 against loaded 2.5 keeps the cached ad.
        NativeAd ad = (cachedAd != null && cachedAd.isAvailable()
                && cachedAd.getPrice() > loadedAd.getPrice()) ? cachedAd : loadedAd;
        handleLoadedAd(ad);
    }

    @Override
    public final void onAdLoadFailed(@NonNull AdError error) {
        loadedFlags[0] = true;
        // On failure, an available cached ad is handled as a success, so no failure is reported or
        // logged.
        if (cachedAd != null && cachedAd.isAvailable()) {
            handleLoadedAd(cachedAd);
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

    public final void handleLoadedAd(@NonNull NativeAd ad) {
        VideoAdListener adListener = new VideoAdListener(0);
        // The listener is given a back-reference to this loader before it is attached to the ad.
        adListener.loadListener = this;
        ad.setAdListener(adListener);
        float price = card.price;
        if (card.isBiddingPlacement) {
            price = (float) ad.getPrice();
            // Non-positive prices, or prices below card.floor, end here without storing the ad or
            // preloading images.
            if (price <= 0.0f || price < card.floor) {
                AdUtils.reportLoadFailure(card.placementId, card.adType, price,
                        requestKey, card.placementId);
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - startTime,
                        false, -1, "price_low. cpm: " + price + ". floor: " + card.floor,
                        card, null, null, null);
                return;
            }
            AdManager.getInstance().updateWaterfallPrice(requestKey, card.placementId, price);
        }
        // Preload the first image of image creatives
        if (card.displayType == 9
                && ad.getCreativeType() == NativeAd.CreativeType.IMAGE) {
            List<NativeAd.Image> images = ad.getImages();
            // A null or empty image list skips the preload without affecting storage of the ad.
            if (images != null && images.size() > 0) {
                String imageUrl = images.get(0).getUri();
                // Only the first image is preloaded. It goes through the application context, so
                // the load is not tied to a screen's lifecycle, and AUTOMATIC lets Glide choose
                // what to keep on disk.
                Glide.with(app).load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .preload();
            }
        }
        String displayId = card.placementId;
        String adType = card.adType;
        String cacheKey = card.getCacheKey();
        long endTime = System.currentTimeMillis() + card.expireInMS;
        // The ad is stored only after the floor check, and sourceId is passed where the
        // interstitial loader passes its placement.
        AdUtils.storeLoadedAd(displayId, adType, price, requestKey, ad, cacheKey, sourceId, endTime, card, null, callback);
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - startTime,
                true, 0, null, card, ad.getHeadline(), ad.getBody(), ad.getAdvertiser());
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
    }
}
