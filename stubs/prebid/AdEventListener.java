// Stand-in for Prebid Mobile's PrebidNativeAdEventListener (the Prebid SDK is not served).
package prebid;

public interface AdEventListener {
    void onAdImpression();

    void onAdClicked();

    void onAdExpired();
}
