/*
 * Shows a group heading with a text label and an icon chosen from the group name; setData is the
 * only binding step.
 */
package com.renteto.feature.home.local.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class GroupTitleVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<GroupTitleVH>
            TAG = new BaseViewHolder.ItemLayout<>(R.layout.item_group_title, GroupTitleVH::new);

    private ImageView titleIconIv;
    private TextView titleNameTv;

    public GroupTitleVH(View itemView) {
        super(itemView);
        titleIconIv = itemView.findViewById(R.id.title_icon_iv);
        titleNameTv = itemView.findViewById(R.id.group_title_txtv);
    }

    public void setData(String groupName){
        // An empty or null name returns before any view is touched, so the views keep what an
        // earlier bind set.
        if (TextUtils.isEmpty(groupName)) {
            return;
        }

        // The null checks let this holder work with a layout that lacks either view.
        if (titleNameTv != null) {
            titleNameTv.setText(groupName);
        }

        if (titleIconIv != null) {
            // The match ignores case, so "TOP PICKS" also gets ic_top_pick; every other name gets
            // ic_note.
            if (groupName.equalsIgnoreCase("Top Picks")) {
                titleIconIv.setImageResource(R.drawable.ic_top_pick);
            } else if (groupName.equalsIgnoreCase("Hot Topics")) {
                titleIconIv.setImageResource(R.drawable.ic_note);
            } else {
                titleIconIv.setImageResource(R.drawable.ic_note);
            }
        }
    }
}
