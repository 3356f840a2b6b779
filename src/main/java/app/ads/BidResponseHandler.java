/*
 * Handles the result of one prebid request for a native ad card by taking the winning bid, if
 * there is one, and routing on its "hb_bidder" keyword. Three bidders lead to a network load that
 * receives a runnable holding this handler, the card and the timeout runnable. Any other bidder
 * leads to a banner that is loaded at once and queued on the controller. The banner path and the
 * no-bid path both cancel the timeout on the main thread handler, notify the controller's
 * listener, log the outcome and reset the controller's syncing.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.events.AdEventLogger;
import app.ads2.FacebookAdLoader;
import app.ads2.PrebidAdLoader;
import app.ads.AdSize2;
import bidcallbacks.BidResultCallback;
import bidresults.DemandResult;
import bidding.AdResult;
import bidding.WinningBid;
import app.work3.MainThreadHandler;
import adunit.BannerAd2;

import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

import java.util.HashMap;

public final class BidResponseHandler implements BidResultCallback {
    public final PrebidController controller;
    public final String adUnit;
    public final NativeAdCard card;
    public final PrebidTimeoutRunnable2 prebidTimeoutRunnable;
    public final long requestTime;
    public final String slotType;

    public BidResponseHandler(PrebidController prebidController, long requestTime, NativeAdCard nativeAdCard, String adUnit, PrebidTimeoutRunnable2 prebidTimeoutRunnable, String slotType) {
        this.controller = prebidController;
        this.requestTime = requestTime;
        this.card = nativeAdCard;
        this.adUnit = adUnit;
        this.prebidTimeoutRunnable = prebidTimeoutRunnable;
        this.slotType = slotType;
    }

    @Override
    public void onBidResult(@NonNull DemandResult result, String errorMsg) {
        // A null response and a response without a winning bid both end up in the failure branch
        // below.
        WinningBid winningBid;
        AdResult response = result.response;
        if (response != null) {
            winningBid = response.getWinningBid();
        } else {
            winningBid = null;
        }
        if (winningBid != null) {
            // Success is logged before any ad loads, timed from the request time given to the
            // constructor.
            AdEventLogger.logAdResponseFull(System.currentTimeMillis() - this.requestTime, true, 0, null, this.card, null, null, null, winningBid, true, this.adUnit);
            String bidder = winningBid.getBidInfo().keywords.get("hb_bidder");
            // The win format is stored on the card before branching because the Google branch
            // reads it to choose its load call.
            this.card.multiFormatWinFormat = winningBid.getBidInfo().format;
            if (TextUtils.equals("audienceNetwork", bidder)) {
                String networkPlacementId = AdUtils.getNetworkPlacementId(winningBid);
                PrebidAdLoader.PrebidBidListener.AudienceNetworkBid audienceNetworkBid = new PrebidAdLoader.PrebidBidListener.AudienceNetworkBid(winningBid, networkPlacementId);
                this.card.networkPlacementId = audienceNetworkBid.getPlacementId();
                // This branch neither removes the timeout runnable nor resets syncing; the card
                // and the timeout runnable are handed to the ActionRunnable instead.
                FacebookAdLoader.loadBidWithCallback(ParticleApplication.instance.getApplicationContext(), this.card, audienceNetworkBid, winningBid, new ActionRunnable(this, this.card, this.prebidTimeoutRunnable, 0), this.adUnit);
                StringBuilder builder = new StringBuilder("Prebid: Load Facebook native Ad after bid response. PlacementId: ");
                builder.append(this.card.placementId);
                builder.append(". network placementId: ");
                CallbackAdapter.appendAndLog(this.card.networkPlacementId, builder);
                return;
            } else if (TextUtils.equals("msp_google", bidder)) {
                this.card.networkPlacementId = AdUtils.getGooglePlacementId(winningBid);
                // Only the format "native" uses loadAdmobAd; any other format, or null, goes to
                // loadDfpAd.
                if ("native".equals(this.card.multiFormatWinFormat)) {
                    AdManager.getInstance().loadAdmobAd(this.card, null, winningBid, new ServiceRunnable(this, this.card, this.prebidTimeoutRunnable, 0), this.adUnit);
                } else {
                    AdManager instance = AdManager.getInstance();
                    instance.loadDfpAd(this.card, null, winningBid, new SessionRunnable(this, this.card, this.prebidTimeoutRunnable, 0), this.adUnit);
                }
                AdLog.logWarning("Prebid: Load Google native Ad after bid response. PlacementId: " + this.card.placementId + ". network placementId: " + this.card.networkPlacementId + ". position: " + this.card.adListCard.position);
                return;
            } else if (TextUtils.equals("msp_nova", bidder)) {
                this.card.networkPlacementId = AdUtils.getNovaPlacementId(winningBid);
                AdManager.getInstance().loadNativeAd(this.card, null, winningBid, new WorkRunnable(this, this.card, this.prebidTimeoutRunnable, 0), this.adUnit);
                StringBuilder builder = new StringBuilder("Prebid: Load Nova native Ad after bid response. PlacementId: ");
                builder.append(this.card.placementId);
                builder.append(". network placementId: ");
                CallbackAdapter.appendAndLog(this.card.networkPlacementId, builder);
                return;
            } else {
                // Any other bidder is loaded as a display banner, and the timeout is cancelled
                // first so it cannot fire while the banner is built and queued.
                MainThreadHandler.remove(this.prebidTimeoutRunnable);
                // The banner is fixed at 300 by 250 and receives the whole prebid response before
                // load.
                AdSize2 bannerSize = new AdSize2(300, 250);
                ParticleApplication particleApplication = ParticleApplication.instance;
                NativeAdCard nativeAdCard = this.card;
                BannerAd2 bannerAd2 = new BannerAd2(particleApplication, nativeAdCard.configId, bannerSize);
                bannerAd2.setBidResponse(response);
                bannerAd2.load();
                // The queued entry carries the slot type, the bid price and the card; the bid's
                // display context is copied onto it only when not null.
                AdManager.CachedAd cachedAd = new AdManager.CachedAd(bannerAd2, this.slotType, winningBid.getPrice(), nativeAdCard);
                HashMap extras = winningBid.getBidInfo().displayContext;
                if (extras != null) {
                    cachedAd.displayContext = extras;
                }
                cachedAd.bidResult = winningBid;
                // The banner goes into cachedBids before the listener is told that prebid ads
                // loaded.
                this.controller.cachedBids.offer(cachedAd);
                AdManager adManager = this.controller.listener;
                if (adManager != null) {
                    adManager.onAdsLoaded(this.controller.placementId, "prebid");
                }
                // This latency is measured from the controller's lastLoadTime rather than the
                // request time. The bid is read back from the banner, so it is null if the banner
                // holds no response.
                long elapsed = System.currentTimeMillis() - this.controller.lastLoadTime;
                WinningBid bannerBid = bannerAd2.getBidResponse() == null ? null : bannerAd2.getBidResponse().getWinningBid();
                AdEventLogger.logAdResponse(elapsed, true, 0, null, this.card, bannerBid);
                System.currentTimeMillis();
                AdLog.logCardError(this.card, "");
                this.controller.resetSyncing();
                return;
            }
        } else {
            MainThreadHandler.remove(this.prebidTimeoutRunnable);
            StringBuilder builder = new StringBuilder();
            // A null errorMsg becomes empty, so the message is just the status followed by ". ".
            builder.append(result.status);
            builder.append(". ");
            if (errorMsg == null) {
                errorMsg = "";
            }
            builder.append(errorMsg);
            String message = builder.toString();
            AdManager adManager = this.controller.listener;
            if (adManager != null) {
                adManager.onAdError(this.controller.placementId, "prebid");
            }
            // The failure is logged with code -1 and no winning bid, timed from the constructor's
            // request time.
            AdEventLogger.logAdResponseFull(System.currentTimeMillis() - this.requestTime, false, -1, message, this.card, null, null, null, null, true, this.adUnit);
            System.currentTimeMillis();
            AdLog.logCardError(this.card, message);
            this.controller.resetSyncing();
        }
    }
}
