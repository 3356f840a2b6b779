/*
 * Starts a Google ad query-info fetch from a two-argument Kotlin function, the shape a coroutine
 * block takes. invoke logs a start message with the card's slot name and asks QueryInfo.generate
 * for query info, passing the outcome to a QueryInfoFetchRetryCallback built from the card and
 * callback. It then returns Unit at once, without waiting for the result.
 */
package app.ads;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

import app.ads2.PrebidAdLoader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class QueryInfoFetchFunction implements Function2 {
    public final NativeAdCard card;
    public final AdFormat format;
    public final AdManagerAdRequest.Builder builder;
    public final PrebidAdLoader.Callback2 callback;

    public QueryInfoFetchFunction(NativeAdCard nativeAdCard, AdFormat adFormat, AdManagerAdRequest.Builder builder, PrebidAdLoader.Callback2 callback2) {
        this.card = nativeAdCard;
        this.format = adFormat;
        this.builder = builder;
        this.callback = callback2;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        NativeAdCard nativeAdCard = this.card;
        AdFormat adFormat = this.format;
        AdManagerAdRequest.Builder builder = this.builder;
        PrebidAdLoader.Callback2 callback2 = this.callback;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) cont;
        StringBuilder message = new StringBuilder("Start to fetch Google Ad Query Info. ");
        // An empty slot name is used for a null card; a non-null card must have a non-null
        // adListCard.
        String slotName = "";
        if (nativeAdCard != null) {
            slotName = nativeAdCard.adListCard.slotName;
        }
        message.append(slotName);
        AdLogger.logWarning(message.toString());
        System.currentTimeMillis();
        // The request is built only now, so it reflects the builder as it stands when invoke runs.
        QueryInfo.generate(ParticleApplication.instance, adFormat, builder.build(), new QueryInfoFetchRetryCallback(nativeAdCard, callback2));
        return Unit.INSTANCE;
    }
}
