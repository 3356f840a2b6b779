/*
 * One click listener serving two targets, chosen by the constructor that built it. Type 0 holds an
 * McqAdapter and an option String, and type 1 holds a news item view holder and a News item.
 * onClick casts the target and item back by type and passes them, with the stored position and the
 * clicked view, to the matching static handler.
 */
package com.instabug.survey.ui.survey.mcq;

import android.view.View;

import com.renteto.data.News;
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleVerticalItemVH;

import java.io.Serializable;

/**
 * Click listener shared by MCQ answer items (type 0) and news module items (type 1).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;
    public final Serializable item;

    public ItemClickListener(NewsModuleVerticalItemVH newsModuleVerticalItemVH, News news, int position) {
        this.type = 1;
        this.target = newsModuleVerticalItemVH;
        this.item = news;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only the two constructors set type, to 0 or 1, so the default branch is the news path.
        switch (this.type) {
            case 0:
                int itemPosition = this.position;
                String str = (String) this.item;
                McqAdapter.handleItemClick((McqAdapter) this.target, itemPosition, str, view);
                return;
            default:
                News news = (News) this.item;
                int newsPosition = this.position;
                NewsModuleVerticalItemVH.onFeedbackIconClick((NewsModuleVerticalItemVH) this.target, news, newsPosition, view);
                return;
        }
    }

    public ItemClickListener(McqAdapter mcqAdapter, int position, String str) {
        this.type = 0;
        this.target = mcqAdapter;
        this.position = position;
        this.item = str;
    }
}
