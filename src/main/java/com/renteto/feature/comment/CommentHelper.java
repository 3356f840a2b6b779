/*
 * Carries out the user actions on the comments of one news document: liking and disliking,
 * deleting, reporting, blocking or unblocking an author, copying, sharing, pinning, opening the
 * comment editor, profile and reply screens, and scrolling a list to a comment. A screen builds
 * one instance per document and then fills in context through setters such as content type,
 * source, channel, author profile and comment permissions. It also registers Callback2 listeners
 * that hear about each finished block, unblock, like or delete. Network work runs either through
 * API objects with dispatch or through Kotlin extension functions launched in the activity's
 * lifecycle scope, and their results come back to handler methods that show a snackbar and notify
 * the matching listener. onDestroy must be called when the screen ends: it dismisses an open
 * option dialog, drops the activity and listeners, and stops exposure tracking, after which
 * methods that check the activity do nothing.
 */
package com.renteto.feature.comment;

import debounce.ClickDebounce;

import app.common.ui.ToastUtils;


import app.jsbridge.FileCacheAndLocationHandler;

import app.callbacks.ActionDispatcher;
import app.callbacks.Callback2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.Gson;
import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.api.BaseAPI;
import com.renteto.api.doc.DeleteCommentApi;
import com.renteto.api.profile.BlockUserApi;
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.CommentConfig;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.ShareData;
import com.renteto.data.comment.AllowCommentInfo;
import com.renteto.data.comment.Comment;
import com.renteto.data.comment.CommentOperate;
import com.renteto.feature.comment.add.AddCommentParams;
import com.renteto.feature.comment.add.AddCommentUtils;
import com.renteto.feature.comment.item.CommentItem;
import com.renteto.feature.comment.option.OptionBottomDialogFragment;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;
import com.renteto.feature.comment.option.listener.OptionDialogListener;
import com.renteto.feature.comment.reply.CommentReplyListActivity;
import com.renteto.feature.comment.reply.CommentReplyListFragment;
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity;
import com.renteto.feature.comment.reply.QuickCommentReplyListFragment;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;
import com.renteto.feature.community.detail.CommunityDetailActivity;
import com.renteto.feature.community.detail.NativeCommunityDetailFragment;
import com.renteto.feature.content.social.IntentBuilder;
import com.renteto.feature.share.ShareAppActivity;
import com.renteto.feature.share.ShareAppOptionItem;
import com.renteto.feature.video.PopCommentDetailActivity;
import com.renteto.feature.videocreator.VideoCreatorR;
import com.renteto.feature.videocreator.utils.DialogUtils;

import events.EventLogger;

import app.util.GsonHolder;
import app.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * State is split between constructor arguments and fields that stay null or false until the owner
 * calls the setters, so set content type, source, channel, author profile and permissions before
 * the actions that read them.
 */
public class CommentHelper {

    /**
     * Cleared to null by onDestroy; methods that guard on it then return without doing anything.
     */
    private FragmentActivity activity;

    /**
     * docId is copied from the constructor's news and setNews does not change it, so the two can
     * refer to different documents after setNews.
     */
    private News news;
    /**
     * Compared in checkBlockBeforeLaunchCommentEdit against the native-video and short-post
     * content types to decide whether an author permission check runs first.
     */
    private String docCType;
    private String docId;
    /**
     * Sent as "Source Page" in analytics events and passed to the profile intents; null until
     * setSource is called.
     */
    private String source;
    private String pageId;
    private String channelId;
    private String channelName;
    private String subChannelId;
    private String subChannelName;
    /**
     * Passed to AddCommentUtils.commentPermissionCheck for the content types that need it.
     */
    private String authorProfileId;
    private boolean hideContentSeeMore;
    /**
     * Forwarded to the option dialog and to the delete request.
     */
    private boolean fromMpAuthor;
    /**
     * openAddCommentPage reads actionSrc and fromSourcePage from it, so it must not be null when a
     * comment editor is opened.
     */
    private CommentTrackHelper.CommonParams trackerCommonParams;

    /**
     * A null value means launchCommentEdit applies no posting restriction.
     */
    private AllowCommentInfo allowCommentInfo;
    /**
     * Listeners are called through ActionDispatcher.dispatch; likeCB serves both like and dislike,
     * and deleteCB serves both delete and report.
     */
    private Callback2<Comment> blockCB;
    private Callback2<Comment> unBlockCB;
    private Callback2<Comment> likeCB;
    private Callback2<Comment> deleteCB;
    /**
     * Held weakly so the helper does not keep a dismissed dialog fragment alive, while onDestroy
     * can still dismiss one that is showing.
     */
    private WeakReference<DialogFragment> optionDialogWeakReference;
    /**
     * Forwarded into the reply-list intent built in launchCommentDetail.
     */
    private boolean needShare;

    /**
     * Bound to the activity lifecycle at construction; onDestroy stops its tracker and sets it to
     * null.
     */
    private ViewExposureModel<CommentItem> exposureModel;

    /**
     * Reads news.docid directly, so news must not be null here.
     */
    public CommentHelper(FragmentActivity activity, News news, String pageId, boolean needShare, CommentTrackHelper.CommonParams trackerCommonParams) {
        this.activity = activity;
        this.news = news;
        this.docId = news.docid;
        this.pageId = pageId;
        this.needShare = needShare;
        this.trackerCommonParams = trackerCommonParams;
        // The exposure model observes the activity's Lifecycle, so it must be created with the
        // activity this helper serves.
        this.exposureModel = new ViewExposureModel<>(activity.getLifecycle());
        // The enter-comment-page event is skipped when the host page id is "article_page" and
        // reported for every other page id.
        if (!"article_page".equals(pageId)) {
            CommentTrackHelper.reportEnterCommentPage(trackerCommonParams);
        }
    }

    /**
     * Must run once when the owning screen is destroyed; later calls find the fields already null.
     */
    public void onDestroy() {
        // The dialog is dismissed only while it is still attached to a fragment manager; otherwise
        // the weak reference is left as it is.
        if (optionDialogWeakReference != null && optionDialogWeakReference.get() != null
                && optionDialogWeakReference.get().getFragmentManager() != null) {
            optionDialogWeakReference.get().dismiss();
            optionDialogWeakReference = null;
        }

        activity = null;
        blockCB = null;
        unBlockCB = null;
        likeCB = null;
        deleteCB = null;
        // The tracker is stopped before the model is dropped so it stops observing exposure.
        if (exposureModel != null) {
            if (exposureModel.viewExposureTracker != null) {
                exposureModel.viewExposureTracker.stop();
            }
            exposureModel = null;
        }
    }

    /**
     * Blocks the comment author's profile (flag true); the result arrives later in
     * handleBlockResult.
     */
    private void blockComment(Comment comment) {
        new BlockUserApi(api -> handleBlockResult(comment, api))
                .setParams(comment.profileId, true)
                .dispatch();
    }

    /**
     * On failure nothing is shown and blockCB is not called.
     */
    private void handleBlockResult(Comment comment, BaseAPI api) {
        if (api.isSuccessful()) {
            SnackbarHelper.showSuccess(2132019508);
            ActionDispatcher.dispatch(comment, blockCB);
        }
    }

    /**
     * Uses the same API as blocking with the flag false.
     */
    private void unBlockComment(Comment comment) {
        new BlockUserApi(api -> handleUnBlockResult(comment, api))
                .setParams(comment.profileId, false)
                .dispatch();
    }

    /**
     * Mirrors handleBlockResult, notifying unBlockCB on success only.
     */
    private void handleUnBlockResult(Comment comment, BaseAPI api) {
        if (api.isSuccessful()) {
            SnackbarHelper.showSuccess(2132019509);
            ActionDispatcher.dispatch(comment, unBlockCB);
        }
    }

    /**
     * Goes through the static copyText, so it does not need a live activity.
     */
    public void copyComment(Comment comment) {
        copyText(comment.comment);
    }

    /**
     * Returns without effect when the comment is null or onDestroy has run. Otherwise it logs a
     * "Comment Avatar" event with docid and commentId, adds Source Page only when non-empty, and
     * opens the unified profile; comment.mine marks the viewer's own profile.
     */
    public void launchProfile(Comment comment) {
        if (comment == null || activity == null) {
            return;
        }
        String commentId = comment.id;
        String newsId = docId;
        String sourcePage = source;
        String lastDocId = EventLogger.lastDocId;
        JSONObject data = JsonUtils.buildJson("docid", newsId, "commentId", commentId);
        JsonUtils.putStringIfNotEmpty(data, "Source Page", sourcePage);
        EventLogger.trackEvent("Comment Avatar", data, false, true);
        activity.startActivity(IntentBuilder.buildUnifiedProfile(
                comment.profileId, comment.nickname, comment.profileIcon, comment.mine, source));
    }

    /**
     * Same as the two-argument overload, but also passes upmp and upmp_et through to the profile
     * intent builder.
     */
    public void launchProfile(Comment comment, String upmp, String upmp_et) {
        if (comment == null || activity == null) {
            return;
        }
        String commentId = comment.id;
        String newsId = docId;
        String sourcePage = source;
        String lastDocId = EventLogger.lastDocId;
        JSONObject data = JsonUtils.buildJson("docid", newsId, "commentId", commentId);
        JsonUtils.putStringIfNotEmpty(data, "Source Page", sourcePage);
        EventLogger.trackEvent("Comment Avatar", data, false, true);
        activity.startActivity(IntentBuilder.buildUnifiedProfile(
                comment.profileId, comment.nickname, comment.profileIcon, comment.mine, source, upmp, upmp_et));
    }

    /**
     * fromSelf is true when the active account's userId equals topContributorUserId. Unlike the
     * comment overloads it logs no event, passes no icon and needs a live activity.
     */
    public void launchProfile(String topContributorId, String topContributorName, long topContributorUserId) {
        boolean fromSelf = GlobalDataCache.getInstance().getActiveAccount().userId == topContributorUserId;
        activity.startActivity(IntentBuilder.buildUnifiedProfile(topContributorId, topContributorName, null, fromSelf, source));
    }

    /**
     * Both branches use request code 1, so the caller's onActivityResult can treat either screen's
     * result the same way.
     */
    public void launchCommentDetail(Comment comment, String sourcePage) {
        if (activity == null) {
            return;
        }
        // Inside the pop-up comment list, the detail opens as PopCommentDetailActivity with a
        // custom enter/exit animation pair; every other host gets CommentReplyListActivity.
        if (activity instanceof PopCommentListActivity) {
            Intent intent = PopCommentDetailActivity.getLaunchIntent(comment, sourcePage, news, docId, trackerCommonParams);
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(2130772049, 2130772058);
        } else {
            Intent intent = CommentReplyListActivity.buildIntent(comment, sourcePage, news, docId, needShare, trackerCommonParams);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Reports the reply click, then opens the editor in reply to this comment with the current
     * default night mode.
     */
    public void launchCommentReply(Comment comment, CommentTrackHelper.ActionType actionType) {
        CommentTrackHelper.reportReplyClick(comment, actionType, trackerCommonParams);
        launchCommentEdit(comment, null, null, actionType, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * Starts a top-level comment, with no reply target, carrying a push id and optional prefilled
     * text.
     */
    public void launchCommentEdit(String pushId, String content, CommentTrackHelper.ActionType actionType) {
        launchCommentEdit(null, pushId, content, actionType, AppCompatDelegate.getDefaultNightMode());
    }

    public void launchCommentEdit(Comment replyComment, String pushId, CommentTrackHelper.ActionType actionType) {
        launchCommentEdit(replyComment, pushId, null, actionType, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * Gate for every editor launch. A null news does nothing, and a null allowCommentInfo counts
     * as allowed. When commenting is not allowed, an error snackbar is shown, with a separate
     * message for the FollowersOnly configuration.
     */
    public void launchCommentEdit(Comment replyComment, String pushId, String content, CommentTrackHelper.ActionType actionType,
                                  int localNightMode) {
        if (news == null) {
            return;
        }
        if (allowCommentInfo != null) {
            if (allowCommentInfo.getAllowComment()) {
                checkBlockBeforeLaunchCommentEdit(replyComment, pushId, content, actionType, localNightMode);
            } else {
                if (allowCommentInfo.getCommentConfig() == CommentConfig.FollowersOnly) {
                    SnackbarHelper.showError(2132019002);
                } else {
                    SnackbarHelper.showError(2132017514);
                }
            }
        } else {
            checkBlockBeforeLaunchCommentEdit(replyComment, pushId, content, actionType, localNightMode);
        }
    }

    /**
     * Only native-video and short-post documents wait for the asynchronous author permission
     * check; a denial shows an error snackbar. All other content types, including a null docCType,
     * go straight on.
     */
    private void checkBlockBeforeLaunchCommentEdit(Comment comment, String pushId, String content,
                                                   CommentTrackHelper.ActionType actionType, int localNightMode) {
        String docCType = this.docCType;
        if (News.ContentType.NATIVE_VIDEO.toString().equals(docCType)
                || News.ContentType.UGC_SHORT_POST.toString().equals(docCType)) {
            AddCommentUtils.commentPermissionCheck(activity, authorProfileId, isAllow -> {
                if (!isAllow) {
                    SnackbarHelper.showError(2132017544);
                } else {
                    doLaunchCommentEdit(comment, pushId, content, actionType, localNightMode);
                }
            });
        } else {
            doLaunchCommentEdit(comment, pushId, content, actionType, localNightMode);
        }
    }

    /**
     * Re-checks the activity because the permission check above may answer after onDestroy.
     */
    private void doLaunchCommentEdit(Comment comment, String pushId, String content, CommentTrackHelper.ActionType actionType,
                                     int localNightMode) {
        if (activity == null) {
            return;
        }

        // Stops when checkUserLogin returns false or checkMute returns true; those helpers handle
        // any user feedback.
        if (!AddCommentUtils.checkUserLogin(activity) || AddCommentUtils.checkMute()) {
            return;
        }
        openAddCommentPage(comment, pushId, content, actionType, localNightMode);
    }

    /**
     * Request code 131 lets the host tell an editor result apart from the detail screens, which
     * use 1. Only the enter animation is overridden.
     */
    private void openAddCommentPage(Comment replyComment, String pushId, String content, CommentTrackHelper.ActionType actionType,
                                    int localNightMode) {
        AddCommentParams mAddCommentParams = genCommentEditParam(replyComment, pushId, actionType,
                trackerCommonParams.actionSrc, trackerCommonParams.fromSourcePage);
        Intent intent = IntentBuilder.buildAddComment(mAddCommentParams);
        // Prefilled text is added only when non-empty, so null and "" both open a blank editor.
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("add_comment_content", content);
        }
        intent.putExtra("set_local_night_mode", localNightMode);
        activity.startActivityForResult(intent, 131, null);
        activity.overridePendingTransition(2130772049, 0);
    }

    /**
     * Requires a non-null news because it reads news.docid. For a reply, replyId is always the
     * target's id. Example: replying to reply R under top-level comment T gives replyFirstId =
     * T.id and replySecondId = R.id, while replying to T itself gives replyFirstId = T.id and
     * replySecondId = null.
     */
    public AddCommentParams genCommentEditParam(Comment replyToComment, String pushId, CommentTrackHelper.ActionType actionType,
                                                String actionSrc, AppTrackProperty.FromSourcePage fromSourcePage) {
        AddCommentParams addCommentParams = new AddCommentParams();
        addCommentParams.newsData = news;
        addCommentParams.docId = news.docid;

        if (replyToComment != null) {
            String replyCommentId = replyToComment.id;
            addCommentParams.replyId = replyCommentId;
            Comment rootComment = replyToComment.root;
            addCommentParams.replyFirstId = rootComment != null ? rootComment.id : replyCommentId;
            addCommentParams.replySecondId = rootComment == null ? null : replyCommentId;
            addCommentParams.replyingToName = replyToComment.nickname;
            addCommentParams.replyingToContent = replyToComment.comment;
            addCommentParams.profileId = replyToComment.profileId;
            // The hint is a formatted string resource with the target's nickname as its argument.
            addCommentParams.hint = ParticleApplication.instance
                    .getString(2132017528, replyToComment.nickname);
            addCommentParams.replyToComment = replyToComment;
        }

        // An empty pushId leaves the field at its default rather than storing "".
        if (!TextUtils.isEmpty(pushId)) {
            addCommentParams.pushId = pushId;
        }

        addCommentParams.pageId = pageId;
        addCommentParams.channelId = channelId;
        addCommentParams.channelName = channelName;
        addCommentParams.subChannelId = subChannelId;
        addCommentParams.subChannelName = subChannelName;
        addCommentParams.actionSrc = actionSrc;
        addCommentParams.actionType = actionType;
        addCommentParams.mFromSourcePage = fromSourcePage;
        return addCommentParams;
    }

    /**
     * Toggles the viewer's like on the comment, updates the local count and flags, logs analytics,
     * sends the request, caches the reaction and notifies likeCB.
     */
    public void likeComment(final Comment comment) {
        // ignore clicks that come within 500 ms of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        // ClickDebounce.lastClickTime is a shared static field, also written by dislikeComment. A
        // like within 500 ms of a dislike is therefore dropped as well.
        boolean isMultiClick = currentTimeMillis - ClickDebounce.lastClickTime < 500L;
        // The time is recorded even for dropped clicks, so taps every 300 ms keep being ignored
        // until a 500 ms pause.
        ClickDebounce.lastClickTime = currentTimeMillis;
        if (isMultiClick) return;
        int num = comment.likeCount;
        // Unliking lowers the count but never below 0. Liking adds one, and a count of 0 or less
        // becomes 1: 5 becomes 6, 0 becomes 1, and -2 becomes 1.
        if (comment.upvoted) {
            // cancel the like
            comment.upvoted = false;
            if (num > 0) {
                num--;
            }
        } else {
            // like
            comment.upvoted = true;
            if (num > 0) {
                num++;
            } else {
                num = 1;
            }
            // The "Like Comment" event is logged only when a like is added, not when it is
            // removed.
            String lastDocId = EventLogger.lastDocId;
            JSONObject data = new JSONObject();
            JsonUtils.putStringIfNotEmpty(data, "commentId", comment.id);
            if (news != null) {
                JsonUtils.putStringIfNotEmpty(data, "docid", news.docid);
                JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
            }
            JsonUtils.putStringIfNotEmpty(data, "Source Page", source);
            EventLogger.trackEvent("Like Comment", data, false, false);
        }
        // Reports the new upvoted state after the toggle above.
        CommentTrackHelper.reportThumbUpComment(comment, trackerCommonParams, comment.upvoted);
        boolean isAuthorClicked = false;
        String authorDocId = null;
        // 加上媒体docId
        if (this.news != null && this.news.mediaInfo != null
                && GlobalDataCache.getInstance().getMediaInfo() != null) {
            String selfMediaId = GlobalDataCache.getInstance().getMediaInfo().getMediaId();
            String docMediaId = this.news.mediaInfo.getMediaId();
            String auIdTest = this.news.profile_id;

            if (docMediaId != null) {
                isAuthorClicked = docMediaId.equals(selfMediaId);
                authorDocId = this.news.docid;
            }
        }

        // Computed from the flags after the toggle: unliking gives "liked", liking a comment that
        // was disliked gives "disliked", and a plain like gives null.
        String action = !comment.upvoted ? "liked" : comment.downvoted ? "disliked" : null;
        // The request is skipped after onDestroy. The activity must be an AppCompatActivity for
        // the lifecycle-scope cast.
        if (activity != null) {
            CommentHelperExtKt.requestLikeComment(this, LifecycleOwnerKt.getLifecycleScope((AppCompatActivity) activity), comment.id,
                    isAuthorClicked, authorDocId, action);
        }

        // The animation flag is only raised on a new like.
        if (comment.upvoted) {
            comment.needPlayUpvoteAnim = true;
        }
        // Liking or unliking always clears downvoted, so this path never leaves both flags set.
        comment.likeCount = num;
        comment.downvoted = false;
        // 仅首楼评论缓存
        if (comment.root == null) {
            // The whole comment is cached after its fields above have been updated.
            GlobalDataCache.getInstance().addReactionItem(comment);
        }
        // likeCB is notified even when the request was skipped because the activity is gone.
        ActionDispatcher.dispatch(comment, likeCB);
    }

    /**
     * Toggles the viewer's dislike, using the same shared 500 ms debounce and the same listener as
     * likeComment.
     */
    public void dislikeComment(final Comment comment) {
        // ignore clicks that come within 500 ms of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        boolean isMultiClick = currentTimeMillis - ClickDebounce.lastClickTime < 500L;
        ClickDebounce.lastClickTime = currentTimeMillis;
        if (isMultiClick) return;
        int num = comment.likeCount;
        // Cancelling a dislike leaves the count unchanged. Disliking a liked comment lowers it by
        // one when positive, so 3 becomes 2 and 0 stays 0.
        if (comment.downvoted) {
            // dislike clicked, then click again to cancel
            comment.downvoted = false;
        } else {
            //dislike
            comment.downvoted = true;
            // The "DisLike Comment" event is logged only when a dislike is added.
            String lastDocId = EventLogger.lastDocId;
            JSONObject data = new JSONObject();
            JsonUtils.putStringIfNotEmpty(data, "commentId", comment.id);
            if (news != null) {
                JsonUtils.putStringIfNotEmpty(data, "docid", news.docid);
                JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
            }
            JsonUtils.putStringIfNotEmpty(data, "Source Page", source);
            EventLogger.trackEvent("DisLike Comment", data, false, false);
            if (comment.upvoted && num > 0)
                num--;
        }
        CommentTrackHelper.reportThumbDownComment(comment, trackerCommonParams, comment.downvoted);
        // Read before upvoted is cleared below: disliking a liked comment gives "liked",
        // cancelling a dislike gives "disliked", and a plain dislike gives null.
        String action = comment.upvoted ? "liked" : !comment.downvoted ? "disliked" : null;
        if (activity != null) {
            CommentHelperExtKt.requestDislikeComment(this, LifecycleOwnerKt.getLifecycleScope((AppCompatActivity) activity), comment.id, action);
        }
        comment.likeCount = num;
        // A dislike always removes any like.
        comment.upvoted = false;
        // 仅首楼评论缓存
        if (comment.root == null) {
            // Unlike the like path, this only refreshes an entry that is already cached, storing a
            // CommentOperate snapshot of reply count, like and dislike counts and both flags.
            if (GlobalDataCache.getInstance().reactionItemMap.containsKey(comment.id)) {
                CommentOperate imgItem = new CommentOperate(comment.reply_n, comment.likeCount, comment.disLikeCount, comment.upvoted, comment.downvoted);
                GlobalDataCache.getInstance().reactionItemMap.put(comment.id, imgItem);
            }
        }
        // Dislike results go to likeCB too, so that listener must handle both reactions.
        ActionDispatcher.dispatch(comment, likeCB);
    }

    /**
     * Shows a confirmation dialog from a custom layout whose confirm_btn and cancel_btn views get
     * the handlers; the "Delete Comment" event is logged when the dialog opens, and confirm and
     * cancel each log their own event.
     */
    public void deleteComment(Comment comment) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogLayout = inflater.inflate(2131558623, null);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        final TextView confirmBtn = (TextView) dialogLayout.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(v -> {
            handleDeleteConfirm(dialog, comment);
        });
        TextView cancelBtn = dialogLayout.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(canncelView -> {
            handleDeleteCancel(dialog, canncelView);
        });
        dialog.show();
        trackDeleteCommentEv(news, source);
    }

    /**
     * Event name aside, this and the two tracking methods below build the same payload: docid and
     * ctype when news is known, plus Source Page when non-empty.
     */
    private void trackDeleteCommentEv(News news, String source) {
        String eventName = "Delete Comment";
        String lastDocId = EventLogger.lastDocId;
        JSONObject data = new JSONObject();

        if (news != null) {
            JsonUtils.putStringIfNotEmpty(data, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
        }
        JsonUtils.putStringIfNotEmpty(data, "Source Page", source);

        EventLogger.trackEvent(eventName, data, false, false);
    }

    private void trackDeleteCommentConfirmEv(News news, String source) {
        String eventName = "Delete Comment Confirm";
        String lastDocId = EventLogger.lastDocId;
        JSONObject data = new JSONObject();

        if (news != null) {
            JsonUtils.putStringIfNotEmpty(data, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
        }
        JsonUtils.putStringIfNotEmpty(data, "Source Page", source);

        EventLogger.trackEvent(eventName, data, false, false);
    }

    private void trackDeleteCommentCancelEv(News news, String source) {
        String eventName = "Delete Comment Cancel";
        String lastDocId = EventLogger.lastDocId;

        JSONObject data = new JSONObject();

        if (news != null) {
            JsonUtils.putStringIfNotEmpty(data, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
        }
        JsonUtils.putStringIfNotEmpty(data, "Source Page", source);

        EventLogger.trackEvent(eventName, data, false, false);
    }

    /**
     * The dialog is closed first; the request carries comment.id, docId, comment.reply_id and
     * fromMpAuthor, and its outcome goes to handleDeleteResult.
     */
    private void handleDeleteConfirm(Dialog dialog, Comment comment) {
        if (dialog != null) {
            dialog.dismiss();
            if (activity != null) {
                CommentHelperExtKt.requestDeleteComment(this, LifecycleOwnerKt.getLifecycleScope((AppCompatActivity) activity),
                        comment.id, docId, comment.reply_id, fromMpAuthor, isSuccess -> handleDeleteResult(comment, isSuccess));
            }
            // The confirm event is logged even when the request was skipped after onDestroy.
            trackDeleteCommentConfirmEv(news, source);
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit-returning callback type. isSuccess is unboxed, so a
     * null result would throw. On success the comment count is decremented and floored at 0: 5
     * becomes 4, 1 becomes 0, and 0 stays 0.
     */
    private Unit handleDeleteResult(Comment comment, Boolean isSuccess) {
        if (isSuccess) {
            if (news != null) {
                int commentNum = news.commentCount;
                news.commentCount = commentNum <= 1 ? 0 : commentNum - 1;
            }
            String message = FileCacheAndLocationHandler.application.getString(2132019015);
            SnackbarHelper.show(message, null, null);
            ActionDispatcher.dispatch(comment, deleteCB);
        } else {
            SnackbarHelper.showError(2132017712);
        }
        return null;
    }

    /**
     * Dismisses the dialog and logs the cancel event.
     */
    private void handleDeleteCancel(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        trackDeleteCommentCancelEv(news, source);
    }

    /**
     * Handles a DeleteCommentApi response with the same count update, snackbar and deleteCB
     * notification as handleDeleteResult.
     */
    private void handleDeleteCommentResponse(Comment comment, DeleteCommentApi api) {
        if (api.isSuccessful()) {
            if (news != null) {
                int commentNum = news.commentCount;
                news.commentCount = commentNum <= 1 ? 0 : commentNum - 1;
            }
            String message = FileCacheAndLocationHandler.application.getString(2132019015);
            SnackbarHelper.show(message, null, null);
            ActionDispatcher.dispatch(comment, deleteCB);
        } else {
            SnackbarHelper.showError(2132017712);
        }
    }

    /**
     * reasonData must not be null because it is iterated below. With an empty list, no per-reason
     * events are logged and the reason JSON is "[]".
     */
    private void reportComment(final Comment comment, List<ReportCommentInfo> reasonData) {
        String commentId = comment.id;
        News news = this.news;
        String sourcePage = source;
        String lastDocId = EventLogger.lastDocId;
        JSONObject data = new JSONObject();
        if (news != null) {
            JsonUtils.putStringIfNotEmpty(data, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
        }
        JsonUtils.putStringIfNotEmpty(data, "commentId", commentId);
        JsonUtils.putStringIfNotEmpty(data, "Source Page", sourcePage);
        EventLogger.trackEvent("Report Comment Button", data, false, false);

        // deleteCB is notified before the report request starts, so the caller removes the comment
        // whatever the request's outcome.
        ActionDispatcher.dispatch(comment, deleteCB);
        if (activity != null) {
            CommentHelperExtKt.requestReportComment(this, LifecycleOwnerKt.getLifecycleScope((AppCompatActivity) activity),
                    comment.id, reasonData);
        }
        List<String> reasonList = new ArrayList<>();
        // Logs one "Report Comment" event per reason, each carrying the comment text. Example:
        // reasons with texts A and B produce two events and the JSON array ["A","B"].
        for (ReportCommentInfo reasonItem : reasonData) {
            News reportNews = this.news;
            String reportCommentId = comment.id;
            String comment1 = comment.comment;
            String reportCommentStr = reasonItem.text;
            JSONObject reasonEvent = new JSONObject();
            if (reportNews != null) {
                JsonUtils.putStringIfNotEmpty(reasonEvent, "docid", reportNews.docid);
                JsonUtils.putStringIfNotEmpty(reasonEvent, "ctype", reportNews.contentType.toString());
            }
            JsonUtils.putStringIfNotEmpty(reasonEvent, "commentId", reportCommentId);
            JsonUtils.putStringIfNotEmpty(reasonEvent, "comment", comment1);
            JsonUtils.putStringIfNotEmpty(reasonEvent, "reason", reportCommentStr);
            EventLogger.trackEvent("Report Comment", reasonEvent, false, false);
            reasonList.add(reasonItem.text);
        }
        Gson gson = GsonHolder.gson;
        String json = gson.toJson(reasonList);
        CommentTrackHelper.reportReportReason(comment, trackerCommonParams, json);
    }

    /**
     * Each setter replaces any earlier listener; onDestroy clears all four.
     */
    public void setBlockCB(Callback2<Comment> blockCB) {
        this.blockCB = blockCB;
    }

    public void setUnBlockCB(Callback2<Comment> unBlockCB) {
        this.unBlockCB = unBlockCB;
    }

    public void setLikeCB(Callback2<Comment> likeCB) {
        this.likeCB = likeCB;
    }

    public void setDeleteCB(Callback2<Comment> deleteCB) {
        this.deleteCB = deleteCB;
    }

    /**
     * Returns when news is null, but otherwise needs a live activity for the string and the
     * intent. The quote is the nickname, a string resource and the comment text joined by spaces.
     */
    public void shareComment(Comment comment) {
        if (news == null) {
            return;
        }

        CommentTrackHelper.reportShareClick(comment, trackerCommonParams);
        EventLogger.logShareComment(news, comment.id, source);

        String comment_share_title = comment.nickname + " " + activity.getString(2132019055) + " " + comment.comment;
        ShareData shareData = news.getShareData();
        shareData.purpose = ShareData.Purpose.COMMENT;
        shareData.quote = comment_share_title;
        shareData.sourcePage = "CommentListAdapter";
        shareData.actionButton = "shareButton";
        shareData.actionSrc = ShareAppOptionItem.FACEBOOK.name();

        // 正对评论的点击分享，自带的评论是被评论的评论 对 news 的评论
        Comment rootCmt = comment.root;
        // For a reply, commentId is the root comment's id and replyId is the reply's reply_id; a
        // top-level comment shares its own id.
        if (rootCmt != null) {
            shareData.commentId = rootCmt.id;
            shareData.replyId = comment.reply_id;
        } else {
            shareData.commentId = comment.id;
        }

        Intent shareIntent = new Intent(activity, ShareAppActivity.class);
        shareIntent.putExtra("shareData", shareData);
        // The intent's sourcePage extra is the host activity's simple class name, separate from
        // shareData.sourcePage.
        shareIntent.putExtra("sourcePage", activity.getClass().getSimpleName());
        activity.startActivity(shareIntent);
    }

    /**
     * Same as shareComment(Comment), except shareData.sourcePage comes from the caller instead of
     * the fixed list-adapter value.
     */
    public void shareComment(Comment comment, String sourcePage) {
        if (news == null) {
            return;
        }

        CommentTrackHelper.reportShareClick(comment, trackerCommonParams);
        EventLogger.logShareComment(news, comment.id, source);

        String comment_share_title = comment.nickname + " " + activity.getString(2132019055) + " " + comment.comment;
        ShareData shareData = news.getShareData();
        shareData.purpose = ShareData.Purpose.COMMENT;
        shareData.quote = comment_share_title;
        shareData.sourcePage = sourcePage;
        shareData.actionButton = "shareButton";
        shareData.actionSrc = ShareAppOptionItem.FACEBOOK.name();

        Comment rootCmt = comment.root;
        if (rootCmt != null) {
            shareData.commentId = rootCmt.id;
            shareData.replyId = comment.reply_id;
        } else {
            shareData.commentId = comment.id;
        }

        Intent shareIntent = new Intent(activity, ShareAppActivity.class);
        shareIntent.putExtra("shareData", shareData);
        shareIntent.putExtra("sourcePage", activity.getClass().getSimpleName());
        activity.startActivity(shareIntent);
    }

    /**
     * Defaults allowDelete to true.
     */
    public void showOptionDialog(Context context, final Comment comment, CommentTrackHelper.ActionType actionType) {
        showOptionDialog(context, comment, actionType, true);
    }

    /**
     * The three-point click is reported only when news is known. The dialog is shown only when the
     * context is a FragmentActivity; otherwise it is created and referenced but never displayed.
     */
    public void showOptionDialog(Context context, Comment comment, CommentTrackHelper.ActionType actionType, boolean allowDelete) {
        if (comment == null) {
            return;
        }
        if (news != null) {
            CommentTrackHelper.reportThreePointsClick(comment, actionType, trackerCommonParams);
        }
        optionDialogWeakReference = new WeakReference<>(OptionBottomDialogFragment.newInstance(comment, allowDelete, fromMpAuthor,
                new OptionDialogListener() {
                    @Override
                    public void onBlockReport(Boolean blocked) {
                        // A null choice means nothing was selected, so nothing is sent or logged.
                        if (blocked == null) {
                            return;
                        }

                        if (blocked) {
                            //block
                            blockComment(comment);
                        } else {
                            //不拉黑
                            unBlockComment(comment);
                        }
                        String lastDocId = EventLogger.lastDocId;
                        JSONObject data = new JSONObject();
                        if (news != null) {
                            JsonUtils.putStringIfNotEmpty(data, "ctype", news.contentType.toString());
                        }
                        JsonUtils.putStringIfNotEmpty(data, "commentId", comment.id);
                        JsonUtils.putStringIfNotEmpty(data, "profileId", comment.profileId);
                        // "cancel" is true for an unblock and false for a block.
                        JsonUtils.putBoolean(data, "cancel", !blocked);
                        EventLogger.trackEvent("Block User from Comment", data, false, false);
                        CommentTrackHelper.reportBlockUser(comment, trackerCommonParams, blocked);
                    }

                    // Only records that the report options were shown; the submitted reasons
                    // arrive through onReasonReport.
                    @Override
                    public void onClickReport() {
                        if (news != null) {
                            CommentTrackHelper.reportReportShow(comment, trackerCommonParams);
                        }
                    }

                    @Override
                    public void onCopy() {
                        copyComment(comment);
                    }

                    @Override
                    public void onDelete() {
                        deleteComment(comment);
                    }

                    @Override
                    public void onShareReport() {
                        shareComment(comment);
                    }

                    @Override
                    public void onReasonReport(List<ReportCommentInfo> commentInfoList) {
                        reportComment(comment, commentInfoList);
                    }

                    @Override
                    public void onPinOrUnpin(boolean pinning) {
                        // Unpinning asks for confirmation first; only the confirm button unpins,
                        // and the other button has no action. Pinning runs immediately.
                        if (!pinning) {
                            // ask user
                            DialogUtils.showTwoBtnDialogNew(context, VideoCreatorR.layout.dialog_with_two_btns,
                                    context.getString(2132017539), context.getString(2132017541),
                                    context.getString(2132017539),
                                    context.getString(2132017453),
                                    VideoCreatorR.color.video_creator_nb_text_primary,
                                    view -> pinOrUnpinComment(comment, false),
                                    null);
                        } else {
                            pinOrUnpinComment(comment, true);
                        }
                    }
                }));
        FragmentManager supFragMgr;
        if (context instanceof FragmentActivity) {
            supFragMgr = ((FragmentActivity) context).getSupportFragmentManager();
        } else {
            supFragMgr = null;
        }
        if (supFragMgr != null && optionDialogWeakReference.get() != null) {
            optionDialogWeakReference.get().show(supFragMgr, "option_dialog_fragment");
        }
    }

    /**
     * Does nothing unless the activity is an AppCompatActivity, which also covers a null activity
     * after onDestroy.
     */
    private void pinOrUnpinComment(Comment comment, boolean pin) {
        if (activity instanceof AppCompatActivity) {
            CommentHelperKt.pinOrUnpinComment((AppCompatActivity) activity, docId, comment.id, pin);
        }
    }

    /**
     * Static and based on the application context, so it works without a live activity. The text
     * is stored under the label "text", and the toast is shown only when the clipboard service is
     * available.
     */
    public static void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) ParticleApplication.instance.
                getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            String toast = ParticleApplication.instance.getString(2132019484);
            ToastUtils.showToast(Toast.LENGTH_LONG, toast);
        }
    }

    /**
     * Finds the list fragment by tag for each known host activity and scrolls it. In the community
     * detail screen, the list lives in the detail fragment's child fragment manager. An unknown
     * host, a null activity or a missing fragment does nothing.
     */
    public void scrollRecyclerToComment(int position) {
        if (activity instanceof CommentListActivity) {
            Fragment fragmentW = activity.getSupportFragmentManager()
                    .findFragmentByTag("comment_list_fragment");
            if (fragmentW instanceof CommentListFragment) {
                ((CommentListFragment) (fragmentW)).doScrollToPosition(position);
            }
        } else if (activity instanceof QuickCommentReplyListActivity) {
            Fragment fragmentW = activity.getSupportFragmentManager()
                    .findFragmentByTag("c");
            if (fragmentW instanceof QuickCommentReplyListFragment) {
                ((QuickCommentReplyListFragment) (fragmentW))
                        .smoothMoveToPosition(position);
            }
        } else if (activity instanceof CommentReplyListActivity) {
            Fragment fragmentW = activity.getSupportFragmentManager()
                    .findFragmentByTag("comment_reply_list");
            if (fragmentW instanceof CommentReplyListFragment) {
                ((CommentReplyListFragment) (fragmentW))
                        .smoothMoveToPosition(position);
            }
        } else if (activity instanceof CommunityDetailActivity) {
            Fragment fragmentW = activity.getSupportFragmentManager()
                    .findFragmentByTag("community_detail_fragment_tag");
            if (fragmentW instanceof NativeCommunityDetailFragment) {
                Fragment fragmentW1 = fragmentW.getChildFragmentManager().findFragmentByTag("community_detail_comment_list_fragment_tag");
                if (fragmentW1 instanceof CommentListFragment) {
                    ((CommentListFragment) (fragmentW1)).doScrollToPosition(position);
                }
            }
        }
    }

    /**
     * Returns null after onDestroy.
     */
    public ViewExposureModel<CommentItem> getExposureModel() {
        return exposureModel;
    }

    /**
     * Changes only news; docId keeps the value taken in the constructor.
     */
    public void setNews(News news) {
        this.news = news;
    }

    public void setDocCType(String docCType) {
        this.docCType = docCType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public News getNews() {
        return news;
    }

    public String getDocCType() {
        return docCType;
    }

    public String getSource() {
        return source;
    }

    public void setAuthorProfileId(String authorProfileId) {
        this.authorProfileId = authorProfileId;
    }

    /**
     * These values are copied into the editor parameters in genCommentEditParam.
     */
    public void setChannel(String channelId, String channelName, String subChannelId, String subChannelName) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.subChannelId = subChannelId;
        this.subChannelName = subChannelName;
    }

    public String getAuthorProfileId() {
        return authorProfileId;
    }

    public boolean isHideContentSeeMore() {
        return hideContentSeeMore;
    }

    public void setHideContentSeeMore(boolean hideContentSeeMore) {
        this.hideContentSeeMore = hideContentSeeMore;
    }

    public AllowCommentInfo getAllowCommentInfo() {
        return allowCommentInfo;
    }

    /**
     * Passing null lifts any posting restriction in launchCommentEdit.
     */
    public void setAllowCommentInfo(AllowCommentInfo allowCommentInfo) {
        this.allowCommentInfo = allowCommentInfo;
    }

    public boolean isFromMpAuthor() {
        return fromMpAuthor;
    }

    public void setFromMpAuthor(boolean fromMpAuthor) {
        this.fromMpAuthor = fromMpAuthor;
    }

    public CommentTrackHelper.CommonParams getTrackerCommonParams() {
        return trackerCommonParams;
    }

    public boolean isNeedShare() {
        return needShare;
    }
}
