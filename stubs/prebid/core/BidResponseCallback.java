// Stand-in for Prebid Mobile's OnCompleteListener (the Prebid SDK is not served): the end of a
// native demand fetch, with its status and a message.
package prebid.core;

import prebid.BidStatus;

public interface BidResponseCallback {
    void onBidResponse(BidStatus bidStatus, String message);
}
