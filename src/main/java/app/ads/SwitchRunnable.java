/*
 * Reports a load outcome to AdManager when the kind is 0, choosing the call by whether a cached ad
 * was produced.
 */
package app.ads;


import com.renteto.data.card.NativeAdCard;


public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchRunnable(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager adManager = (AdManager) first;
                adManager.getClass();
                AdManager.CachedAd cachedAd = (AdManager.CachedAd) second;
                NativeAdCard card = (NativeAdCard) third;
                // A cached ad that is not null means the load succeeded and calls onAdsLoaded. A
                // null one calls onAdError for the same placement and ad type.
                if (cachedAd != null) {
                    adManager.onAdsLoaded(card.placementId, card.adType);
                } else {
                    adManager.onAdError(card.placementId, card.adType);
                }
            }break;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
