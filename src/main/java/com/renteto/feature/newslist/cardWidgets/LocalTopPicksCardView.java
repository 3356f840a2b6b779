/*
 * Shows a local top-picks card: a title, a "see all" button, up to three editor avatars and the
 * first news item with its image, publisher, time, like count and share count. setItemData stores
 * the card, looks up the views and fills them. Clicks on "see all" and on the news area go through
 * the static dispatch methods to the optional OnCardClickListener. The news area's click arrives
 * through ClickActionListener kind 1.
 */
package com.renteto.feature.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.data.News;
import com.renteto.data.card.LocalTopPicksCard;
import com.renteto.data.local.toppicks.LocalTopPicksBadge;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.newslist.ClickActionListener;
import com.renteto.infra.image.NBImageView;
import com.renteto.infra.ui.ThemeManager;

import app.util.TimeFormatter;

public class LocalTopPicksCardView extends LinearLayout {
    private LocalTopPicksCard card;
    private LinearLayout editorAvatarLayout;
    private NBImageView newsImageIv;
    private TextView newsTitleTv;
    /**
     * May be null; clicks are then ignored.
     */
    public OnCardClickListener onCardClickListener;
    private View pressDotView;
    private NBImageView pressIv;
    private TextView pressNameTv;
    private TextView pressTimeTv;
    private TextView seeAllBtn;
    private LinearLayout shareArea;
    private TextView shareCountTv;
    private ImageView shareIv;
    private LinearLayout thumbUpArea;
    private TextView thumbUpCountTv;
    private ImageView thumbUpIv;
    private TextView titleTv;
    private LinearLayout topPicksNewsLayout;

    public LocalTopPicksCardView(Context context) {
        super(context);
    }

    public LocalTopPicksCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LocalTopPicksCardView(Context context, AttributeSet attributeSet, int param) {
        super(context, attributeSet, param);
    }

    /**
     * Called by ClickActionListener for kind 1 with the news item captured when the card was
     * bound.
     */
    public static void dispatchCardClick(LocalTopPicksCardView localTopPicksCardView, News news, View view) {
        localTopPicksCardView.notifyCardClick(news, view);
    }

    /**
     * Called by the lambda set on the "see all" button.
     */
    public static void dispatchSeeAllClick(LocalTopPicksCardView localTopPicksCardView, View view) {
        localTopPicksCardView.notifySeeAllClick(view);
    }

    /**
     * Inflates one avatar cell for an editor, loading the media icon and, if there is one, the
     * first badge's icon.
     */
    private View genEditorAvatarLayout(LocalTopPicksEditorInfo localTopPicksEditorInfo) {
        // With a null parent, the inflated root gets no layout params from its XML; addView
        // applies the container's defaults instead.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.local_top_picks_avatar_layout, null);
        ((NBImageView)view.findViewById(R.id.iv_avatar)).loadImage(0, localTopPicksEditorInfo.mediaIcon);
        // Only the first badge is shown; a null first badge leaves the badge image empty.
        if (!CollectionUtils.isEmpty(localTopPicksEditorInfo.badges)) {
            LocalTopPicksBadge badge = localTopPicksEditorInfo.badges.get(0);
            if (badge != null) {
                ((NBImageView)view.findViewById(R.id.iv_badge)).loadImage(0, ThemeManager.isNightMode(ParticleApplication.instance) ? badge.darkIcon : badge.lightIcon);
            }
        }
        return view;
    }

    /**
     * Runs on every setItemData, so every view reference is looked up again for each bind.
     */
    private void initWidgets() {
        this.titleTv = (TextView)this.findViewById(R.id.tv_title);
        this.editorAvatarLayout = (LinearLayout)this.findViewById(R.id.ll_editor_avatar_layout);
        this.seeAllBtn = (TextView)this.findViewById(R.id.tv_see_all);
        this.topPicksNewsLayout = (LinearLayout)this.findViewById(R.id.ll_top_picks_news_layout);
        this.newsTitleTv = (TextView)this.findViewById(R.id.tv_news_title);
        this.newsImageIv = (NBImageView)this.findViewById(R.id.niv_news_image);
        this.pressIv = (NBImageView)this.findViewById(R.id.iv_publisher);
        this.pressNameTv = (TextView)this.findViewById(R.id.tv_publisher_name);
        this.pressDotView = this.findViewById(R.id.tv_circle_point);
        this.pressTimeTv = (TextView)this.findViewById(R.id.tv_news_time);
        this.thumbUpIv = (ImageView)this.findViewById(R.id.iv_thumbup);
        this.thumbUpCountTv = (TextView)this.findViewById(R.id.tv_up_count);
        this.thumbUpArea = (LinearLayout)this.findViewById(R.id.ll_thumb_up_area);
        this.shareIv = (ImageView)this.findViewById(R.id.iv_share);
        this.shareCountTv = (TextView)this.findViewById(R.id.tv_share_count);
        this.shareArea = (LinearLayout)this.findViewById(R.id.ll_share_area);
    }

    /**
     * The clicked view is not used; only the listener is told.
     */
    private void notifySeeAllClick(View view) {
        if (this.onCardClickListener != null) {
            this.onCardClickListener.onClickSeeAll();
        }
    }

    /**
     * Passes only the news item on; the view argument is ignored.
     */
    private void notifyCardClick(News news, View view) {
        if (this.onCardClickListener != null) {
            this.onCardClickListener.onClickCard(news);
        }
    }

    /**
     * Requires card to be set and initWidgets to have run; setItemData calls them in that order.
     */
    private void showItemData() {
        this.titleTv.setText(this.card.title);
        this.seeAllBtn.setOnClickListener(view -> dispatchSeeAllClick(this, view));
        // Old avatars are removed only when the new list has entries, so an empty or null list
        // keeps the previous card's avatars.
        if (!CollectionUtils.isEmpty(this.card.editorsList)) {
            this.editorAvatarLayout.removeAllViews();
            // The loop stops at three avatars; a list of 5 editors shows 3 of them and a list of 2
            // shows 2.
            for (int i = 0; i < Math.min(this.card.editorsList.size(), 3); ++i) {
                this.editorAvatarLayout.addView(this.genEditorAvatarLayout(this.card.editorsList.get(i)));
            }
        }
        // Returning here leaves the news area showing the previous card's item and click listener.
        if (CollectionUtils.isEmpty(this.card.topPicksList)) {
            return;
        }
        // Only the first top pick is shown, whatever the list's length.
        News news = this.card.topPicksList.get(0);
        if (news == null) {
            return;
        }
        this.newsTitleTv.setText(news.getTitle());
        this.newsImageIv.loadImage(0, news.image);
        SocialProfile socialProfile = news.mediaInfo;
        // The publisher icon is hidden when the news item has no media info.
        if (socialProfile != null) {
            this.pressIv.setVisibility(View.VISIBLE);
            this.pressIv.loadImage(0, socialProfile.getIcon());
        } else {
            this.pressIv.setVisibility(View.GONE);
        }
        this.pressNameTv.setText(news.source);
        String formattedTime = TimeFormatter.format(this.getContext(), news.date);
        this.pressTimeTv.setText(formattedTime);
        // The separator dot is hidden when the formatted time is empty.
        this.pressDotView.setVisibility(TextUtils.isEmpty(formattedTime) ? View.GONE : View.VISIBLE);
        // The counts are shown as raw numbers; for example, 1200 likes shows as "1200".
        this.thumbUpCountTv.setText(String.valueOf(news.up));
        this.shareCountTv.setText(String.valueOf(news.shareCount));
        // A new listener is made on each bind and captures this news item, so a click reports the
        // item shown at that moment.
        this.topPicksNewsLayout.setOnClickListener(new ClickActionListener(1, this, news));
    }

    /**
     * A null card is ignored, and the view keeps whatever it showed before.
     */
    public void setItemData(LocalTopPicksCard localTopPicksCard) {
        if (localTopPicksCard == null) {
            return;
        }
        this.card = localTopPicksCard;
        this.initWidgets();
        this.showItemData();
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being reported.
     */
    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    /**
     * Receives the two click events; onClickCard gets the first top-pick news item.
     */
    public interface OnCardClickListener {
        void onClickCard(News news);

        void onClickSeeAll();
    }
}
