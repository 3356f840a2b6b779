/*
 * Bundles the controller, ad card, interstitial callback and start time of one bid request into
 * final fields that only the constructor sets.
 */
package app.ads;

import adunit.InterstitialAd2;

import com.renteto.data.card.NativeAdCard;

public final class BidRequestContext {
    public final InterstitialAd2 callback;
    public final NativeAdCard card;
    public final PrebidController controller;
    public final long startTime;

    public BidRequestContext(PrebidController controller, NativeAdCard nativeAdCard, InterstitialAd2 callback, long startTime) {
        this.controller = controller;
        this.card = nativeAdCard;
        this.callback = callback;
        this.startTime = startTime;
    }
}
