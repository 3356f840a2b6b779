// Stand-in for Prebid Mobile's BidRequesterListener (the Prebid SDK is not served): the end of a
// bid request, with its result and an error message.
package bidcallbacks;

import bidresults.DemandResult;

public interface BidResultCallback {
    void onBidResult(DemandResult result, String errorMessage);
}
