// Stand-in for Prebid Mobile's bid request result (the Prebid SDK is not served): how the request
// ended and the bid response, null when no bid came back.
package bidresults;

import bidding.AdResult;
import prebid.BidStatus;

public class DemandResult {
    public final BidStatus status;
    public final AdResult response;

    public DemandResult(BidStatus status, AdResult response) {
        this.status = status;
        this.response = response;
    }
}
