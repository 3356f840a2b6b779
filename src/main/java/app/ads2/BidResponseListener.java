/*
 * Handles the Prebid bid response for a native ad card and turns it into a follow-up network load,
 * a cached Prebid native ad, or a reported failure. Only a SUCCESS status decodes an ad from the
 * stored extras Bundle; any other status leaves the ad null and the price at zero. The waterfall
 * price and the card's price are updated before any branch, so even a failed bid records 0 for
 * this placement. A winning bid from one of three recognized bidders hands the card to that
 * network's loader and returns without caching here.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import bidding.WinningBid;
import prebid.core.BidResponseCallback;
import prebid.BidStatus;
import prebid.PrebidNativeAd;
import prebid.core.PrebidRequest;
import prebid.decode.BidDecoder;

import android.os.Bundle;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

public final class BidResponseListener implements BidResponseCallback {
    public final NativeAdCard card;
    public final PrebidRequest callback;
    public final String cacheKey;
    public final Bundle extras;
    public final String requestKey;
    public final long startTime;

    public BidResponseListener(Bundle bundle, String requestKey, NativeAdCard nativeAdCard, String cacheKey, PrebidRequest prebidRequest, long startTime) {
        this.extras = bundle;
        this.requestKey = requestKey;
        this.card = nativeAdCard;
        this.cacheKey = cacheKey;
        this.callback = prebidRequest;
        this.startTime = startTime;
    }

    @Override
    public final void onBidResponse(BidStatus bidStatus, String errorMessage) {
        PrebidNativeAd nativeAd = bidStatus == BidStatus.SUCCESS ? BidDecoder.decode(this.extras) : null;
        double bidPrice = nativeAd != null ? nativeAd.price : 0.0d;
        // The double price is narrowed to float for both the waterfall and the card, and the
        // cacheAd call below reads it back from card.price.
        AdManager.getInstance().updateWaterfallPrice(this.requestKey, this.card.placementId, (float) bidPrice);
        NativeAdCard nativeAdCard = this.card;
        nativeAdCard.price = (float) bidPrice;
        long startTime = this.startTime;
        // Unlike the load wrappers, there is no separate zero check. With floor 0, a decoded ad
        // priced 0 is accepted, and a price exactly at the floor also passes.
        if (nativeAd != null && bidPrice >= nativeAdCard.floor) {
            WinningBid winningBid = nativeAd.winningBid;
            if (winningBid != null) {
                // The bidder comes from the hb_bidder keyword. A missing keyword gives null, which
                // matches none of the three names and falls through to caching the Prebid ad.
                String bidder = winningBid.getBidInfo().keywords.get("hb_bidder");
                if (TextUtils.equals("msp_google", bidder)) {
                    nativeAdCard.networkPlacementId = AdUtils.getGooglePlacementId(winningBid);
                    // The network placement id is set on the card before the loader is called, and
                    // the log line below reads it back from the card.
                    AdLoadHelper.loadAd3(nativeAdCard, this.requestKey, null, winningBid, null);
                    StringBuilder builder = new StringBuilder("Prebid: Load Google native Ad after bid response. PlacementId: ");
                    builder.append(nativeAdCard.placementId);
                    builder.append(". network placementId: ");
                    app.ads.CallbackAdapter.appendAndLog(nativeAdCard.networkPlacementId, builder);
                    return;
                } else if (TextUtils.equals("audienceNetwork", bidder)) {
                    PrebidAdLoader.PrebidBidListener.AudienceNetworkBid audienceNetworkBid = new PrebidAdLoader.PrebidBidListener.AudienceNetworkBid(winningBid, AdUtils.getNetworkPlacementId(winningBid));
                    nativeAdCard.networkPlacementId = audienceNetworkBid.getPlacementId();
                    FacebookAdLoader.loadBiddedAd(ParticleApplication.instance.getApplicationContext(), nativeAdCard, audienceNetworkBid, this.requestKey, winningBid);
                    return;
                } else if (TextUtils.equals("msp_nova", bidder)) {
                    nativeAdCard.networkPlacementId = AdUtils.getNovaPlacementId(winningBid);
                    AdRequestDispatcher.requestAd(nativeAdCard, this.requestKey, winningBid, null);
                    StringBuilder builder = new StringBuilder("Prebid: Load Nova native Ad after bid response. PlacementId: ");
                    builder.append(nativeAdCard.placementId);
                    builder.append(". network placementId: ");
                    app.ads.CallbackAdapter.appendAndLog(nativeAdCard.networkPlacementId, builder);
                    return;
                }
            }
            String placementId = nativeAdCard.placementId;
            String adType = nativeAdCard.adType;
            float price = nativeAdCard.price;
            String key = nativeAdCard.getCacheKey();
            long currentTimeMillis = System.currentTimeMillis();
            AdManager adManager = AdManager.getInstance();
            // Reached when there is no winning bid or the bidder is none of the three; the expiry
            // is now plus expireInMS.
            adManager.cacheAd(this.requestKey, placementId, nativeAd, price, key, this.cacheKey, currentTimeMillis + nativeAdCard.expireInMS, nativeAdCard, null, null, null, this.callback);
            adManager.onAdsLoaded(placementId, adType);
            AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, true, 0, null, nativeAdCard, nativeAd.getTitle(), nativeAd.getBody(), nativeAd.getSponsor(), null, false, null);
            System.currentTimeMillis();
            AdLog.logCardError(nativeAdCard, "");
            return;
        }
        String reason;
        // A decoded ad here means the price was under the floor. Otherwise the status text is
        // joined to the error message with no separator, and a null message adds nothing. The
        // logged error code is the status ordinal.
        if (nativeAd != null) {
            reason = "low price under floor: " + bidPrice + ". floor: " + nativeAdCard.floor;
        } else {
            reason = bidStatus.toString() + (errorMessage != null ? errorMessage : "");
        }
        AdUtils.reportLoadFailure(nativeAdCard.placementId, nativeAdCard.adType, nativeAdCard.price, this.requestKey, nativeAdCard.getCacheKey());
        AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, bidStatus.ordinal(), reason, nativeAdCard, null, null, null, null, false, null);
        System.currentTimeMillis();
        AdLog.logCardError(nativeAdCard, reason);
    }
}
