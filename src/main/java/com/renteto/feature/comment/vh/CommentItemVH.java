/*
 * Binds one comment row in a comment list, for the normal comment, reply and post-header layouts
 * and for community layouts picked by the ItemCreator passed to setData. The constructor looks up
 * each child view once, wires one shared click dispatcher and two long-click listeners, and, when
 * a remote flag is on, swaps in a reaction bar with a share button. setData stores the comment and
 * its adapter position, then fills the avatar, nickname, badge and labels, time and location, the
 * quoted reply text, the body text, the attached image, like and dislike state, the follow button
 * and finally the folded state. User actions go to the CommentHelper given through setHelper; the
 * shared click dispatcher ignores taps while it is null. Which variant is bound is read from which
 * optional views the inflated layout contains, such as a non-null replyLayout.
 */
package com.renteto.feature.comment.vh;

import app.focus.AssetReader;

import app.common.ui.ProfileImages;

import app.ui.dialog.QueuePolicy;
import app.ui.dialog.QueuedTipPopup;

import popup.PopupPosition;

import app.util.TextFormatUtils;

import app.util.TimeFormatter;

import app.util.PreferenceStore;

import app.news.routing.NewsIntents;

import flags.AdFeatureFlag;

import feed.adapter.BaseViewHolder;

import ui.recycler.ItemCreator;

import app.push.AppState;

import app.config2.LocaleManager;

import config.RemoteConfig;

import app.work3.MainThreadHandler;

import debounce.ClickDebounce;
import app.work3.DisplayUtils;

import androidx.core.content.ContextCompat;


import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.common.util.CollectionUtils;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.comment.Comment;
import com.renteto.data.comment.CommentImage;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.comment.util.CommentUtil;
import com.renteto.feature.community.CommunityUtils;
import com.renteto.feature.content.report.SocialReport;
import com.renteto.feature.content.social.SocialFollowBtnVH;
import com.renteto.feature.content.social.bean.CertificatedBadge;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.images.SimpleImagePreviewActivity;
import com.renteto.feature.widgets.CustomTypefaceSpan;
import com.renteto.feature.widgets.textview.ExpandableTextView;
import com.renteto.infra.image.NBImageView;
import com.renteto.infra.ui.ThemeManager;

public class CommentItemVH extends BaseViewHolder {

    /**
     * Each factory pairs a layout with this same constructor, so one class serves all three
     * layouts and behaves differently only through the views each layout contains.
     */
    public static final BaseViewHolder.ItemLayout<CommentItemVH> LAYOUT = new BaseViewHolder.ItemLayout<>(R.layout.item_comment, CommentItemVH::new);
    public static final BaseViewHolder.ItemLayout<CommentItemVH> LAYOUT_REPLY = new BaseViewHolder.ItemLayout<>(R.layout.item_comment_reply, CommentItemVH::new);

    public static final BaseViewHolder.ItemLayout<CommentItemVH> LAYOUT_COMMENT_HEADER = new BaseViewHolder.ItemLayout<>(R.layout.item_comment_post, CommentItemVH::new);

    /**
     * Only one of commentLayout and replyLayout is expected per layout; changeBg paints
     * replyLayout when it exists and falls back to commentLayout.
     */
    private final ViewGroup commentLayout;
    private final ViewGroup replyLayout;
    private final ViewGroup commentActionArea;
    /**
     * These three stay null unless the share-UI flag was on when the holder was built, so all
     * later uses check them for null.
     */
    private ViewGroup reactionContainer = null;
    private ViewGroup shareArea = null;
    private TextView tvShare = null;

    /**
     * Null when the layout has no sdv_follow view; setData then skips all follow-button work.
     */
    private SocialFollowBtnVH followBtn;

    /**
     * Both author labels are driven by setupLabels: isAuthorLabel2 is used when the nickname was
     * shortened with "...", isAuthorLabel otherwise.
     */
    protected final TextView isAuthorLabel;
    protected final TextView isAuthorLabel2;
    protected final TextView isFirstCommentLabel;
    protected final TextView isHotLabel;
    protected final TextView isAuthorLikedLabel;
    protected final TextView isPinnedLabel;

    private final View btnReplyArea;
    private final TextView btnReply;
    private final View btnLike;
    /**
     * While this animation runs, the like button is made unclickable by the listener attached in
     * the constructor.
     */
    private final LottieAnimationView upvoteAnimView;
    private final TextView cntLike;
    private final ImageView imgLike;
    private final ImageView imgDisLike;
    private final NBImageView avatar;
    private final TextView time;
    private final TextView locationTv;
    private final TextView nickname;
    private final ExpandableTextView content;
    private final View btnReport;
    private final View btnDisLike;
    private final View viewArea;
    private final ImageView imgView;
    private final TextView viewCountTv;
    private final View commentToPost;
    private final View dividerLine;

    //Fold view related
    private View mFoldedView;
    /**
     * foldedText sits inside mFoldedView, the tap-to-unfold placeholder shown in place of a folded
     * comment's body and actions.
     */
    private TextView foldedText;
    private final ImageView commentImageView;
    private final View replyToContentLayout;
    private final TextView replyToContentTv;
    private final NBUIShadowLayout badgeLayout;
    private final NBImageView badgeIcon;
    private final TextView badgeNameTv;
    /**
     * Set from outside through setHelper, not by the constructor; the follow-button path in
     * setData and several listeners call it without a null check.
     */
    private CommentHelper helper;
    protected Comment comment;
    /**
     * Stored on each setData and passed to scrollRecyclerToComment so the list scrolls to this row
     * before the reply composer opens.
     */
    private int position;

    /**
     * Opens the options dialog on a long press of the body text only, and returns false so the
     * press is not reported as consumed; the image listener below returns true instead.
     */
    private final View.OnLongClickListener longClickL = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (v == content && helper != null) {
                helper.showOptionDialog(getContext(), comment, CommentTrackHelper.ActionType.LONGPRESS_COMMENT, helper.isNeedShare());
            }
            return false;
        }
    };

    /**
     * A long press on the attached image opens the same options dialog as a long press on the text
     * and consumes the event.
     */
    private final View.OnLongClickListener onImageLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            helper.showOptionDialog(getContext(), comment, CommentTrackHelper.ActionType.LONGPRESS_COMMENT, helper.isNeedShare());
            return true;
        }
    };

    /**
     * Shared click dispatcher for the row: the body text is matched by reference and every other
     * view by its id. Taps on the text and on the reply area both scroll to this row and open the
     * reply composer, differing only in the action type sent for tracking. Name, avatar and badge
     * taps open the profile with separate source strings.
     */
    private final View.OnClickListener clickL = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (helper == null) return;
            if (view == content) {
                helper.scrollRecyclerToComment(position);
                helper.launchCommentReply(comment, CommentTrackHelper.ActionType.CLICK_COMMENT);
            } else if (view.getId() == R.id.btn_reply_area) {
                helper.scrollRecyclerToComment(position);
                helper.launchCommentReply(comment, CommentTrackHelper.ActionType.CLICK_REPLY);
            } else if (view.getId() == R.id.btn_comment_like) {
                helper.likeComment(comment);
            } else if (view.getId() == R.id.btn_comment_dislike) {
                helper.dislikeComment(comment);
            } else if (view.getId() == R.id.btn_comment_more) {
                helper.showOptionDialog(getContext(), comment, CommentTrackHelper.ActionType.CLICK_THREEPOINTS, helper.isNeedShare());
            } else if (view.getId() == R.id.sdv_nick) {
                helper.launchProfile(comment, "click_comment_name", null);
            } else if (view.getId() == R.id.iv_avatar) {
                helper.launchProfile(comment, "click_comment_avatar", null);
            } else if (view.getId() == R.id.badge_content) {
                helper.launchProfile(comment, "click_comment_badge", null);
            } else if (view.getId() == R.id.comment_badge_content_layout) {
                // The badge layout is the only profile entry point that passes a third argument,
                // "badge_sheet".
                helper.launchProfile(comment, "click_comment_badge", "badge_sheet");
            } else if (view.getId() == R.id.view_area) {
                // Shows a tip for 5000 ms anchored below the view icon imgView rather than the
                // tapped area, with the DISCARD queue policy.
                QueuedTipPopup.TipPopupHelper.showInternal(getContext(), imgView, 5000L, getContext().getString(R.string.comment_view_info), PopupPosition.Bottom, null, null, QueuePolicy.DISCARD);
            } else if (view.getId() == R.id.btn_comment_share) {
                helper.shareComment(comment);
            }
        }
    };

    public CommentItemVH(@NonNull View itemView) {
        super(itemView);

        // The flag is read here and again further down, so the share UI is fixed for this holder's
        // lifetime by the config value at construction time.
        AdFeatureFlag commentShareNewUI = AdFeatureFlag.ENABLE_COMMENT_SHARE_NEW_UI;

        if (RemoteConfig.PopupConfigStore.getBoolean(commentShareNewUI.getKey(), commentShareNewUI.defaultValue)) {
            reactionContainer = (ViewGroup) itemView.findViewById(R.id.reaction_container);
            if (reactionContainer != null) {
                // Clearing the container before inflating with attachToRoot true replaces whatever
                // children the layout placed there with the reaction bar.
                reactionContainer.removeAllViews();
                LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_reaction_container_comment, reactionContainer, true);
            }
            shareArea = itemView.findViewById(R.id.btn_comment_share);
            tvShare = itemView.findViewById(R.id.tvShare);
            // For Spanish the share text label is hidden while the rest of shareArea stays
            // clickable.
            if ("es".equals(LocaleManager.getInstance().getLanguage())) {
                if (tvShare != null) {
                    tvShare.setVisibility(View.GONE);
                }
            }
        }

        TextView followView = itemView.findViewById(R.id.sdv_follow);
        if (followView != null) {
            // The follow button style depends on a separate in-feed style switch; the button is
            // only built when the layout has the follow view.
            SocialFollowBtnVH.Style style = AssetReader.isInfeedCardFollowStyle2Enabled() ?
                    SocialFollowBtnVH.Style.INFEED_STYLE2
                    : SocialFollowBtnVH.Style.FEED_COMMENT;
            followBtn = new SocialFollowBtnVH(
                    followView,
                    style
            );
        }

        // findViewById returns null for ids the inflated layout lacks; views used below without a
        // null check (avatar, nickname, content, btnLike, btnReport, btnReplyArea,
        // commentImageView) must be present in every layout using this holder.
        commentLayout = itemView.findViewById(R.id.comment_layout);
        replyLayout = itemView.findViewById(R.id.reply_layout);
        commentActionArea = itemView.findViewById(R.id.comment_action_area);

        avatar = itemView.findViewById(R.id.iv_avatar);
        time = itemView.findViewById(R.id.time);
        locationTv = itemView.findViewById(R.id.tv_location);
        nickname = itemView.findViewById(R.id.sdv_nick);
        content = itemView.findViewById(R.id.fld_comment_content);
        cntLike = itemView.findViewById(R.id.cnt_comment_like);
        imgLike = itemView.findViewById(R.id.img_comment_like);
        imgDisLike = itemView.findViewById(R.id.img_comment_dislike);
        btnReplyArea = itemView.findViewById(R.id.btn_reply_area);
        btnReply = itemView.findViewById(R.id.btn_reply_txt);
        commentToPost = itemView.findViewById(R.id.btn_comment_to_post);
        btnLike = itemView.findViewById(R.id.btn_comment_like);
        btnDisLike = itemView.findViewById(R.id.btn_comment_dislike);
        btnReport = itemView.findViewById(R.id.btn_comment_more);
        viewArea = itemView.findViewById(R.id.view_area);
        imgView = itemView.findViewById(R.id.img_view);
        viewCountTv = itemView.findViewById((R.id.view_count_txt));
        mFoldedView = itemView.findViewById(R.id.comment_folded_content);
        foldedText = itemView.findViewById(R.id.tv_click_unfold);
        commentImageView = itemView.findViewById(R.id.iv_comment);
        replyToContentLayout = itemView.findViewById(R.id.reply_to_content_layout);
        replyToContentTv = itemView.findViewById(R.id.tv_reply_to_content);

        isAuthorLabel = itemView.findViewById(R.id.txt_comment_author);
        isAuthorLabel2 = itemView.findViewById(R.id.txt_comment_author2);
        isFirstCommentLabel = itemView.findViewById(R.id.is_first_comment_label);
        isHotLabel = itemView.findViewById(R.id.is_hot_label);
        isPinnedLabel = itemView.findViewById(R.id.is_pinned_label);
        badgeLayout = itemView.findViewById(R.id.comment_badge_content_layout);
        badgeIcon = itemView.findViewById(R.id.badge_icon);
        badgeNameTv = itemView.findViewById(R.id.badge_text);

        isAuthorLikedLabel = itemView.findViewById(R.id.txt_is_author_liked);
        dividerLine = itemView.findViewById(R.id.divider);

        upvoteAnimView = itemView.findViewById(R.id.upvote_anim_view);
        if (upvoteAnimView != null) {
            // Disables the like button for the whole animation and re-enables it on both end and
            // cancel, so a cancelled animation cannot leave the button dead; the animation view is
            // hidden again in both cases.
            upvoteAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {
                    btnLike.setClickable(false);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    upvoteAnimView.setVisibility(View.GONE);
                    btnLike.setClickable(true);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animator) {
                    upvoteAnimView.setVisibility(View.GONE);
                    btnLike.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {

                }
            });
        }

        // The body text gets only its long-click listener here; its click listener is attached
        // later in initCommentContentTv, depending on how many lines the text takes.
        avatar.setOnClickListener(clickL);
        nickname.setOnClickListener(clickL);
        content.setOnLongClickListener(longClickL);
        commentImageView.setOnLongClickListener(onImageLongClickListener);

        btnReport.setOnClickListener(clickL);
        btnLike.setOnClickListener(clickL);
        btnReplyArea.setOnClickListener(clickL);

        // The view-count area and the dislike button exist only in some layouts.
        if (viewArea != null) {
            viewArea.setOnClickListener(clickL);
        }

        if (btnDisLike != null) {
            btnDisLike.setOnClickListener(clickL);
        }

        if (RemoteConfig.PopupConfigStore.getBoolean(commentShareNewUI.getKey(), commentShareNewUI.defaultValue)) {
            if (shareArea != null) {
                shareArea.setOnClickListener(clickL);
                // The preference is written before the tooltip is shown, so the share tooltip
                // appears at most once for that stored value, even across many holders being
                // created.
                if (!PreferenceStore.getBoolean("has_shown_comment_share_tooltip", false)) {
                    PreferenceStore.putBoolean("has_shown_comment_share_tooltip", true);
                    QueuedTipPopup.TipPopupHelper.showInternal(getContext(), shareArea, 5000L, getContext().getString(R.string.comment_share_tooltip), PopupPosition.Bottom, null, null, QueuePolicy.DISCARD);
                }
            }
        }

    }

    @Override
    public Context getContext() {
        // Returns the context of the inflated row view, used for resources, dialogs and activity
        // launches.
        return itemView.getContext();
    }

    public void setData(Comment comment, int position) {
        // Passing a null creator makes isCommunityLayout false, so the row is laid out with the
        // non-community widths, line limits and texts.
        setData(comment, position, null);
    }

    /**
     * The comment and position are stored before the null check, so a null comment is kept and the
     * views are left exactly as the previous bind set them.
     */
    public void setData(Comment comment, int position, ItemCreator<? extends CommentItemVH> creator) {
        this.comment = comment;
        this.position = position;
        if (comment == null) {
            return;
        }

        ProfileImages.loadAvatar(avatar, comment.profileIcon);

        // A highlighted row starts with a warm grey background and, 3000 ms later, fades to the
        // normal comment background over 1000 ms. hasHighlightAnimShow is set only inside the
        // delayed task, so a rebind before it runs starts the highlight again, and once it is true
        // the background is not repainted by this bind.
        if (comment.isPositionLight) {
            if (!comment.hasHighlightAnimShow) {
                changeBg(ContextCompat.getColor(getContext(), R.color.pn_warm_grey_100));
                MainThreadHandler.postDelayed(3 * 1000L, () -> {
                    if (getContext() != null) {
                        // ArgbEvaluator blends each color channel separately, and every animation
                        // frame repaints the background through changeBg.
                        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(getContext(), R.color.pn_warm_grey_100), ContextCompat.getColor(getContext(), R.color.comment_bg));
                        animator.setDuration(1000);
                        animator.addUpdateListener((animation) -> changeBg((Integer) animation.getAnimatedValue()));
                        animator.start();
                        comment.hasHighlightAnimShow = true;
                    }
                });
            }
        } else {
            changeBg(ContextCompat.getColor(getContext(), R.color.comment_bg));
        }

        initCommentNickNameAndTags();

        if (time != null) {
            // The last argument is 365 days in milliseconds: 365*24*60*60 = 31,536,000 fits in an
            // int, and the final 1000L makes the product 31,536,000,000 a long, which would
            // overflow an int.
            String timeAndLocation = TimeFormatter.formatTime(comment.date, getContext(),
                    TimeFormatter.TimeFormatStyle.SHORT, 365 * 24 * 60 * 60 * 1000L);
            // Only layouts without a separate location view merge the location into the time text:
            // with location "Austin" and time "3h", community layouts show "3h Austin" and others
            // "Austin  •  3h".
            if (locationTv == null && !TextUtils.isEmpty(comment.location)) {
                if (isCommunityLayout(creator)) {
                    timeAndLocation = timeAndLocation + " " + comment.location;
                } else {
                    timeAndLocation = comment.location + "  •  " + timeAndLocation;
                }
            }
            time.setText(timeAndLocation);
        }

        // Layouts with their own location view show it only for a non-empty location and hide it
        // otherwise.
        if (locationTv != null) {
            if (!TextUtils.isEmpty(comment.location)) {
                locationTv.setVisibility(View.VISIBLE);
                locationTv.setText(comment.location);
            } else {
                locationTv.setVisibility(View.GONE);
            }
        }

        initReplyToContentLayout(creator);

        initCommentContentTv(creator);

        initCommentImage(creator);

        // With no likes, the count shows the short reply string only outside community layouts
        // with view counts disabled; otherwise it shows a single space.
        CharSequence replyPlaceholderText = !isCommunityLayout(creator) && !ClickDebounce.isViewCountEnabled() ? getContext().getText(R.string.short_reply) : " ";
        cntLike.setText(comment.likeCount > 0 ? TextFormatUtils.formatCount(comment.likeCount) : replyPlaceholderText);
        // The reply button text has three cases: the community reply title, a single space when
        // view counts are enabled, or the short reply string.
        btnReply.setText(isCommunityLayout(creator) ? getContext().getText(R.string.reply_title) : (ClickDebounce.isViewCountEnabled() ? " " : getContext().getText(R.string.reply_short)));

        if (viewArea != null) {
            if (ClickDebounce.isViewCountEnabled()) {
                viewArea.setVisibility(View.VISIBLE);
                if (viewCountTv != null) {
                    // A view count of zero or less leaves the text empty while the area itself
                    // stays visible.
                    viewCountTv.setText((comment.view > 0) ? TextFormatUtils.formatLongCount(comment.view) : "");
                }
            } else {
                viewArea.setVisibility(View.GONE);
            }
        }

        if (followBtn != null) {
            // The follow button is shown only for another user's comment: a non-empty mediaId, not
            // marked mine, and a profileId different from the current profile. The profile is
            // rebuilt on each bind with followed set to false. When follow is disabled for the
            // locale, the button keeps whatever the previous bind set.
            if (LocaleManager.getInstance().isFollowEnabled()) {
                // when other user's comment
                if (!TextUtils.isEmpty(comment.mediaId) &&
                        !comment.mine &&
                        !TextUtils.equals(comment.profileId, AppState.getCurrentProfileId())
                ) {
                    SocialProfile pi = new SocialProfile(comment.mediaId, comment.nickname, comment.profileIcon);
                    pi.setFollowed(false);
                    followBtn.setShowFollowBtn(true);
                    followBtn.setData(pi);
                    // This needs a non-null helper, so setHelper must run before setData for
                    // comments that show the follow button.
                    followBtn.setReport(SocialReport.Follow.fromComment(comment, helper.getSource()));
                } else {
                    followBtn.setShowFollowBtn(false);
                    followBtn.setData(null);
                }
            }
        }

        // Community layouts use their own like icons, red when upvoted and grey otherwise; other
        // layouts use blue and main-text tints, with icons that depend on the plus-one style
        // switch.
        if (isCommunityLayout(creator)) {
            if (comment.upvoted) {
                imgLike.setImageResource(R.drawable.ic_comment_like_threads);
                imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red_mid)));
            } else {
                imgLike.setImageResource(R.drawable.ic_comment_like_threads_empty);
                imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.nikkei_grey_630)));
            }
        } else if (comment.upvoted) {
            if (ClickDebounce.isPlusOneStyleEnabled()) {
                imgLike.setImageResource(R.drawable.ic_comment_like_treatment_ab);
            } else {
                imgLike.setImageResource(R.drawable.ic_comment_like_v2);
            }
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.main_blue)));
            // needPlayUpvoteAnim is cleared once the animation starts, so later rebinds of the
            // same comment show the liked icon without replaying it.
            if (comment.needPlayUpvoteAnim && upvoteAnimView != null) {
                if (ClickDebounce.isPlusOneStyleEnabled()) {
                    // Only the plus-one style replaces the animation asset; otherwise the view
                    // plays whatever animation it already has.
                    upvoteAnimView.setAnimation("plus_one_animation.json");
                }
                upvoteAnimView.setVisibility(View.VISIBLE);
                upvoteAnimView.playAnimation();
                comment.needPlayUpvoteAnim = false;
            }
        } else {
            if (ClickDebounce.isPlusOneStyleEnabled()) {
                imgLike.setImageResource(R.drawable.ic_comment_like_treatment_ab_empty);
            } else {
                imgLike.setImageResource(R.drawable.ic_comment_like_empty_v2);
            }
            imgLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.main_text_color)));
        }

        // Dislike state mirrors the like state, with a red tint when downvoted; layouts without
        // the dislike icon skip this.
        if (imgDisLike != null) {
            if (comment.downvoted) {
                if (ClickDebounce.isPlusOneStyleEnabled()) {
                    imgDisLike.setImageResource(R.drawable.ic_comment_dislike_treatment_ab);
                } else {
                    imgDisLike.setImageResource(R.drawable.ic_comment_dislike_v2);
                }
                imgDisLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.text_red)));
            } else {
                if (ClickDebounce.isPlusOneStyleEnabled()) {
                    imgDisLike.setImageResource(R.drawable.ic_comment_dislike_treatment_ab_empty);
                } else {
                    imgDisLike.setImageResource(R.drawable.ic_comment_dislike_empty_v2);
                }
                imgDisLike.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.main_text_color)));
            }
        }

        // The divider shows only for top-level comments with no replies: a comment with replies
        // hides it, and reply layouts always hide it.
        if (comment.reply_n > 0) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(isReplyLayout() ? View.GONE : View.VISIBLE);
        }

        // Tapping the folded placeholder sets isFoldedClick to false, which overrides isFolded in
        // isShowFold, then rebuilds the body text before unfolding, because
        // changeFoldStatus(false) does not make the body visible by itself. The collapsed-click
        // event is reported only when the helper has a news item.
        if (mFoldedView != null) {
            mFoldedView.setVisibility(isShowFold(comment) ? View.VISIBLE : View.GONE);
            if (isShowFold(comment)) {
                foldedText.setText(getContext().getString(R.string.click_unfold_think_low_quality));
                mFoldedView.setOnClickListener(v -> {
                    if (mFoldedView != null) {
                        mFoldedView.setVisibility(View.GONE);
                    }
                    comment.isFoldedClick = false;
                    initCommentContentTv(creator);
                    changeFoldStatus(false);
                    if (helper.getNews() != null) {
                        CommentTrackHelper.reportCollapsedClick(comment, helper.getTrackerCommonParams());
                    }
                });
            }
        }
        // Runs after initCommentContentTv, so for a folded comment the body it just made visible
        // is hidden again; this also runs in layouts without a fold placeholder.
        changeFoldStatus(isShowFold(comment));
    }

    private void changeBg(int color) {
        // Reply layouts are checked first; with neither container present the color is dropped.
        if (isReplyLayout()) {
            replyLayout.setBackgroundColor(color);
        } else if (commentLayout != null) {
            commentLayout.setBackgroundColor(color);
        }
    }

    private boolean isReplyLayout() {
        // A layout counts as a reply row exactly when it contains reply_layout.
        return replyLayout != null;
    }

    //If folded, only preserve avatar, nickname and time
    private void changeFoldStatus(boolean isFolded) {
        if (content != null && isFolded) {
            content.setVisibility(View.GONE);
        }

        if (commentActionArea != null) {
            commentActionArea.setVisibility(isFolded ? View.GONE : View.VISIBLE);
        }

        if (commentImageView != null) {
            if (isFolded) {
                commentImageView.setVisibility(View.GONE);
            } else {
                commentImageView.setVisibility(isShowCommentImage() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean isShowFold(Comment comment) {
        // A null isFoldedClick defers to isFolded; a non-null value wins. For example, isFolded
        // true with isFoldedClick false gives false, meaning the user already unfolded it, and
        // isFoldedClick true shows the fold whatever isFolded says.
        return (comment.isFoldedClick == null & comment.isFolded) || (comment.isFoldedClick != null && comment.isFoldedClick);
    }

    private boolean isShowCommentImage() {
        // True for any non-empty image list, though only the first image is ever shown.
        return (comment.images != null && !comment.images.isEmpty());
    }

    @SuppressLint("SetTextI18n")
    private void initCommentContentTv(ItemCreator<? extends CommentItemVH> creator) {
        // The markdown version of the text, when present, takes priority and is parsed into link
        // spans; otherwise the plain comment text is used.
        CharSequence commentContent = comment.comment;
        if (!TextUtils.isEmpty(comment.commentV2)) { // comment markdown links
            commentContent = CommentUtil.parseMarkdownLinks(getContext(), comment.commentV2);
        }
        // Text width is the screen width minus 72dp (40dp plus 16dp on each side), minus a further
        // 50dp in community layouts and 40dp in reply layouts. At density 3 on a 1080px screen:
        // 1080 - 216 = 864px, or 744px for a reply row, assuming dpToPx multiplies by the density.
        int offSet = DisplayUtils.dpToPx(40) + DisplayUtils.dpToPx(16) * 2;
        int contentWidth = DisplayUtils.getScreenWidth() - offSet;
        if (isCommunityLayout(creator)) {
            contentWidth -= DisplayUtils.dpToPx(50);
        }
        if (isReplyLayout()) {
            contentWidth -= DisplayUtils.dpToPx(40);
        }
        // The width must be set before getLineCount below, which measures the text at this width.
        content.initWidth(contentWidth);

        // Replies to a comment, outside community layouts, get an "@name " prefix that is bold and
        // opens that user's profile when tapped, with the body in the regular font. For nickname
        // "Sam" and body "Hi" the text is "@Sam Hi": bold and clickable over 0 to 5, regular over
        // 5 to 7.
        if (!TextUtils.isEmpty(comment.reply_to_nickname) && !isCommunityLayout(creator)) { // reply for a comment, not a post
            CustomTypefaceSpan replyToSpan = new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_regular)));
            CustomTypefaceSpan commentSpan = new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_bold)));

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("@");
            builder.append(comment.reply_to_nickname);
            builder.append(" ");
            int replyNameEndIndex = builder.length();
            builder.append(commentContent);

            // EXCLUSIVE_INCLUSIVE spans also cover text inserted at their end boundary but not at
            // their start.
            builder.setSpan(commentSpan, 0, replyNameEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    helper.launchProfile(comment.reply_to_profile_id, comment.reply_to_nickname, comment.reply_to_userid);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.main_text_color));
                    ds.setUnderlineText(false);
                }
            }, 0, replyNameEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            builder.setSpan(replyToSpan, replyNameEndIndex, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            commentContent = builder;
        }

        // The line count of the full text decides the max-lines limit and whether a tap on the
        // body opens the reply composer before it is expanded.
        int line = this.content.getLineCount(commentContent);
        this.content.setEllipsize(TextUtils.TruncateAt.END);

        // Night mode and the suffix strings are read through the application instance rather than
        // the row's context.
        boolean isDarkMode = ThemeManager.isNightMode(ParticleApplication.instance);

        content.setOpenSuffix(" " + ParticleApplication.instance.getString(R.string.comment_see_more));
        content.setOpenSuffixColor(ContextCompat.getColor(ParticleApplication.instance, isDarkMode ? R.color.negative_color : R.color.pn_blue_700));

        content.setCloseSuffix("");
        content.setNeedSuffixClickEffect(false);
        content.setOnTextStateChangeListener(new ExpandableTextView.OnTextStateChangeListener() {
            @Override
            public void onTextClosed() {

            }

            @Override
            public void onTextOpened() {
                // Once expanded, the unfold is remembered on the comment so later binds reopen it,
                // and a tap on the body starts replying.
                comment.isUnfold = true;
                content.setOnClickListener(clickL);
            }

            @Override
            public void onTextLongerThanMaxLines(boolean longer) {
            }
        });
        // When the helper hides "see more", the text is never limited. Otherwise community rows
        // longer than 12 lines collapse to 10, and other rows longer than 7 collapse to 5, with a
        // tap-to-reply listener attached at once only when the text fits. A 9-line comment in a
        // normal row shows 5 lines with the suffix and gets the tap listener only after it is
        // opened.
        if (helper != null && helper.isHideContentSeeMore()) {
            this.content.setMaxLines(Integer.MAX_VALUE);
            this.content.setOnClickListener(clickL);
        } else {
            if (isCommunityLayout(creator)) {
                this.content.setMaxLines((line > 12) ? 10 : 12);
                if (line <= 12) this.content.setOnClickListener(clickL);
            } else {
                int maxLine = (line > 7) ? 5 : 7;
                this.content.setMaxLines(maxLine);
                if (line <= 7) this.content.setOnClickListener(clickL);
            }
            if (comment.isUnfold) {
                this.content.open();
            }
        }

        // An empty body hides the text view and leaves its previous text in place.
        if (commentContent.toString().isEmpty()) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setOriginalText(commentContent);
        }

        // show comment to post button
        if (commentToPost != null) {
            AdFeatureFlag showCommentToPostBtn = AdFeatureFlag.SHOW_COMMENT_TO_POST_BTN;
            // The comment-to-post button needs the remote flag, a comment whose mediaId matches
            // the cached media info, and a plain comment text at least as long as the stored
            // threshold, with 200 passed along with the preference key.
            if (RemoteConfig.PopupConfigStore.getBoolean(showCommentToPostBtn.getKey(), showCommentToPostBtn.defaultValue)
                    && comment.mediaId != null
                    && GlobalDataCache.getInstance().getMediaInfo() != null
                    && comment.mediaId.equals(GlobalDataCache.getInstance().getMediaInfo().getMediaId())
                    && !TextUtils.isEmpty(comment.comment)
                    && comment.comment.length() >= PreferenceStore.getInt(200, "community_comment_to_post_threshold")) {
                commentToPost.setVisibility(View.VISIBLE);
                // The deep link carries the plain comment text and the URL of the first image, or
                // null when there are no images.
                commentToPost.setOnClickListener(view -> {
                    String img = null;
                    if (!CollectionUtils.isEmpty(comment.images)) {
                        img = comment.images.get(0).getUrl();
                    }
                    NewsIntents.openUrl(getContext(), CommunityUtils.buildCommunityPostDeeplink(comment.comment, img, "invite_comments_btn"));
                });
            } else {
                commentToPost.setVisibility(View.GONE);
            }
        }
    }

    private void initCommentImage(ItemCreator<? extends CommentItemVH> creator) {
        // Outside community layouts the image width is the smaller of 250dp and two thirds of the
        // screen: on a 1080px screen at density 3 that is min(750, 720) = 720px; community layouts
        // keep the width from their XML.
        if (isShowCommentImage()) {
            if (!isCommunityLayout(creator)) {
                // limit the image width to 250dp or two thirds of the screen
                int imageWidth = Math.min(DisplayUtils.dpToPx(250), DisplayUtils.getScreenWidth() * 2 / 3);
                ViewGroup.LayoutParams layoutParams = commentImageView.getLayoutParams();
                layoutParams.width = imageWidth;
                commentImageView.setLayoutParams(layoutParams);
            }
            commentImageView.setVisibility(View.VISIBLE);
            // Only the first image is loaded, resized to its own maximum size; a null first image
            // or an empty URL leaves the view visible with no new image or click listener.
            CommentImage image = comment.images.get(0);
            if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                Size maxImageSize = image.getMaxImageSize();
                // A ".gif" anywhere in the URL switches Glide to GIF decoding, and the same test
                // on tap chooses the full-screen dialog over the preview activity.
                if (image.getUrl().contains(".gif")) {
                    Glide.with(commentImageView.getContext()).asGif().load(image.getUrl())
                            .apply(new RequestOptions().override(maxImageSize.getWidth(), maxImageSize.getHeight())).into(commentImageView);
                } else {
                    Glide.with(commentImageView.getContext()).load(image.getUrl())
                            .apply(new RequestOptions().override(maxImageSize.getWidth(), maxImageSize.getHeight())).into(commentImageView);
                }
                commentImageView.setOnClickListener(view -> {
                    if (image.getUrl().contains(".gif")) {
                        showFullScreenImageDialog(view.getContext(), image.getUrl());
                    } else {
                        Intent intent = new Intent(view.getContext(), SimpleImagePreviewActivity.class);
                        intent.putExtra("image_url", image.getUrl());
                        view.getContext().startActivity(intent);
                    }
                });
            }
        } else {
            commentImageView.setVisibility(View.GONE);
        }
    }

    private void initCommentNickNameAndTags() {
        // The nickname is fetched once and reused by setupLabels, which looks for "..." in it to
        // choose an author label.
        String nick = CommentUtil.getCommentNickName(getContext(), comment);
        nickname.setText(nick);

        if (badgeLayout != null) {
            if (CollectionUtils.isEmpty(comment.achievementBadges)) {
                badgeLayout.setVisibility(View.GONE);
            } else {
                badgeLayout.setVisibility(View.VISIBLE);
                CertificatedBadge badge = comment.achievementBadges.get(0);
                badgeNameTv.setText(badge.getText());
                if (!TextUtils.isEmpty(badge.getColor())) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so badge colors must be in a form it accepts, such as #RRGGBB; an
                    // empty color keeps the layout's existing colors.
                    int color = Color.parseColor(badge.getColor());
                    // Keeps the badge's RGB with alpha round(255 * 0.2) = 51 for the background,
                    // so #FF0000 becomes 0x33FF0000, while the text uses the full color.
                    int color70Per = Color.argb(Math.round(255 * 0.2f), Color.red(color), Color.green(color), Color.blue(color));
                    badgeLayout.setLayoutBackground(color70Per);
                    badgeNameTv.setTextColor(color);
                }
                if(ThemeManager.isNightMode(ParticleApplication.instance)){
                    // Only the first badge is shown, with its icon chosen by the current
                    // night-mode theme.
                    badgeIcon.loadImage(20, badge.getDarkIcon());
                }else{
                    badgeIcon.loadImage(20, badge.getLightIcon());
                }
                badgeLayout.setOnClickListener(clickL);
            }
        }

        setupLabels(nick);

        if (isHotLabel != null) {
            // Pinned comments never show the hot label; otherwise it shows for hot, top or shared
            // comments, and the shared text takes precedence over the hot text.
            if (comment.isPinned) {
                isHotLabel.setVisibility(View.GONE);
            } else {
                isHotLabel.setVisibility(comment.isHot || comment.isTop || comment.isShared ? View.VISIBLE : View.GONE);
                isHotLabel.setText(comment.isShared ? R.string.shared : R.string.hot);
            }
        }
    }

    private void initReplyToContentLayout(ItemCreator<? extends CommentItemVH> creator) {
        // The quoted reply text exists only in reply layouts that contain the quote views.
        if (!isReplyLayout() || replyToContentLayout == null) return;

        if (!TextUtils.isEmpty(comment.reply_to_text)) {
            replyToContentLayout.setVisibility(View.VISIBLE);


            final View.OnClickListener navListener = TextUtils.isEmpty(comment.reply_to_stat) ?
                    null :
                    view -> {

                    };

            // bold nickname
            if (isCommunityLayout(creator) && !TextUtils.isEmpty(comment.reply_to_nickname)) {
                CustomTypefaceSpan replyToSpan = new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_regular)));
                CustomTypefaceSpan commentSpan = new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_bold)));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String nickname = comment.reply_to_nickname;
                if (nickname.length() > 24) {
                    nickname = nickname.subSequence(0, 21) + "...";
                }
                builder.append(nickname);
                builder.append(":");
                int replyNameEndIndex = builder.length();
                builder.append(comment.reply_to_text);
                builder.setSpan(commentSpan, 0, replyNameEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(replyToSpan, replyNameEndIndex, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                replyToContentTv.setText(builder);
            } else {
                replyToContentTv.setText(comment.reply_to_text);
            }

            replyToContentLayout.setOnClickListener(navListener);
        } else {
            replyToContentLayout.setVisibility(View.GONE);
        }
    }

    public CommentHelper getHelper() {
        return helper;
    }

    /**
     * Must be called before the user can interact with the row, and before setData for comments
     * that show a follow button.
     */
    public void setHelper(CommentHelper helper) {
        this.helper = helper;
    }

    public void setupLabels(String nick) {
        // For an author or author-replied comment, exactly one author label is shown, the second
        // one when the nickname was shortened, and the author-liked label is hidden; other
        // comments show author-liked when set.
        if (comment.isAuthor || comment.isAuthorReplied) {
            boolean hasTopLabel = nick.contains("...");
            setAuthorLabel(isAuthorLabel2, hasTopLabel);
            setAuthorLabel(isAuthorLabel, !hasTopLabel);
            isAuthorLikedLabel.setVisibility(View.GONE);
        } else {
            isAuthorLabel.setVisibility(View.GONE);
            isAuthorLabel2.setVisibility(View.GONE);
            isAuthorLikedLabel.setVisibility(comment.isAuthorLiked ? View.VISIBLE : View.GONE);
        }
        // The first-comment label is updated only when the author-liked label is not visible, so
        // when both apply the first-comment label keeps its previous state.
        if (isAuthorLikedLabel == null || isAuthorLikedLabel.getVisibility() != View.VISIBLE) {
            setFirstComment();
        }

        boolean isPinned = comment.isPinned;
        if (isPinnedLabel != null) {
            isPinnedLabel.setVisibility(!isPinned ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Despite its name, hasTopLabel just means "show this label"; the text is the news-author
     * string for authors and the author-reply string otherwise.
     */
    public void setAuthorLabel(TextView label, boolean hasTopLabel) {
        if (hasTopLabel) {
            label.setVisibility(View.VISIBLE);
            label.setText(comment.isAuthor ? R.string.news_author : R.string.author_reply);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    public void setFirstComment() {
        if (isFirstCommentLabel != null) {
            // The label tracks isFirstComment directly, and layouts without it skip it.
            if (comment.isFirstComment) {
                isFirstCommentLabel.setVisibility(View.VISIBLE);
            } else {
                isFirstCommentLabel.setVisibility(View.GONE);
            }
        }
    }

    private boolean isCommunityLayout(ItemCreator<? extends CommentItemVH> itemCreator) {
        // Community rows are recognised by reference equality with the two community item
        // creators; a null creator never matches.
        return CommunityCommentItemVH.getLAYOUT_FOR_COMMUNITY() == itemCreator || CommunityCommentItemVH.getLAYOUT_REPLY_COMMUNITY() == itemCreator;
    }

    /**
     * Plays a GIF full screen in a zoomable PhotoView; a tap anywhere on the image closes the
     * dialog.
     */
    private void showFullScreenImageDialog(Context context, String imageUrl) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_fullscreen_image);

        PhotoView photoView = dialog.findViewById(R.id.photo_view);

        Glide.with(commentImageView.getContext()).asGif().load(imageUrl).into(photoView);

        photoView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
