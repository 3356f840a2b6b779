// Stand-in for Facebook BiddingKit (not served). The ordered entries an auction fills.
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface Waterfall {
    void insert(Bid bid);

    void insert(WaterfallEntry entry);

    Iterable<WaterfallEntry> entries();

    Waterfall createWaterfallCopy();
}
