/*
 * A news card variant with a small thumbnail. initWidgets finds the image view and its optional
 * surrounding area. showItemData then shows or hides both, depending on whether the item has an
 * image URL, before the base class fills in the rest of the card. The private showImage overloads
 * keep the thumbnail and its area in the same visibility state.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.renteto.R;
import com.renteto.infra.image.NBImageView;

import app.util.FontSettings;

public class NewsSmallImageCardView extends NewsBaseCardView {

    private NBImageView img = null;
    /**
     * findViewById returns null when the layout has no R.id.imgTool, so every use of this field is
     * null-checked.
     */
    private View mImageArea;

    public NewsSmallImageCardView(Context context) {
        this(context, null);
    }

    private void showImage(String url) {
        showImage(true, url);
    }

    public NewsSmallImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * img is used without a null check, so initWidgets must have run before this is called.
     */
    private void showImage(boolean visible, String url) {
        if (visible) {
            img.setVisibility(View.VISIBLE);
            if (mImageArea != null) {
                mImageArea.setVisibility(View.VISIBLE);
            }
            initImage(img, url, 5);
        } else {
            img.setVisibility(View.GONE);
            if (mImageArea != null) {
                mImageArea.setVisibility(View.GONE);
            }
        }
    }

    public NewsSmallImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void hideImage() {
        showImage(false, null);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        img = findViewById(R.id.imgView);
        // At font size level 2 or higher, the thumbnail becomes a square: the huge-height
        // dimension is used for both its width and its height.
        if (FontSettings.fontSizeLevel >= 2) {
            img.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.news_small_image_view_huge_height);
            img.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.news_small_image_view_huge_height);
        }
        mImageArea = findViewById(R.id.imgTool);
    }


    @Override
    public void showItemData() {
        // A null or empty URL hides the thumbnail. Visibility is settled before super.showItemData
        // runs.
        if (TextUtils.isEmpty(mNewsItem.image)) {
            hideImage();
        } else {
            showImage(mNewsItem.image);
        }
        super.showItemData();
    }
}
