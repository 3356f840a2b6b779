/*
 * Fills a native ad card from the ad's data and shapes its layout by the card's slot name and
 * display type. A subclass inflates its own layout, passes it to initLayout to bind the views by
 * id, and then calls render with the advertiser name, headline, body, icon URL and button text.
 * Every view field may be null, so each step checks for null before using it. The setupMediaView,
 * setAdButtonHighlight and showBorderLineIfNeeded methods adjust media size, button colours and
 * the card border. The class shares no state with other cards except the avatar colour, which it
 * stores back on the NativeAdCard.
 */
package com.renteto.feature.newslist.cardWidgets;

import app.ads.AdUtils;
import app.ads.LetterAvatarDrawable;

import config.FeatureFlags;

import app.glide.ScreenUtils;

import app.work3.DisplayUtils;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;
import com.renteto.dalnelin.R;

import app.util.FontSettings;

public abstract class NativeAdCardView extends FrameLayout {

    /**
     * Views bound by initLayout from the inflated layout. Any one stays null when the layout lacks
     * that id, which is why every method tests it first.
     */
    protected View adFeedbackView;
    protected TextView adLabelView;
    protected TextView advertiserView;
    protected ImageView adAvatarView;
    protected ImageView adIconView;
    protected TextView adTitleView;
    protected TextView adBodyView;
    protected View adMediaView;
    protected ViewGroup adMediaViewRoot;
    protected TextView adButton;
    protected ImageView adButtonIcon;
    protected View adButtonRoot;
    protected View adPromotionDot;

    public NativeAdCardView(@NonNull Context context) {
        super(context);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Base hook that returns null, so initLayout attaches a media view only when a subclass
     * overrides this.
     */
    public View createMediaView() {
        return null;
    }

    /**
     * Does nothing in this class, so only a subclass gives the doc id any use.
     */
    public void setDocId(String docId) {
    }

    /**
     * Must run before render or setupMediaView, because those read the fields set here. With a
     * null view, every field keeps its earlier value.
     */
    public void initLayout(View view) {
        if (view == null) {
            return;
        }
        adFeedbackView = view.findViewById(R.id.ad_feedback);
        adLabelView = view.findViewById(R.id.ad_indicator);
        advertiserView = view.findViewById(R.id.advertiser);
        adAvatarView = view.findViewById(R.id.ad_avatar);
        adIconView = view.findViewById(R.id.ad_icon);
        adTitleView = view.findViewById(R.id.ad_title);
        adBodyView = view.findViewById(R.id.ad_body);
        adMediaView = view.findViewById(R.id.ad_media);
        adMediaViewRoot = view.findViewById(R.id.ad_media_root);
        adButton = view.findViewById(R.id.ad_button);
        adButtonIcon = view.findViewById(R.id.ad_button_icon);
        adButtonRoot = view.findViewById(R.id.ad_button_root);
        adPromotionDot = view.findViewById(R.id.small_dot);

        // A media view is created only when the layout has the root container but no ad_media
        // view. The new view fills the root in both dimensions.
        if (adMediaView == null && adMediaViewRoot != null) {
            // the layout has no media view, so create one inside the root
            adMediaView = createMediaView();
            if (adMediaView != null) {
                adMediaViewRoot.addView(adMediaView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void render(
            NativeAdCard adCard,
            String advertiserName,
            String headline,
            String body,
            String iconUrl,
            String buttonText,
            OnClickListener onClickListener) {
        // The slot name chooses the title line limits, the headline text and the border further
        // down.
        String slotName = adCard.adListCard.slotName;
        if (adLabelView != null) {
            // The ad label is hidden only for this one exact advertiser name. Any other name,
            // including null, shows it.
            if ("Dalnelin".equals(advertiserName)) {
                adLabelView.setVisibility(GONE);
            } else {
                adLabelView.setVisibility(VISIBLE);
            }
        }
        if (advertiserView != null) {
            advertiserView.setText(advertiserName);
        }
        if (TextUtils.isEmpty(advertiserName)) {
            if (adPromotionDot != null) {
                adPromotionDot.setVisibility(GONE);
            }
        } else {
            if (adPromotionDot != null) {
                adPromotionDot.setVisibility(VISIBLE);
            }
        }
        // When the body is not shown on its own, the title takes both texts instead, as joined by
        // getAdHeadline.
        boolean showAdBody = getShowAdBody(adCard.adListCard);
        if (adTitleView != null) {
            if (showAdBody) {
                adTitleView.setText(headline);
            } else {
                if ("inside".equals(slotName) || "huge".equals(slotName)) {
                    // The limit only grows and never shrinks. A title already set to 6 lines keeps
                    // 6, and one set to 2 becomes 4.
                    adTitleView.setMaxLines(Math.max(4, adTitleView.getMaxLines()));
                } else if ("related".equals(slotName)) {
                    adTitleView.setMaxLines(Math.max(3, adTitleView.getMaxLines()));
                }
                adTitleView.setText(getAdHeadline(slotName, headline, body));
            }
        }
        if (adBodyView != null) {
            adBodyView.setText(body);
            // With enlarged fonts on display type 1, the body is cut to one line.
            if (FontSettings.fontScale > 1 && adCard.displayType == 1) {
                adBodyView.setMaxLines(1);
            }
            adBodyView.setVisibility(showAdBody ? VISIBLE : GONE);
        }
        if (adIconView != null) {
            // The load is started before the visibility check, so with an empty URL the icon is
            // hidden whatever Glide does with it.
            Glide.with(getContext()).load(iconUrl).circleCrop().into(adIconView);
            if (TextUtils.isEmpty(iconUrl)) {
                adIconView.setVisibility(GONE);
            } else {
                adIconView.setVisibility(VISIBLE);
            }
        }
        if (adAvatarView != null) {
            if (TextUtils.isEmpty(iconUrl)) {
                // Clearing cancels any earlier Glide load into this recycled view, so it can't
                // overwrite the letter avatar set next.
                Glide.with(getContext()).clear(adAvatarView);
                adAvatarView.setImageDrawable(createAdAvatar(adCard, advertiserName));
            } else {
                Glide.with(getContext()).load(iconUrl).circleCrop().into(adAvatarView);
            }
        }
        if (adButton != null) {
            adButton.setText(buttonText);
            // When this flag matches "true", the button gets the highlight colours no matter which
            // slot it is in.
            if (FeatureFlags.matches("infeedctabluebackground", "true")) {
                adButton.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryColorForLightMode));
                adButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ad_cta_background_highlight));
            }
        }

        if (adFeedbackView != null) adFeedbackView.setOnClickListener(onClickListener);

        showHideAdButtonIfNeeded(adCard, slotName, onClickListener);

        // The border is applied on every display type except 9.
        if (adCard.displayType != 9) {
            showBorderLineIfNeeded(slotName);
        }
    }

    /**
     * On the first render the card's colour is zero, and the drawable's fill colour is written
     * back to the card. Later renders then pass that same non-zero colour, so the avatar keeps one
     * colour across rebinds.
     */
    private Drawable createAdAvatar(NativeAdCard adCard, String advertiserName) {
        LetterAvatarDrawable drawable = new LetterAvatarDrawable(advertiserName, adCard.generatedAdIconBackgroundColor);

        if (adCard.generatedAdIconBackgroundColor == 0) {
            adCard.generatedAdIconBackgroundColor = drawable.getFillPaint().getColor();
        }
        return drawable;
    }

    public void setupMediaView(NativeAdCard adCard) {
        // For the comment slot, the media root is only shown or hidden by the card's showAdMedia
        // flag, and no sizes change.
        if ("comment".equals(adCard.adListCard.slotName)) {
            if (adMediaViewRoot != null) {
                adMediaViewRoot.setVisibility(adCard.adListCard.showAdMedia ? VISIBLE : GONE);
            }
        } else {
            if (adMediaViewRoot != null) {
                if ("reactions".equals(adMediaViewRoot.getTag())) {
                    // A root tagged "reactions" gets a 16:9 height from the screen width minus
                    // 72dp. For example, at 1080px wide and density 3 that is 1080 - 216 = 864, so
                    // the height is 486.
                    int width = ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(72);
                    adMediaViewRoot.getLayoutParams().height = width * 9 / 16;
                }
            } else if (adCard.displayType == 2
                    || (adCard.displayType == 10 && AdUtils.shouldShowMedia(adCard))) {
                // Wide media takes the display width less the slot's side inset, at a height of
                // 0.5225 times the width. For example, an inside slot at 1080px and density 3
                // gives 1080 - 102 = 978 wide and (int)(978 * 0.5225) = 511 high.
                int width = ScreenUtils.getDisplayWidth();
                String slotName = adCard.adListCard.slotName;
                if ("inside".equals(slotName)) {
                    width -= DisplayUtils.dpToPx(34);
                } else if ("huge".equals(slotName)) {
                    width -= DisplayUtils.dpToPx(32);
                }
                int height = (int) (width * 0.5225f);
                adMediaView.getLayoutParams().width = width;
                adMediaView.getLayoutParams().height = height;
            } else if (adCard.displayType == 1) {
                int width = ScreenUtils.getScreenWidth();
                // Splits the screen into three tiles after two side margins and four 2dp gaps. For
                // example, at 1080px with a 48px margin and density 3: (1080 - 96 - 24) / 3 = 320
                // wide and 167 high.
                int itemWidth = (width - ScreenUtils.getDimension(R.dimen.content_horizontal_margin) * 2 - DisplayUtils.dpToPx(2) * 4) / 3;
                adMediaView.getLayoutParams().width = itemWidth;
                adMediaView.getLayoutParams().height = (int) (itemWidth * 0.5225f);
            }
        }
    }

    /**
     * Feed-style slots swap both the text colour and the background drawable. Inside and huge
     * slots only tint the text and the icon. Any other slot is left unchanged.
     */
    public void setAdButtonHighlight(String slotName, boolean highlight) {
        int color = R.color.ad_cta_text;
        if ("in-feed".equals(slotName) || "local".equals(slotName) || "tab".equals(slotName)) {
            if (adButton != null) {
                adButton.setTextColor(ContextCompat.getColor(getContext(), highlight ? R.color.secondaryColorForLightMode : color));
                adButton.setBackgroundResource(highlight ? R.drawable.ad_cta_background_highlight : R.drawable.ad_cta_background);
            }
        } else if ("inside".equals(slotName) || "huge".equals(slotName)) {
            color = ContextCompat.getColor(getContext(), highlight ? R.color.ad_background_dark : R.color.ad_cta_text);
            if (adButton != null) {
                adButton.setTextColor(color);
            }
            if (adButtonIcon != null) {
                adButtonIcon.setImageTintList(ColorStateList.valueOf(color));
            }
        }
    }

    public void showHideAdButtonIfNeeded(@NonNull NativeAdCard adCard, String slotName, OnClickListener onClickListener) {
        // The drawable root is looked up on each call instead of being kept in a field.
        View adDrawableRoot = findViewById(R.id.ad_drawable_root);
        if ("comment".equals(slotName)) {
            if (adDrawableRoot != null) {
                adDrawableRoot.setOnClickListener(onClickListener);
            }
        } else if (adCard.displayType == 2 || adCard.displayType == 10) {
            if ("inside".equals(slotName) || "huge".equals(slotName)) {
                if (adDrawableRoot != null) {
                    adDrawableRoot.setVisibility(GONE);
                }
            } else {
                View adButtonRoot = findViewById(R.id.ad_button_root);
                if (adButtonRoot != null) {
                    // The cast expects the button root's parent to be a RelativeLayout. Swapping
                    // the alignment rule moves the button from the end edge to the start edge.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adButtonRoot.getLayoutParams();
                    params.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                }
                if (adDrawableRoot != null) {
                    adDrawableRoot.setOnClickListener(onClickListener);
                }
            }
        } else {
            if (adDrawableRoot != null) {
                adDrawableRoot.setVisibility(GONE);
            }
        }
    }

    /**
     * For the listed slots, an empty headline or body yields the other one alone. Otherwise both
     * are joined on two lines, so "Sale" and "Ends today" become "Sale\nEnds today". Any other
     * slot gets the headline unchanged.
     */
    private String getAdHeadline(String slotName, String headline, String body) {
        if ("in-feed".equals(slotName)
                || "local".equals(slotName)
                || "tab".equals(slotName)
                || "inside".equals(slotName)
                || "huge".equals(slotName)
                || "related".equals(slotName)) {
            if (TextUtils.isEmpty(headline)) {
                return body;
            } else if (TextUtils.isEmpty(body)) {
                return headline;
            } else {
                return headline + '\n' + body;
            }
        } else {
            return headline;
        }
    }

    /**
     * Only sets a background and never removes one, so other slots keep whatever background they
     * had.
     */
    public void showBorderLineIfNeeded(String slotName) {
        if ("huge".equals(slotName) || "inside".equals(slotName)) {
            setBackground(
                    ContextCompat.getDrawable(
                            getContext(), R.drawable.ad_border_background));
        }
    }

    /**
     * A zero colour means "none": a zero border gives no stroke, and a zero fill leaves the shape
     * unfilled. The radius is applied in every case.
     */
    private Drawable createAdButtonBackground(@ColorInt int borderColor, @ColorInt int fillColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        if (borderColor != 0) {
            drawable.setStroke(DisplayUtils.dpToPx(1), borderColor);
        }
        if (fillColor != 0) {
            drawable.setColor(fillColor);
        }
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private boolean getShowAdBody(AdListCard adListCard) {
        // When this view is the Nova subclass and its id is not ad_nova_media_height, the body is
        // always shown and the slot rules below are skipped.
        if ((this instanceof NovaNativeAdCardView) && R.id.ad_nova_media_height != getId()) {
            return true;
        }
        String slotName = adListCard.slotName;
        // Feed-style slots never show a separate body, because their title already holds it. Other
        // slots follow the card's showAdBody flag.
        if ("in-feed".equals(slotName)
                || "local".equals(slotName)
                || "tab".equals(slotName)) {
            return false;
        } else {
            return adListCard.showAdBody;
        }
    }

    private boolean isBlack(int color) {
        // Counts a colour as black when each of its red, green and blue bytes is at most 9. The
        // alpha byte is ignored.
        return ((color >> 16 & 0xFF) <= 9) && ((color >> 8 & 0xFF) <= 9) && ((color & 0xFF) <= 9);
    }
}
