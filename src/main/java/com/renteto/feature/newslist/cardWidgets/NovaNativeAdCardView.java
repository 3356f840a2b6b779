/*
 * Binds a native ad from the ad SDK into a feed card. It sizes the media view by layout id and
 * slot name, and registers the asset views with the SDK's NativeAdView. onFinishInflate must run
 * before setItemData, because it finds the NativeAdView container and takes the media view.
 * setItemData renders the text assets, adjusts line limits and media size, then calls register to
 * hand the views and the ad to the container. hideAd, unhideAd and clear all act on the ad held in
 * mContentAds.
 */
package com.renteto.feature.newslist.cardWidgets;

import app.ads.AdUtils;
import app.ads.AdsHiddenReason;

import app.glide.ScreenUtils;

import app.work3.DisplayUtils;

import app.source.SourcePage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renteto.R;
import com.renteto.data.card.NativeAdCard;
import com.almevia.android.ads.AdFeatures;
import com.almevia.android.ads.nativead.MediaView;
import com.almevia.android.ads.nativead.NativeAd;
import com.almevia.android.ads.nativead.NativeAdView;

public class NovaNativeAdCardView extends NativeAdCardView {
    public static final String LOG_TAG = "NovaNativeAdCardView";
    private NativeAdView mContentView;
    private MediaView mMediaView;
    /**
     * The ad last bound. setItemData does nothing when given this same instance again. clear sets
     * it back to null, so the next bind runs in full.
     */
    private NativeAd mContentAds;

    public NovaNativeAdCardView(Context context) {
        super(context);
    }

    public NovaNativeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovaNativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mContentView = findViewById(R.id.native_ad_in_feed);
        initLayout(mContentView);
        // adMediaView is cast to MediaView, the type createMediaView returns; a media view of any
        // other type would throw here.
        mMediaView = (MediaView) adMediaView;
    }

    /**
     * Returns true only for slot "in-feed" when the media root is not tagged "reactions". For
     * example, slot "in-feed" with tag "reactions" gives false.
     */
    private boolean isStandardInFeed(String slotName) {
        boolean isStandardInFeed = "in-feed".equals(slotName);
        boolean isReactionsLayout = adMediaViewRoot != null && "reactions".equals(adMediaViewRoot.getTag());
        return isStandardInFeed && !isReactionsLayout;
    }

    public void setItemData(NativeAdCard adCard, NativeAd ad, int position, SourcePage sourcePage, String placement, String channelId, String docId, String profileId, String slotName, OnClickListener onCloseAdClick) {
        // A null ad leaves the card unchanged. Rebinding the identical instance is also skipped.
        if (null == ad) return;
        if (ad == mContentAds) return;
        mContentAds = ad;

        NativeAd.Image icon = ad.getIcon();
        // The icon is optional; without one, render receives a null image URL.
        String imageUrl = icon != null ? icon.getUri() : null;
        render(adCard, ad.getAdvertiser(), ad.getHeadline(), ad.getBody(), imageUrl, ad.getCallToAction(), onCloseAdClick);
        AdUtils.bindAdListCard(ad, adCard.adListCard);
        // A negative position is not recorded on the ad.
        if (position >= 0) {
            ad.addExtra("position", position);
        }

        if ("related".equals(slotName)) {
            // Ads in the "related" slot have inline video playback turned off.
            AdFeatures.INSTANCE.setVideoInlinePlaybackEnabled(ad, false);
        }

        if (isStandardInFeed(slotName) && adTitleView != null) {
            // Taller media allows 2 title lines; any other media layout allows 4.
            adTitleView.setMaxLines(ad.getMediaLayoutType() == NativeAd.MediaLayoutType.TALLER ? 2 : 4);
        }

        if (getId() == R.id.native_ad_video_horizontal) {
            // In the horizontal video layout, the body view collapses when the body text is null
            // or empty.
            if (TextUtils.isEmpty(ad.getBody())) {
                adBodyView.setVisibility(GONE);
            } else {
                adBodyView.setVisibility(VISIBLE);
            }
        }
        if (getId() == R.id.native_ad_tall) {
            // The tall layout allows 4 body lines in the "inside" and "huge" slots and 5 in any
            // other slot.
            if ("inside".equals(slotName) || "huge".equals(slotName)) {
                adBodyView.setMaxLines(4);
            } else {
                adBodyView.setMaxLines(5);
            }
        }
        // Carousel creatives skip center-crop and setupMediaView, so the media view keeps whatever
        // size it already has.
        if (ad.getCreativeType() != NativeAd.CreativeType.CAROUSEL) {
            if (mMediaView != null) {
                mMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            setupMediaView(adCard);
        }
        // register runs after rendering and sizing, and is the step that attaches mContentAds to
        // the container.
        register();
        // In both vertical video layouts, the SDK video player's background is cleared after
        // register has attached the ad.
        if (getId() == R.id.native_ad_video_vertical_mini || getId() == R.id.native_ad_video_vertical) {
            View videoPlayer = adMediaView.findViewById(com.almevia.android.ads.R.id.video_player);
            if (videoPlayer != null) {
                videoPlayer.setBackground(null);
            }
        }
    }

    @Override
    public View createMediaView() {
        return new MediaView(getContext());
    }

    @Override
    public void setupMediaView(NativeAdCard adCard) {
        // mContentAds has already been set to the new ad when setItemData calls this, so the
        // checks further down see the current ad.
        String slotName = adCard.adListCard.slotName;
        if (getId() == R.id.native_ad_tall) {
            int screenWidth = ScreenUtils.getScreenWidth();
            if ("inside".equals(slotName)) {
                screenWidth -= DisplayUtils.dpToPx(34);
            } else if ("huge".equals(slotName)) {
                screenWidth -= DisplayUtils.dpToPx(32);
            }
            // Takes half of the width left after 42 dp, at a 9:16 portrait ratio. For example, if
            // dpToPx(42) is 126 on a 1080 px screen: (1080 - 126) / 2 = 477 wide, and 477 * 16 / 9
            // = 848 tall.
            int resultWidth = (screenWidth - DisplayUtils.dpToPx(42)) / 2;
            int resultHeight = (resultWidth * 16) / 9;

            adMediaView.getLayoutParams().width = resultWidth;
            adMediaView.getLayoutParams().height = resultHeight;
            return;
        }
        if (getId() == R.id.native_ad_video_vertical) {
            int screenWidth = ScreenUtils.getScreenWidth();
            if ("inside".equals(slotName)) {
                screenWidth -= DisplayUtils.dpToPx(34);
            } else if ("huge".equals(slotName)) {
                screenWidth -= DisplayUtils.dpToPx(32);
            }

            // Uses 211/328 of the available width. For example, 1080 * 211 / 328 = 694 wide, then
            // 694 * 16 / 9 = 1233 tall, with integer division at each step.
            int resultWidth = screenWidth * 211 / 328;

            int resultHeight = (resultWidth * 16) / 9;

            adMediaView.getLayoutParams().width = resultWidth;
            adMediaView.getLayoutParams().height = resultHeight;
            return;
        }
        if (getId() == R.id.native_ad_video_vertical_mini) {
            int screenWidth = ScreenUtils.getScreenWidth();
            // Unlike the tall and vertical layouts, both "inside" and "huge" subtract 32 dp here.
            if ("inside".equals(slotName) || "huge".equals(slotName)) {
                screenWidth -= DisplayUtils.dpToPx(32);
            }

            // Full available width, with height at 294/328 of it. For example, 1080 * 294 / 328 =
            // 968.
            int resultHeight = screenWidth * 294 / 328;

            adMediaView.getLayoutParams().width = screenWidth;
            adMediaView.getLayoutParams().height = resultHeight;
            return;
        }
        if (getId() == R.id.native_ad_video_horizontal) {
            int screenWidth = ScreenUtils.getScreenWidth();
            // Full screen width at 16:9, whatever the slot. For example, 1080 gives 607 px tall.
            int resultHeight = (screenWidth * 9) / 16;

            adMediaView.getLayoutParams().width = screenWidth;
            adMediaView.getLayoutParams().height = resultHeight;
            return;
        }
        // Inter-scroller ads in the huge slot keep their own media size
        if ("huge".equals(slotName) && mContentAds != null && mContentAds.getMediaLayoutType() == NativeAd.MediaLayoutType.INTER_SCROLLER) {
            return;
        }
        // Taller in-feed ads get a square media area as wide as the content width. Every case not
        // handled above uses the base class sizing.
        if (isStandardInFeed(slotName) && mContentAds != null
                && mContentAds.getMediaLayoutType() == NativeAd.MediaLayoutType.TALLER) {
            int size = ScreenUtils.getContentWidth();
            adMediaView.getLayoutParams().width = size;
            adMediaView.getLayoutParams().height = size;
            return;
        }
        super.setupMediaView(adCard);
    }

    private void register() {
        NativeAdView contentView = mContentView;
        // The avatar view is preferred over the icon view, and the button root over the button.
        // setNativeAd is called last, after every asset view has been set.
        contentView.setIconView(adAvatarView == null ? adIconView : adAvatarView);
        contentView.setAdvertiserView(advertiserView);
        contentView.setHeadlineView(adTitleView);
        contentView.setBodyView(adBodyView);
        contentView.setMediaView(mMediaView);
        contentView.setCallToActionView(adButtonRoot == null ? adButton : adButtonRoot);
        contentView.setNativeAd(mContentAds);
    }

    public void hideAd(AdsHiddenReason type) {
        NativeAd ad = mContentAds;
        if (ad != null) {
            // The enum constant's name is passed as the reason string. If no ad is bound, nothing
            // happens.
            ad.onAdHidden(type.name());
        }
    }

    public void unhideAd() {
        NativeAd ad = mContentAds;
        if (ad != null) {
            ad.onAdUnhidden();
        }
    }

    /**
     * Detaches the ad from the container and removes its media listener before forgetting it.
     * After this, even the same ad instance is bound again in full by setItemData.
     */
    public void clear() {
        if (mContentView != null) {
            mContentView.setNativeAd(null);
        }
        if (mContentAds != null) {
            mContentAds.setMediaListener(null);
        }
        mContentAds = null;
    }

    @Override
    public void showBorderLineIfNeeded(String style) {
        // The two vertical video layouts never show the border line.
        if (getId() == R.id.native_ad_video_vertical_mini || getId() == R.id.native_ad_video_vertical) {
            return;
        }
        super.showBorderLineIfNeeded(style);
    }

}
