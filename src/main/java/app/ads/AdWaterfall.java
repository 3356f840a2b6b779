/*
 * Keeps bidding entries in a concurrent sorted set ordered by each entry's compareTo, which puts
 * AdResult entries highest price first. Because AdResult.compareTo never returns 0, entries with
 * equal prices are all kept rather than merged. Bids are wrapped into AdResult entries tagged with
 * a network name. A copy re-inserts every entry into a new waterfall, while entries() hands out
 * the live set itself.
 */
package app.ads;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdWaterfall implements Waterfall {
    public boolean sorted = false;
    public boolean locked = false;
    public final ConcurrentSkipListSet<WaterfallEntry> entries = new ConcurrentSkipListSet<>();

    @Override // com.facebook.biddingkit.waterfall.Waterfall
    public void insert(Bid bid) {
        String str = "applovin";
        // Any bidder name other than "APPLOVIN_BIDDER" is tagged "facebook".
        if (!bid.getBidderName().equals("APPLOVIN_BIDDER")) {
            str = "facebook";
        }
        AdUtils.buildImpression(0, 0, "article", bid.getPlacementId());
        // The bid's price is stored as the entry's cpmCents, with no fallback name and no card.
        this.entries.add(new AdResult(bid, bid.getPrice(), bid.getBidderName(), bid.getPlacementId(), str, null, null));
    }

    @Override // com.facebook.biddingkit.waterfall.Waterfall
    public void insert(WaterfallEntry waterfallEntry) {
        this.entries.add(waterfallEntry);
    }

    @Override // com.facebook.biddingkit.waterfall.Waterfall
    public Iterable<WaterfallEntry> entries() {
        return this.entries;
    }

    @Override // com.facebook.biddingkit.waterfall.Waterfall
    public Waterfall createWaterfallCopy() {
        AdWaterfall adWaterfall = new AdWaterfall();
        Iterator<WaterfallEntry> it = this.entries.iterator();
        while (it.hasNext()) {
            adWaterfall.insert(it.next());
        }
        return adWaterfall;
    }
}
