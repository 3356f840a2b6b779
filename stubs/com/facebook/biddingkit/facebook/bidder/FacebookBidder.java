// Stand-in for Facebook BiddingKit (not served). The Audience Network bidder.
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public final class FacebookBidder implements Bidder {
    public static final String NAME = "FACEBOOK_BIDDER";

    final String appId;
    final String placementId;
    final FacebookAdBidFormat format;
    final String bidToken;

    FacebookBidder(Builder builder) {
        this.appId = builder.appId;
        this.placementId = builder.placementId;
        this.format = builder.format;
        this.bidToken = builder.bidToken;
    }

    @Override
    public String getBidderName() {
        return NAME;
    }

    public static final class Builder {
        final String appId;
        final String placementId;
        final FacebookAdBidFormat format;
        final String bidToken;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.bidToken = bidToken;
        }

        public FacebookBidder build() {
            return new FacebookBidder(this);
        }
    }
}
