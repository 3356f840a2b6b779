/*
 * Hosts one in-feed ad card that can show many kinds of ad objects (native ads, banners and raw
 * views) by inflating the matching ViewStub the first time that kind appears and hiding every
 * other stub. setItemData records the bound ad's text and identifiers in the "filled" fields,
 * lazily looks up child views through init, and then hands the ad to the first type-specific
 * branch that matches. When the user taps a close or more button, showHideAdDialog copies the
 * "filled" fields into the "reported" fields and opens a feedback dialog. That dialog's callbacks
 * run hideAd or reportSendAdFeedback against those copies. clear releases child content when the
 * card is recycled, and onMeasure lets "inside" slots grow to the screen height.
 */
package com.renteto.feature.newslist.cardWidgets;

import app.ads.AdsHiddenReason;
import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.AdUtils;
import app.ads.TradeDeskBidTracker;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.source.SourcePage;
import app.util.PreferenceStore;

import ad.snapshot.NativeAdReporter;
import ad.snapshot.ViewSnapshot;

import app.work3.DisplayUtils;

import prebid.PrebidNativeAd;

import adunit.BannerAd2;

import app.ads.EventParams;

import app.work3.MainThreadHandler;

import bidding.WinningBid;

import ads.events.AdEventLogger;

import flags.AdFeatureFlag;

import config.RemoteConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.JsonObject;
import com.renteto.R;
import com.renteto.data.card.NativeAdCard;
import com.renteto.feature.ads.HideAdDialogFragment;
import com.almevia.android.ads.banner.BannerAdView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Each lazily inflated child view is reused for later ads of the same kind, so a recycled card
 * keeps its inflated children and only toggles their visibility.
 */
public class AdListCardView extends NewsBaseCardView {

    /**
     * Stubs for the type-specific child layouts; a stub stays null if the card's layout lacks that
     * id, and the setItemData branches that check for null then fall through to later branches.
     */
    private ViewStub mAdmobStub;
    private ViewStub mFacebookStub;
    private ViewStub mNovaStub;
    private ViewStub mPrebidStub;
    private ViewStub mNovaVerticalStub;
    private ViewStub mNovaVerticalNoTextStub;
    private ViewStub mNovaCarouselStub;
    private ViewStub mNovaFullscreenStub;
    private ViewStub mNovaSponsoredNewsStub;
    /**
     * Inflated children, null until the matching stub is first inflated; once set they are reused
     * and never reset to null.
     */
    private AdmobNativeAdCardView mAdmobView;
    private FacebookNativeAdCardView mFacebookView;
    private NovaNativeAdCardView mNovaView;
    private NovaNativeAdCardView mNovaVerticalView;
    private NovaNativeAdCardView mNovaVerticalNoTextView;
    private NovaNativeAdCardView mNovaCarouselView;
    private NovaNativeAdCardView mNovaFullscreenView;
    private NovaNativeAdCardView mNovaSponsoredNewsView;
    private PrebidNativeAdCardView mPrebidView;
    private ViewStub mAdaptiveBannerStub;
    private LinearLayout mAdaptiveBannerView;
    /**
     * Container for the msp native and banner views; it is emptied on each bind and in clear.
     */
    private ViewGroup mMspAdView;

    /**
     * Guards init so the view lookups and the listener registrations run only once per card
     * instance.
     */
    private boolean mInited = false;

    private View mAdContainer;
    private View mHideAdCover;
    private View mBtnUndo;

    /**
     * Card width from the latest layout pass; hideAd uses it to size the hide cover once the ad
     * container has gone.
     */
    private int mWidth;

    public AdListCardView(Context context) {
        super(context);
    }

    public AdListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs only on the first setItemData call, because the stubs and the undo button are looked up
     * from the inflated card layout rather than in the constructors. mInited is set before the
     * undo and layout listeners are added, so a second call cannot register them twice.
     */
    private void init() {
        if (!mInited) {
            mAdmobStub = findViewById(R.id.stub_ad_admob);
            mFacebookStub = findViewById(R.id.stub_ad_facebook);
            mNovaStub = findViewById(R.id.stub_ad_nova);
            mPrebidStub = findViewById(R.id.stub_ad_prebid);
            mNovaVerticalStub = findViewById(R.id.stub_ad_nova_vertical);
            mNovaVerticalNoTextStub = findViewById(R.id.stub_ad_nova_vertical_no_text);
            mNovaCarouselStub = findViewById(R.id.stub_ad_nova_carousel);
            mNovaFullscreenStub = findViewById(R.id.stub_ad_nova_fullscreen);
            mNovaSponsoredNewsStub = findViewById(R.id.stub_ad_nova_sponsored_news);
            mHideAdCover = findViewById(R.id.hide_ad_cover);
            mAdaptiveBannerStub = findViewById(R.id.stub_ad_adaptive_banner);
            mMspAdView = findViewById(R.id.msp_ad_view);
            mInited = true;

            mAdContainer = findViewById(R.id.ad_container);
            mBtnUndo = findViewById(R.id.btn_undo);
            if (mBtnUndo != null) {
                // Undo restores the container and the cover, then asks only the first visible
                // nova-style child, checked in this order, to undo its own hide state; other child
                // types get no callback.
                mBtnUndo.setOnClickListener(v -> {
                    unHideAd();
                    if (mNovaView != null && mNovaView.getVisibility() == VISIBLE) {
                        mNovaView.unhideAd();
                    } else if (mNovaCarouselView != null && mNovaCarouselView.getVisibility() == VISIBLE) {
                        mNovaCarouselView.unhideAd();
                    } else if (mNovaVerticalView != null && mNovaVerticalView.getVisibility() == VISIBLE) {
                        mNovaVerticalView.unhideAd();
                    } else if (mNovaVerticalNoTextView != null && mNovaVerticalNoTextView.getVisibility() == VISIBLE) {
                        mNovaVerticalNoTextView.unhideAd();
                    } else if (mNovaSponsoredNewsView != null && mNovaSponsoredNewsView.getVisibility() == VISIBLE) {
                        mNovaSponsoredNewsView.unhideAd();
                    }
                });
            }

            // Tracks the width on every layout so that hideAd can give the cover the card's last
            // laid-out size.
            addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                mWidth = getWidth();
            });
        }
    }

    private void unHideAd() {
        if (mAdContainer != null) {
            mAdContainer.setVisibility(VISIBLE);
        }
        if (mHideAdCover != null) {
            mHideAdCover.setVisibility(GONE);
        }
    }

    /**
     * ViewStub.setVisibility acts on the inflated view once a stub has been inflated, so this also
     * hides any child shown for a previous ad; stubs never inflated stay uninflated.
     */
    private void setAllToGone() {
        if (mFacebookStub != null)
            mFacebookStub.setVisibility(GONE);
        if (mAdmobStub != null)
            mAdmobStub.setVisibility(GONE);
        if (mNovaStub != null)
            mNovaStub.setVisibility(GONE);
        if (mPrebidStub != null)
            mPrebidStub.setVisibility(GONE);
        if (mNovaVerticalStub != null)
            mNovaVerticalStub.setVisibility(GONE);
        if (mNovaVerticalNoTextStub != null)
            mNovaVerticalNoTextStub.setVisibility(GONE);
        if (mNovaCarouselStub != null)
            mNovaCarouselStub.setVisibility(GONE);
        if (mNovaFullscreenStub != null)
            mNovaFullscreenStub.setVisibility(GONE);
        if (mNovaSponsoredNewsStub != null)
            mNovaSponsoredNewsStub.setVisibility(GONE);
        if (mAdaptiveBannerStub != null)
            mAdaptiveBannerStub.setVisibility(GONE);
        if (mMspAdView != null) {
            mMspAdView.setVisibility(GONE);
        }
    }

    /**
     * Releases the children's content when the card is recycled. The shown ad itself is dropped
     * only in the cases covered by the condition below.
     */
    @Override
    public void clear() {
        if (mAdmobView != null) {
            mAdmobView.clear();
        }
        if (mFacebookView != null) {
            mFacebookView.clear();
        }
        if (mNovaView != null) {
            mNovaView.clear();
        }
        if (mNovaVerticalView != null) {
            mNovaVerticalView.clear();
        }
        if (mNovaVerticalNoTextView != null) {
            mNovaVerticalNoTextView.clear();
        }
        if (mNovaCarouselView != null) {
            mNovaCarouselView.clear();
        }
        if (mNovaFullscreenView != null) {
            mNovaFullscreenView.clear();
        }
        if (mNovaSponsoredNewsView != null) {
            mNovaSponsoredNewsView.clear();
        }
        AdFeatureFlag destroyFlag = AdFeatureFlag.ADS_DESTROY_INFEED_ADS_WHEN_VIEW_RECYCLED;
        // Because && binds tighter than ||, this fires when the hide cover is visible, or when the
        // remote flag is on and the slot is "in-feed". In that case the manager forgets the shown
        // ad and every impression of the list's ads is cleared.
        if (mFilledCard != null
                && ((mHideAdCover != null && mHideAdCover.getVisibility() == VISIBLE)
                || RemoteConfig.instance.getBoolean(destroyFlag.getKey(), destroyFlag.defaultValue)
                && TextUtils.equals(mFilledCard.adListCard.slotName, "in-feed"))) {
            AdManager.getInstance().clearShownAd(mFilledCard);
            mFilledCard.adListCard.filledAdCard = null;
            for (NativeAdCard nativeAdCard : mFilledCard.adListCard.ads) {
                nativeAdCard.impression = null;
            }
        }
        // In-feed banners are inserted at index 1 of the adaptive banner layout, so with more than
        // two children the view at index 1 is taken out. For example, children [x, banner, y] give
        // a count of 3, and removing index 1 leaves [x, y].
        if (mAdaptiveBannerView != null && mAdaptiveBannerView.getChildCount() > 2) {
            mAdaptiveBannerView.removeViewAt(1);
        }
        if (mMspAdView != null) {
            mMspAdView.removeAllViews();
        }

        // Clearing mFilledCard also turns off the "inside" height rule in onMeasure until the next
        // bind.
        mFilledCard = null;
    }

    public NativeAdCard getFilledCard() {
        return mFilledCard;
    }

    /**
     * For an "inside" slot measured with AT_MOST, the limit is raised to at least the screen
     * height. For example, an AT_MOST limit of 800 on a screen 2000 tall becomes AT_MOST 2000;
     * EXACTLY and UNSPECIFIED specs pass through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFilledCard != null && mFilledCard.adListCard != null
                && "inside".equals(mFilledCard.adListCard.slotName)) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (heightMode == MeasureSpec.AT_MOST) {
                int pageHeight = DisplayUtils.getScreenHeight();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(heightSize, pageHeight), heightMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static final String ADVERTISER_DALNELIN = "Exampleco";

    /**
     * Values pulled from the bound ad object through AdUtils at bind time; they are overwritten on
     * every successful setItemData.
     */
    public String mFilledAdTitle = null;
    public String mFilledAdBody = null;
    public String mFilledAdvertiser = null;
    public String mFilledAdId = null;
    public String mFilledAdSetId = null;
    public String mFilledAdRequestId = null;
    private NativeAdCard mFilledCard;
    private WinningBid mFilledWinningBid;
    private ResponseInfo mFilledResponseInfo;

    /**
     * Snapshot of the filled fields taken when the hide dialog opens, so that the dialog callbacks
     * report the ad shown at that moment even if the card is rebound or cleared before the user
     * answers.
     */
    public String mReportedAdTitle = null;
    public String mReportedAdBody = null;
    public String mReportedAdvertiser = null;
    public String mReportedAdId = null;
    public String mReportedAdSetId = null;
    public String mReportedAdRequestId = null;
    private NativeAdCard mReportedAdCard;
    private WinningBid mReportedWinningBid;
    private ResponseInfo mReportedResponseInfo;
    public ViewSnapshot mReportedAdScreenshot = null;

    /**
     * Binds one ad to the card. A null ad or a null filledAd returns before any state changes, so
     * the previous ad stays recorded and visible. Branch order decides the layout: checks for a
     * more specific nova-style variant come before the generic one. The stub-null checks let
     * layouts without a given stub fall back to the plain nova card.
     */
    public void setItemData(NativeAdCard ad, Object filledAd,
                             final int position, final SourcePage sourcePage,
                             String docId, String channelId, String requestId, String pageType, String slotName,
                             WinningBid winningBid,
                             ResponseInfo responseInfo) {
        if (ad == null || filledAd == null) {
            return;
        }

        mFilledCard = ad;
        mFilledAdTitle = AdUtils.getTitle(filledAd);
        mFilledAdBody = AdUtils.getBody(filledAd);
        mFilledAdvertiser = AdUtils.getAdvertiser(filledAd);
        mFilledAdId = AdUtils.getAdId(filledAd);
        mFilledAdSetId = AdUtils.getAdSetId(filledAd);
        mFilledAdRequestId = AdUtils.getAdRequestId(filledAd);
        mFilledWinningBid = winningBid;
        mFilledResponseInfo = responseInfo;
        // init must run before setAllToGone and the branches, because on first use the stub fields
        // are still null.
        init();
        setAllToGone();
        unHideAd();

        // Each native branch inflates its stub once, shows it and passes showHideAdDialog as the
        // child's close action.
        if(filledAd instanceof com.facebook.ads.NativeAd) {
            if (mFacebookView == null) {
                mFacebookStub.inflate();
                mFacebookView = findViewById(R.id.ad_card_view_fb);
            }
            mFacebookStub.setVisibility(VISIBLE);
            mFacebookView.setItemData(ad, (com.facebook.ads.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (mNovaCarouselStub != null && filledAd instanceof com.almevia.android.ads.nativead.NativeAd
                && ((com.almevia.android.ads.nativead.NativeAd) filledAd).getCreativeType() == com.almevia.android.ads.nativead.NativeAd.CreativeType.CAROUSEL) {
            if (mNovaCarouselView == null) {
                mNovaCarouselStub.inflate();
                mNovaCarouselView = findViewById(R.id.ad_card_view_nova_carousel);
            }
            mNovaCarouselStub.setVisibility(VISIBLE);
            mNovaCarouselView.setItemData(ad, (com.almevia.android.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (mNovaFullscreenStub != null && filledAd instanceof com.almevia.android.ads.nativead.NativeAd
                && (ad.displayType == 9
                || ("huge".equals(slotName)
                && ((com.almevia.android.ads.nativead.NativeAd) filledAd).getMediaLayoutType() == com.almevia.android.ads.nativead.NativeAd.MediaLayoutType.INTER_SCROLLER))) {
            if (mNovaFullscreenView == null) {
                mNovaFullscreenStub.inflate();
                mNovaFullscreenView = findViewById(R.id.ad_card_view_nova_fullscreen);
                // Forces the fullscreen child to fill the card's height; this is set only once,
                // right after inflation.
                mNovaFullscreenView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mNovaFullscreenStub.setVisibility(VISIBLE);
            mNovaFullscreenView.setItemData(ad, (com.almevia.android.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (mNovaVerticalNoTextStub != null && filledAd instanceof com.almevia.android.ads.nativead.NativeAd
                && ((com.almevia.android.ads.nativead.NativeAd) filledAd).getMediaLayoutType() == com.almevia.android.ads.nativead.NativeAd.MediaLayoutType.VERTICAL_NO_TEXT) {
            if (mNovaVerticalNoTextView == null) {
                mNovaVerticalNoTextStub.inflate();
                mNovaVerticalNoTextView = findViewById(R.id.ad_card_view_nova_vertical_no_text);
            }
            mNovaVerticalNoTextStub.setVisibility(VISIBLE);
            mNovaVerticalNoTextView.setItemData(ad, (com.almevia.android.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (mNovaVerticalStub != null && filledAd instanceof com.almevia.android.ads.nativead.NativeAd
                && (((com.almevia.android.ads.nativead.NativeAd) filledAd).getMediaLayoutType() == com.almevia.android.ads.nativead.NativeAd.MediaLayoutType.VERTICAL
                || ((com.almevia.android.ads.nativead.NativeAd) filledAd).getMediaLayoutType() == com.almevia.android.ads.nativead.NativeAd.MediaLayoutType.VERTICAL_NO_TEXT)) {
            if (mNovaVerticalView == null) {
                mNovaVerticalStub.inflate();
                mNovaVerticalView = findViewById(R.id.ad_card_view_nova_vertical);
                // The vertical layout may carry either of two child ids, so the second id is tried
                // when the first is not found.
                if (mNovaVerticalView == null) {
                    mNovaVerticalView = findViewById(R.id.ad_card_view_nova_vertical_alt);
                }
            }
            mNovaVerticalStub.setVisibility(VISIBLE);
            mNovaVerticalView.setItemData(ad, (com.almevia.android.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (mNovaSponsoredNewsStub != null && filledAd instanceof com.almevia.android.ads.nativead.NativeAd
                && ((com.almevia.android.ads.nativead.NativeAd) filledAd).getCreativeType() == com.almevia.android.ads.nativead.NativeAd.CreativeType.SPONSORED_IMAGE) {
            if (mNovaSponsoredNewsView == null) {
                mNovaSponsoredNewsStub.inflate();
                mNovaSponsoredNewsView = findViewById(R.id.ad_card_view_nova_sponsored_news);
            }
            mNovaSponsoredNewsStub.setVisibility(VISIBLE);
            mNovaSponsoredNewsView.setItemData(ad, (com.almevia.android.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (filledAd instanceof com.almevia.android.ads.nativead.NativeAd) {
            if (mNovaView == null) {
                mNovaStub.inflate();
                mNovaView = findViewById(R.id.ad_card_view_nova_small);
            }
            mNovaStub.setVisibility(VISIBLE);
            mNovaView.setItemData(ad, (com.almevia.android.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (filledAd instanceof com.google.android.gms.ads.nativead.NativeAd) {
            if (mAdmobView == null) {
                mAdmobStub.inflate();
                mAdmobView = findViewById(R.id.ad_card_view_admob);
            }
            mAdmobStub.setVisibility(VISIBLE);
            mAdmobView.setItemData(ad, (com.google.android.gms.ads.nativead.NativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (filledAd instanceof PrebidNativeAd) {
            if (mPrebidView == null) {
                mPrebidStub.inflate();
                mPrebidView = findViewById(R.id.ad_card_view_prebid);
            }
            mPrebidStub.setVisibility(VISIBLE);
            mPrebidView.setItemData(ad, (PrebidNativeAd) filledAd,
                    position, sourcePage, docId, channelId, requestId, pageType, slotName, this::showHideAdDialog);

        } else if (filledAd instanceof AdManagerAdView || filledAd instanceof BannerAd2) {
            // For lazily loaded banners, loadDeferred is called here, when the ad is first bound
            // to a card.
            if (ad.isPrebidLazyLoad && filledAd instanceof BannerAd2) {
                ((BannerAd2)filledAd).loadDeferred();
            }
            View adView = (View)filledAd;
            if(adView.getParent() instanceof ViewGroup)
                ((ViewGroup)adView.getParent()).removeView(adView);

            if ("in-feed".equals(slotName) || "related".equals(slotName)) {
                // Add ad to the container
                if (mAdaptiveBannerView == null) {
                    mAdaptiveBannerStub.inflate();
                    mAdaptiveBannerView = findViewById(R.id.ad_card_view_adaptive_banner);
                }

                LinearLayout.LayoutParams adLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adLp.gravity = Gravity.CENTER_HORIZONTAL;
                // "related" slots empty the container and put the banner at index 0. "in-feed"
                // slots keep the surrounding children, insert the banner at index 1 and wire the
                // close icon to the hide dialog.
                if ("related".equals(slotName)) {
                    mAdaptiveBannerView.removeAllViews();
                }
                if ("in-feed".equals(slotName)) {
                    ImageView closeAd = findViewById(R.id.banner_close_ad);
                    if (closeAd != null) {
                        closeAd.setOnClickListener(this::showHideAdDialog);
                    }
                    mAdaptiveBannerView.addView(adView, 1, adLp);
                } else {
                    mAdaptiveBannerView.addView(adView, 0, adLp);
                }
                mAdaptiveBannerStub.setVisibility(VISIBLE);
            } else {
                // Slots other than "in-feed" and "related" add the banner straight to this card,
                // outside any stub.
                addView(adView);
            }

            // onDisplayed and the bid tracking call run after the banner has been attached, for
            // either slot path.
            if (filledAd instanceof BannerAd2) {
                BannerAd2 bannerAd = (BannerAd2) filledAd;
                bannerAd.onDisplayed();
                TradeDeskBidTracker.trackTradeDeskBid(bannerAd);
            }
        } else if (filledAd instanceof BannerAdView) {
            View bannerAdView = (View) filledAd;
            if (bannerAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            // The banner is linked to the card's ad list before being added; "inside" slots also
            // make the card's existing layout params full width.
            AdUtils.bindAdListCard(filledAd, ad.adListCard);
            if ("inside".equals(slotName)) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            addView(bannerAdView);
        } else if (mMspAdView != null && filledAd instanceof com.almevia.msp.api.NativeAd) {

            com.almevia.msp.api.NativeAd nativeAd = (com.almevia.msp.api.NativeAd) filledAd;
            View nativeAdView = (View) nativeAd.getNativeAdView();
            if (nativeAdView != null) {
                if (nativeAdView.getParent() instanceof ViewGroup)
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                // The close control is looked up under a primary id and then an alternate id; if
                // neither exists, the ad is shown with no close action.
                View closeAd = nativeAdView.findViewById(R.id.close_ad);
                if (closeAd == null) {
                    // fall back to the alternative close button id
                    closeAd = nativeAdView.findViewById(R.id.close_ad_legacy);
                }
                if (closeAd != null) {
                    // "inside" and "huge" slots hide the close control, and every other slot shows
                    // it and opens the hide dialog from it.
                    if ("inside".equals(slotName)
                            || "huge".equals(slotName)) {
                        closeAd.setVisibility(GONE);
                    } else {
                        closeAd.setVisibility(VISIBLE);
                        closeAd.setOnClickListener(this::showHideAdDialog);
                    }
                }
                mMspAdView.removeAllViews();
                // "in-feed", "local" and "tab" slots wrap the ad in a flex container, which is
                // inflated without attaching and then added. Other slots add the ad view directly.
                // If getNativeAdView returns null, nothing is shown.
                if ("in-feed".equals(slotName)
                        || "local".equals(slotName)
                        || "tab".equals(slotName)) {
                    ViewGroup flexContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ad_msp_flex_container, mMspAdView, false);
                    flexContainer.addView(nativeAdView, 0);
                    mMspAdView.addView(flexContainer);
                } else {
                    mMspAdView.addView(nativeAdView);
                }
                mMspAdView.setVisibility(VISIBLE);
            }
        } else if (mMspAdView != null && filledAd instanceof com.almevia.msp.api.BannerAdView) {
            com.almevia.msp.api.BannerAdView bannerAd = (com.almevia.msp.api.BannerAdView) filledAd;
            Object bv = bannerAd.getAdView();
            if (bv instanceof View) {
                View bannerView = (View) bv;
                if (bannerView.getParent() instanceof ViewGroup)
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                mMspAdView.removeAllViews();
                if ("in-feed".equals(slotName)
                        || "local".equals(slotName)
                        || "tab".equals(slotName)) {
                    ViewGroup flexContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ad_msp_banner_flex_container, mMspAdView, false);
                    // The banner goes in at index 1 of the flex container, and the container's
                    // close icon opens the hide dialog.
                    flexContainer.addView(bannerView, 1);
                    View bannerClose = flexContainer.findViewById(R.id.banner_close_ad);
                    if (bannerClose != null) {
                        bannerClose.setOnClickListener(this::showHideAdDialog);
                    }
                    mMspAdView.addView(flexContainer);
                } else {
                    mMspAdView.addView(bannerView);
                }
                mMspAdView.setVisibility(VISIBLE);
            }
        } else if (filledAd instanceof View && "inside".equals(slotName)) {
            View view = (View) filledAd;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        } else {
            // other ad types are not supported
            AdLog.logInfo("AdListCardView:setItemData. Ad object can not be recognized: " + filledAd);
        }
    }

    /**
     * Forwards the doc id only to the native children inflated so far; banner and msp views do not
     * receive it.
     */
    public void setDocId(String docId) {
        if (mAdmobView != null) {
            mAdmobView.setDocId(docId);
        }
        if (mFacebookView != null) {
            mFacebookView.setDocId(docId);
        }
        if (mNovaView != null) {
            mNovaView.setDocId(docId);
        }
        if (mNovaVerticalView != null) {
            mNovaVerticalView.setDocId(docId);
        }
        if (mNovaVerticalNoTextView != null) {
            mNovaVerticalNoTextView.setDocId(docId);
        }
        if (mNovaCarouselView != null) {
            mNovaCarouselView.setDocId(docId);
        }
        if (mNovaFullscreenView != null) {
            mNovaFullscreenView.setDocId(docId);
        }
        if (mNovaSponsoredNewsView != null) {
            mNovaSponsoredNewsView.setDocId(docId);
        }
        if (mPrebidView != null) {
            mPrebidView.setDocId(docId);
        }
    }

    /**
     * Entry point for every close and more button. Its parameter's context must be a
     * FragmentActivity for the cast below.
     */
    private void showHideAdDialog(View anchorView) {
        mReportedAdCard = mFilledCard;
        mReportedAdTitle = mFilledAdTitle;
        mReportedAdBody = mFilledAdBody;
        mReportedAdvertiser = mFilledAdvertiser;
        mReportedAdId = mFilledAdId;
        mReportedAdSetId = mFilledAdSetId;
        mReportedAdRequestId = mFilledAdRequestId;
        mReportedWinningBid = mFilledWinningBid;
        mReportedResponseInfo = mFilledResponseInfo;
        // A snapshot of this card is taken now, while the ad is still on screen, for the hide and
        // feedback reports sent later.
        mReportedAdScreenshot = ViewSnapshot.factory.capture(this);

        if (mReportedAdCard != null) {
            // Logged only when a card is bound. The price and ecpm values are divided by 1000, so
            // a price of 2500 is sent as 2.5, and the same price value is sent as both price and
            // revenue.
            JsonObject params = EventParams.create("adTitle", mReportedAdTitle, "advertiser", mReportedAdvertiser);
            params.addProperty("adBody", mReportedAdBody);
            params.addProperty("price", mReportedAdCard.price / 1000.0F);
            params.addProperty("placementId", mReportedAdCard.placementId);
            params.addProperty("adType", mReportedAdCard.adType);
            params.addProperty("revenue", mReportedAdCard.price / 1000.0F);
            params.addProperty("ecpm", mReportedAdCard.ecpm / 1000.0F);
            params.addProperty("uuid", mReportedAdCard.adListCard.uuid);
            params.addProperty("ad_id", mReportedAdId);
            params.addProperty("adset_id", mReportedAdSetId);
            params.addProperty("ad_request_id", mReportedAdRequestId);
            TrackingEvent2 event = TrackingEvent2.AD_MORE_BUTTON_ClICk;
            AdLog.logEvent(event, params);
            EventRouter.logEvent(event, params);
        }
        HideAdDialogFragment hideAdDialogFragment = HideAdDialogFragment.newInstance(false);
        // The hide callback posts hideAd through MainThreadHandler rather than running it inside
        // the dialog's callback. Feedback is reported directly through reportSendAdFeedback.
        hideAdDialogFragment.setDelegates(
                adFeedbackType -> MainThreadHandler.post(() -> hideAd(adFeedbackType)),
                AdListCardView.this::reportSendAdFeedback);
        hideAdDialogFragment.setInstabugUserAttributes(constructInstabugUserAttributes());
        FragmentActivity activity = (FragmentActivity) anchorView.getContext();
        hideAdDialogFragment.show(activity.getSupportFragmentManager(), "hideAdDialogFragment");
    }

    /**
     * An ad with an empty title counts as blocked at once. Otherwise the winning bid's creative id
     * is added to the persisted blocked set, unless the bid's hb_bidder keyword is "msp_google".
     * For example, a titled ad with no winning bid yields creative id "", so nothing is stored and
     * the result is false.
     */
    private boolean blockAd() {
        boolean blocked = AdUtils.isEmpty(mReportedAdTitle);
        if (!blocked
                && (mReportedWinningBid == null
                || !TextUtils.equals("msp_google", mReportedWinningBid.getBidInfo().keywords.get("hb_bidder")))) {
            // Remember the creative ID in the blocked creative list
            String creativeId = mReportedWinningBid != null ? mReportedWinningBid.getCreativeId() : "";
            if (!TextUtils.isEmpty(creativeId)) {
                Set<String> blockedAdCreativeIds = PreferenceStore.getStringSet("ad_blocked_creative_ids");
                // The set is copied before adding, and the copy is written back under the same
                // key.
                Set<String> updatedBlockedAdCreativeIds = new HashSet<>(blockedAdCreativeIds);
                updatedBlockedAdCreativeIds.add(creativeId);
                PreferenceStore.putStringSet("ad_blocked_creative_ids", updatedBlockedAdCreativeIds);
                blocked = true;
            }
        }
        return blocked;
    }

    /**
     * Swaps the ad container for the hide cover first. Then, only when blockAd returns true and
     * the reason is not REPORT_AD, it logs a user block and sends the hide report. Note that
     * blockAd runs for every reason and may store the creative id even for REPORT_AD.
     */
    private void hideAd(AdsHiddenReason adFeedbackType) {
        if (mAdContainer != null) {
            mAdContainer.setVisibility(GONE);
        }
        if (mHideAdCover != null){
            // The cover takes the width recorded by the layout listener, because the collapsed
            // container no longer gives the card its width.
            mHideAdCover.getLayoutParams().width = mWidth;
            mHideAdCover.setVisibility(VISIBLE);
        }

        if (blockAd() && !adFeedbackType.equals(AdsHiddenReason.REPORT_AD)) {
            AdEventLogger.logAdBlock(mReportedAdCard, mReportedAdTitle, mReportedAdBody, mReportedAdvertiser,
                    true, adFeedbackType.toString(), mReportedAdId, mReportedAdSetId, mReportedAdRequestId, "user", null, mReportedWinningBid);
            NativeAdReporter.reportAdHide(mReportedAdCard, adFeedbackType.toString(), mReportedAdScreenshot);
        }

        // Only the first visible nova-style child, checked in the same order as undo, is told to
        // hide itself.
        if (mNovaView != null && mNovaView.getVisibility() == VISIBLE) {
            mNovaView.hideAd(adFeedbackType);
        } else if (mNovaCarouselView != null && mNovaCarouselView.getVisibility() == VISIBLE) {
            mNovaCarouselView.hideAd(adFeedbackType);
        } else if (mNovaVerticalView != null && mNovaVerticalView.getVisibility() == VISIBLE) {
            mNovaVerticalView.hideAd(adFeedbackType);
        } else if (mNovaVerticalNoTextView != null && mNovaVerticalNoTextView.getVisibility() == VISIBLE) {
            mNovaVerticalNoTextView.hideAd(adFeedbackType);
        } else if (mNovaSponsoredNewsView != null && mNovaSponsoredNewsView.getVisibility() == VISIBLE) {
            mNovaSponsoredNewsView.hideAd(adFeedbackType);
        }
    }

    /**
     * Sends the feedback the user chose, using the reported snapshot; a null reason is sent as an
     * empty string in both calls.
     */
    private void reportSendAdFeedback(AdsHiddenReason adFeedbackType) {
        AdEventLogger.logSendAdFeedback(mReportedAdCard, mReportedAdTitle, mReportedAdBody, mReportedAdvertiser,
                mReportedAdId, mReportedAdSetId, mReportedAdRequestId, "infeed", "", "",
                adFeedbackType != null ? adFeedbackType.toString() : "", mReportedWinningBid, mReportedResponseInfo);
        NativeAdReporter.reportAdClick(mReportedAdCard, adFeedbackType != null ? adFeedbackType.toString() : "", mReportedAdScreenshot);
    }

    /**
     * Collects the reported ad's fields into the user attributes the dialog carries. Bid fields
     * are added only when there was a winning bid, and response fields only when response info was
     * recorded.
     */
    private JsonObject constructInstabugUserAttributes() {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("adTitle", mReportedAdTitle);
        attributes.addProperty("advertiser", mReportedAdvertiser);
        attributes.addProperty("adBody", mReportedAdBody);
        attributes.addProperty("adType", mReportedAdCard.adType);
        attributes.addProperty("uuid", mReportedAdCard.adListCard.uuid);
        attributes.addProperty("ad_id", mReportedAdId);
        attributes.addProperty("adset_id", mReportedAdSetId);
        attributes.addProperty("ad_request_id", mReportedAdRequestId);
        attributes.addProperty("placement_id", mReportedAdCard.placementId);

        if (mReportedWinningBid != null) {
            attributes.addProperty("domain", AdEventLogger.getDomain(mReportedWinningBid));
            attributes.addProperty("bidder", AdEventLogger.getAdapterCode(mReportedWinningBid));
            attributes.addProperty("crid", mReportedWinningBid.getCreativeId());
            attributes.addProperty("adm", mReportedWinningBid.getAdm());
            attributes.addProperty("dsp_id", AdEventLogger.getDspId(mReportedWinningBid));
        }

        if (mReportedResponseInfo != null) {
            attributes.addProperty("gg_response_id", mReportedResponseInfo.getResponseId());
            attributes.addProperty("gg_response_info", mReportedResponseInfo.toString());
        }

        return attributes;
    }
}
