/*
 * Calls AdManager.onAdsLoaded for the card when kind is 0 and the cached ad is not null.
 */
package app.ads;



import com.renteto.data.card.NativeAdCard;


public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public InitRunnable(final Object first, final Object second, final Object third, final int kind) {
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
                // A null cached ad makes the run do nothing. No error is reported for it.
                if (cachedAd != null) {
                    NativeAdCard card = (NativeAdCard) third;
                    adManager.onAdsLoaded(card.placementId, card.adType);
                }
            }break;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
