/*
 * Acts on the result of a Prebid bid request for a native-ad card and sends the ad to the loader
 * of the winning bidder. It first cancels the AdTask timeout, so a timeout that is still pending
 * does not also report. The winning bid's hb_bidder keyword picks the path: audienceNetwork goes
 * to FacebookAdLoader, msp_google to AdLoadHelper.loadAd3, and msp_nova to AdRequestDispatcher.
 * Any other bidder is shown as a 300x250 banner built from the Prebid response and cached at once.
 * With no winning bid, the request is reported as failed.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;
import bidcallbacks.BidResultCallback;
import bidresults.DemandResult;
import app.work3.MainThreadHandler;
import bidding.AdResult;
import bidding.WinningBid;
import app.ads.AdSize2;
import adunit.BannerAd2;

import java.util.HashMap;

public final class BidResponseHandler implements BidResultCallback {
    public final AdTask task;
    public final NativeAdCard card;
    public final String pageId;
    public final ParticleApplication application;
    public final String requestId;
    public final long startTime;

    public BidResponseHandler(AdTask task, NativeAdCard card, String requestId, ParticleApplication application, String pageId, long startTime) {
        this.task = task;
        this.card = card;
        this.requestId = requestId;
        this.application = application;
        this.pageId = pageId;
        this.startTime = startTime;
    }

    @Override
    public final void onBidResult(@NonNull DemandResult result, String errorMsg) {
        // Cancelled before any branch, so the timeout and this result do not both report the same
        // request.
        MainThreadHandler.cancelTask(task);

        WinningBid bidResponse;
        AdResult response = result.response;
        // A null response and a response with no winning bid both go to the failure branch below.
        if (response != null) {
            bidResponse = response.getWinningBid();
        } else {
            bidResponse = null;
        }
        if (bidResponse != null) {
            final String winningBidder = bidResponse.getBidInfo().keywords.get("hb_bidder");
            // Recorded on the card for every winning bidder, before the branch on bidder name.
            card.multiFormatWinFormat = bidResponse.getBidInfo().format;

            // TextUtils.equals accepts null, so a bid without an hb_bidder keyword falls through
            // to the generic banner branch.
            if (TextUtils.equals("audienceNetwork", winningBidder)) {
                final PrebidAdLoader.PrebidBidListener.AudienceNetworkBid audienceNetworkBid = new PrebidAdLoader.PrebidBidListener.AudienceNetworkBid(bidResponse, AdUtils.getNetworkPlacementId(bidResponse));
                card.networkPlacementId = audienceNetworkBid.getPlacementId();

                FacebookAdLoader.loadBiddedAd(ParticleApplication.instance.getApplicationContext(), card, audienceNetworkBid, this.requestId, bidResponse);
            } else if (TextUtils.equals("msp_google", winningBidder)) {
                card.networkPlacementId = AdUtils.getGoogleNetworkPlacementId(bidResponse);
                // Only this branch passes the timeout task on to the next loader.
                AdLoadHelper.loadAd3(card, this.requestId, null, bidResponse, task);
            } else if (TextUtils.equals("msp_nova", winningBidder)) {
                card.networkPlacementId = AdUtils.getNovaNetworkPlacementId(bidResponse);
                AdRequestDispatcher.requestAd(card, this.requestId, bidResponse, null);
            } else {
                // Any other bidder is shown as a fixed 300x250 banner built from the whole Prebid
                // response, not just the winning bid.
                final AdSize2 bannerAdSize = new AdSize2(300, 250);
                final BannerAd2 bannerAd = new BannerAd2(application, card.configId, bannerAdSize);
                bannerAd.setBidResponse(response);
                // With lazy loading on, the banner is cached without its load being started here.
                if (!card.isPrebidLazyLoad) {
                    bannerAd.load();
                }
                final HashMap extras = bidResponse.getBidInfo().displayContext;
                // Cached at the bid's price rather than card.price, expiring at now plus
                // card.expireInMS; an expireInMS of 3600000 keeps it valid for one hour.
                AdUtils.cacheAd(card.placementId, card.adType, (float) bidResponse.getPrice(), this.requestId, bannerAd, pageId, System.currentTimeMillis() + card.expireInMS, card, extras, bidResponse);
                // Success is logged right after caching, even when the banner load was deferred.
                AdEventLogger.logAdResponseFull(System.currentTimeMillis() - this.startTime, true, 0, null, this.card, null, null, null, bidResponse, false, null);
                System.currentTimeMillis();
                AdLog.logCardError(card, "");
            }
        } else {
            // Built from the status, a period and a space, then the message or nothing; a status X
            // with a null message gives "X. ".
            String failureMessage = result.status + ". " + (errorMsg != null ? errorMsg : "");
            AdUtils.reportAdFailure(card.placementId, card.adType, card.price, this.requestId, card.getCacheKey());
            AdEventLogger.logAdResponseFull(System.currentTimeMillis() - this.startTime, false, -1, failureMessage, this.card, null, null, null, null, false, null);
            System.currentTimeMillis();
            AdLog.logCardError(card, failureMessage);
        }
    }
}
