// Stand-in for Facebook BiddingKit (not served). One entry of a waterfall: a bid or a
// network with its price.
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface WaterfallEntry {
    Bid getBid();

    String getEntryName();

    double getCPMCents();
}
