/*
 * Shows a group title in the related list, restyling its TextView root on every bind.
 */
package com.renteto.feature.newsdetail.related.vh;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class RelatedGroupDividerItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedGroupDividerItemVH> TAG = new ItemLayout<>(
            R.layout.instant_article_related_group_divider, RelatedGroupDividerItemVH::new);

    private TextView titleTv;

    public RelatedGroupDividerItemVH(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView;
    }

    /**
     * All styling is reapplied on each bind. The size 24 is in scaled pixels, the padding values
     * are raw pixels, and the Roboto-Black typeface is read from the app's assets each time.
     */
    public void setData(String title) {
        titleTv.setText(title);
        titleTv.setTextColor(getResources().getColor(R.color.neutral_800));
        titleTv.setTextSize(24);

        Context context = getContext();
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
        titleTv.setTypeface(bold, Typeface.BOLD);
        titleTv.setPadding(
                36,
                48,
                36,
                48
        );
    }
}
