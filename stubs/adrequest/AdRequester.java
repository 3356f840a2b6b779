// Stand-in for Prebid Mobile's BidRequester (the Prebid SDK is not served). No Prebid server is
// reached: every request ends on the main thread with no bid response and "no fill".
package adrequest;

import android.os.Handler;
import android.os.Looper;

import bidcallbacks.BidResultCallback;
import bidresults.DemandResult;
import prebid.BidStatus;

public class AdRequester {
    public final String configId;

    public AdRequester(String configId) {
        this.configId = configId;
    }

    public void fetchDemand(BidRequestParams params, BidResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBidResult(new DemandResult(BidStatus.NO_BIDS, null), "no fill"));
    }
}
