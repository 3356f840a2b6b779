// Stand-in for Facebook BiddingKit (not served). A bidder that takes part in an auction.
package com.facebook.biddingkit.bidders;

public interface Bidder {
    String getBidderName();
}
