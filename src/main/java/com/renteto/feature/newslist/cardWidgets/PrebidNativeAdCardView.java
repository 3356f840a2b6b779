/*
 * Renders a Prebid native ad into a feed card and wires its impression and click tracking by hand.
 * setItemData sizes the media frame and pulls the title, sponsor, body and call-to-action text
 * from the ad's assets. It then loads the main image with Glide into a new ImageView inside the
 * media frame and calls register. register builds a VisibilityTracker polled on a single-thread
 * scheduled executor, subscribes one ImpressionTracker per impression URL to it, and sets click
 * listeners on the container and the asset views. onFinishInflate must run first so that the
 * container and the media frame are found.
 */
package com.renteto.feature.newslist.cardWidgets;

import prebid.AdEventListener;
import prebid.ContainerClickListener;
import prebid.ImageAsset;
import prebid.ImpressionCallback;
import prebid.ImpressionPoller;
import prebid.ImpressionTracker;
import prebid.NativeAsset;
import prebid.PrebidNativeAd;
import prebid.ViewClickListener;
import prebid.ViewabilityCheck;
import prebid.VisibilityTracker;

import app.source.SourcePage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renteto.R;
import com.renteto.data.card.NativeAdCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PrebidNativeAdCardView extends NativeAdCardView {
    public static final String LOG_TAG = "PrebidNativeAdCardView";
    private FrameLayout mContentView;
    private PrebidNativeAd mContentAds;
    private FrameLayout mMediaView;
    /**
     * The executor polling the current visibility tracker. register shuts down the previous
     * executor before starting a new one, so each card runs at most one poll.
     */
    private ScheduledExecutorService mPollExecutor;

    public PrebidNativeAdCardView(Context context) {
        super(context);
    }

    public PrebidNativeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrebidNativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clear() {
    }

    @Override
    public View createMediaView() {
        return new FrameLayout(getContext());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mContentView = findViewById(R.id.prebid_native_ad_in_feed);
        initLayout(mContentView);
        mMediaView = (FrameLayout) adMediaView;
    }

    public void setItemData(NativeAdCard adCard, PrebidNativeAd ad, int position, SourcePage sourcePage, String placement, String channelId, String docId, String profileId, String slotName, OnClickListener onCloseAdClick) {
        // Null ads and the already-bound instance are both ignored.
        if (ad == null) return;
        if (ad == mContentAds) return;
        mContentAds = ad;
        // This class does not override setupMediaView, so the base class sizing applies.
        setupMediaView(adCard);

        String title = ad.getTitle();
        String advertiser = ad.getSponsor();
        String body = ad.getBody();
        // Stays empty when no asset is a call-to-action; otherwise the first call-to-action
        // asset's text is used.
        String btnText = "";
        for (NativeAsset asset : ad.nativeAssets) {
            if (asset.type() == NativeAsset.AssetType.CALL_TO_ACTION) {
                btnText = asset.text;
                break;
            }
        }
        render(adCard, title, advertiser, body, null, btnText, onCloseAdClick);

        ImageView image = new ImageView(mMediaView.getContext());
        String imageUrl = "";
        for (ImageAsset imageAsset : ad.imageAssets) {
            int typeId = imageAsset.type;
            // The code treats type 1 as icon, type 3 as main image and any other type as custom.
            // Only the first main image is used; if there is none, the URL stays empty.
            ImageAsset.ImageType type = typeId == 1 ? ImageAsset.ImageType.ICON
                    : typeId == 3 ? ImageAsset.ImageType.MAIN_IMAGE : ImageAsset.ImageType.CUSTOM;
            if (type == ImageAsset.ImageType.MAIN_IMAGE) {
                imageUrl = imageAsset.url;
                break;
            }
        }
        // The load request targets the new ImageView before that view is added to the media frame.
        Glide.with(mMediaView).load(imageUrl).into(image);
        mMediaView.addView(image);
        // The image fills the frame's width, its height follows its content, and it is
        // center-cropped.
        image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        register();
    }

    private void register() {
        // Arrays.asList keeps null entries, so the click loop below skips views this layout lacks.
        List<View> clickableViews = Arrays.asList(adTitleView, mMediaView, adBodyView, adButtonRoot);
        PrebidNativeAd ad = mContentAds;
        View containerView = mContentView;
        // All three callbacks are empty, so impressions, clicks and expiry cause nothing further
        // in this card.
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdExpired() {
            }
        };
        // Tracking is wired only when a container exists and the ad has not expired.
        if (containerView != null && clickableViews != null && !clickableViews.isEmpty() && !ad.expired) {
            ad.eventListener = listener;
            // Polls the container's visibility every 250 ms
            VisibilityTracker tracker = new VisibilityTracker();
            // A new tracker starts unstarted, so the start block below runs on every register
            // call.
            tracker.started = false;
            tracker.view = containerView;
            tracker.listeners = new ArrayList<>();
            if (!tracker.started) {
                tracker.started = true;
                tracker.visibilityCheck = new ViewabilityCheck(tracker);
                // Stops the card's previous poll, so a tracker from an earlier ad stops polling
                // once the new ad's tracker starts.
                if (mPollExecutor != null) {
                    mPollExecutor.shutdownNow();
                }
                (tracker.executor = mPollExecutor = Executors.newSingleThreadScheduledExecutor())
                        .scheduleAtFixedRate(new ImpressionPoller(tracker), 0L, 250L, TimeUnit.MILLISECONDS);
            }
            // Set before the loop because each impression tracker reads ad.visibilityTracker.
            ad.visibilityTracker = tracker;
            ad.impressionTrackers = new ArrayList<>(ad.impressionUrls.size());
            for (String url : ad.impressionUrls) {
                VisibilityTracker adTracker = ad.visibilityTracker;
                Context context = containerView.getContext();
                ImpressionCallback callback = new ImpressionCallback(ad, listener);
                ImpressionTracker impressionTracker;
                if (adTracker == null) {
                    impressionTracker = null;
                } else {
                    // Each tracker starts untracked and adds its VisibilityListener to the shared
                    // tracker's listeners, so a single poll serves every impression URL.
                    impressionTracker = new ImpressionTracker();
                    impressionTracker.tracked = false;
                    impressionTracker.url = url;
                    impressionTracker.visibilityTracker = adTracker;
                    ImpressionTracker.VisibilityListener visibilityListener =
                            impressionTracker.visibilityListener = impressionTracker.new VisibilityListener();
                    impressionTracker.context = context;
                    impressionTracker.callback = callback;
                    adTracker.listeners.add(visibilityListener);
                }
                ad.impressionTrackers.add(impressionTracker);
            }
            ad.containerView = containerView;
            // The container gets a ContainerClickListener, and each non-null asset view gets a
            // ViewClickListener. Both report to the same listener.
            containerView.setOnClickListener(new ContainerClickListener(ad, listener));
            if (clickableViews.size() > 0) {
                for (View view : clickableViews) {
                    if (view != null) {
                        view.setOnClickListener(new ViewClickListener(ad, listener));
                    }
                }
            }
        }
    }

}
