/*
 * Serves as the bid timeout set around a Prebid request. BidResponseHandler cancels it through
 * MainThreadHandler as soon as a bid result arrives, so it reports only when no result came in
 * time. It expects first to be the NativeAdCard, second the request id string, and time the
 * request's start in milliseconds.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import com.renteto.data.card.NativeAdCard;

/**
 * Runnable whose action is picked by type. Type 0 reports a multi-format bid timeout for a card.
 */
public final class AdTask implements Runnable {

    public final Object first;
    public final Object second;
    public final long time;
    public final int type;

    public AdTask(Object first, Object second, long time, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final NativeAdCard card = (NativeAdCard) this.first;
                String placementId = card.placementId;
                String adType = card.adType;
                float price = card.price;
                String cacheKey = card.getCacheKey();
                String requestId = (String) this.second;
                // The failure is recorded three ways: the ad failure report, the response event
                // with code -1, and the card error log.
                AdUtils.reportAdFailure(placementId, adType, price, requestId, cacheKey);
                long now = System.currentTimeMillis();
                String errorMsg = "Prebid multi-format bid request timeout";
                // Elapsed time is measured when the task runs; a task firing 5000 ms after the
                // start logs 5000.
                AdEventLogger.logAdResponseFull(
                        now - this.time, false, -1, errorMsg, card, null, null, null, null, false, null
                );
                System.currentTimeMillis();
                AdLog.logCardError(card, errorMsg);
                return;
            // Other types (an Instabug rating-dialog lambda) are built by no caller.
        }
    }
}
