package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.ads2.PrebidAdLoader;
import app.callbacks.MediaAdapterCallback;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;
import expand.ExpandHandler;
import logging.Logger2;
import mraid.MraidState;
import prebid.LogHelper;
import webview.WebViewContainer;

/**
 * Runs one of two tasks chosen by kind, and the types of first to fourth depend on it.
 */
public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AdTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Kind 0 fetches Google query info for a card. A null card gives an empty slot name in the
        // log.
        if (i == 0) {
            NativeAdCard nativeAdCard = (NativeAdCard) this.first;
            AdFormat adFormat = (AdFormat) this.second;
            AdManagerAdRequest.Builder builder = (AdManagerAdRequest.Builder) this.third;
            PrebidAdLoader.Callback2 callback2 = (PrebidAdLoader.Callback2) this.fourth;
            StringBuilder message = new StringBuilder("Start to fetch Google Ad Query Info. ");
            String slotName = "";
            if (nativeAdCard != null) {
                slotName = nativeAdCard.adListCard.slotName;
            }
            message.append(slotName);
            AdLogger.logWarning(message.toString());
            System.currentTimeMillis();
            // The result arrives later through QueryInfoFetchCallback, which is handed callback2.
            QueryInfo.generate(ParticleApplication.instance, adFormat, builder.build(), new QueryInfoFetchCallback(nativeAdCard, callback2));
        } else {
            Context context = (Context) this.third;
            MediaAdapterCallback mediaAdapterCallback = (MediaAdapterCallback) this.fourth;
            ExpandHandler expandHandler = (ExpandHandler) this.first;
            String expandUrl = (String) this.second;
            WebViewContainer container = expandHandler.container;
            try {
                MraidState mraidState = container.state;
                String containerState = mraidState.containerState;
                // Expansion goes ahead only from a non-empty state other than loading, hidden or
                // expanded.
                if (TextUtils.isEmpty(containerState) || containerState.equals("loading") || containerState.equals("hidden") || containerState.equals("expanded")) {
                    Logger2.log(3, "f", "handleExpand: Skipping. Wrong container state: " + containerState);
                    return;
                }
                // The view's current layout params are stored on the container before expand runs.
                container.savedLayoutParams = expandHandler.view.getLayoutParams();
                // A null URL keeps whatever expandUrl the state already holds.
                if (expandUrl != null) {
                    mraidState.expandUrl = expandUrl;
                }
                expandHandler.expand(context, mediaAdapterCallback);
            } catch (Exception e) {
                LogHelper.logError(e, new StringBuilder("Expand failed: "), "f");
            }
        }
    }
}
