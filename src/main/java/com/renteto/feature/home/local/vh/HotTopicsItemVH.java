/*
 * Binds one hot-topic card with these parts: an optional editor recommendation strip, the topic
 * name, the source avatar, name and relative time, and like and share counts. setData fills the
 * views and sets a CommentHotTopicClickListener on the whole item. The static onTopicClick entry
 * point passes a tap to handleTopicClick, which opens the topic detail page in NBWebActivity using
 * genDetailUrl and then logs a CLICK_TOPIC event.
 */
package com.renteto.feature.home.local.vh;

import cards.CommentHotTopicClickListener;


import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.util.TimeFormatter;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.common.web.NBWebActivity;
import com.renteto.data.local.toppicks.HotTopicsInfo;
import com.renteto.data.local.toppicks.LocalTopPicksBadge;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;
import com.renteto.infra.image.NBImageView;
import com.renteto.infra.ui.ThemeManager;

import feed.adapter.BaseViewHolder;

import java.net.URLEncoder;

public class HotTopicsItemVH extends BaseViewHolder {

    public static final BaseViewHolder.ItemLayout<HotTopicsItemVH>
            TAG = new BaseViewHolder.ItemLayout<>(R.layout.item_hot_topics, HotTopicsItemVH::new);

    private final ConstraintLayout editorRecommendLayout;
    private final NBImageView editorAvatarIv;
    private final NBImageView editorBadgeIv;
    private final TextView editorRecommendTv;
    private final TextView newsTitleTv;
    private final NBImageView pressIv;
    private final TextView pressNameTv;
    private final View pressDotView;
    private final TextView pressTimeTv;
    private final ImageView thumbUpIv;
    private final TextView thumbUpCountTv;
    private final LinearLayout thumbUpArea;
    private final ImageView shareIv;
    private final TextView shareCountTv;
    private final LinearLayout shareArea;

    /**
     * Each view is looked up once here and reused on every later bind.
     */
    public HotTopicsItemVH(View itemView) {
        super(itemView);
        editorRecommendLayout = itemView.findViewById(R.id.editor_recommend_layout);
        editorAvatarIv = itemView.findViewById(R.id.editor_avatar_iv);
        editorBadgeIv = itemView.findViewById(R.id.editor_badge_iv);
        editorRecommendTv = itemView.findViewById(R.id.recommend_reason_tv);
        newsTitleTv = itemView.findViewById(R.id.news_title_tv);
        pressIv = itemView.findViewById(R.id.source_avatar_iv);
        pressNameTv = itemView.findViewById(R.id.source_name_tv);
        pressDotView = itemView.findViewById(R.id.source_dot_view);
        pressTimeTv = itemView.findViewById(R.id.source_time_tv);
        thumbUpIv = itemView.findViewById(R.id.thumb_up_iv);
        thumbUpCountTv = itemView.findViewById(R.id.thumb_up_count_tv);
        thumbUpArea = itemView.findViewById(R.id.thumb_up_area);
        shareIv = itemView.findViewById(R.id.share_iv);
        shareCountTv = itemView.findViewById(R.id.share_count_tv);
        shareArea = itemView.findViewById(R.id.share_area);
    }

    // Entry point for the item click listener
    public static void onTopicClick(HotTopicsItemVH vh, HotTopicsInfo info, View view) {
        vh.handleTopicClick(info, view);
    }

    /**
     * Builds the detail URL from the fixed topic-detail base path. The id appears both in the path
     * and as topicId, and only the name is URL-encoded; the other values are appended as they are.
     * For id 42, index 3 and name "Main St", the result continues with
     * 42?rankIndex=3&topicId=42&topicName=Main+St&topicType= and so on.
     */
    private String genDetailUrl(HotTopicsInfo info) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://h5.portal.example/search/topic-detail/");
        sb.append(info.id);
        sb.append("?rankIndex=");
        sb.append(info.index);
        sb.append("&topicId=");
        sb.append(info.id);
        sb.append("&topicName=");
        sb.append(URLEncoder.encode(info.name));
        sb.append("&topicType=");
        sb.append(info.type);
        sb.append("&zipcode=");
        sb.append(info.zipcode);
        sb.append("&meta=");
        sb.append(info.meta);
        return sb.toString();
    }

    /**
     * The page opens before the event is logged. The event carries the topic id and location
     * fields but not the rank index.
     */
    private void handleTopicClick(HotTopicsInfo info, View view) {
        Intent intent = NBWebActivity.createIntent(NBWebActivity.WebParams.create(genDetailUrl(info)));
        getContext().startActivity(intent);
        //track event
        JsonObject eventData = new JsonObject();
        eventData.addProperty("topicid", info.id);
        eventData.addProperty("zipcode", info.zipcode);
        eventData.addProperty("cityname", info.cityName);
        eventData.addProperty("meta", info.meta);
        EventRouter.logEvent(TrackingEvent2.CLICK_TOPIC, eventData);
    }

    public void setData(HotTopicsInfo data) {
        // A null item returns at once and leaves the views as they were.
        if (data == null) {
            return;
        }
        LocalTopPicksEditorInfo editorInfo = data.editorRecommend;
        // The recommendation strip is shown only when there is an editor with a non-empty reason;
        // otherwise the whole strip is hidden.
        if (editorInfo != null && !TextUtils.isEmpty(editorInfo.recommendedReason)) {
            editorAvatarIv.loadImage(0, editorInfo.mediaIcon);
            if (!CollectionUtils.isEmpty(editorInfo.badges)) {
                // Only the first badge is used: its dark icon in night mode, its light icon
                // otherwise.
                LocalTopPicksBadge badge = editorInfo.badges.get(0);
                if (badge != null) {
                    String badgeIcon = ThemeManager.isNightMode(ParticleApplication.instance) ? badge.darkIcon : badge.lightIcon;
                    editorBadgeIv.loadImage(0, badgeIcon);
                }
            }
            editorRecommendTv.setText(editorInfo.recommendedReason);
            editorRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            editorRecommendLayout.setVisibility(View.GONE);
        }
        newsTitleTv.setText(data.name);
        // The source avatar is loaded only when an icon URL is present.
        if (!TextUtils.isEmpty(data.mediaIcon)) {
            pressIv.loadImage(0, data.mediaIcon);
        }
        pressNameTv.setText(data.source);
        String pubDateStr = data.date;
        // TimeFormatter turns the publish date into display text. The dot between the source name
        // and the time shows only when that text is non-empty.
        String likelyTimeStr = TimeFormatter.format(getContext(), pubDateStr);
        pressTimeTv.setText(likelyTimeStr);

        pressDotView.setVisibility(TextUtils.isEmpty(likelyTimeStr) ? View.GONE : View.VISIBLE);
        // Counts are shown through String.valueOf, with no abbreviation.
        thumbUpCountTv.setText(String.valueOf(data.up));
        shareCountTv.setText(String.valueOf(data.shareCount));
        // A new listener is set on each bind so that a tap carries the item bound last.
        itemView.setOnClickListener(new CommentHotTopicClickListener(2, this, data));
    }
}
