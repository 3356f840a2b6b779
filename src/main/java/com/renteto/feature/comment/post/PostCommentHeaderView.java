/*
 * Header view for a post-comment screen that shows the commenter, the comment text, a preview of
 * the news item the comment belongs to, and a bottom action bar. setItemData must be called first:
 * it binds the child views, installs click handlers and fills them from the card, and until then
 * the child fields are null. Avatar and name clicks open the commenter's profile. The news preview
 * and feedback button are handed to a listener supplied by the host.
 */
package com.renteto.feature.comment.post;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.card.PostCommentCard;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.widgets.card.NewsCardBottomBar;
import com.renteto.infra.image.NBImageView;
import com.particlenews.dalnelin.R;

import app.util.TimeFormatter;
import app.source.SourcePage;

public class PostCommentHeaderView extends LinearLayoutCompat {

    /**
     * Callbacks the host implements; the view does no navigation of its own for the news preview
     * or for feedback.
     */
    public interface OnCardClickListener {
        void onClickOriginNews(final News originNews);

        void onClickFeedback();
    }

    private NBImageView avatarIv;
    private TextView userNameTv;
    private View dotView;
    private TextView timeTv;
    private TextView userDescTv;
    private TextView commentContentTv;
    private View newsAreaLayout;
    private NBImageView newsCoverIv;
    private TextView newsTitleTv;
    private NBImageView publisherIv;
    private TextView publisherTv;
    private NewsCardBottomBar cardActionBar;
    private View feedbackIv;

    private PostCommentCard card;
    private News news;
    private OnCardClickListener onCardClickListener;

    /**
     * Looks up children in the inflated layout and wires their click handlers. It runs from
     * setItemData, so the handlers exist only after data has been set, and each later setItemData
     * looks the views up again.
     */
    private void initWidgets() {
        avatarIv = findViewById(R.id.avatarIv);
        avatarIv.setOnClickListener(v -> handleAvatarClick(v));

        userNameTv = findViewById(R.id.userNameTv);
        userNameTv.setOnClickListener(v -> handleUserNameClick(v));

        dotView = findViewById(R.id.divider3);
        timeTv = findViewById(R.id.timeTv);
        userDescTv = findViewById(R.id.userDescTv);
        commentContentTv = findViewById(R.id.commentContentTv);
        newsAreaLayout = findViewById(R.id.post_news_area_layout);

        newsAreaLayout.setOnClickListener(v -> handleOriginNewsClick(v));

        newsCoverIv = findViewById(R.id.postNewsCoverIv);
        newsTitleTv = findViewById(R.id.postNewsTitleTv);
        publisherIv = findViewById(R.id.publisherIv);
        publisherTv = findViewById(R.id.publisherTv);
        cardActionBar = findViewById(R.id.card_bottom_bar);
        feedbackIv = findViewById(R.id.btn_feedback);

        feedbackIv.setOnClickListener(v -> handleFeedbackClick(v));
    }

    public PostCommentHeaderView(@NonNull Context context) {
        super(context, null);
    }

    public PostCommentHeaderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCommentHeaderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void handleAvatarClick(View v) {
        startUnifiedProfileActivity();
    }

    private void handleUserNameClick(View v) {
        startUnifiedProfileActivity();
    }

    /**
     * Passes the card's origin news, which can be null; showOriginNews skips that case as well.
     */
    private void handleOriginNewsClick(View v) {
        if (onCardClickListener != null) {
            onCardClickListener.onClickOriginNews(card.originNews);
        }
    }

    private void handleFeedbackClick(View v) {
        if (onCardClickListener != null) {
            onCardClickListener.onClickFeedback();
        }
    }

    private void showItemData() {
        avatarIv.loadImage(
                4,
                card.postUserProfile
        );
        userNameTv.setText(card.postUserNickname);
        // The separator dot is shown only together with a time. With no time the dot is hidden,
        // but timeTv keeps whatever text it had before.
        if (!TextUtils.isEmpty(card.postCommentTime)) {
            dotView.setVisibility(View.VISIBLE);
            String timeStr = TimeFormatter.formatTime(card.postCommentTime, getContext(), TimeFormatter.TimeFormatStyle.CARD);
            timeTv.setText(timeStr);
        } else {
            dotView.setVisibility(View.GONE);
        }
        userDescTv.setText(card.postUserDesc);
        commentContentTv.setText(card.postContent);

        showOriginNews(card.originNews);

        // The action bar receives the whole News wrapper rather than the card, tagged with the
        // social post detail page as its source.
        cardActionBar.setData(news, SourcePage.SOCIAL_POST_DETAIL_PAGE, null, null);
    }

    /**
     * A null origin news leaves the preview views untouched, so any earlier content stays on
     * screen.
     */
    private void showOriginNews(News originNews) {
        if (originNews == null) {
            return;
        }
        newsCoverIv.loadImage(0, originNews.image);
        newsTitleTv.setText(originNews.title);
        publisherIv.loadImage(0, originNews.mediaIcon);
        publisherTv.setText(originNews.mediaAccount);
    }

    /**
     * The fourth argument compares the active account's userId with the commenter's id, so it is
     * true only for the user's own comment. The source is tagged as COMMENT.
     */
    private void startUnifiedProfileActivity() {
        ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
        getContext().startActivity(
                IntentBuilder.buildUnifiedProfile(
                        card.postProfileId,
                        card.postUserNickname,
                        card.postUserProfile,
                        account.userId == card.postUserId,
                        AppTrackProperty.FromSourcePage.COMMENT.toString()
                )
        );
    }
    /**
     * A null news, or one without a card, is ignored. Otherwise the card must be a
     * PostCommentCard, because it is cast directly.
     */
    public void setItemData(News news) {
        if (news == null || news.card == null) {
            return;
        }
        this.news = news;
        card = (PostCommentCard) news.card;
        initWidgets();
        showItemData();
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        onCardClickListener = listener;
    }

    /**
     * Does nothing until setItemData has bound the action bar.
     */
    public void updateCommentCount(int count) {
        if (cardActionBar != null) {
            cardActionBar.showComment(count);
        }
    }

}
