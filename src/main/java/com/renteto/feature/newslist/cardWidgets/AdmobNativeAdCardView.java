/*
 * Shows an AdMob native ad in the shared native ad card layout. onFinishInflate finds the
 * NativeAdView root and the media view. setItemData then fills the text, icon and button through
 * the base class's render, and register hands each view to the NativeAdView. The bound ad is kept
 * in a field so that binding the same ad again is skipped.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.source.SourcePage;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renteto.R;
import com.renteto.data.card.NativeAdCard;

public class AdmobNativeAdCardView extends NativeAdCardView {
    public static final String LOG_TAG = "AdmobNativeAdCardView";
    private NativeAd mContentAds;
    private NativeAdView mContentView;
    private MediaView mMediaView;

    public AdmobNativeAdCardView(Context context) {
        super(context);
    }

    public AdmobNativeAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdmobNativeAdCardView(Context context, AttributeSet attributeSet, int param) {
        super(context, attributeSet, param);
    }

    /**
     * Must run after render, because the views it passes to the NativeAdView are the ones render
     * filled.
     */
    private void register() {
        NativeAdView adView = this.mContentView;
        // The avatar view is used as the icon when the layout has one; otherwise the plain icon
        // view is used.
        ImageView imageView = this.adAvatarView == null ? this.adIconView : this.adAvatarView;
        adView.setIconView(imageView);
        this.mContentView.setAdvertiserView(this.advertiserView);
        this.mContentView.setHeadlineView(this.adTitleView);
        this.mContentView.setBodyView(this.adBodyView);
        this.mContentView.setMediaView(this.mMediaView);
        this.mContentView.setCallToActionView(this.adButtonRoot);
        // setNativeAd comes last so the ad is attached only after all of its asset views are set.
        this.mContentView.setNativeAd(this.mContentAds);
    }

    public void clear() {
    }

    @Override
    public View createMediaView() {
        return new MediaView(this.getContext());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.mContentView = (NativeAdView)this.findViewById(R.id.ad_root);
        this.initLayout(this.mContentView);
        // The cast assumes adMediaView is a MediaView, which is the type createMediaView returns.
        this.mMediaView = (MediaView)this.adMediaView;
        this.mMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Only the card, the ad and the click listener are used; the remaining arguments are ignored.
     */
    public void setItemData(NativeAdCard card, NativeAd nativeAd, int n, SourcePage sourcePage, String string, String field3, String string2, String string3, String string4, View.OnClickListener onClickListener) {
        // A null ad, or the same ad instance bound again, leaves the view unchanged.
        if (nativeAd != null && nativeAd != this.mContentAds) {
            this.mContentAds = nativeAd;
            this.setupMediaView(card);
            NativeAd.Image icon = this.mContentAds.getIcon();
            // If the ad has no icon, or the icon has no URI, render gets a null icon URL.
            Uri uri = icon != null ? icon.getUri() : null;
            this.render(card, this.mContentAds.getAdvertiser(), this.mContentAds.getHeadline(), this.mContentAds.getBody(), uri != null ? uri.toString() : null, this.mContentAds.getCallToAction(), onClickListener);
            this.register();
        }
    }


}
