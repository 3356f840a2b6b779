/*
 * Handles each dispatched article ad slot. Bounds arrive in dp and are scaled to pixels. A slot
 * whose layout is still alive is only repositioned, and a new slot gets a layout only if it
 * overlaps the loader's visible bounds. A new layout gets a card built from article ad JSON, a
 * started or queued ad load, an inflated card view, a placeholder label and extra height. The slot
 * is then re-dispatched to the renderer, and an AdLayoutListener later fits the layout to the ad
 * view.
 */
package app.solranor;

import app.ads.AdLogger;
import app.ads.AdManager;
import app.ads.AdUtils;
import app.ads.ApsAdSlot;
import app.ads.msp.MspAdUtils;
import app.ads.msp.MspLoadCallback;
import app.dispatch.ReportingAction;
import app.jsbridge.LoginCompleteCallback;

import app.callbacks.ActionDispatcher;
import app.callbacks.Callback2;

import androidx.core.content.ContextCompat;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.ParticleApplication;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.content.news.NewsPageInfo;
import com.renteto.feature.newslist.cardWidgets.AdListCardView;
import com.renteto.infra.ui.ThemeManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Places a container for an article ad slot, loads ads into it and shows a placeholder label
 * until the ad view has been laid out.
 */
public final class AdInserter implements Callback2 {

    public final ArticleAdLoader host;
    public final LoginCompleteCallback slot;
    public final ReportingAction fallback;

    public AdInserter(ArticleAdLoader host, LoginCompleteCallback slot, ReportingAction fallback) {
        this.host = host;
        this.slot = slot;
        this.fallback = fallback;
    }

    @Override
    public final void accept(Object slot) {
        ArticleAdLoader.AdSlot adSlot = (ArticleAdLoader.AdSlot) slot;
        ArticleAdLoader articleAdLoader = this.host;
        FrameLayout frameLayout = articleAdLoader.container;
        float density = frameLayout.getResources().getDisplayMetrics().density;
        // With density 2.0, dp bounds (0, 100, 360, 350) become (0, 200, 720, 700) px before
        // rounding.
        RectF rectF = new RectF(adSlot.bounds.left * density,
                adSlot.bounds.top * density, adSlot.bounds.right * density, adSlot.bounds.bottom * density);
        Rect rect = new Rect();
        rectF.round(rect);

        HashMap map = articleAdLoader.slotLayouts;
        String slotId = adSlot.slotId;
        // Layouts are held weakly, so a layout that has been collected reads as null and the slot
        // is handled as new.
        Reference layoutRef = (WeakReference) map.get(slotId);
        FrameLayout existingLayout;
        if (layoutRef == null) {
            existingLayout = null;
        } else {
            existingLayout = (FrameLayout) layoutRef.get();
        }

        if (existingLayout != null) {
            ArticleAdLoader.applyLayoutBounds(rect, existingLayout);
        } else if (Rect.intersects(rect, articleAdLoader.bounds)) {
            FrameLayout slotLayout = new FrameLayout(frameLayout.getContext());
            frameLayout.addView(slotLayout);
            ArticleAdLoader.applyLayoutBounds(rect, slotLayout);
            // Registered before the card is built, so a later dispatch of this slot id only
            // repositions the layout, even after the fallback return below.
            map.put(slotId, new WeakReference(slotLayout));

            AdListCard adListCard = AdListCard.fromJSON(AdUtils.buildJson(AdUtils.AdType.ARTICLE));
            // With no card or no ads, the slot goes to the fallback action instead.
            if (adListCard == null || adListCard.size() == 0) {
                ActionDispatcher.dispatch(adSlot, this.fallback);
                return;
            }

            NewsPageInfo pageInfo = articleAdLoader.pageInfo;
            adListCard.contentUrl = AdUtils.normalizeUrl(pageInfo.getUrl());
            adListCard.addCustomTargetingParams(pageInfo.getCustomTargetingParams());
            adListCard.addExtraParameters(pageInfo.getDocId(), pageInfo.getSessionId());

            LoginCompleteCallback renderer = this.slot;
            articleAdLoader.renderer = renderer;
            // Post-increment gives the first card position 0, the next 1, and so on. This position
            // keys the loaded and rendered slot maps.
            adListCard.position = articleAdLoader.retryCount++;

            LinkedList pendingCards = articleAdLoader.pendingCards;
            // A load starts only when no card is queued. Otherwise this card just waits in the
            // queue.
            if (pendingCards.isEmpty()) {
                boolean isAps = false;
                NativeAdCard firstAd = adListCard.ads.peekFirst();
                // peekFirst is non-null because the empty case returned above. For a non-MSP load
                // of an "aps" ad, the loader becomes the listener of any APS slot already
                // registered under that placement.
                if (adListCard.useMspSdk || !firstAd.adType.equals("aps")) {
                    isAps = false;
                } else {
                    AdManager adManager = AdManager.getInstance();
                    String placementId = firstAd.placementId;
                    ConcurrentHashMap apsAds = adManager.apsAdsMap;
                    if (apsAds.containsKey(placementId)) {
                        ((ApsAdSlot) apsAds.get(placementId)).listener = articleAdLoader;
                        isAps = true;
                    }
                }

                AdLogger.logWarning("Article-inside AdLoader. Load Ads for ad slot: " + adListCard.position);
                if (adListCard.useMspSdk) {
                    MspAdUtils.loadAd(adListCard, new MspLoadCallback(articleAdLoader));
                } else {
                    AdManager.getInstance().loadAdListCardByBidding(slotLayout.getContext(), adListCard, articleAdLoader);
                }

                // Register as listener for the APS slot if it was not available before loading
                if (!adListCard.useMspSdk && firstAd.adType.equals("aps") && !isAps) {
                    AdManager adManager = AdManager.getInstance();
                    String placementId = firstAd.placementId;
                    ConcurrentHashMap apsAds = adManager.apsAdsMap;
                    if (apsAds.containsKey(placementId)) {
                        ((ApsAdSlot) apsAds.get(placementId)).listener = articleAdLoader;
                    }
                }
            }
            // The card is queued whether or not its load started above, so the queue also holds
            // the card being loaded.
            pendingCards.add(adListCard);

            String adChoiceType = adListCard.adchoiceType;
            int layoutResId = 2131559335;
            // adchoiceType picks one of three layouts: "v2", "v1", or a default for any other
            // value, including null.
            if ("v2".equals(adChoiceType)) {
                layoutResId = 2131559338;
            } else if ("v1".equals(adChoiceType)) {
                layoutResId = 2131559337;
            }

            // Inflated without attaching, then sized to the slot layout's current width and
            // height.
            AdListCardView view = (AdListCardView) articleAdLoader.inflater.inflate(layoutResId, slotLayout, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(slotLayout.getWidth(), slotLayout.getHeight());
            view.setLayoutParams(lp);
            view.setDocId(pageInfo.getDocId());
            slotLayout.addView(view);

            articleAdLoader.cardViews.put(adListCard, view);

            float label_density = frameLayout.getResources().getDisplayMetrics().density;

            int bgColor;
            if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                bgColor = ContextCompat.getColor(slotLayout.getContext(), 2131101642);
            } else {
                bgColor = ContextCompat.getColor(slotLayout.getContext(), 2131101641);
            }

            TextView label = new TextView(ParticleApplication.instance);

            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.gravity = Gravity.CENTER;
            // Padding is 5 dp horizontally and 1 dp vertically; at density 3.0 that is 15 px and 3
            // px.
            int labelPadH = (int) (label_density * 5.0f);

            int labelPadV = (int) label_density;
            label.setPadding(labelPadH, labelPadV, labelPadH, labelPadV);
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER);
            label.setText(frameLayout.getResources().getString(2132017207));
            label.setTextColor(frameLayout.getResources().getColor(2131099965));
            label.setBackgroundResource(2131230904);
            slotLayout.addView(label);
            slotLayout.setBackgroundColor(bgColor);

            ViewGroup.LayoutParams adLp = slotLayout.getLayoutParams();
            // The slot grows by slotHeightDp, in pixels for the layout and in dp for the bounds.
            // At 600 px height, slotHeightDp 50 and density 2.0, the layout becomes 700 px and
            // bounds.bottom rises by 50.
            float newHeight = adLp.height + (float) articleAdLoader.slotHeightDp * label_density;
            adLp.height = (int) newHeight;
            adSlot.bounds.bottom += articleAdLoader.slotHeightDp;
            slotLayout.requestLayout();

            // Dispatched after the bounds change, so the renderer sees the enlarged slot.
            ActionDispatcher.dispatch(adSlot, renderer);
            articleAdLoader.loadedSlots.put(adListCard.position, false);

            View savedAnchorView = articleAdLoader.anchorView;
            // At most one scroll listener is created per loader, and only once an anchor view
            // exists.
            if (savedAnchorView != null && articleAdLoader.scrollListener == null) {
                articleAdLoader.scrollListener = new ArticleAdScrollListener(articleAdLoader);
                savedAnchorView.getViewTreeObserver().addOnScrollChangedListener(articleAdLoader.scrollListener);
            }

            // The listener gets every value it needs to shrink the slot to the ad view's size and
            // hide the label.
            view.addOnLayoutChangeListener(new AdLayoutListener(
                    articleAdLoader, slotLayout, label_density, label, adSlot, renderer, adListCard));
        }
    }
}
