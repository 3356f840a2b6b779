/*
 * Takes a loaded Google native ad for a card and stops its pending timeout. It then caches the ad
 * and logs a success response with the ad's headline, body and advertiser. The boolean array is
 * shared with the timeout task, and marking element 0 true first lets that task see the ad has
 * answered. Only the loaded callback is implemented; failures are not handled here.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.google.android.gms.ads.nativead.NativeAd;
import com.renteto.data.card.NativeAdCard;
import app.work3.MainThreadHandler;
import bidding.WinningBid;

public final class GoogleNativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {

    /**
     * One-element flag shared with the timeout task; element 0 marks that the ad has answered.
     */
    public final boolean[] loaded;
    /**
     * May be null, in which case there is no timeout to cancel.
     */
    public final Runnable timeoutTask;
    public final NativeAdCard card;
    public final String adUnitId;
    public final String placement;
    public final WinningBid winningBid;
    public final long startTime;

    public GoogleNativeAdLoadedCallback(boolean[] flags, Runnable runnable, NativeAdCard card, String adUnitId, String placement, WinningBid winningBid, long startTime) {
        this.loaded = flags;
        this.timeoutTask = runnable;
        this.card = card;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.winningBid = winningBid;
        this.startTime = startTime;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        loaded[0] = true;
        final Runnable runnable = this.timeoutTask;
        // The ad answered, so the pending timeout is no longer needed
        if (runnable != null) {
            MainThreadHandler.cancelTask(runnable);
        }
        final NativeAdCard card = this.card;
        // Cached at card.price with an expiry of now plus card.expireInMS; an expireInMS of 600000
        // keeps it for ten minutes.
        AdUtils.cacheAd(card.placementId, card.adType, card.price, this.adUnitId, ad, placement, System.currentTimeMillis() + card.expireInMS, card, null, winningBid);
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        String headline = ad.getHeadline();
        String body = ad.getBody();
        String advertiser = ad.getAdvertiser();

        // The ad's text fields go into the event with the latency; the winning bid is cached but
        // passed to the log as null.
        AdEventLogger.logAdResponseFull(responseTimestamp, true, 0, null, this.card, headline, body, advertiser, null, false, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
    }
}
