package app.ads;

import bidding.WinningBid;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;
import com.google.android.gms.ads.ResponseInfo;
import com.renteto.data.card.NativeAdCard;

/**
 * Waterfall entry holding a bid and its price in cents. New entries start ready, not expired and
 * loading until their ad arrives.
 */
public final class AdResult implements WaterfallEntry, Comparable {
    public Bid bid;
    public String bidderName;
    public final NativeAdCard card;
    public double cpmCents;
    public final String fallbackName;
    public boolean ready = true;
    public boolean expired = false;
    public boolean isLoading = true;
    public boolean priceUpdated = false;
    public String requestId;
    public ResponseInfo responseInfo;
    public WinningBid winningBid;
    public String placementId;
    public Object ad;
    public String cachedBidderName;
    public long loadTimeMs;
    public String network;

    public AdResult(Bid bid, double cpmCents, String bidderName, String placementId, String network, String fallbackName, NativeAdCard card) {
        this.bid = bid;
        this.cpmCents = cpmCents;
        this.bidderName = bidderName;
        this.placementId = placementId;
        this.network = network;
        this.fallbackName = fallbackName;
        this.card = card;
    }

    /**
     * fallbackName is set non-null here, so resolvePlacementId never returns placementId for
     * entries built this way.
     */
    public AdResult() {
        this.card = null;
        this.fallbackName = "";
    }

    @Override // com.facebook.biddingkit.waterfall.WaterfallEntry
    public Bid getBid() {
        return this.bid;
    }

    @Override // com.facebook.biddingkit.waterfall.WaterfallEntry
    public String getEntryName() {
        return this.bidderName;
    }

    @Override // com.facebook.biddingkit.waterfall.WaterfallEntry
    public double getCPMCents() {
        return this.cpmCents;
    }

    /**
     * fallbackName wins whenever it is non-null. placementId is used only when fallbackName is
     * null.
     */
    public String resolvePlacementId() {
        String str = this.fallbackName;
        return str == null ? this.placementId : str;
    }

    /** The ad unit the networks' callbacks name: the entry's placement id. */
    public String getAdUnitId() {
        return this.placementId;
    }

    /** The entry's price in dollars CPM, as the ad events report it. */
    public double getPrice() {
        return getCpmDollars();
    }

    public float getCpmDollars() {
        // 250 cents gives 2.5 dollars, narrowed to float.
        return (float) (this.cpmCents / 100.0d);
    }

    // Orders by descending price; never reports two entries as equal
    @Override
    public int compareTo(Object other) {
        // A higher price sorts first: comparing a 300-cent entry with a 500-cent one returns 1.
        if (((AdResult) other).cpmCents > this.cpmCents) {
            return 1;
        }
        return -1;
    }
}
