/*
 * Shows a Facebook Audience Network native ad in the shared native ad card layout. setItemData
 * renders the ad's text and icon through the base class, rebuilds the AdChoices view for that ad
 * and sizes the media view. It then registers the root view, the media view and the interaction
 * views with the ad. The bound ad is kept in a field so that rebinding the same ad is skipped
 * until the view detaches.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.source.SourcePage;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.renteto.R;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdCardView extends NativeAdCardView {
    public static final String LOG_TAG = "FacebookNativeAdCardView";
    private AdOptionsView mAdChoiceView;
    private NativeAd mContentAds;
    private View mContentView;
    private MediaView mMediaView;

    public FacebookNativeAdCardView(Context context) {
        super(context);
    }

    public FacebookNativeAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FacebookNativeAdCardView(Context context, AttributeSet attributeSet, int param) {
        super(context, attributeSet, param);
    }

    /**
     * Builds the clickable views passed to registerViewForInteraction.
     */
    private List<View> getInteractionViews() {
        ArrayList<View> arrayList = new ArrayList<View>();
        // The icon is preferred over the avatar, and below the button root is preferred over the
        // button, so at most one of each pair is added.
        if (this.adIconView != null) {
            arrayList.add(this.adIconView);
        } else if (this.adAvatarView != null) {
            arrayList.add(this.adAvatarView);
        }
        if (this.adButtonRoot != null) {
            arrayList.add(this.adButtonRoot);
        } else if (this.adButton != null) {
            arrayList.add(this.adButton);
        }
        if (this.adBodyView != null) {
            arrayList.add(this.adBodyView);
        }
        if (this.adTitleView != null) {
            arrayList.add(this.adTitleView);
        }
        // The media view is added unconditionally, even when other views are missing.
        arrayList.add(this.adMediaView);
        return arrayList;
    }

    public void clear() {
    }

    @Override
    public View createMediaView() {
        return new MediaView(this.getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the ad means the next setItemData after re-attaching renders and registers
        // again, even for the same ad instance.
        this.mContentAds = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.mContentView = this.findViewById(R.id.ad_root);
        // Layouts without an ad_root view use this card itself as the registered container.
        if (this.mContentView == null) {
            this.mContentView = this;
        }
        this.initLayout(this.mContentView);
        this.mMediaView = (MediaView)this.adMediaView;
    }

    public void setItemData(NativeAdCard nativeAdCard, NativeAd nativeAd, int n, SourcePage sourcePage, String string, String string2, String string3, String string4, String string5, View.OnClickListener onClickListener) {
        // A null ad, or the same ad already bound, is ignored.
        if (nativeAd != null && nativeAd != this.mContentAds) {
            this.mContentAds = nativeAd;
            NativeAdBase.Image adIcon = this.mContentAds.getAdIcon();
            this.render(nativeAdCard, this.mContentAds.getAdSocialContext(), this.mContentAds.getAdHeadline(), this.mContentAds.getAdBodyText(), adIcon != null ? adIcon.getUrl() : null, this.mContentAds.getAdCallToAction(), onClickListener);
            // The AdChoices view is recreated for each ad bound so it stays tied to that ad.
            if (this.mAdChoiceView != null && this.mAdChoiceView.getParent() instanceof ViewGroup) {
                ((ViewGroup)this.mAdChoiceView.getParent()).removeView(this.mAdChoiceView);
            }
            this.mAdChoiceView = null;
            if (this.mAdChoiceView == null) {
                // The new AdOptionsView is built for the ad being bound.
                this.mAdChoiceView = new AdOptionsView(this.getContext(), this.mContentAds, null);
                ViewGroup container = (ViewGroup)this.findViewById(R.id.ad_choices_container);
                // If the layout has no ad_choices_container, the options view is created but never
                // attached.
                if (container != null) {
                    container.addView(this.mAdChoiceView);
                }
                AdListCard adListCard = nativeAdCard != null ? nativeAdCard.adListCard : null;
                // With adchoiceType "v2", the options view is moved to the top-end corner, but
                // only if the container gave it FrameLayout params.
                if (adListCard != null && "v2".equals(adListCard.adchoiceType) && this.mAdChoiceView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.mAdChoiceView.getLayoutParams();
                    layoutParams.gravity = Gravity.TOP | Gravity.END;
                    this.mAdChoiceView.setLayoutParams(layoutParams);
                }
            }
            // The media view is sized before registration so the ad is registered against the
            // final layout.
            this.setupMediaView(nativeAdCard);
            this.mContentAds.registerViewForInteraction(this.mContentView, this.mMediaView, this.getInteractionViews());
        }
    }

    /**
     * Sets the media view to a 16:9 height from its width; for example, a width of 320 px gives a
     * height of 180 px.
     */
    @Override
    public void setupMediaView(NativeAdCard nativeAdCard) {
        super.setupMediaView(nativeAdCard);
        int n = this.adMediaView.getLayoutParams().width;
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so they skip the resize and keep
        // whatever height the base class set.
        if (n > 0) {
            this.adMediaView.getLayoutParams().height = (int)(9.0f * n / 16.0f);
        }
    }
}
