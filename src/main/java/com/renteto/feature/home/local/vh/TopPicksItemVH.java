/*
 * Binds one top-picks news card with these parts: an optional editor recommendation with a badge,
 * the news title and image, the source avatar, name and relative time, and like and share counts.
 * setData fills the views and sets a MultiTargetClickListener on the item. The static onNewsClick
 * entry point sends a tap to handleNewsClick, which opens the news detail through launchNewsDetail
 * and then schedules an ENTER_NEWS event.
 */
package com.renteto.feature.home.local.vh;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics3.TrackingEvent2;
import app.logging.TaskScheduler;
import app.source.SourcePage;
import app.util.TimeFormatter;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.local.toppicks.LocalTopPicksBadge;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.infra.image.NBImageView;
import com.renteto.infra.ui.ThemeManager;

import feed.adapter.BaseViewHolder;

public class TopPicksItemVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<TopPicksItemVH>
            TAG = new BaseViewHolder.ItemLayout<>(R.layout.item_top_picks, TopPicksItemVH::new);

    private final ConstraintLayout editorRecommendLayout;
    private final NBImageView editorAvatarIv;
    private final NBImageView editorBadgeIv;
    private final TextView editorRecommendTv;
    private final NBImageView newsImageIv;
    private final TextView newsTitleTv;
    private final NBImageView pressIv;
    private final TextView pressNameTv;
    private final View pressDotView;
    private final TextView pressTimeTv;
    private final TextView thumbUpCountTv;
    private final TextView shareCountTv;

    public TopPicksItemVH(View itemView) {
        super(itemView);
        editorRecommendLayout = itemView.findViewById(R.id.editor_recommend_layout);
        editorAvatarIv = itemView.findViewById(R.id.editor_avatar_iv);
        editorBadgeIv = itemView.findViewById(R.id.editor_badge_iv);
        editorRecommendTv = itemView.findViewById(R.id.recommend_reason_tv);
        newsImageIv = itemView.findViewById(R.id.news_image_iv);
        newsTitleTv = itemView.findViewById(R.id.news_title_tv);
        pressIv = itemView.findViewById(R.id.source_avatar_iv);
        pressNameTv = itemView.findViewById(R.id.source_name_tv);
        pressDotView = itemView.findViewById(R.id.source_dot_view);
        pressTimeTv = itemView.findViewById(R.id.source_time_tv);
        thumbUpCountTv = itemView.findViewById(R.id.thumb_up_count_tv);
        shareCountTv = itemView.findViewById(R.id.share_count_tv);
    }

    // Entry point for the item click listener
    public static void onNewsClick(TopPicksItemVH vh, News news, View view) {
        vh.handleNewsClick(news, view);
    }

    /**
     * Navigation comes first, and the event goes to TaskScheduler rather than being logged
     * directly. Type and source page are both fixed to "Local Top Picks".
     */
    private void handleNewsClick(News news, View view) {
        launchNewsDetail(news);
        //track event
        JsonObject eventData = new JsonObject();
        eventData.addProperty("docid", news.docid);
        eventData.addProperty("type", "Local Top Picks");
        eventData.addProperty("source page", "Local Top Picks");
        eventData.addProperty("meta", news.log_meta);
        TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_NEWS, eventData);
    }

    private void launchNewsDetail(News news) {
        // The tap time is recorded in the shared GlobalDataCache singleton before the detail
        // intent is built and started.
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis();
        Intent intent = IntentBuilder.buildNewsDetail(
                news, 52, SourcePage.LOCAL_TOP_PICKS, null,  null);
        getContext().startActivity(intent);
    }

    public void setData(News news) {
        // A null item returns at once and leaves the views as they were.
        if (news == null) {
            return;
        }
        LocalTopPicksEditorInfo editorInfo = news.editorRecommend;
        // The strip needs both an editor and a non-empty reason; otherwise the whole strip is
        // hidden.
        if (editorInfo != null && !TextUtils.isEmpty(editorInfo.recommendedReason)) {
            editorAvatarIv.loadImage(0, editorInfo.mediaIcon);
            // The badge is hidden first and shown again only when a first badge exists, so a card
            // without a badge does not show one left from an earlier bind.
            editorBadgeIv.setVisibility(View.GONE);
            if (!CollectionUtils.isEmpty(editorInfo.badges)) {
                LocalTopPicksBadge badge = editorInfo.badges.get(0);
                if (badge != null) {
                    // Night mode picks the badge's dark icon; otherwise its light icon is used.
                    String badgeIcon = ThemeManager.isNightMode(ParticleApplication.instance) ? badge.darkIcon : badge.lightIcon;
                    editorBadgeIv.loadImage(0, badgeIcon);
                    editorBadgeIv.setVisibility(View.VISIBLE);
                }
            }
            editorRecommendTv.setText(editorInfo.recommendedReason);
            editorRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            editorRecommendLayout.setVisibility(View.GONE);
        }
        newsTitleTv.setText(news.title);
        // The news image is loaded on every bind, whatever its value.
        newsImageIv.loadImage(0, news.image);
        // With no media info the source avatar is hidden.
        SocialProfile source = news.mediaInfo;
        if (source != null) {
            // The avatar comes from the media profile's icon, not from a field on the news item
            // itself.
            pressIv.loadImage(0, source.getIcon());
            pressIv.setVisibility(View.VISIBLE);
        } else {
            pressIv.setVisibility(View.GONE);
        }
        pressNameTv.setText(news.source);
        String pubDateStr = news.date;
        // TimeFormatter turns the publish date into display text. The separating dot shows only
        // when that text is non-empty.
        String likelyTimeStr = TimeFormatter.format(getContext(), pubDateStr);
        pressTimeTv.setText(likelyTimeStr);

        pressDotView.setVisibility(TextUtils.isEmpty(likelyTimeStr) ? View.GONE : View.VISIBLE);
        // Counts are shown through String.valueOf, with no abbreviation.
        thumbUpCountTv.setText(String.valueOf(news.up));
        shareCountTv.setText(String.valueOf(news.shareCount));
        // A new listener is set on each bind so that a tap acts on the news bound last.
        itemView.setOnClickListener(new MultiTargetClickListener(0, this, news));
    }
}
