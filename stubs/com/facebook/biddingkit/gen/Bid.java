// Stand-in for Facebook BiddingKit (not served). A bid one bidder made in an auction.
package com.facebook.biddingkit.gen;

public interface Bid {
    String getBidderName();

    String getPayload();

    String getPlacementId();

    double getPrice();

    String getCurrency();
}
