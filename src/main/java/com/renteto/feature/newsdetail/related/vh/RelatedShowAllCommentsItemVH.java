/*
 * Shows the button that opens the full comment list for an article and logs the tap. setData binds
 * a click listener that captures the News, so each bind replaces the previous listener.
 */
package com.renteto.feature.newsdetail.related.vh;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.News;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;

import feed.adapter.BaseViewHolder;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;

public class RelatedShowAllCommentsItemVH extends BaseViewHolder {

    public static final ItemLayout<RelatedShowAllCommentsItemVH> TAG = new ItemLayout<>(
            R.layout.instant_article_comments_show_more_layout, RelatedShowAllCommentsItemVH::new);

    private NBUIShadowLayout showAllCmtBtn;

    public RelatedShowAllCommentsItemVH(View itemView) {
        super(itemView);
        this.showAllCmtBtn = itemView.findViewById(R.id.show_all_comments_container_shadow_layout);
    }

    public void setData(News news) {
        showAllCmtBtn.setOnClickListener(view -> openAllComments(news, view));
    }

    private void openAllComments(News news, View view) {
        // The comment list gets the article id, the whole News object, the current action source
        // from NewsDetailUtil and the article page as its source page.
        Intent intent = IntentBuilder.buildCommentList(itemView.getContext());
        intent.putExtra("docid", news.docid);
        intent.putExtra("news", news);
        intent.putExtra("actionSrc", NewsDetailUtil.getActionSrc());
        intent.putExtra("comment_detail_page_from", AppTrackProperty.FromSourcePage.ARTICLE);
        itemView.getContext().startActivity(intent);

        JsonObject params = new JsonObject();
        // The logged comment_count is the article's count divided by 100, not the raw number.
        params.addProperty("comment_count", news.commentCount / 100);
        EventRouter.logEvent(TrackingEvent2.COMMENT_VIEW_ALL_COMMENTS, params);
    }
}
