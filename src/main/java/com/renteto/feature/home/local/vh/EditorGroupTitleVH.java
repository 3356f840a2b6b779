/*
 * Shows a floating group title: the holder uses item_floating_group_title, finds the title
 * TextView once when built, and setData writes the given string into it.
 */
package com.renteto.feature.home.local.vh;

import android.view.View;
import android.widget.TextView;


import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class EditorGroupTitleVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<EditorGroupTitleVH>
            TAG = new BaseViewHolder.ItemLayout<>(R.layout.item_floating_group_title, EditorGroupTitleVH::new);

    private TextView titleNameTv;

    public EditorGroupTitleVH(View itemView) {
        super(itemView);
        titleNameTv = itemView.findViewById(R.id.group_title_txtv);
    }

    /**
     * There is no empty check here: any value, empty included, goes straight to setText.
     */
    public void setData(String title){
        titleNameTv.setText(title);
    }
}
