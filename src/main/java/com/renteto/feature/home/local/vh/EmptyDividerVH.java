/*
 * Shows the full-width empty divider layout and nothing else; the holder keeps no views or state
 * and has no setData.
 */
package com.renteto.feature.home.local.vh;

import android.view.View;

import app.solranor.AdDeepLinkHandler;

import com.renteto.R;

import feed.adapter.BaseViewHolder;

public class EmptyDividerVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<EmptyDividerVH>
            TAG = new BaseViewHolder.ItemLayout<>(R.layout.item_full_empty_divider, new AdDeepLinkHandler(3));

    public EmptyDividerVH(View itemView) {
        super(itemView);
    }
}
