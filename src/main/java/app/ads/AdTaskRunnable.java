/*
 * Defers a Google ad query-info fetch into a Runnable. For kind 0, the four slots hold the card,
 * ad format, request builder and result callback. run logs a start message with the card's slot
 * name, then asks QueryInfo.generate for query info and passes the outcome to a
 * QueryInfoFetchCallback built from the card and callback.
 */
package app.ads;


import app.ads2.PrebidAdLoader;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

/**
 * Runs the task chosen by kind, and the types of first to fourth depend on it.
 */
public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AdTaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            NativeAdCard nativeAdCard = (NativeAdCard) this.first;
            AdFormat adFormat = (AdFormat) this.second;
            AdManagerAdRequest.Builder builder = (AdManagerAdRequest.Builder) this.third;
            PrebidAdLoader.Callback2 callback2 = (PrebidAdLoader.Callback2) this.fourth;
            StringBuilder message = new StringBuilder("Start to fetch Google Ad Query Info. ");
            // The slot name stays empty when no card is given, so the log line still prints; a
            // non-null card must have a non-null adListCard.
            String slotName = "";
            if (nativeAdCard != null) {
                slotName = nativeAdCard.adListCard.slotName;
            }
            message.append(slotName);
            AdLogger.logWarning(message.toString());
            System.currentTimeMillis();
            // builder.build() runs only when the Runnable executes, so the request includes any
            // changes made to the builder before then.
            QueryInfo.generate(ParticleApplication.instance, adFormat, builder.build(), new QueryInfoFetchCallback(nativeAdCard, callback2));
        }
        // The other kind (an MRAID expand step merged into this class) is built by no caller.
    }
}
