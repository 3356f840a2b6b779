/*
 * Handles the answer to a Prebid bid request for one native ad card. On success it decodes a bid
 * from the bundle, reports the price to the controller's listener and writes it to the card. It
 * then either reports an error when no winning bid reaches the card's floor, hands the bid to the
 * Google, Nova or Audience Network loader chosen by bidder name, or caches the decoded ad in the
 * controller's queue. The three network branches return before resetSyncing and give the loader a
 * DispatchRunnable of the controller.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;

import ads.events.AdEventLogger;
import app.ads2.FacebookAdLoader;
import app.ads2.PrebidAdLoader;
import bidding.WinningBid;
import prebid.decode.BidDecoder;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;
import prebid.core.BidResponseCallback;
import prebid.BidStatus;
import prebid.PrebidNativeAd;

import java.util.HashMap;

public final class PrebidBidCallback implements BidResponseCallback {
    public final PrebidController controller;
    public final Bundle bundle;
    public final NativeAdCard card;
    public final String adUnitId;
    public final long startTime;

    public PrebidBidCallback(PrebidController prebidController, Bundle bundle, NativeAdCard nativeAdCard, String adUnitId, long startTime) {
        this.controller = prebidController;
        this.bundle = bundle;
        this.card = nativeAdCard;
        this.adUnitId = adUnitId;
        this.startTime = startTime;
    }

    @Override
    public final void onBidResponse(BidStatus bidStatus, String message) {
        String errorMessage;
        PrebidController prebidController = this.controller;
        Bundle bundle = this.bundle;
        NativeAdCard nativeAdCard = this.card;
        String adUnitId = this.adUnitId;
        long startTime = this.startTime;
        PrebidNativeAd prebidNativeAd = null;
        // A bundle is decoded only on SUCCESS; any other status leaves the ad null and the price
        // at 0.
        if (bidStatus == BidStatus.SUCCESS) {
            prebidNativeAd = BidDecoder.decode(bundle);
        }
        // With no ad the price is 0.0, and that value is still sent to the listener and written to
        // the card.
        double d = prebidNativeAd != null ? prebidNativeAd.price : 0.0d;
        AdManager listener = prebidController.listener;
        String placementId = prebidController.placementId;
        if (listener != null) {
            listener.updatePrice(placementId, d);
        }
        nativeAdCard.price = (float) d;
        // Fails when there is no ad, no winning bid, or a price below the floor; the negated >=
        // also fails on a NaN price. For example, price 0.8 with floor 1.0 fails, while 1.0 with
        // floor 1.0 passes.
        if (prebidNativeAd == null || prebidNativeAd.winningBid == null || !(d >= ((double) nativeAdCard.floor))) {
            String empty = "";
            // With a decoded ad the message quotes the price and floor; otherwise it quotes the
            // status and the message, with null replaced by an empty string.
            if (prebidNativeAd != null) {
                errorMessage = "low price under floor: " + d + ". floor: " + nativeAdCard.floor;
            } else {
                errorMessage = bidStatus.toString() + ": " + (message != null ? message : empty);
            }
            AdManager currentListener = prebidController.listener;
            if (currentListener != null) {
                currentListener.onAdError(placementId, "prebid");
            }
            // The status ordinal is logged as the error code, together with the milliseconds
            // elapsed since startTime.
            AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, false, bidStatus.ordinal(), errorMessage, nativeAdCard, null, null, null, null, false, null);
            System.currentTimeMillis();
            AdLogger.logCardError(nativeAdCard, errorMessage);
        } else {
            WinningBid winningBid = prebidNativeAd.winningBid;
            // The hb_bidder keyword picks the network; TextUtils.equals accepts a null bidder,
            // which falls through to the caching branch.
            String bidder = winningBid.getBidInfo().keywords.get("hb_bidder");
            if (TextUtils.equals("msp_google", bidder)) {
                nativeAdCard.networkPlacementId = AdUtils.googlePlacementId(winningBid);
                // AdManager does the load with a kind-0 DispatchRunnable of the controller, and
                // the return skips resetSyncing below.
                AdManager.getInstance().loadAdmobAd(nativeAdCard, null, winningBid, new DispatchRunnable(prebidController, 0), null);
                StringBuilder googleBuilder = new StringBuilder("Prebid: Load Google native Ad after bid response. PlacementId: ");
                googleBuilder.append(nativeAdCard.placementId);
                googleBuilder.append(". network placementId: ");
                CallbackAdapter.appendAndLog(nativeAdCard.networkPlacementId, googleBuilder);
                return;
            } else if (TextUtils.equals("msp_nova", bidder)) {
                nativeAdCard.networkPlacementId = AdUtils.novaPlacementId(winningBid);
                AdManager.getInstance().loadNativeAd(nativeAdCard, null, winningBid, new DispatchRunnable(prebidController, 0), null);
                StringBuilder novaBuilder = new StringBuilder("Prebid: Load Nova native Ad after bid response. PlacementId: ");
                novaBuilder.append(nativeAdCard.placementId);
                novaBuilder.append(". network placementId: ");
                CallbackAdapter.appendAndLog(nativeAdCard.networkPlacementId, novaBuilder);
                return;
            } else if (TextUtils.equals("audienceNetwork", bidder)) {
                // The bid is wrapped with its network placement id, and the card takes its id from
                // that wrapper.
                PrebidAdLoader.PrebidBidListener.AudienceNetworkBid audienceNetworkBid = new PrebidAdLoader.PrebidBidListener.AudienceNetworkBid(winningBid, AdUtils.getNetworkPlacementId(winningBid));
                nativeAdCard.networkPlacementId = audienceNetworkBid.getPlacementId();
                FacebookAdLoader.loadBidWithCallback(ParticleApplication.instance.getApplicationContext(), nativeAdCard, audienceNetworkBid, winningBid, new DispatchRunnable(prebidController, 0), null);
                StringBuilder facebookBuilder = new StringBuilder("Prebid: Load Facebook native Ad after bid response. PlacementId: ");
                facebookBuilder.append(nativeAdCard.placementId);
                facebookBuilder.append(". network placementId: ");
                CallbackAdapter.appendAndLog(nativeAdCard.networkPlacementId, facebookBuilder);
                return;
            } else {
                // Any other bidder is kept as a CachedAd holding the decoded ad, unit id, price
                // and card.
                AdManager.CachedAd cachedAd = new AdManager.CachedAd(prebidNativeAd, adUnitId, d, nativeAdCard);
                HashMap hashMap = winningBid.getBidInfo().displayContext;
                // The bid's display context is copied only when the bid carries one.
                if (hashMap != null) {
                    cachedAd.displayContext = hashMap;
                }
                cachedAd.bidResult = winningBid;
                // The ad is queued in the controller before the listener hears onAdsLoaded.
                prebidController.cachedBids.offer(cachedAd);
                AdManager currentListener = prebidController.listener;
                if (currentListener != null) {
                    currentListener.onAdsLoaded(placementId, "prebid");
                }
                AdEventLogger.logAdResponseFull(System.currentTimeMillis() - startTime, true, 0, null, nativeAdCard, prebidNativeAd.getTitle(), prebidNativeAd.getBody(), prebidNativeAd.getSponsor(), null, false, null);
                System.currentTimeMillis();
                AdLogger.logCardError(nativeAdCard, "");
            }
        }
        prebidController.resetSyncing();
    }
}
