/*
 * Calls AdManager.onAdsLoaded for the card's placement and ad type when the kind is 0. getClass()
 * throws at once if the manager is null.
 */
package app.ads;


import com.renteto.data.card.NativeAdCard;



public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public StateRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager adManager = (AdManager) first;
                adManager.getClass();
                NativeAdCard card = (NativeAdCard) second;
                adManager.onAdsLoaded(card.placementId, card.adType);
                break;
            }
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
