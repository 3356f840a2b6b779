/*
 * Receives the outcome of a Google query info generation for one card and moves it to the main
 * thread. On success it posts a CallbackRunnable2 carrying the callback and the query info. On
 * failure it posts a DeferredRunnable carrying only the callback. Both paths log first, tagged
 * with the card's slot name.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.ads2.PrebidAdLoader;
import app.work3.MainThreadHandler;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.renteto.data.card.NativeAdCard;

public final class QueryInfoFetchCallback extends QueryInfoGenerationCallback {
    public final PrebidAdLoader.Callback2 callback;
    public final NativeAdCard card;

    public QueryInfoFetchCallback(NativeAdCard card, PrebidAdLoader.Callback2 callback2) {
        this.card = card;
        this.callback = callback2;
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public void onSuccess(@NonNull QueryInfo queryInfo) {
        StringBuilder builder = new StringBuilder("Successfully fetched Google Ad Query Info. ");
        NativeAdCard card = this.card;
        // A null card appends nothing; a non-null card must have an adListCard.
        builder.append(card != null ? card.adListCard.slotName : "");
        AdLog.logDebug(builder.toString());
        MainThreadHandler.post(new CallbackRunnable2(0, this.callback, queryInfo));
    }

    @Override // com.google.android.gms.ads.query.QueryInfoGenerationCallback
    public void onFailure(@NonNull String error) {
        StringBuilder builder = new StringBuilder("Failed to fetch Google Ad Query Info: ");
        // The error and the slot name are appended with no separator, so error "x" for slot "feed"
        // logs "...Info: xfeed".
        builder.append(error);
        NativeAdCard card = this.card;
        builder.append(card != null ? card.adListCard.slotName : "");
        AdLog.logWarning(builder.toString());
        MainThreadHandler.post(new DeferredRunnable(this.callback, 0));
    }
}
