/*
 * Receives the outcome of a Google query info generation for one card and completes the Callback2
 * on the main thread. On success it goes through DelayedRunnable kind 0, which passes
 * queryInfo.getQuery(). On failure it goes through EndAllTracesTask kind 0, which passes null. The
 * callback therefore sees either the query string or null, after a log line tagged with the slot
 * name.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.ads2.PrebidAdLoader;
import app.work3.MainThreadHandler;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.renteto.data.card.NativeAdCard;

public final class QueryInfoFetchRetryCallback extends QueryInfoGenerationCallback {
    public final PrebidAdLoader.Callback2 callback;
    public final NativeAdCard card;

    public QueryInfoFetchRetryCallback(NativeAdCard card, PrebidAdLoader.Callback2 callback2) {
        this.card = card;
        this.callback = callback2;
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public void onSuccess(@NonNull QueryInfo queryInfo) {
        StringBuilder builder = new StringBuilder("Successfully fetched Google Ad Query Info. ");
        NativeAdCard card = this.card;
        builder.append(card != null ? card.adListCard.slotName : "");
        AdLog.logDebug(builder.toString());
        MainThreadHandler.post(new DelayedRunnable(0, this.callback, queryInfo));
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public void onFailure(@NonNull String error) {
        StringBuilder builder = new StringBuilder("Failed to fetch Google Ad Query Info: ");
        builder.append(error);
        NativeAdCard card = this.card;
        // A null card appends nothing, and the error and slot name run together with no separator.
        builder.append(card != null ? card.adListCard.slotName : "");
        AdLog.logWarning(builder.toString());
        MainThreadHandler.post(new EndAllTracesTask(this.callback, 0));
    }
}
