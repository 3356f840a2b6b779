/*
 * Builds one clickable text label for each ads-hidden reason inside a flow layout, which calls
 * getItemView for each item it is given. Each label's text is a string resource chosen by the
 * reason, and a click passes that reason to the listener. The listener can come from a constructor
 * or from setListener, but it must be in place before items are set, because getItemView attaches
 * click handling only if a listener exists at that moment.
 */
package com.renteto.feature.ads;

import app.ads.AdsHiddenReason;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.android.compo.viewgroup.FlowLayout;

public class AdsFeedbackWrapLabelLayout extends FlowLayout<AdsHiddenReason> {

    private AdsFeedbackWrapLabelLayoutListener listener;

    public AdsFeedbackWrapLabelLayout(Context context) {
        super(context);
    }

    public AdsFeedbackWrapLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsFeedbackWrapLabelLayout(Context context, AdsFeedbackWrapLabelLayoutListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Inflates the label without a parent and returns it for the flow layout to place; the parent
     * argument is not used.
     */
    @Override
    public View getItemView(AdsHiddenReason adFeedbackType, ViewGroup parent) {
        TextView textView = (TextView)LayoutInflater.from(context).inflate(2131559024, null, false);
        String reason = "";
        // The label text is picked by the reason's position in the enum
        switch (adFeedbackType.ordinal()) {
            case 0:
                reason = getContext().getString(2132018171);
                break;
            case 1:
                reason = getContext().getString(2132018169);
                break;
            case 2:
                reason = getContext().getString(2132018170);
                break;
            case 4:
                reason = getContext().getString(2132018172);
                break;
            case 5:
                reason = getContext().getString(2132018168);
                break;
            case 6:
                reason = getContext().getString(2132018165);
                break;
            case 7:
                reason = getContext().getString(2132018166);
                break;
            case 8:
                reason = getContext().getString(2132018174);
                break;
        }
        textView.setText(reason);
        // With a null listener the label gets no click handler, and a listener set later does not
        // reach labels that were already built.
        if (listener != null) {
            textView.setOnClickListener(v -> {
                listener.onClickLabel(adFeedbackType);
            });
        }
        return textView;
    }

    public AdsFeedbackWrapLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Entry point for ForwardingClickListener
    public static void dispatchLabelClick(AdsFeedbackWrapLabelLayout layout, AdsHiddenReason adFeedbackType, View view) {
        // Same effect as a label click, but the listener is read when this is called rather than
        // when the label was built.
        layout.listener.onClickLabel(adFeedbackType);
    }

    public void setListener(AdsFeedbackWrapLabelLayoutListener listener) {
        this.listener = listener;
    }
}
