/*
 * Binds a spotlight card: cover image, headline, location, type labels and an update time, then
 * routes four taps to the listener. A tap on the card opens the detail's click URL, the close
 * layout and the close button both close, and the alert button shares. With an image, the close
 * layout over the cover is shown. Without one, the standalone close button is shown instead. Every
 * listener is set again on each bind, so the lambdas always capture the current data.
 */
package com.renteto.feature.map.safety.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.data.ShareData;
import com.renteto.data.d2d.SpotlightImage;
import com.renteto.data.map.SpotlightDetail;
import com.renteto.feature.map.safety.SafetyDetailActionListener;
import com.renteto.feature.map.safety.view.SafetyTypeWrapLabelLayout;
import com.renteto.infra.image.NBImageView;

import feed.adapter.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SpotlightViewHolder extends BaseViewHolder {
    private static final String TAG = "SpotlightViewHolder";

    public NBImageView coverIv;
    public FrameLayout closeLayout;
    public ImageView closeBtn;
    public TextView setAlertBtn;
    public TextView updateTimeTv;
    public TextView titleTv;
    public LinearLayout typeLayout;
    public TextView addressTv;

    public SpotlightViewHolder(View itemView) {
        super(itemView);
        coverIv = itemView.findViewById(R.id.cover_iv_2);
        closeLayout = itemView.findViewById(R.id.close_layout);
        closeBtn = itemView.findViewById(R.id.close_btn);
        setAlertBtn = itemView.findViewById(R.id.set_alert_btn);
        updateTimeTv = itemView.findViewById(R.id.update_time_tv);
        titleTv = itemView.findViewById(R.id.title_tv);
        typeLayout = itemView.findViewById(R.id.type_layout);
        addressTv = itemView.findViewById(R.id.address_tv);
    }

    public void setData(SpotlightDetail data, SafetyDetailActionListener listener) {
        if (data == null) {
            return;
        }

        SpotlightImage image = data.image;
        if (image != null) {
            // Taller images fit inside the view so nothing is cut off, and others fill it by
            // cropping. For example, 600x800 gives FIT_CENTER, and a square 500x500 is not taller,
            // so it gives CENTER_CROP.
            if (image.h > image.w) {
                coverIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            coverIv.loadImage(0, image.nbUrl);
            coverIv.setVisibility(View.VISIBLE);
            // Only one close control is visible at a time, chosen by whether an image is present.
            closeLayout.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.GONE);
        } else {
            coverIv.setVisibility(View.GONE);
            closeLayout.setVisibility(View.GONE);
            closeBtn.setVisibility(View.VISIBLE);
        }
        titleTv.setText(data.headline);
        addressTv.setText(data.location);

        // A fresh label layout is built on each bind. removeAllViews runs first so that rebinding
        // a recycled holder does not stack old label rows.
        SafetyTypeWrapLabelLayout labelLayout = new SafetyTypeWrapLabelLayout(getContext());
        labelLayout.setItems(data.types);
        typeLayout.removeAllViews();
        typeLayout.addView(labelLayout);

        // The zone is fixed to Pacific time and the text appends its current abbreviation whatever
        // the device zone; the formatter uses the default locale for month names.
        DateFormat format = new SimpleDateFormat("MMM dd yyyy',' HH:mm zzz");
        format.setTimeZone(TimeZone.getTimeZone("PST"));
        // data.updated is read as epoch milliseconds. The formatted text is upper-cased, so "Jan"
        // becomes "JAN", and then substituted into a string resource.
        updateTimeTv.setText(
                String.format(
                        getContext().getString(2132019406),
                        format.format(new Date(data.updated)).toUpperCase()));
        itemView.setOnClickListener(v -> handleLearnMoreClick(listener, data, v));
        closeLayout.setOnClickListener(v -> handleDismissClick(listener, v));
        closeBtn.setOnClickListener(v -> handleCloseClick(listener, v));
        // The alert button hands off to the share flow, not to a separate alert action.
        setAlertBtn.setOnClickListener(v -> handleShareClick(listener, data, v));
    }

    /**
     * The headline is always the share content. Title, URL and action button are filled only when
     * the detail has a share option, whose URL goes into both url and shareUrl. The image is added
     * when present, and source is always "Local Map".
     */
    private static void handleShareClick(SafetyDetailActionListener listener, SpotlightDetail data, View v) {
        if (listener != null) {
            ShareData shareData = new ShareData();
            shareData.content = data.headline;
            SpotlightDetail.EventOption share = data.share;
            if (share != null) {
                shareData.title = share.label;
                shareData.url = share.url;
                shareData.shareUrl = share.url;
                shareData.actionButton = "spotlight";
            }
            SpotlightImage image = data.image;
            if (image != null) {
                shareData.image = image.nbUrl;
            }
            shareData.source = "Local Map";
            listener.onShareClick(shareData);
        }
    }

    /**
     * Dismissing the close layout and pressing the close button both end in the same onCloseClick
     * call.
     */
    private static void handleDismissClick(SafetyDetailActionListener listener, View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    private static void handleLearnMoreClick(SafetyDetailActionListener listener, SpotlightDetail data, View v) {
        // A detail without a click option makes the card tap do nothing.
        if (listener != null && data.click != null) {
            listener.onLearnMoreClick(data.click.url);
        }
    }

    private static void handleCloseClick(SafetyDetailActionListener listener, View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }
}
