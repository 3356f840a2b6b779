// Stand-in for Prebid Mobile's impression listener of a PrebidNativeAd (the Prebid SDK is not
// served): tells the ad's event listener of its impression.
package prebid;

public class ImpressionCallback {
    public final PrebidNativeAd ad;
    public final AdEventListener listener;

    public ImpressionCallback(PrebidNativeAd ad, AdEventListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public void onImpression() {
        listener.onAdImpression();
    }
}
