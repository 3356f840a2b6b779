/*
 * Places ad cards into slots inside an article and loads them one slot at a time. The head of
 * pendingCards is the card being filled. Load callbacks for its placements go through
 * handleAdResult, which fills or hides that card's view. processPendingCard then moves to the next
 * card once no ad of the head is still loading and the scroll listener has marked its slot as
 * seen. Slot bounds are scaled by display density and applied to weakly held slot layouts.
 * ArticleAdScrollListener reads the shared card-view map and sparse arrays to log impressions and
 * to trigger that advance.
 */
package app.solranor;

import app.ads.AdManager;
import app.ads.AdListener2;
import app.ads.AdInteractionListener;


import app.ads.msp.MspLoadCallback;
import app.ads.msp.MspAdUtils;

import app.jsbridge.LoginCompleteCallback;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.newslist.cardWidgets.AdListCardView;
import com.renteto.feature.newslist.util.NewsListUtil;
import com.almevia.msp.api.MSPAd;
import com.almevia.msp.api.NativeAd;
import com.almevia.msp.api.NativeAdView;
import com.almevia.msp.api.NativeAdViewBinder;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.FontSettings;
import app.callbacks.ActionDispatcher;
import app.ads.AdLog;
import ads.events.AdEventLogger;
import ads.events.NewsEventReporter;
import app.work3.DisplayUtils;

public final class ArticleAdLoader implements AdListener2, AdInteractionListener {
    /**
     * One ad slot. updateSlotBounds multiplies bounds by display density before applying them, so
     * bounds are held in density-independent units.
     */
    public static final class AdSlot {
        public String slotId;
        public Rect bounds;
    }

    public final FrameLayout container;
    public final NewsPageInfo pageInfo;
    public final BooleanSupplier host;
    public final int screenWidth;
    public final int screenHeight;
    public final LayoutInflater inflater;
    public final int slotHeightDp;
    public AdInserter prefetcher;
    public LoginCompleteCallback renderer;
    /**
     * Indexed by card position: processPendingCard and the scroll listener both call
     * slots.get(card.position), so every queued card's position must be a valid index here.
     */
    public List<AdSlot> slots;
    /**
     * Set to the container's size at construction; before the first layout pass Android reports
     * that size as 0 by 0.
     */
    public final Rect bounds = new Rect();
    public final View anchorView;
    /**
     * Keyed by slotId and held weakly, so a lookup can yield null once a layout is gone;
     * updateSlotBounds then skips it.
     */
    public final HashMap<String, WeakReference<FrameLayout>> slotLayouts = new HashMap<>();
    /**
     * Only the head card is active; every load callback whose placement is not among the head's
     * placements is ignored.
     */
    public final LinkedList<AdListCard> pendingCards = new LinkedList<>();
    /**
     * MSP cards that received an ad in handleAdResult; releaseAds destroys each one and empties
     * the list.
     */
    public final LinkedList<AdListCard> displayedCards = new LinkedList<>();
    public final HashMap<AdListCard, AdListCardView> cardViews = new HashMap<>();
    /**
     * Positions whose revenue impression the scroll listener has reported, so each card is
     * reported once.
     */
    public final SparseBooleanArray renderedSlots = new SparseBooleanArray();
    /**
     * Positions whose slot has been seen on screen and logged; processPendingCard does not advance
     * past a card until its position is set here.
     */
    public final SparseBooleanArray loadedSlots = new SparseBooleanArray();
    public ArticleAdScrollListener scrollListener;

    public boolean paused;
    public int retryCount = 0;
    /**
     * Guards the full-article entry report in handleAdResult so it is sent at most once per
     * loader.
     */
    public boolean impressionReported;

    public ArticleAdLoader(FrameLayout container, NewsPageInfo pageInfo, View anchorView, BooleanSupplier host) {
        this.container = container;
        this.pageInfo = pageInfo;
        this.anchorView = anchorView;
        this.host = host;
        // The screen size is captured once here and used by isViewVisible for every later check; a
        // layout-change listener is registered on the container.
        inflater = LayoutInflater.from(container.getContext());
        bounds.set(0, 0, container.getWidth(), container.getHeight());
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
        container.addOnLayoutChangeListener(new SizeChangeListener(this));
        // Font size levels of 2 and above get the taller 165 slot height; lower levels get 140.
        if (FontSettings.articleFontSizeLevel >= 2) {
            slotHeightDp = 165;
        } else {
            slotHeightDp = 140;
        }
    }

    /**
     * Sizes the slot layout to rect, centers it horizontally and offsets it down from the top by
     * rect.top.
     */
    public static void applyLayoutBounds(Rect rect, FrameLayout frameLayout) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
        } else {
            layoutParams.width = rect.width();
            layoutParams.height = rect.height();
        }
        // Only rect.top sets the position; rect.left matters only through the width, because the
        // layout is centred horizontally.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = rect.top;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Copies adSlot's bounds into every listed slot with the same slotId, then scales them and
     * resizes that slot's layout. Does nothing while slots is unset.
     */
    public final void updateSlotBounds(AdSlot adSlot) {
        if (slots == null) {
            return;
        }
        Iterator<AdSlot> it = slots.iterator();
        while (it.hasNext()) {
            AdSlot other = it.next();
            if (adSlot.slotId.equals(other.slotId)) {
                other.bounds.set(adSlot.bounds);
            }
        }
        // At density 2.75, bounds (0, 100, 360, 240) become (0, 275, 990, 660); rounding then
        // handles fractional products, e.g. 101 × 2.75 = 277.75 rounds to 278.
        RectF rectF = new RectF(adSlot.bounds.left * container.getResources().getDisplayMetrics().density, adSlot.bounds.top * container.getResources().getDisplayMetrics().density, adSlot.bounds.right * container.getResources().getDisplayMetrics().density, adSlot.bounds.bottom * container.getResources().getDisplayMetrics().density);
        Rect rect = new Rect();
        rectF.round(rect);
        WeakReference weakReference = slotLayouts.get(adSlot.slotId);
        FrameLayout layout = weakReference == null ? null : (FrameLayout) weakReference.get();
        if (layout != null) {
            applyLayoutBounds(rect, layout);
        }
    }

    /**
     * Precondition: pendingCards is not empty, because the head is read without a check; callers
     * test isEmpty first. The method returns without change while any ad of the head is loading.
     */
    public final void processPendingCard() {
        LinkedList<AdListCard> pendingCardList = pendingCards;
        boolean shouldWait = false;
        Iterator<NativeAdCard> it = pendingCardList.peek().ads.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().loading) {
                shouldWait = true;
                break;
            }
        }
        // It also waits until the scroll listener has put the head's position into loadedSlots.
        if (!shouldWait && loadedSlots.get(pendingCards.peek().position)) {
            AdListCard pollFirst = pendingCards.poll();
            // The head got an ad, so the next card starts loading: through the MSP SDK when its
            // useMspSdk flag is set, otherwise through AdManager bidding with this loader as
            // listener.
            if (pollFirst.filledAdCard != null) {
                AdLog.logWarning("Article-inside AdLoader. Load Ads for ad slot: " + (pollFirst.position + 1));
                AdListCard second = pendingCards.peek();
                if (second == null || !second.useMspSdk) {
                    AdManager.getInstance().loadAdListCardByBidding(container.getContext(), second, this);
                    return;
                }
                MspAdUtils.loadAd(second, new MspLoadCallback(this));
            } else if ((pollFirst.bidding && pollFirst.newBiddingPrefetch && pollFirst.shouldPrefetch) || pollFirst.isRemoveCurrentSlotOnly) { // hide slot, try fill
                AdLog.logWarning("Article-inside AdLoader. HideAdSlotView. position: " + pollFirst.position);
                AdSlot slot = slots.get(pollFirst.position);
                // Moving right and bottom to one unit past left and top leaves a 1 by 1 rect at
                // the same origin, e.g. (0, 500, 360, 640) becomes (0, 500, 1, 501). The new
                // bounds go to the slot layout and, through ActionDispatcher, to the renderer.
                slot.bounds.right = slot.bounds.left + 1;
                slot.bounds.bottom = slot.bounds.top + 1;
                updateSlotBounds(slot);
                ActionDispatcher.updateSlot(slot, renderer);
                AdListCard card = pendingCards.peek();
                if (card == null || !card.useMspSdk) {
                    AdManager.getInstance().loadAdListCardByBidding(container.getContext(), card, this);
                } else {
                    MspAdUtils.loadAd(card, new MspLoadCallback(this));
                }
                AdLog.logListCard(pollFirst);
            } else {
                // Any other unfilled card collapses its own slot and every later slot, and the
                // queue is cleared so no later card is loaded.
                AdLog.logWarning("Article-inside AdLoader. HideAdSlotViews starting from position: " + pollFirst.position);
                int pos = pollFirst.position;
                AdLog.logWarning("Article-inside AdLoader. Hide all Ad slots from: " + pos);
                for (int p = pos; p < slots.size(); p++) {
                    AdSlot hiddenSlot = slots.get(p);
                    hiddenSlot.bounds.right = hiddenSlot.bounds.left + 1;
                    hiddenSlot.bounds.bottom = hiddenSlot.bounds.top + 1;
                    updateSlotBounds(hiddenSlot);
                    ActionDispatcher.updateSlot(hiddenSlot, renderer);
                }
                pendingCards.clear();
            }
        }
    }

    /**
     * Destroys every MSP ad recorded in displayedCards, removes AdManagerAdView children from each
     * card view, and passes each filled card to AdManager.clearShownAd.
     */
    public final void releaseAds() {
        LinkedList<AdListCard> displayedCardList = displayedCards;
        Iterator<AdListCard> it = displayedCardList.iterator();
        while (it.hasNext()) {
            MspAdUtils.destroyAd(it.next());
        }
        displayedCardList.clear();
        for (AdListCardView adListCardView : cardViews.values()) {
            // Children are walked from the end, so a removal does not shift any child still to be checked.
            for (int i = adListCardView.getChildCount() - 1; i >= 0; i--) {
                if (adListCardView.getChildAt(i) instanceof AdManagerAdView) {
                    adListCardView.removeView(adListCardView.getChildAt(i));
                }
            }
            if (adListCardView.getFilledCard() != null) {
                AdManager.getInstance().clearShownAd(adListCardView.getFilledCard());
            }
        }
    }

    /**
     * True when the view is shown and its on-screen rectangle overlaps the top 90% of the screen.
     * With screenHeight 2000 the band is 0 to 1800, so a view whose visible part starts at y =
     * 1850 is not visible.
     */
    public final boolean isViewVisible(View view) {
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            return rect.intersect(new Rect(0, 0, screenWidth, (int) (screenHeight * 0.9d)));
        }
        return false;
    }

    /**
     * Applies a load result to the head card. It counts as new data when setAdsLoadFinish reports
     * a change or the source is "aps".
     */
    public final void handleAdResult(String placement, String source) {
        boolean dataUpdated;
        AdListCard pendingCard = pendingCards.peek();
        if (NewsListUtil.setAdsLoadFinish(pendingCard, placement, source) || source.equals("aps")) {
            dataUpdated = true;
        } else {
            dataUpdated = false;
        }
        // MSP cards always count as updated, after their ads' loading flags are cleared so
        // processPendingCard stops waiting on them.
        if (pendingCard.useMspSdk) {
            Iterator<NativeAdCard> itr = pendingCard.ads.iterator();
            while (itr.hasNext()) {
                NativeAdCard ad = itr.next();
                if (ad.loading) {
                    ad.loading = false;
                }
            }
            dataUpdated = true;
        }
        AdListCardView cardView = this.cardViews.get(pendingCard);
        // Nothing is rendered if the card is already filled, nothing changed, no slot layout is
        // registered yet, or the card has no view.
        if (pendingCard.filledAdCard != null || !dataUpdated || slotLayouts.isEmpty() || cardView == null) {
            return;
        }
        if (pendingCard.useMspSdk) {
            MSPAd mspAd = MspAdUtils.getAd(pendingCard);
            if (mspAd instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) mspAd;
                // The ad's "nova_layout" value picks the native layout: "vertical" and
                // "vertical_no_text" have their own resources, and any other value uses the
                // default. All three are bound with the same view ids.
                Object layoutTemplate = nativeAd.getAdInfo().get("nova_layout");
                int layoutResource = R.layout.mopub_native_ad_item_article_feeds_v0;
                if ("vertical".equals(layoutTemplate)) {
                    layoutResource = R.layout.mopub_cpm_native_ad_item_article_feeds_v0_vertical;
                } else if ("vertical_no_text".equals(layoutTemplate)) {
                    layoutResource = R.layout.mopub_native_ad_item_article_feeds_v0_novatext_vertical;
                }
                nativeAd.setNativeAdView(new NativeAdView(nativeAd, new NativeAdViewBinder.Builder().layoutResourceId(layoutResource).titleTextViewId(R.id.ad_headline).advertiserTextViewId(R.id.ad_advertiser).bodyTextViewId(R.id.ad_body).mediaViewId(R.id.ad_image).optionsViewId(R.id.ad_choices_container).callToActionViewId(R.id.ad_call_to_action).build(), container.getContext()));
            }
            if (mspAd != null) {
                // Adding the card to displayedCards lets releaseAds destroy this MSP ad later.
                pendingCard.loadedMspAd = mspAd;
                displayedCards.add(pendingCard);
                cardView.setItemData(pendingCard.filledAdCard, mspAd, pendingCard.position, pageInfo.getActionSrc(), pageInfo.getChannelId(), pageInfo.getChannelName(), pageInfo.getViewType(), null, pendingCard.slotName, null, null);
                if (mspAd instanceof NativeAd) {
                    // For the no-text vertical layout, the background of the video player inside
                    // the media view is cleared.
                    if ("vertical_no_text".equals(((NativeAd) mspAd).getAdInfo().get("nova_layout"))) {
                        Object mediaView = ((NativeAd) mspAd).getMediaView();
                        if (mediaView instanceof View) {
                            View videoPlayer = ((View) mediaView).findViewById(com.almevia.android.ads.R.id.video_player);
                            if (videoPlayer != null) {
                                videoPlayer.setBackground(null);
                            }
                        }
                    }
                }
                cardView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardView.setVisibility(View.VISIBLE);
            } else {
                // With no MSP ad, the card view is hidden and shrunk to 1 by 1.
                cardView.setVisibility(View.GONE);
                cardView.getLayoutParams().width = 1;
                cardView.getLayoutParams().height = 1;
            }
        } else if (!pendingCard.bidding) {
            AdLog.logDebug("Article-inside AdLoader. Ads callback received. Try to set ad: " + pendingCard.position);
            NewsListUtil.setAdList(pendingCard.position, cardView, pendingCard, pageInfo.getDocId(), pageInfo.getActionSrc(), pageInfo.getChannelId(), pageInfo.getChannelName(), pageInfo.getViewType());
        } else {
            NewsListUtil.setAdListNew(pendingCard.position, cardView, pendingCard, pageInfo.getDocId(), pageInfo.getActionSrc(), pageInfo.getChannelId(), pageInfo.getChannelName(), pageInfo.getViewType());
        }
        // When an ad is shown (object id or MSP ad), the full-article entry is reported once per
        // loader. If a visibility start time is set, the time since then is added to the card's
        // impression latency.
        if (pendingCard.shownAdObjectId != null || pendingCard.loadedMspAd != null) {
            AdLog.logDebug("Article-inside AdLoader. Ads is displayed. position: " + pendingCard.position);
            if (!impressionReported) {
                NewsEventReporter.reportFullArticleEntry(pageInfo.getActionSrc(), pageInfo.getChannelId(), pageInfo.getChannelName(), pageInfo.getViewType(), pageInfo.getMediaId(), pageInfo.getDocId(), pageInfo.getMpPostType(), pageInfo.isMpFullArticle(), pageInfo.getMeta(), slots.size(), true);
                impressionReported = true;
            }
            if (pendingCard.adCardVisibleStartMs > 0) {
                pendingCard.impressionLatencyMs += System.currentTimeMillis() - pendingCard.adCardVisibleStartMs;
            }
        }
    }

    @Override
    public final void updatePrice(String placement, double price) {
        // Sets the price of the head card's first ad with this placement id, then re-sorts.
        updateCardPrice(ad -> placement.equals(ad.placementId), price);
    }

    /**
     * An APS load for one of the head's placements sets the head's first "aps" ad to price 0,
     * handles the result, then tries to advance the queue.
     */
    public final void onAPSLoaded(String placement) {
        if (pendingCards.isEmpty()
                || !pendingCards.peek().placements.contains(placement)) {
            return;
        }

        updateCardPrice(ad -> "aps".equals(ad.adType), 0);
        handleAdResult(placement, "aps");
        processPendingCard();
    }

    /**
     * Works like onAPSLoaded but with a given price; when process is false, advancing the queue is
     * left to a later call.
     */
    public final void applyPrice(String placement, double price, boolean process) {
        if (pendingCards.isEmpty()
                || !pendingCards.peek().placements.contains(placement)) {
            return;
        }

        updateCardPrice(ad -> "aps".equals(ad.adType), price);
        handleAdResult(placement, "aps");
        if (process) {
            processPendingCard();
        }
    }

    /**
     * Only the first matching ad of the head card gets the new price, stored as a float. The
     * head's ads are then sorted with CardComparator(0) even if nothing matched.
     */
    public final void updateCardPrice(CardMatcher matcher, double price) {
        if (pendingCards.isEmpty()) {
            return;
        }
        AdListCard data = pendingCards.peek();
        for (NativeAdCard ad : data.ads) {
            if (matcher.matches(ad)) {
                AdLog.logDebug("Article-inside AdLoader. Update price of " + ad.placementId + ". Old: " + ad.price + ". New: " + price);
                ad.price = (float) price;
                break;
            }
        }
        Collections.sort(data.ads, new CardComparator(0));
    }

    @Override
    public final boolean isDestroyed() {
        return host.getAsBoolean();
    }

    @Override
    public final void onAdError(String placementId, String adType) {
        if (pendingCards.isEmpty() || !pendingCards.peek().placements.contains(placementId)) {
            return;
        }
        handleAdResult(placementId, adType);
        processPendingCard();
    }

    @Override
    public final void onAdsLoaded(String placementId, String adType) {
        if (pendingCards.isEmpty() || !pendingCards.peek().placements.contains(placementId)) {
            return;
        }
        handleAdResult(placementId, adType);
        processPendingCard();
    }

    @Override
    public final void onClicked(String objId) {
        // Logs a click for the first card whose shownAdObjectId equals objId and then stops; a
        // null objId matches nothing. Title, body and advertiser are sent only when
        // logAdTitleEnabled is set.
        Iterator<Map.Entry<AdListCard, AdListCardView>> it = cardViews.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Map.Entry<AdListCard, AdListCardView> entry = it.next();
                AdListCard pending = entry.getKey();
                if (objId != null && objId.equals(pending.shownAdObjectId)) {
                    if (pending.filledAdCard != null) {
                        String adTitle = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdTitle : null;
                        String adBody = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdBody : null;
                        String adAdvertiser = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdvertiser : null;
                        AdEventLogger.logAdClick(pending.filledAdCard.placementId, pending.position, "article", pending.filledAdCard.adType, (double) pending.filledAdCard.price, pending.filledAdCard.ecpm, pending.uuid, pageInfo.getChannelName(), pageInfo.getChannelId(), pageInfo.getMediaId(), pageInfo.getDocId(), adTitle, adBody, adAdvertiser);
                    }
                } else {
                        continue;
                }
            }
            break;
        }
    }

    @Override
    public final void onOpened(String objId) {
        // Same lookup as onClicked, logging an open event instead.
        Iterator<Map.Entry<AdListCard, AdListCardView>> it = cardViews.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Map.Entry<AdListCard, AdListCardView> entry = it.next();
                AdListCard pending = entry.getKey();
                if (objId != null && objId.equals(pending.shownAdObjectId)) {
                    if (pending.filledAdCard != null) {
                        String adTitle = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdTitle : null;
                        String adBody = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdBody : null;
                        String adAdvertiser = ParticleApplication.instance.logAdTitleEnabled ? pending.filledAdvertiser : null;
                        AdEventLogger.logAdOpen(pending.filledAdCard.placementId, pending.position, "article", pending.filledAdCard.adType, (double) pending.filledAdCard.price, pending.filledAdCard.ecpm, pending.uuid, pageInfo.getChannelName(), pageInfo.getChannelId(), pageInfo.getMediaId(), pageInfo.getDocId(), adTitle, adBody, adAdvertiser);
                    }
                } else {
                        continue;
                }
            }
            break;
        }
    }

    /**
     * Predicate that updateCardPrice uses to choose which ad of the head card gets a new price.
     */
    public interface CardMatcher {
        boolean matches(NativeAdCard card);
    }
}
