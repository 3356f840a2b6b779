// Stand-in for Facebook BiddingKit (not served). An auction among bidders. Without the
// bidding service no bidder answers, so an auction completes on the main thread with a copy of
// the waterfall it was given, holding only the entries already in it.
package com.facebook.biddingkit.auction;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.ArrayList;
import java.util.List;

public final class Auction {
    final List<Bidder> bidders;

    Auction(Builder builder) {
        this.bidders = builder.bidders;
    }

    public void startAuction(Waterfall waterfall, AuctionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuctionCompleted(waterfall.createWaterfallCopy()));
    }

    public void notifyDisplayWinner(WaterfallEntry winner) {
    }

    public static final class Builder {
        final List<Bidder> bidders = new ArrayList<>();

        public Builder addBidder(Bidder bidder) {
            if (bidder != null) {
                bidders.add(bidder);
            }
            return this;
        }

        public Auction build() {
            return new Auction(this);
        }
    }
}
