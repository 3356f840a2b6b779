/*
 * Shows one banner image in the related list. It loads the banner URL with related_default as
 * default, error and placeholder image. The banner info is stored as the view's tag, next to the
 * click listener the caller supplies.
 */
package com.renteto.feature.newsdetail.related.vh;

import com.bumptech.glide.RequestBuilder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.renteto.R;
import com.renteto.feature.newsdetail.related.bean.RelatedBannersInfo;
import com.renteto.infra.image.NBImageView;

import feed.adapter.BaseViewHolder;

public class RelatedBannersItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedBannersItemVH> TAG = new ItemLayout<>(R.layout.related_banners_item, RelatedBannersItemVH::new);

    private NBImageView imageView;

    public RelatedBannersItemVH(View itemView) {
        super(itemView);
        imageView = (NBImageView) itemView;
    }

    /**
     * Nothing is changed when the banner has no image or an empty URL, so a reused view keeps its
     * earlier image, tag and listener.
     */
    public void setData(RelatedBannersInfo bannerInfo, View.OnClickListener listener) {
        if (bannerInfo.image != null && !TextUtils.isEmpty(bannerInfo.image.url)) {
            imageView.setDefaultImage(R.drawable.related_default);
            // Each option is chained onto the view's current request builder and written back; if
            // the view has no builder, the field becomes null.
            RequestBuilder<Bitmap> errorRequest = imageView.getRequestBuilder();
            imageView.requestBuilder = errorRequest != null ? errorRequest.error(R.drawable.related_default) : null;
            RequestBuilder<Bitmap> placeholderRequest = imageView.getRequestBuilder();
            imageView.requestBuilder = placeholderRequest != null ? placeholderRequest.placeholder(R.drawable.related_default) : null;
            imageView.loadImage(0, bannerInfo.image.url);
            imageView.setTag(bannerInfo);
            imageView.setOnClickListener(listener);
        }
    }
}
