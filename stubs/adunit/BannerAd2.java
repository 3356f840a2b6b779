// Stand-in for Prebid Mobile's BannerView (the Prebid SDK is not served). No Prebid server is
// reached: a load without a bid response fails on the main thread with "no fill"; a banner given a
// bid response renders nothing and tells its listener it loaded.
package adunit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import adlistener.AdListener2;
import adrequest.BidRequestParams;
import app.ads.AdSize2;
import bidding.AdResult;
import errors.AdError2;

public class BannerAd2 extends FrameLayout {
    private final String configId;
    private final BidRequestParams adUnitConfig = new BidRequestParams();
    private AdListener2 listener;
    private AdResult bidResponse;
    private long minBidLatency;

    public BannerAd2(Context context, String configId) {
        super(context);
        this.configId = configId;
    }

    public BannerAd2(Context context, String configId, AdSize2 size) {
        this(context, configId);
    }

    public void setMinBidLatency(long minBidLatency) {
        this.minBidLatency = minBidLatency;
    }

    public void setBannerListener(AdListener2 listener) {
        this.listener = listener;
    }

    public BidRequestParams getAdUnitConfig() {
        return adUnitConfig;
    }

    public AdResult getBidResponse() {
        return bidResponse;
    }

    public void setBidResponse(AdResult bidResponse) {
        this.bidResponse = bidResponse;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener == null) return;
            if (bidResponse == null) {
                listener.onAdFailed(this, new AdError2("No fill", configId));
            } else {
                listener.onAdLoaded(this);
            }
        }, minBidLatency);
    }

    public void loadDeferred() {
        load();
    }

    public void requestAd() {
        load();
    }

    /**
     * The banner went on screen: the SDK starts watching the shown creative here; the stand-in
     * renders no creative, so there is nothing to watch.
     */
    public void onDisplayed() {
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void release() {
        listener = null;
    }

    public void destroy() {
        listener = null;
        bidResponse = null;
    }
}
