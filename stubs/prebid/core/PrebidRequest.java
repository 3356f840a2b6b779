// Stand-in for Prebid Mobile's NativeAdUnit (the Prebid SDK is not served). No Prebid server is
// reached: every demand fetch ends with NO_BIDS on the main thread, and nothing is put in the bundle.
package prebid.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import prebid.BidStatus;

public class PrebidRequest {
    public final String configId;

    public PrebidRequest(String configId) {
        this.configId = configId;
    }

    public void fetchDemand(Bundle bundle, BidResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBidResponse(BidStatus.NO_BIDS, "no fill"));
    }
}
