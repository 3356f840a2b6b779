/*
 * Binds an ad slot in a news article's related list and logs its impressions under the page source
 * "related". setData stores the AdListCard and page info. It then either shows an MSP native ad or
 * hands the card to NewsListUtil.setAdListNew. On the MSP path, the first display fetches the ad,
 * builds its view and prefetches the next card's ad. The reported flags and visibility start time
 * live on the card, not on this holder, so logAdSlotImpression and logAdRevenueImpression each log
 * once per card however often it is rebound. Both read what setData stored, so setData must run
 * first.
 */
package com.renteto.feature.newsdetail.related.vh;

import app.ads.ViewVisibilityUtils;
import app.ads.AdLoadHelper;

import app.ads.msp.MspAdUtils;

import ads.tracking.AdViewTracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.data.News;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.newslist.cardWidgets.AdListCardView;
import com.renteto.feature.newslist.util.NewsListUtil;
import com.almevia.msp.api.AdListener;
import com.almevia.msp.api.MSPAd;
import com.almevia.msp.api.NativeAd;
import com.almevia.msp.api.NativeAdView;
import com.almevia.msp.api.NativeAdViewBinder;

import feed.adapter.BaseViewHolder;

import app.ads.msp.MspLoadCallback;

import ads.events.AdEventLogger;
import events.EventLogger;

import ad.snapshot.NativeAdReporter;

import java.util.HashMap;

public class RelatedAdListSmallItemVH extends BaseViewHolder {
    /**
     * Both layouts are built by the same constructor, which casts the root view, so each layout's
     * root must be an AdListCardView.
     */
    public static final ItemLayout<RelatedAdListSmallItemVH> BIG_IMAGE_TAG =
            new ItemLayout<>(R.layout.news_list_ad_small_card, RelatedAdListSmallItemVH::new);

    public static final ItemLayout<RelatedAdListSmallItemVH> ONE_IMAGE_TAG =
            new ItemLayout<>(R.layout.news_list_ad_small_one_image_card, RelatedAdListSmallItemVH::new);

    private AdListCardView adListCardView;
    /**
     * Null until setData runs; isAdFilled and both logging methods check it before use.
     */
    private AdListCard adListCard;
    private NewsPageInfo newsPageInfo;

    public RelatedAdListSmallItemVH(View itemView) {
        super(itemView);
        adListCardView = (AdListCardView) itemView;
    }

    /**
     * True only after setData has bound a card whose filledAdCard is set.
     */
    public boolean isAdFilled() {
        return adListCard != null && adListCard.filledAdCard != null;
    }

    /**
     * Sends the paid impression to four sinks: a third-party event, the revenue impression event,
     * a sampled view snapshot and the native ad reporter. It returns without logging when no card
     * is bound, no ad is filled, or the card has already reported.
     */
    public void logAdRevenueImpression() {
        if (adListCard == null || adListCard.filledAdCard == null) return;
        if (adListCard.isRevenueImpressionReported) return;
        // The flag is set before any logging, so a repeat call, even from another holder bound to
        // the same card, stops at the check above.
        adListCard.isRevenueImpressionReported = true;

        // Latency runs from the time logAdSlotImpression first recorded the card as visible; e.g.
        // visible at 10,000 ms and reported at 10,350 ms gives 350. Without a positive start time,
        // the card's earlier impressionLatencyMs is sent unchanged.
        if (adListCard.adCardVisibleStartMs > 0) {
            adListCard.impressionLatencyMs = System.currentTimeMillis() - adListCard.adCardVisibleStartMs;
        }

        NativeAdCard nativeAdCard = adListCard.filledAdCard;
        // The same tracking map goes to both the third-party event and the revenue impression.
        HashMap<String, String> adTrackingInfo = new HashMap<>();
        adTrackingInfo.put("latency", String.valueOf(adListCard.impressionLatencyMs));
        adTrackingInfo.put("ad_id", adListCard.filledAdId);
        adTrackingInfo.put("adset_id", adListCard.filledAdSetId);
        adTrackingInfo.put("ad_request_id", adListCard.filledAdRequestId);
        adTrackingInfo.put("ad_creative_type", adListCard.filledAdCreativeType);
        EventLogger.logThirdPartyEvent(nativeAdCard.placementId, adListCard.position, "related", nativeAdCard.adType, nativeAdCard.price, nativeAdCard.ecpm,
                this.newsPageInfo.getChannelName(), this.newsPageInfo.getChannelId(), this.newsPageInfo.getMediaId(), this.newsPageInfo.getDocId(), adTrackingInfo);

        String filledAdTitle = null, filledAdBody = null, filledAdAdvertiser = null;
        // Ad title, body and advertiser are sent only when the app-wide logAdTitleEnabled switch
        // is on; otherwise those three arguments are null.
        if (ParticleApplication.instance.logAdTitleEnabled) {
            filledAdTitle = adListCard.filledAdTitle;
            filledAdBody = adListCard.filledAdBody;
            filledAdAdvertiser = adListCard.filledAdvertiser;
        }

        AdEventLogger.logRevenueImpression(
                nativeAdCard.placementId,               // placementId
                adListCard.position,                    // position
                "related",                              // pageSource
                nativeAdCard.adType,                    // adType
                nativeAdCard.price,                     // price
                nativeAdCard.ecpm,                      // ecpm
                adListCard.uuid,                        // uuid
                this.newsPageInfo.getChannelName(),     // channelName
                this.newsPageInfo.getChannelId(),       // channelId
                this.newsPageInfo.getMediaId(),         // mediaId
                this.newsPageInfo.getDocId(),           // docId
                filledAdTitle,                          // title
                filledAdBody,                           // body
                filledAdAdvertiser,                     // advertiser
                adTrackingInfo,                         // adTrackingInfo
                this.newsPageInfo.getSessionId(),       // sessionId
                adListCard.filledAdLoadedTimeMs,
                adListCard.shownWinningBid,
                adListCard.shownResponseInfo,
                nativeAdCard, null,
                adListCard.loadedMspAd);  // MSP ad object
        AdViewTracker.INSTANCE.sampleShown(itemView, nativeAdCard, "related");
        NativeAdReporter.reportImpressionWithOptionalFields(itemView, nativeAdCard);
    }

    /**
     * Records the slot as seen whether or not an ad filled it, and starts the visibility clock
     * that revenue latency is measured from.
     */
    public void logAdSlotImpression() {
        if (adListCard == null) return;
        // A negative start time means unset; the first call stores the current time, and later
        // calls keep it because it is then positive.
        if (adListCard.adCardVisibleStartMs < 0) {
            adListCard.adCardVisibleStartMs = System.currentTimeMillis();
        }
        // This flag is also kept on the card, so rebinding does not log the slot twice.
        if (adListCard.isSlotImpressionReported) return;
        adListCard.isSlotImpressionReported = true;
        // The action source is sent as its value string, or null when the page has none.
        AdEventLogger.logSlotImpression(adListCard.placements,
                adListCard.position, "related",
                adListCard.uuid,
                newsPageInfo.getChannelName(),
                newsPageInfo.getChannelId(),
                newsPageInfo.getMediaId(),
                newsPageInfo.getDocId(),
                newsPageInfo.getActionSrc() != null ? newsPageInfo.getActionSrc().value : null,
                adListCard);
    }

    /**
     * Create a NativeAdView from the list item layout, with the headline and body
     * combined in the title view.
     */
    private NativeAdView createNativeAdView(NativeAd mspNativeAd, Context context) {
        // No body view is bound; the body appears inside the title text that is set below.
        NativeAdViewBinder binder = new NativeAdViewBinder.Builder()
                .layoutResourceId(R.layout.asn_native_list_view) // Layout resources for list item
                .titleTextViewId(R.id.ad_headline) // id set for title view
                .advertiserTextViewId(R.id.ad_advertiser) // id set for advertiser view
                .mediaViewId(R.id.ad_media) // id set for media view
                .callToActionViewId(R.id.ad_action_btn) // id set for CTA button
                .build();
        NativeAdView nativeAdView = new NativeAdView(mspNativeAd, binder, context);
        // The SDK-filled title is overwritten with headline and body combined; if the layout has
        // no title view, nothing changes.
        TextView titleView = nativeAdView.getAdTitleView();
        if (titleView != null) {
            titleView.setText(getCombinedAdHeadline(mspNativeAd.getTitle(), mspNativeAd.getBody()));
        }
        // hidden in this card
        View hiddenView = nativeAdView.findViewById(R.id.hidden_view);
        if (hiddenView != null) {
            hiddenView.setVisibility(View.GONE);
        }
        return nativeAdView;
    }

    /**
     * Combine the ad headline and body into a single string, separated by a newline character.
     */
    private String getCombinedAdHeadline(String headline, String body) {
        // TextUtils.isEmpty treats null and "" alike. ("Sale", "50% off") gives "Sale\n50% off",
        // and (null, "50% off") gives "50% off". When both are empty, the body is returned as it
        // is, which may be null.
        if (TextUtils.isEmpty(headline)) {
            return body;
        } else if (TextUtils.isEmpty(body)) {
            return headline;
        } else {
            String combinedHeadline = headline + "\n" + body;
            return combinedHeadline;
        }
    }

    /**
     * Loads an ad for the card given by nextCardForPrefetch; adListener may be null.
     */
    private void loadNextAd(@NonNull AdListCard cardWithAd, AdListener adListener) {
        MspAdUtils.loadAd(cardWithAd.nextCardForPrefetch(), adListener);
    }

    /**
     * Display the ad on the list card view item. If the card has no loaded ad,
     * get one for it. Create a native ad view if it is not set.
     */
    private void showMspRelatedAd(@NonNull AdListCard adListCard, AdLoadHelper adLoadHelper) {
        // The card keeps its MSP ad across binds; only when it has none is one taken from
        // MspAdUtils, and it is stored on the card so later binds reuse the same ad.
        MSPAd loadedMspAd = adListCard.loadedMspAd;
        if (loadedMspAd == null) {
            loadedMspAd = MspAdUtils.getAd(adListCard);
        }
        // sets the loaded MSP ad if it is null
        if (adListCard.loadedMspAd == null) {
            adListCard.loadedMspAd = loadedMspAd;
        }

        // Any other result, including null, leaves the view unchanged.
        if (loadedMspAd instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) loadedMspAd;
            // A native ad gets its view only once, so this branch, prefetch included, runs on the
            // ad's first display and is skipped on rebinds.
            if (nativeAd.getNativeAdView() == null) {
                AdListener listener = null;
                // Without an AdLoadHelper, the prefetch runs with no listener.
                if (adLoadHelper != null) {
                    listener = new MspLoadCallback(adLoadHelper);
                }
                loadNextAd(adListCard, listener);
                NativeAdView nativeAdView = createNativeAdView(nativeAd, adListCardView.getContext());
                nativeAd.setNativeAdView(nativeAdView);
            }
            // Only the filled ad card, position and slot name are passed; the remaining item-data
            // arguments are empty strings or null.
            adListCardView.setItemData(adListCard.filledAdCard, nativeAd, adListCard.position, null, "", "", "", "", adListCard.slotName, null, null);
        }
    }

    /**
     * news.card is cast to AdListCard without a check, so only ad entries may be bound here.
     */
    public void setData(News news, NewsPageInfo newsPageInfo, AdLoadHelper adLoadHelper) {
        adListCard = (AdListCard) news.card;
        this.newsPageInfo = newsPageInfo;
        // MSP SDK cards go through showMspRelatedAd; others are drawn by NewsListUtil.setAdListNew
        // using the page's doc, channel and view type.
        if (adListCard != null && adListCard.useMspSdk) {
            showMspRelatedAd(adListCard, adLoadHelper);
        } else {
            NewsListUtil.setAdListNew(adListCard.position, adListCardView, adListCard, newsPageInfo.getDocId(), newsPageInfo.getActionSrc(), newsPageInfo.getChannelId(), newsPageInfo.getChannelName(), newsPageInfo.getViewType());
        }
        // A filled ad whose row is visible at bind time is logged now; the card's flag keeps later
        // logAdRevenueImpression calls from logging it twice.
        if (adListCard.filledAdCard != null && ViewVisibilityUtils.INSTANCE.isViewVisible(itemView)) {
            logAdRevenueImpression();
        }
    }
}
