// Stand-in for Prebid Mobile's ResultCode (the Prebid SDK is not served): how a demand fetch ended.
package prebid;

public enum BidStatus {
    SUCCESS,
    NO_BIDS
}
