// Stand-in for Prebid Mobile's InterstitialAdUnit states (the Prebid SDK is not served).
package adunit;

public class InterstitialAdUnit {
    public enum InterstitialState {
        READY_FOR_LOAD,
        LOADING,
        READY_TO_DISPLAY_AD
    }
}
