/*
 * Reports a timed-out Prebid multi-format bid request for one card. It tells the controller's
 * listener, if there is one, that the prebid attempt failed. It then logs the response as failed
 * with code -1, the time elapsed since startTime and a message giving the card's list position.
 */
package app.ads;

import ads.events.AdEventLogger;
import com.renteto.data.card.NativeAdCard;

public final class PrebidTimeoutRunnable2 implements Runnable {
    public final PrebidController controller;
    public final NativeAdCard card;
    public final long startTime;

    public PrebidTimeoutRunnable2(PrebidController prebidController, NativeAdCard nativeAdCard, long startTime) {
        this.controller = prebidController;
        this.card = nativeAdCard;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        PrebidController prebidController = this.controller;
        NativeAdCard nativeAdCard = this.card;
        long startTime = this.startTime;
        String message = "Prebid multi-format bid request timeout. position: " + nativeAdCard.adListCard.position;
        AdManager listener = prebidController.listener;
        if (listener != null) {
            listener.onAdError(prebidController.placementId, "prebid");
            // This warning is written only when a listener exists, while the event log and card
            // error below run in every case.
            AdLogger.logWarning("Article-inside PrebidController. timeout. position: " + nativeAdCard.adListCard.position);
        }
        AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, -1, message, nativeAdCard, null, null, null, null, false, null);
        System.currentTimeMillis();
        AdLogger.logCardError(nativeAdCard, message);
    }
}
