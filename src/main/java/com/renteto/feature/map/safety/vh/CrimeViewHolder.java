/*
 * Fills a crime detail card's text views from a CrimeDetail and sends taps on the close icon to
 * the action listener, if one is present.
 */
package com.renteto.feature.map.safety.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.data.map.CrimeDetail;
import com.renteto.feature.map.safety.SafetyDetailActionListener;

import feed.adapter.BaseViewHolder;

public class CrimeViewHolder extends BaseViewHolder {
    public TextView typeTagTv;
    public ImageView closeIv;
    public TextView dateTv;
    public TextView crimeTv;
    public TextView addressTv;
    public TextView disclaimerTv;
    public Button sourceBtn;

    public CrimeViewHolder(View itemView) {
        super(itemView);
        typeTagTv = itemView.findViewById(R.id.type_tag_tv);
        closeIv = itemView.findViewById(R.id.close_iv);
        dateTv = itemView.findViewById(R.id.time_tv);
        crimeTv = itemView.findViewById(R.id.crime_tv);
        addressTv = itemView.findViewById(R.id.address_tv);
        disclaimerTv = itemView.findViewById(R.id.disclaimer_tv);
        // Android's setOnClickListener makes the view clickable even when the listener is null, so
        // the card takes the tap but does nothing.
        itemView.setOnClickListener(null);
    }

    public void setData(CrimeDetail data, SafetyDetailActionListener listener) {
        // With null data the views keep their text and close handler from the previous bind.
        if (data == null) {
            return;
        }

        typeTagTv.setText(data.type);
        dateTv.setText(data.date);
        crimeTv.setText(data.crime);
        addressTv.setText(data.addr);
        disclaimerTv.setText(data.disclaimer);

        // Each bind replaces the close handler, so a recycled holder reports to the latest
        // listener.
        closeIv.setOnClickListener(v -> handleCloseClick(listener, v));
    }

    /**
     * With a null listener, a tap does nothing.
     */
    private static void handleCloseClick(SafetyDetailActionListener listener, View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }
}
