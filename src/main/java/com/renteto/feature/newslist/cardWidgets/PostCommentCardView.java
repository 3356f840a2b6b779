/*
 * Displays a comment-post card: a header, the poster, expandable comment text, a preview of the
 * original news, an action bar, and a bottom comment bar. The bottom bar fades in 5 seconds after
 * the card is first seen fully on screen. setItemData binds a News whose card is a
 * PostCommentCard, rebinds every view through initWidgets, and registers a pre-draw listener. On
 * each draw while the card is fully visible, that listener shows one-time tooltips and starts the
 * bar timer once per binding. Most clicks are forwarded to a host-supplied OnCardClickListener,
 * while avatar and name taps open a profile directly.
 */
package com.renteto.feature.newslist.cardWidgets;

import app.source.SourcePage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.view.textview.ExpandableTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.card.Card;
import com.renteto.data.card.PostCommentCard;
import com.renteto.feature.comment.post.PostCommentTrackerHelper;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.widgets.card.NewsCardBottomBar;
import com.renteto.infra.image.NBImageView;

import app.work3.MainThreadHandler;

import image.AvatarHelper;

import popup.PopupPosition;

import tips.TipsManager;

import tooltip.TooltipHelper;

import user.UserInfo;

import app.util.PreferenceStore;
import app.util.TimeFormatter;

public class PostCommentCardView extends LinearLayoutCompat {

    private View cardHeaderLayout;
    private TextView cardTitleTv;
    private TextView cardDescTv;
    private NBImageView avatarIv;
    private TextView userNameTv;
    private View dotView;
    private TextView timeTv;
    private TextView userDescTv;
    private ExpandableTextView commentContentTv;

    private View newsAreaLayout;
    private NBImageView newsCoverIv;
    private TextView newsTitleTv;
    private NBImageView publisherIv;
    private TextView publisherTv;

    private NewsCardBottomBar cardActionBar;
    private View feedbackIv;
    private View commentBottomLayout;
    private NBImageView commentBottomAvatarIv;
    private NBUIShadowLayout commentBottomInputLayout;

    /**
     * Cleared in initWidgets on every bind, so the delayed bar is scheduled at most once per
     * binding despite repeated pre-draw calls.
     */
    private boolean hasStartTimer;
    /**
     * Loaded from preferences on each bind, so a card bound after the tips were shown elsewhere
     * never shows them.
     */
    private boolean hasShownTips;

    private PostCommentCard card;
    private News news;

    /**
     * All callbacks are optional; when no listener is set, the forwarded clicks do nothing.
     */
    public interface OnCardClickListener {
        void onClickCard();
        void onClickBottomCommentArea();
        void onClickFeedback();
    }
    private OnCardClickListener onCardClickListener;

    public PostCommentCardView(@NonNull Context context) {
        super(context, null);
    }

    public PostCommentCardView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCommentCardView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every setItemData, rebinding views and listeners, hiding the bottom comment bar
     * again and cancelling the previous item's pending timer. The bar can later reappear when the
     * timer fires.
     */
    private void initWidgets() {
        // Field initializers run before setItemData can be called, so the listener field is
        // already non-null here.
        setOnClickListener(listener);
        cardHeaderLayout = findViewById(R.id.card_header_layout);
        cardHeaderLayout.setVisibility(VISIBLE);
        cardTitleTv = findViewById(R.id.card_title_tv);
        cardDescTv = findViewById(R.id.card_header_desc_tv);
        avatarIv = findViewById(R.id.avatar_iv);
        avatarIv.setOnClickListener(this::handleAvatarClick);
        userNameTv = findViewById(R.id.user_name_tv);
        userNameTv.setOnClickListener(this::handleUserNameClick);
        dotView = findViewById(R.id.dot_view);
        timeTv = findViewById(R.id.time_tv);
        userDescTv = findViewById(R.id.user_desc_tv);
        commentContentTv = findViewById(R.id.comment_content_tv);
        // setPostContentTv replaces this listener later in the same binding, because showItemData
        // runs after initWidgets.
        commentContentTv.setOnClickListener(this::handleCommentContentClick);

        newsAreaLayout = findViewById(R.id.post_news_area);
        newsCoverIv = findViewById(R.id.post_news_cover_iv);
        newsTitleTv = findViewById(R.id.post_news_title_tv);
        publisherIv = findViewById(R.id.post_news_publisher_iv);
        publisherTv = findViewById(R.id.post_news_publisher_tv);

        cardActionBar = findViewById(R.id.card_action_bar);
        feedbackIv = findViewById(R.id.feedback_show_tips_iv);
        feedbackIv.setOnClickListener(this::handleFeedbackClick);
        commentBottomLayout = findViewById(R.id.comment_bottom_layout);
        commentBottomLayout.setVisibility(GONE);
        // Cancels a bar still pending from the previous item this recycled view showed, so it
        // cannot appear over the new item.
        MainThreadHandler.removeCallbacks(showBottomTask);
        hasStartTimer = false;

        commentBottomAvatarIv = findViewById(R.id.comment_bottom_avatar_iv);
        AvatarHelper.showUserAvatar(commentBottomAvatarIv);
        commentBottomAvatarIv.setOnClickListener(this::handleActiveAccountClick);

        commentBottomInputLayout = findViewById(R.id.comment_bottom_input_layout);
        commentBottomInputLayout.setOnClickListener(this::handleBottomCommentClick);
    }

    /**
     * Compares raw screen coordinates with the preview's on-screen bounds, edges included. With
     * location (0, 400) and size 1080x300, a touch at y 700 hits and one at y 701 misses.
     */
    private boolean isTouchNewsAreaLayout(int x, int y) {
        final int[] location = new int[2];
        newsAreaLayout.getLocationOnScreen(location);

        final int right = location[0] + newsAreaLayout.getMeasuredWidth();
        final int bottom = location[1] + newsAreaLayout.getMeasuredHeight();

        return
                y >= location[1] && y <= bottom &&
                x >= location[0] && x <= right;
    }

    private void handleAvatarClick(View v) {
        startUnifiedProfileActivity();
    }

    private void handleUserNameClick(View v) {
        startUnifiedProfileActivity();
    }

    private void handleCommentContentClick(View v) {
        if (onCardClickListener != null) {
            onCardClickListener.onClickCard();
        }
    }

    private void handleFeedbackClick(View v) {
        if (onCardClickListener != null) {
            onCardClickListener.onClickFeedback();
        }
    }

    /**
     * Opens the signed-in user's own profile. It passes true in the slot where
     * startUnifiedProfileActivity passes whether the poster is the active account.
     */
    private void handleActiveAccountClick(View v) {
        ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
        Intent intent = IntentBuilder.buildUnifiedProfile(
                UserInfo.getProfileId(),
                account.nickname,
                account.profileImage,
                true,
                null);
        getContext().startActivity(intent);
    }

    private void handleBottomCommentClick(View v) {
        if (onCardClickListener != null) {
            onCardClickListener.onClickBottomCommentArea();
        }
    }

    /**
     * The bar appears after 5000 ms. A rebind (initWidgets) cancels the pending delay; detaching
     * does not.
     */
    private void startTimer() {
        // Posted through a shared main-thread handler; the delay is in milliseconds.
        MainThreadHandler.postDelayed(5000L, showBottomTask);
    }

    /**
     * Kept as a single instance so removeCallbacks in initWidgets can match the posted task.
     */
    private final Runnable showBottomTask = this::showCommentBottomLayout;

    /**
     * news is always set when this runs, because the timer only starts from the pre-draw listener,
     * which setItemData registers after assigning news.
     */
    private void showCommentBottomLayout() {
        if (commentBottomLayout == null) {
            return;
        }
        commentBottomLayout.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(commentBottomLayout, "alpha", 0, 1);
        animator.setDuration(500);
        animator.start();

        // Reports that the bar was shown, using the bound item's doc id, content type and log
        // metadata.
        PostCommentTrackerHelper.reportCmtPostDropdown(
                new PostCommentTrackerHelper.CommonParam(
                    news.docid,
                    news.getCType(),
                        news.log_meta));
    }

    private void handleCardClick(View v) {
        if (onCardClickListener != null) {
            onCardClickListener.onClickCard();
        }
    }

    /**
     * The first tap on collapsed text expands it. Once expanded, a tap goes through performClick
     * to the card's own listener and so to onClickCard.
     */
    private void handleContentClick(View v) {
        if (commentContentTv.expanded) {
            performClick();
        } else {
            commentContentTv.expand(true);
        }
    }

    private void setPostContentTv(String postContent) {
        // Shows at most 5 lines while collapsed, with the localized "see more" label as the
        // expander.
        commentContentTv.setContent(
                postContent,
                5,
                Integer.MAX_VALUE,
                true,
                ParticleApplication.instance.getString(R.string.see_more),
                true,
                commentContentTv.getCurrentTextColor(),
                null,
                null
        );
        commentContentTv.setOnClickListener(v -> handleContentClick(v));
    }

    private void showOriginNews(News originNews) {
        if (originNews == null) {
            return;
        }
        newsCoverIv.loadImage(0, originNews.image);
        newsTitleTv.setText(originNews.title);
        // The publisher icon and name are shown or hidden together, depending on whether the news
        // has a media account.
        if (TextUtils.isEmpty(originNews.mediaAccount)) {
            publisherIv.setVisibility(GONE);
            publisherTv.setVisibility(GONE);
        } else {
            publisherIv.setVisibility(VISIBLE);
            publisherTv.setVisibility(VISIBLE);
            publisherIv.loadImage(0, originNews.mediaIcon);
            publisherTv.setText(originNews.mediaAccount);
        }
    }

    private void showItemData() {
        cardTitleTv.setText(card.title);
        cardDescTv.setText(((Card) card).description);
        avatarIv.loadImage(4, card.postUserProfile);
        userNameTv.setText(card.postUserNickname);
        // The time and its separator dot appear only when a comment time exists.
        if (!TextUtils.isEmpty(card.postCommentTime)) {
            dotView.setVisibility(VISIBLE);
            timeTv.setText(TimeFormatter.formatTime(card.postCommentTime, getContext(), TimeFormatter.TimeFormatStyle.CARD));
        } else {
            dotView.setVisibility(GONE);
        }
        userDescTv.setText(card.postUserDesc);
        setPostContentTv(card.postContent);
        showOriginNews(card.originNews);
        cardActionBar.setData(news, SourcePage.STREAM, null, null);
    }

    private void startUnifiedProfileActivity() {
        ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
        // The fourth argument is true only when the active account's user id equals the poster's
        // id.
        Intent intent = IntentBuilder.buildUnifiedProfile(
                card.postProfileId,
                card.postUserNickname,
                card.postUserProfile,
                account.userId == card.postUserId,
                null);
        getContext().startActivity(intent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every gesture that starts inside the news preview away from its
        // children, so a tap there lands on this view and runs handleCardClick.
        if (isTouchNewsAreaLayout((int)ev.getRawX(), (int)ev.getRawY())) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Runs before every frame while attached. It always returns true so drawing is never
     * cancelled.
     */
    private boolean checkVisibilityAndShowTips() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        // if the PostCommentCardView is completely visible
        if (rect.height() == getMeasuredHeight()) {
            if (!hasShownTips) {
                if (getParent() instanceof RecyclerView) {
                    ((RecyclerView) getParent()).w0();
                }
                TooltipHelper tips = TipsManager.tooltipHelper;
                tips.showTooltip(getContext(), cardTitleTv, getContext().getString(R.string.post_card_title_tip), PopupPosition.Bottom);
                tips.showTooltip(getContext(), feedbackIv, getContext().getString(R.string.post_card_feedback_tip), PopupPosition.Top);
                // The flag is persisted, so the two tooltips appear once across all cards and app
                // launches, not once per card.
                PreferenceStore.getInstance().putBoolean("has_shown_post_card_tips", true);
                hasShownTips = true;
            }
            if (!hasStartTimer) {
                startTimer();
                hasStartTimer = true;
            }
        }

        return true;
    }

    private final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = this::checkVisibilityAndShowTips;
  
    public void setItemData(News news) {
        // A null news or card leaves the previous binding and its pending timer untouched.
        if (news == null || news.card == null) {
            return;
        }

        this.news = news;
        // Any other card type throws ClassCastException here, before any view is touched.
        this.card = (PostCommentCard) news.card;
        initWidgets();
        hasShownTips = PreferenceStore.getInstance().getBoolean("has_shown_post_card_tips", false);
        // Removing before adding keeps repeated binds of the same view from stacking duplicate
        // pre-draw listeners.
        getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        showItemData();
    }

    /**
     * Whole-card taps, including those intercepted over the news preview, reach onClickCard
     * through this listener.
     */
    private final OnClickListener listener = this::handleCardClick;

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }
}
