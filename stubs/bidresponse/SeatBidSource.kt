// Stand-in for Prebid Mobile's SeatBid (the Prebid SDK is not served): one seat's bids of a bid
// response.
package bidresponse

import bidding.WinningBid

class SeatBidSource(
    val seat: String?,
    val bids: List<WinningBid>,
    val group: Int = 0
)
