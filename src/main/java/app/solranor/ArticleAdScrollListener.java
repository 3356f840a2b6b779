/*
 * Watches the article's ad slots during scrolling and logs their impressions. On each scroll
 * change it walks the loader's card-view map. The first time a slot layout enters the top 90% of
 * the screen, it logs a slot impression, marks loadedSlots and lets the loader advance its queue.
 * It keeps a per-card visibility timer for impression latency, and the first time a filled card
 * view is visible it sends the view, third-party and revenue impression events. Once both sparse
 * arrays are fully marked and the queue is empty, it unregisters itself from the anchor view.
 */
package app.solranor;

import ads.tracking.AdViewTracker;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.newslist.cardWidgets.AdListCardView;

import java.util.HashMap;
import java.util.Map;

import ads.events.AdEventLogger;
import events.EventLogger;
import ads.events.EventReporterBase;
import ad.snapshot.NativeAdReporter;
import app.analytics3.TrackingEvent2;
import app.logging.TaskScheduler;
import app.source.SourcePage;

public final class ArticleAdScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * The loader whose card-view map, sparse arrays and queue this listener reads and updates.
     */
    public final ArticleAdLoader adLoader;

    public ArticleAdScrollListener(ArticleAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onScrollChanged() {
        ArticleAdLoader loader = this.adLoader;
        for (Map.Entry<AdListCard, AdListCardView> entry : loader.cardViews.entrySet()) {
            AdListCard pending = entry.getKey();
            // The slot layout is found through the card's position in the loader's slot list and
            // that slot's id, then taken from its weak reference.
            View slotView = loader.slotLayouts.get(loader.slots.get(pending.position).slotId).get();
            // First sighting of a slot starts its visibility timer and logs one slot impression.
            // The loader is then asked to advance, because processPendingCard waits on this
            // loadedSlots flag.
            if (!loader.loadedSlots.get(pending.position) && loader.isViewVisible(slotView)) {
                pending.adCardVisibleStartMs = System.currentTimeMillis();
                if (!loader.loadedSlots.get(pending.position)) {
                    NewsPageInfo info = loader.pageInfo;
                    AdEventLogger.logSlotImpression(pending.placements, pending.position, "article", pending.uuid, info.getChannelName(), info.getChannelId(), info.getMediaId(), info.getDocId(), info.getActionSrc() == null ? null : info.getActionSrc().displayName, pending);
                    loader.loadedSlots.put(pending.position, true);
                }
                if (!loader.pendingCards.isEmpty()) {
                    loader.processPendingCard();
                }
            }
            // The timer starts when the slot is visible and not running (start below 0). When the
            // slot leaves view, the elapsed time is added: visible at 1000 ms and hidden at 1600
            // ms adds 600 to impressionLatencyMs and resets the start to -1.
            if (loader.isViewVisible(slotView) && pending.adCardVisibleStartMs < 0) {
                pending.adCardVisibleStartMs = System.currentTimeMillis();
            } else if (!loader.isViewVisible(slotView)) {
                if (pending.adCardVisibleStartMs > 0) {
                    pending.impressionLatencyMs += System.currentTimeMillis() - pending.adCardVisibleStartMs;
                }
                pending.adCardVisibleStartMs = -1L;
            }
            // Revenue impressions use the card view's visibility, not the slot layout's.
            // renderedSlots is set only after a filled card is logged, so a visible card without
            // an ad is checked again on later scrolls.
            if (!loader.renderedSlots.get(pending.position) && loader.isViewVisible(entry.getValue())) {
                if (!loader.renderedSlots.get(pending.position)) {
                    NativeAdCard ad = pending.filledAdCard;
                    if (ad != null) {
                        String placementId = ad.placementId;
                        int slot = pending.position;
                        NewsPageInfo pageInfo = loader.pageInfo;
                        SourcePage actionSrc = pageInfo.getActionSrc();
                        String reportedChannelId = pageInfo.getChannelId();
                        String channelName = pageInfo.getChannelName();
                        String viewType = pageInfo.getViewType();
                        String mediaId = pageInfo.getMediaId();
                        String docId = pageInfo.getDocId();
                        String mpPostType = pageInfo.getMpPostType();
                        boolean isFullArticle = pageInfo.isMpFullArticle();
                        String meta = pageInfo.getMeta();
                        String adType = ad.adType;
                        String impressionId = ad.impression;
                        float price = ad.price;
                        int displayType = ad.displayType;
                        // String properties go through addStringProperty; position,
                        // isMpFullArticle, price and dtype are added directly.
                        JsonObject json = new JsonObject();
                        EventReporterBase.addStringProperty(json, "placementId", placementId);
                        json.addProperty("position", slot);
                        if (actionSrc != null) {
                            EventReporterBase.addStringProperty(json, "actionSrc", actionSrc.displayName);
                        }
                        EventReporterBase.addStringProperty(json, "viewType", viewType);
                        EventReporterBase.addStringProperty(json, "channelID", reportedChannelId);
                        EventReporterBase.addStringProperty(json, "chnName", channelName);
                        EventReporterBase.addStringProperty(json, "mediaId", mediaId);
                        EventReporterBase.addStringProperty(json, "docid", docId);
                        EventReporterBase.addStringProperty(json, "mpPostType", mpPostType);
                        json.addProperty("isMpFullArticle", isFullArticle);
                        EventReporterBase.addStringProperty(json, "meta", meta);
                        EventReporterBase.addStringProperty(json, "adType", adType);
                        EventReporterBase.addStringProperty(json, "impressionId", impressionId);
                        json.addProperty("price", price);
                        json.addProperty("dtype", displayType);
                        TaskScheduler.scheduleEvent(TrackingEvent2.ARTICLE_AD_VIEW, json);
                        EventLogger.logThirdPartyEvent(ad.placementId, pending.position, "article", ad.adType, ad.price, ad.ecpm, loader.pageInfo.getChannelName(), loader.pageInfo.getChannelId(), loader.pageInfo.getMediaId(), loader.pageInfo.getDocId(), null);
                        // Title, body and advertiser are logged only when logAdTitleEnabled is
                        // set.
                        String adTitle = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdTitle : null;
                        String adBody = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdBody : null;
                        String adAdvertiser = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdvertiser : null;
                        // The revenue impression also carries the dedup flag and request UUID, the
                        // accumulated visible latency, and the filled ad's ids and creative type.
                        HashMap hashMap = new HashMap();
                        hashMap.put("dedup_enabled", Boolean.toString(pending.getDeDupeFlag()));
                        hashMap.put("dedup_uuid", ParticleApplication.instance.getAdRequestUuid().toString());
                        hashMap.put("latency", String.valueOf(pending.impressionLatencyMs));
                        hashMap.put("ad_id", pending.filledAdId);
                        hashMap.put("adset_id", pending.filledAdSetId);
                        hashMap.put("ad_request_id", pending.filledAdRequestId);
                        hashMap.put("ad_creative_type", pending.filledAdCreativeType);
                        String loggedTitle = adTitle;
                        String loggedBody = adBody;
                        String loggedAdvertiser = adAdvertiser;
                        AdEventLogger.logRevenueImpression(ad.placementId, pending.position, "article", ad.adType, ad.price, ad.ecpm, pending.uuid, loader.pageInfo.getChannelName(), loader.pageInfo.getChannelId(), loader.pageInfo.getMediaId(), loader.pageInfo.getDocId(), loggedTitle, loggedBody, loggedAdvertiser, hashMap, loader.pageInfo.getSessionId(), pending.filledAdLoadedTimeMs, pending.shownWinningBid, pending.shownResponseInfo, ad, pending.adRequestId, pending.loadedMspAd);
                        // Sampling and the optional-field report both use the slot layout, not the
                        // card view.
                        AdViewTracker.INSTANCE.sampleShown(slotView, pending.filledAdCard, "article");
                        NativeAdReporter.reportImpressionWithOptionalFields(slotView, pending.filledAdCard);
                        loader.renderedSlots.put(pending.position, true);
                    }
                }
            }
        }
        // Checks that every stored entry in loadedSlots is true; an empty array counts as filled.
        boolean loadedSlotsFilled = true;
        int loadedIndex = 0;
        while (true) {
            if (loadedIndex >= loader.loadedSlots.size()) {
                break;
            } else if (!loader.loadedSlots.valueAt(loadedIndex)) {
                loadedSlotsFilled = false;
                break;
            } else {
                loadedIndex++;
            }
        }
        // The same check for renderedSlots.
        boolean renderedSlotsFilled = true;
        int renderedIndex = 0;
        while (true) {
            if (renderedIndex >= loader.renderedSlots.size()) {
                break;
            } else if (!loader.renderedSlots.valueAt(renderedIndex)) {
                renderedSlotsFilled = false;
                break;
            } else {
                renderedIndex++;
            }
        }
        // Once every known slot is seen and reported and nothing is queued, the loader's stored
        // scrollListener is removed from the anchor view's tree observer, and the field is
        // cleared.
        if (loadedSlotsFilled && renderedSlotsFilled && loader.pendingCards.isEmpty()) {
            loader.anchorView.getViewTreeObserver().removeOnScrollChangedListener(loader.scrollListener);
            loader.scrollListener = null;
        }
    }
}
