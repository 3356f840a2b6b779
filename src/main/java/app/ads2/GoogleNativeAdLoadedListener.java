/*
 * Handles a loaded Google native ad. It marks the shared flag and cancels the pending timeout if
 * one was given. It then caches the ad at the card's price with an expiry of now plus expireInMS,
 * and logs success with the ad's headline, body and advertiser. The uuid string fills the cache
 * call's slot where the other listeners pass their placement. No failure callback is implemented.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.google.android.gms.ads.nativead.NativeAd;
import com.renteto.data.card.NativeAdCard;
import app.work3.MainThreadHandler;
import bidding.WinningBid;

public final class GoogleNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final boolean[] loaded;
    public final Runnable timeoutTask;
    public final NativeAdCard card;
    public final String unitId;
    public final String uuid;
    public final WinningBid winningBid;
    public final long startTime;

    public GoogleNativeAdLoadedListener(boolean[] flags, Runnable runnable, NativeAdCard card, String unitId, String uuid, WinningBid winningBid, long startTime) {
        this.loaded = flags;
        this.timeoutTask = runnable;
        this.card = card;
        this.unitId = unitId;
        this.uuid = uuid;
        this.winningBid = winningBid;
        this.startTime = startTime;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Set first, so any timeout task reading this array treats the request as answered.
        loaded[0] = true;
        final Runnable runnable = this.timeoutTask;
        // The ad answered, so the pending timeout is no longer needed
        if (runnable != null) {
            MainThreadHandler.cancelTask(runnable);
        }
        final NativeAdCard card = this.card;
        AdUtils.cacheAd(card.placementId, card.adType, card.price, this.unitId, ad, uuid, System.currentTimeMillis() + card.expireInMS, card, null, winningBid);
        // Latency in milliseconds; a start at 500 and a load at 1700 gives 1200.
        long responseTimestamp = System.currentTimeMillis() - this.startTime;
        String headline = ad.getHeadline();
        String ad_text = ad.getBody();
        String advertiser = ad.getAdvertiser();
        // The winning bid goes into the cache entry, but the log gets null in its place.
        AdEventLogger.logAdResponseFull(responseTimestamp, true, 0, null, this.card, headline, ad_text, advertiser, null, false, null);
        System.currentTimeMillis();
        AdLog.logCardError(card, "");
    }
}
