/*
 * Expanded header for a reply thread that binds one comment's avatar, nickname, time, author
 * badges, text and vote state, and sends taps on its parts to a CommentHelper. setData must run
 * first, because clicks and long presses do nothing until it supplies a helper. Like and dislike
 * taps call the helper and then redraw the vote icons from the held comment. The upvote animation
 * plays once per flagged comment and hides itself when it ends or is cancelled.
 */
package com.renteto.feature.comment.reply.widget;

import app.common.ui.ProfileImages;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.TextFormatUtils;
import app.util.TimeFormatter;

import com.airbnb.lottie.LottieAnimationView;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.comment.util.CommentUtil;
import com.renteto.infra.image.NBImageView;
import com.particlenews.dalnelin.R;

public class ReplyFloatingHeaderUnfoldLayout extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private NBImageView avatarIv;
    private TextView nicknameTv;
    private TextView contentTv;
    private TextView timeTv;
    private TextView isAuthorLabel;
    private TextView isAuthorLabel2;
    private TextView isAuthorLikedLabel;
    private View foldBtnLayout;
    private TextView cntLike;
    private ImageView imgLike;
    private ImageView imgDisLike;
    private LottieAnimationView upvoteAnimView;
    private Comment comment;
    private CommentHelper helper;

    public ReplyFloatingHeaderUnfoldLayout(Context context) {
        this(context, null);
    }

    public ReplyFloatingHeaderUnfoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyFloatingHeaderUnfoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_reply_floating_header_unfold_new, this);
        initView();
    }

    private void initView() {
        // Setting a null listener still makes the root clickable, so taps on its blank areas stop
        // here.
        setOnClickListener(null);
        avatarIv = findViewById(R.id.avatar);
        avatarIv.setOnClickListener(this);
        nicknameTv = findViewById(R.id.author_name);
        nicknameTv.setOnClickListener(this);
        timeTv = findViewById(R.id.time);
        isAuthorLabel = findViewById(R.id.author_tag_label);
        isAuthorLabel2 = findViewById(R.id.author_tag_label2);
        isAuthorLikedLabel = findViewById(R.id.author_liked_tag_label);
        foldBtnLayout = findViewById(R.id.reply_fold_btn_layout);
        contentTv = findViewById(R.id.content);
        contentTv.setOnClickListener(this);
        contentTv.setOnLongClickListener(this);
        cntLike = findViewById(R.id.count_like);
        imgLike = findViewById(R.id.iv_img_like);
        imgDisLike = findViewById(R.id.iv_img_dislike);
        upvoteAnimView = findViewById(R.id.upvote_anim_view);
        // The animation view is shown only while playing, and both end and cancel hide it, so an
        // interrupted run does not leave it visible.
        upvoteAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                upvoteAnimView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                upvoteAnimView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        findViewById(R.id.comment_tv).setOnClickListener(this);
        findViewById(R.id.like_view).setOnClickListener(this);
        findViewById(R.id.dislike_view).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (helper == null) {
            return;
        }
        // Avatar and name open the profile, while the content and the reply button both open the
        // reply screen, each with its own CommentTrackHelper action type.
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.author_name:
                helper.launchProfile(comment);
                break;
            case R.id.content:
                helper.launchCommentReply(comment, CommentTrackHelper.ActionType.CLICK_COMMENT);
                break;
            case R.id.comment_tv:
                helper.launchCommentReply(comment, CommentTrackHelper.ActionType.CLICK_REPLY);
                break;
            case R.id.like_view:
                // The icons are redrawn right after the helper call from the same comment object,
                // so they show whatever vote fields that object holds once the helper returns.
                helper.likeComment(comment);
                updateLikeAndDislike(getContext(), comment);
                break;
            case R.id.dislike_view:
                helper.dislikeComment(comment);
                updateLikeAndDislike(getContext(), comment);
                break;
            case R.id.iv_more:
                helper.showOptionDialog(getContext(), comment, CommentTrackHelper.ActionType.CLICK_THREEPOINTS);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.content && helper != null) {
            // Like onClick, a long press before setData supplies a helper is ignored.
            // Returning false leaves the long press unconsumed.
            helper.showOptionDialog(getContext(), comment, CommentTrackHelper.ActionType.CLICK_THREEPOINTS);
        }
        return false;
    }

    public void setData(Comment comment, CommentHelper helper, OnClickListener onClickListener) {
        // updateLikeAndDislike also replaces this.comment, so a later call with another object
        // changes which comment every click handler acts on.
        this.comment = comment;
        this.helper = helper;
        ProfileImages.loadAvatar(avatarIv, comment.profileIcon);
        String nickName = CommentUtil.getCommentNickName(getContext(), comment);
        nicknameTv.setText(nickName);
        timeTv.setText(TimeFormatter.format(getContext(), comment.date));
        if (comment.isAuthor || comment.isAuthorReplied) {
            // A nickname containing "..." counts as truncated, and the boolean is true for exactly
            // one label: isAuthorLabel2 when truncated, isAuthorLabel otherwise.
            boolean truncated = nickName.contains("...");
            CommentUtil.setAuthorLabel(isAuthorLabel2, comment, truncated);
            CommentUtil.setAuthorLabel(isAuthorLabel, comment, !truncated);
            isAuthorLikedLabel.setVisibility(View.GONE);
        } else {
            isAuthorLabel.setVisibility(View.GONE);
            isAuthorLabel2.setVisibility(View.GONE);
            isAuthorLikedLabel.setVisibility(comment.isAuthorLiked ? View.VISIBLE : View.GONE);
        }
        // Only the fold button uses the caller's listener, and every other tap goes through
        // onClick.
        foldBtnLayout.setOnClickListener(onClickListener);
        contentTv.setText(comment.comment);
        updateLikeAndDislike(getContext(), comment);
    }

    public void updateLikeAndDislike(Context context, Comment comment) {
        this.comment = comment;
        // A positive count is formatted by TextFormatUtils, and zero or a negative count shows the
        // reply_like text instead.
        cntLike.setText(comment.likeCount > 0 ? TextFormatUtils.formatCount(comment.likeCount) : context.getText(R.string.reply_like));
        if (comment.upvoted) {
            imgLike.setImageResource(R.drawable.ic_bold_like);
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.brand_primary)));
            // The animation needs the view attached to a parent. The flag is cleared only once
            // playback starts, so a call made while detached leaves it set for a later bind.
            if (comment.needPlayUpvoteAnim && getParent() != null) {
                upvoteAnimView.setVisibility(VISIBLE);
                upvoteAnimView.playAnimation();
                comment.needPlayUpvoteAnim = false;
            }
        } else {
            imgLike.setImageResource(R.drawable.ic_bold_like_border);
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.content_secondary)));
        }

        // A layout without iv_img_dislike skips the dislike styling here while the rest still
        // binds.
        if (imgDisLike != null) {
            if (comment.downvoted) {
                imgDisLike.setImageResource(R.drawable.ic_bold_dislike);
                imgDisLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.positive_primary)));
            } else {
                imgDisLike.setImageResource(R.drawable.ic_bold_dislike_border);
                imgDisLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.content_secondary)));
            }

        }
    }
}
