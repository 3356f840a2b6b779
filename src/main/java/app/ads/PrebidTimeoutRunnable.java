/*
 * Runs when a prebid request for a card times out. It reports an ad error to the controller's
 * listener, if one is set, and logs the timeout with the card's list position and the time since
 * startTime.
 */
package app.ads;

import com.renteto.data.card.NativeAdCard;

import ads.events.AdEventLogger;

public final class PrebidTimeoutRunnable implements Runnable {
    public final PrebidController owner;
    public final NativeAdCard card;
    public final long startTime;

    public PrebidTimeoutRunnable(final PrebidController owner, final NativeAdCard card, final long startTime) {
        this.owner = owner;
        this.card = card;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        String msg = "MSP SDK ad request request timeout. position: " + card.adListCard.position;
        // The error goes to the listener and a warning is logged only when a listener is set. The
        // response log and the card error below are always written.
        if (owner.listener != null) {
            owner.listener.onAdError(owner.placementId, "prebid");
            AdLogger.logWarning("Article-inside PrebidController MSP SDK. timeout. position: " + card.adListCard.position);
        }
        AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, -1, msg, card, null, null, null, null, false, null);
        System.currentTimeMillis();
        AdLogger.logCardError(card, msg);
    }
}
