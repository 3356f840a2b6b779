// Stand-in for Prebid Mobile's BidResponse (the Prebid SDK is not served): the winning bid and
// the response's ext, where the server puts the experiment buckets ("msp_exp_bucket_info").
package bidding

class AdResult(
    val winningBid: WinningBid?,
    val bidDetails: BidDetails = BidDetails(null)
) {
    class BidDetails(val buckets: Map<String, Any>?)
}
