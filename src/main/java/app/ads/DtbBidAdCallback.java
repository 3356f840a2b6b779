/*
 * Handles a display bid response for one card, then loads the ad through an AdManagerAdView. On
 * success the bid price first updates the waterfall price for placementKey, either directly or by
 * moving the matching waterfall entry. The bid must clear priceFloor before the view is sized and
 * asked to load. The view's listener then caches the loaded ad, or reports its failure, under a
 * request id made in onSuccess, and click reports use the same id.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.data.card.NativeAdCard;

import java.util.Iterator;
import java.util.UUID;

import ads.events.AdEventLogger;

public final class DtbBidAdCallback implements DTBAdCallback {
    public final AdManager owner;

    public final NativeAdCard card;
    public final String placementKey;

    public final long startTime;
    public final DTBAdSize adSize;
    public final boolean directMode;

    public final float priceFloor;
    public final int sizeType;
    public final AdManagerAdView adView;

    public DtbBidAdCallback(AdManager owner, NativeAdCard card, String placementKey, long startTime, DTBAdSize adSize, boolean directMode, float priceFloor, int sizeType, AdManagerAdView adView) {
        this.owner = owner;
        this.card = card;
        this.placementKey = placementKey;
        this.startTime = startTime;
        this.adSize = adSize;
        this.directMode = directMode;
        this.priceFloor = priceFloor;
        this.sizeType = sizeType;
        this.adView = adView;
    }

    @Override
    public final void onSuccess(@NonNull DTBAdResponse response) {
        // The price is read from the response's price points for the adSize this request used.
        double price = PriceCalculator.getPrice(response.getPricePoints(adSize));

        if (directMode) owner.updateWaterfallPrice(placementKey, card.placementId, (float) price);
        else {
            String placementId = card.placementId;
            AdResult matched = null;
            AdWaterfall waterfall = owner.waterfallMap.get(placementKey);
            if (waterfall != null) {
                // Only the first entry whose placementId matches is taken. If no entry matches,
                // the waterfall stays unchanged.
                for (Iterator<WaterfallEntry> iterator = ((Waterfall) owner.waterfallMap.get(placementKey)).entries().iterator(); iterator.hasNext(); ) {
                    AdResult entry = (AdResult) iterator.next();
                    if (entry.placementId.equals(placementId)) {
                        iterator.remove();
                        matched = entry;
                        break;
                    }
                }
                if (matched != null) {
                    // The price is stored as cents, so a bid of 1.25 gives a cpmCents value of
                    // 125.0.
                    matched.cpmCents = 100 * price;
                    matched.priceUpdated = true;

                    // The entry was removed above and goes back in here with the new price.
                    waterfall.insert(matched);
                }
            }
        }

        // One id is made for each response, and the click, open and cache calls below all use it.
        String requestId = UUID.randomUUID().toString();

        // The bid must be strictly above the floor, so a price equal to the floor, or NaN, is
        // reported as a low-price failure.
        if (!(price > priceFloor)) {
            String placementId = card.placementId;
            AdUtils.reportLoadFailure(placementId, card.adType, (float) price, placementKey, placementId);
            AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, -1, "price_low. cpm: " + price + ". floor: " + priceFloor, card, null, null, null, null, false, null);
            return;
        }

        // A sizeType of 3 gets a standard banner, and every other value gets a medium rectangle.
        if (sizeType == 3) {
            adView.setAdSizes(AdSize.BANNER);
        } else {
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        }

        // The request carries the bid response's data, so the ad server can serve the winning bid.
        AdManagerAdRequest adRequest = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(response).build();
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadError) {
                super.onAdFailedToLoad(loadError);
                String placementId = card.placementId;
                loadError.toString();
                AdUtils.reportLoadFailure(placementId, card.adType, (float) price, placementKey, placementId);
                AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, loadError.getCode(), loadError.getMessage(), card, null, null, null, null, false, null);
            }

            @Override
            public final void onAdClicked() {
                AdUtils.reportClick(requestId);
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();

                // The cached ad expires card.expireInMS milliseconds after it loads.
                AdUtils.cacheLoadedAd(card.placementId, card.adType, (float) price, placementKey, adView, card.placementId, requestId, System.currentTimeMillis() + card.expireInMS, card);
                AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - startTime, true, 0, null, card, null, null, null);
            }

            @Override
            public final void onAdOpened() {
                AdUtils.reportClick(requestId);
            }
        });

        adView.loadAd(adRequest);
    }

    @Override
    public final void onFailure(@NonNull AdError error) {
        String placementId = card.placementId;
        error.getMessage();
        // No bid price exists on failure, so the card's own price is reported.
        AdUtils.reportLoadFailure(placementId, card.adType, card.price, placementKey, placementId);
        AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, -1, error.getCode().name() + ": " + error.getMessage(), card, null, null, null, null, false, null);
    }
}
