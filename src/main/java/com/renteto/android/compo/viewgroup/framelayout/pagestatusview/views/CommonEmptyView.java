package com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty page of a page status overlay: an image, a title and a message, each hidden while
 * unset; a tap asks the refresh listener to load again.
 */
public class CommonEmptyView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView messageView;
    public int imageResId;
    public String titleText;
    public String messageText;
    private OnRefreshListener onRefreshListener;

    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        messageView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        messageView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        setOnClickListener(v -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setImage(int resId) {
        imageResId = resId;
        if (resId == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleText = title;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setText(String message) {
        messageText = message;
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }
}
