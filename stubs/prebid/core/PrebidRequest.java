// Stand-in for Prebid Mobile's NativeAdUnit (the Prebid SDK is not served). No Prebid server is
// reached: the request keeps its custom targeting, every demand fetch ends with NO_BIDS on the
// main thread, and nothing is put in the bundle.
package prebid.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import prebid.BidStatus;

public class PrebidRequest {
    public final String configId;
    public final Map<String, Object> customTargeting = new HashMap<>();

    public PrebidRequest(String configId) {
        this.configId = configId;
    }

    /** Releases the request: its custom targeting is dropped. */
    public void destroy() {
        customTargeting.clear();
    }

    public void fetchDemand(Bundle bundle, BidResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBidResponse(BidStatus.NO_BIDS, "no fill"));
    }
}
