/*
 * Builds analytics payloads for comment screens and sends them as named tracking events. Each
 * public method fills a fresh Gson JsonObject from a Comment, a CommonParams page context or
 * list/post parameters, then hands it to EventRouter.logEvent or, for the post-comment and
 * view-comment events, to TaskScheduler.scheduleEvent. The private buildComment and
 * buildCommonParams helpers add the shared comment and page fields, so most events carry the same
 * key set. The methods are static and keep no state between calls, so they can be called in any
 * order. CommonParams also resolves the "Source Page" label that some events report.
 */
package com.renteto.feature.comment.trackevent;

import app.ads.EventParams;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.News;
import com.renteto.data.card.Card;
import com.renteto.data.card.UGCShortPostCard;
import com.renteto.data.card.VideoNativeCard;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentListParams;
import com.renteto.feature.comment.add.AddCommentParams;

import java.io.Serializable;

import app.analytics3.TrackingEvent2;
import app.analytics3.EventRouter;

import json.JsonParams;

import ads.events.EventReporterBase;

import app.logging.TaskScheduler;

import app.source.SourcePage;

public class CommentTrackHelper extends EventReporterBase {

    /**
     * Adds nothing for a null comment, so callers may pass null and still get the other fields.
     * comment_type is derived from reply_id: a comment with reply_id "abc" is reported as "reply",
     * and one with a null or empty reply_id as "comment". withImage is true only when the images
     * collection is non-null and non-empty.
     */
    private static void buildComment(JsonObject eventParams, Comment comment) {
        if (comment == null) return;
        eventParams.addProperty("comment_id", comment.id);
        eventParams.addProperty("comment_type", !TextUtils.isEmpty(comment.reply_id) ? "reply" : "comment");
        eventParams.addProperty("is_collapsed", comment.isFolded);
        eventParams.addProperty("is_hot", comment.isHot);
        eventParams.addProperty("is_manual_top", comment.isTop);
        eventParams.addProperty("is_author", comment.isAuthor);
        eventParams.addProperty("is_author_like", comment.isAuthorLiked);
        eventParams.addProperty("is_author_replied", comment.isAuthorReplied);
        eventParams.addProperty("withImage", !CollectionUtils.isEmpty(comment.images));
    }

    /**
     * Copies only non-empty strings, so a missing value leaves the key out rather than sending an
     * empty string; a null params adds nothing. detail_page_from needs both a non-null
     * fromSourcePage and pageId exactly "comment_detail_page". On any other page it is dropped
     * even when the source page is set.
     */
    private static void buildCommonParams(JsonObject eventParams,CommonParams params) {
        if (params == null) return;
        if (!TextUtils.isEmpty(params.docId))
            eventParams.addProperty("docid", params.docId);
        if (!TextUtils.isEmpty(params.ctype))
            eventParams.addProperty("ctype", params.ctype);
        if (!TextUtils.isEmpty(params.meta))
            eventParams.addProperty("meta", params.meta);
        if (!TextUtils.isEmpty(params.pushId))
            eventParams.addProperty("push_id", params.pushId);
        if (!TextUtils.isEmpty(params.pageId))
            eventParams.addProperty("page_id", params.pageId);
        if (params.fromSourcePage != null && "comment_detail_page".equals(params.pageId))
            eventParams.addProperty("detail_page_from", params.fromSourcePage.toString());
        if (!TextUtils.isEmpty(params.channelId))
            eventParams.addProperty("channel_id", params.channelId);
        if (!TextUtils.isEmpty(params.channelName))
            eventParams.addProperty("channel_name", params.channelName);
    }

    /**
     * blocked_userid is added only when a comment is present. The buildComment and
     * buildCommonParams calls after it add different keys, so nothing is overwritten.
     * is_block_select records the flag as passed in.
     */
    public static void reportBlockUser(Comment comment, CommonParams params, boolean isBlocked) {
        JsonObject eventParams = new JsonObject();
        if (comment != null) {
            eventParams.addProperty("blocked_userid", comment.profileId);
        }
        eventParams.addProperty("is_block_select", isBlocked);
        buildComment(eventParams, comment);
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(TrackingEvent2.COMMENT_BLOCK_USER, eventParams);
    }

    public static void reportCollapsedClick(Comment comment, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_COLLAPSED_CLICK, comment, null, params);
    }

    public static void reportCommentClick(CommonParams params) {
        JsonObject eventParams = new JsonObject();
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(TrackingEvent2.COMMENT_COMMENT_CLICK, eventParams);
    }

    /**
     * Shared path for the simple click and show events. action_type is added only when non-null
     * and uses ActionType.toString, so CLICK_REPLY is sent as "click_reply", not as the constant
     * name.
     */
    private static void reportCommentDetails(TrackingEvent2 event, Comment comment, ActionType actionType, CommonParams params) {
        JsonObject eventParams = new JsonObject();
        buildComment(eventParams, comment);
        if (actionType != null) {
            eventParams.addProperty("action_type", actionType.toString());
        }
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(event, eventParams);
    }

    /**
     * The duration is sent as given under time_elapsed. No unit conversion happens here.
     */
    public static void reportCommentDuration(CommonParams params, long duration) {
        JsonObject eventParams = new JsonObject();
        eventParams.addProperty("time_elapsed", duration);
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(TrackingEvent2.COMMENT_DURATION, eventParams);
    }

    /**
     * Unlike the buildComment-based methods, this reads comment.id directly, so comment must be
     * non-null. withImage is a boxed Boolean: null omits the key, while input_mode is added even
     * when it is null.
     */
    public static void reportCommentFinish(Comment comment, ActionType actionType, CommonParams params, String inputMode, Boolean withImage) {
        JsonObject eventParams = new JsonObject();
        if (actionType != null) {
            eventParams.addProperty("action_type", actionType.toString());
        }
        eventParams.addProperty("input_mode", inputMode);
        eventParams.addProperty("comment_id", comment.id);
        if (withImage != null) {
            eventParams.addProperty("withImage", withImage);
        }
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(TrackingEvent2.COMMENT_COMMENT_FINISH, eventParams);
    }

    /**
     * Writes its fields without the emptiness checks of buildCommonParams, so params must be
     * non-null and empty values are still sent. pageId goes out under the key page_type, and the
     * source label comes from getSourcePage.
     */
    public static void reportEnterCommentPage(CommonParams params) {
        JsonObject eventParams = new JsonObject();
        eventParams.addProperty("docid", params.docId);
        eventParams.addProperty("page_type", params.pageId);
        eventParams.addProperty("Source Page", params.getSourcePage());
        eventParams.addProperty("channel_id", params.channelId);
        eventParams.addProperty("channel_name", params.channelName);
        EventRouter.logEvent(TrackingEvent2.ENTER_COMMENT_PAGE, eventParams);
    }

    public static void reportGuidelinesClick(Comment comment, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_GUIDELINES_CLICK, comment, null, params);
    }

    /**
     * Returns without logging when addCommentParams is null, but comment itself must be non-null
     * because it is truncated below. Document fields are added only when newsData is present.
     * withImage is sent as the string "true" or "false" here, not as a JSON boolean as in the
     * other events.
     */
    public static void reportPostCommentDoc(AddCommentParams addCommentParams, String comment, String actionSrc, boolean withImage) {
        if (addCommentParams == null) {
            return;
        }
        JsonObject eventParams = new JsonObject();
        News newsData = addCommentParams.newsData;
        if (newsData != null) {
            addStringProperty(eventParams, "docid", newsData.docid);
            addStringProperty(eventParams, "meta", addCommentParams.newsData.log_meta);
            // A null contentType falls back to "news", as in EventLogger.
            addStringProperty(eventParams, "ctype", newsData.contentType == null ? "news" : newsData.contentType.toString());
        }
        addStringProperty(eventParams, "actionSrc", actionSrc);
        // Caps the reported text at 256 characters: a 300-character comment keeps its first 256,
        // and a 40-character one is kept whole.
        comment = comment.substring(0, Math.min(256, comment.length()));
        addStringProperty(eventParams, "comment", comment);
        // The replied-to user is reported only for a reply, that is, when replyId and profileId
        // are both non-empty.
        if (!TextUtils.isEmpty(addCommentParams.replyId) && !TextUtils.isEmpty(addCommentParams.profileId)) {
            addStringProperty(eventParams, "replyto_user_id", addCommentParams.profileId);
        }
        addStringProperty(eventParams, "push_id", addCommentParams.pushId);
        addStringProperty(eventParams, "srcChannelid", addCommentParams.channelId);
        addStringProperty(eventParams, "srcChannelName", addCommentParams.channelName);
        addStringProperty(eventParams, "subChannelId", addCommentParams.subChannelId);
        addStringProperty(eventParams, "subChannelName", addCommentParams.subChannelName);
        addStringProperty(eventParams, "withImage", String.valueOf(withImage));
        // The same payload is sent as POST_COMMENT when replyId is empty and as POST_REPLY
        // otherwise, so the event name alone tells comments from replies.
        if (TextUtils.isEmpty(addCommentParams.replyId)) {
            TaskScheduler.scheduleEvent(TrackingEvent2.POST_COMMENT, eventParams);
        } else {
            TaskScheduler.scheduleEvent(TrackingEvent2.POST_REPLY, eventParams);
        }
    }

    /**
     * Needs non-null comment and params, both of which are dereferenced directly. The id goes
     * under commentId, not the comment_id key that buildComment uses, so the two keys never meet
     * in one event.
     */
    public static void reportPostCommentSuccess(Comment comment, CommonParams params, Boolean withImage) {
        JsonObject eventParams = new JsonObject();
        eventParams.addProperty("docid", params.docId);
        eventParams.addProperty("page_type", params.pageId);
        eventParams.addProperty("Source Page", params.getSourcePage());
        eventParams.addProperty("commentId", comment.id);
        eventParams.addProperty("channel_id", params.channelId);
        eventParams.addProperty("channel_name", params.channelName);
        if (withImage != null) {
            eventParams.addProperty("withImage", withImage);
        }
        EventRouter.logEvent(TrackingEvent2.POST_COMMENT_SUCCESS, eventParams);
    }

    public static void reportReplyClick(Comment comment, ActionType actionType, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_REPLY_CLICK, comment, actionType, params);
    }

    /**
     * Both reply-target ids are added as given, even when null. buildComment runs afterwards and
     * adds the reply's own comment fields, none of which share a key with the ones set above.
     */
    public static void reportReplyFinish(Comment comment, String replied_comment_id, String actual_replied_comment_id, ActionType actionType, CommonParams params, String inputMode, Boolean withImage) {
        JsonObject eventParams = new JsonObject();
        if (actionType != null) {
            eventParams.addProperty("action_type", actionType.toString());
        }
        eventParams.addProperty("input_mode", inputMode);
        eventParams.addProperty("replied_1st_level_comment_id", replied_comment_id);
        eventParams.addProperty("replied_2nd_level_comment_id", actual_replied_comment_id);
        if (withImage != null) {
            eventParams.addProperty("withImage", withImage);
        }
        buildComment(eventParams, comment);
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(TrackingEvent2.COMMENT_REPLY_FINISH, eventParams);
    }

    /**
     * The payload starts from EventParams.of holding the report reason, and the comment and page
     * fields are added to that same object.
     */
    public static void reportReportReason(Comment comment, CommonParams params, String reason) {
        JsonObject eventParams = EventParams.of("report_reason", reason);
        buildComment(eventParams, comment);
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(TrackingEvent2.COMMENT_REPORT_REASON, eventParams);
    }

    public static void reportReportShow(Comment comment, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_REPORT_SHOW, comment, null, params);
    }

    public static void reportShareClick(Comment comment, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_SHARE_CLICK, comment, null, params);
    }

    /**
     * params must be non-null here even though buildCommonParams tolerates null, because actionSrc
     * is read afterwards. comment_src is added only for a non-empty actionSrc.
     */
    public static void reportShow(Comment comment, CommonParams params) {
        JsonObject eventParams = new JsonObject();
        buildComment(eventParams, comment);
        buildCommonParams(eventParams, params);
        if (!TextUtils.isEmpty(params.actionSrc))
            eventParams.addProperty("comment_src", params.actionSrc);
        EventRouter.logEvent(TrackingEvent2.COMMENT_SHOW, eventParams);
    }

    public static void reportShowRepliesClick(Comment comment, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_SHOW_REPLIES_CLICK, comment, null, params);
    }

    public static void reportThreePointsClick(Comment comment, ActionType actionType, CommonParams params) {
        reportCommentDetails(TrackingEvent2.COMMENT_THREE_POINTS_CLICK, comment, actionType, params);
    }

    /**
     * selected is written after the shared fields and carries the caller's flag for this
     * thumb-down action.
     */
    public static void reportThumbDownComment(Comment comment, CommonParams params, boolean hasThumbDown) {
        JsonObject eventParams = new JsonObject();
        buildComment(eventParams, comment);
        buildCommonParams(eventParams, params);
        eventParams.addProperty("selected", hasThumbDown);
        EventRouter.logEvent(TrackingEvent2.THUMB_DOWN_COMMENT, eventParams);
    }

    /**
     * Same layout as the thumb-down event, with selected taken from the thumb-up flag.
     */
    public static void reportThumbUpComment(Comment comment, CommonParams params, boolean hasThumbUp) {
        JsonObject eventParams = new JsonObject();
        buildComment(eventParams, comment);
        buildCommonParams(eventParams, params);
        eventParams.addProperty("selected", hasThumbUp);
        EventRouter.logEvent(TrackingEvent2.THUMB_UP_COMMENT, eventParams);
    }

    /**
     * Shared by the four user-education events, which differ only in event name. The payload
     * starts from JsonParams.of with reason and input_mode, and comment_session_id is then added
     * without an emptiness check.
     */
    private static void reportUserEdu(TrackingEvent2 event, String reason, String inputMode, String commentSessionId, CommonParams params) {
        JsonObject eventParams = JsonParams.of("reason", reason, "input_mode", inputMode);
        eventParams.addProperty("comment_session_id", commentSessionId);
        buildCommonParams(eventParams, params);
        EventRouter.logEvent(event, eventParams);
    }

    public static void reportUserEduEdit(String reason, String inputMode, String commentSessionId, CommonParams params) {
        reportUserEdu(TrackingEvent2.COMMENT_USER_EDU_EDIT, reason, inputMode, commentSessionId, params);
    }

    public static void reportUserEduPost(String reason, String inputMode, String commentSessionId, CommonParams params) {
        reportUserEdu(TrackingEvent2.COMMENT_USER_EDU_POST, reason, inputMode, commentSessionId, params);
    }

    public static void reportUserEduRules(String reason, String inputMode, String commentSessionId, CommonParams params) {
        reportUserEdu(TrackingEvent2.COMMENT_USER_EDU_RULES, reason, inputMode, commentSessionId, params);
    }

    public static void reportUserEduShow(String reason, String inputMode, String commentSessionId, CommonParams params) {
        reportUserEdu(TrackingEvent2.COMMENT_USER_EDU_SHOW, reason, inputMode, commentSessionId, params);
    }

    /**
     * params must be non-null, while news may be absent. Document fields, commentCount and the
     * "from" marker are added only when news is present, and "from" is "video" only for
     * NATIVE_VIDEO content. Like the post event, this one goes through TaskScheduler.scheduleEvent
     * rather than EventRouter.
     */
    public static void reportViewCommentDoc(CommentListParams params) {
        JsonObject eventParams = new JsonObject();
        News news = params.news;
        if (news != null) {
            addStringProperty(eventParams, "docid", news.docid);
            addStringProperty(eventParams, "meta", news.log_meta);
            eventParams.addProperty("commentCount", news.commentCount);
            if (news.contentType == News.ContentType.NATIVE_VIDEO) {
                addStringProperty(eventParams, "from", "video");
            }
        }
        addStringProperty(eventParams, "srcChannelid", params.channelId);
        addStringProperty(eventParams, "srcChannelName", params.channelName);
        addStringProperty(eventParams, "subChannelId", params.subChannelId);
        addStringProperty(eventParams, "subChannelName", params.subChannelName);
        addStringProperty(eventParams, "push_id", params.pushId);
        addStringProperty(eventParams, "actionSrc", params.actionSrc);
        // source is added only when non-empty.
        if (!TextUtils.isEmpty(params.source)) {
            addStringProperty(eventParams, "source", params.source);
        }
        // Without news the card is null, both instanceof tests fail, and ctype falls back to
        // "news". A news item with a UGCShortPostCard takes its ctype from news.getCType instead,
        // which is safe because a non-null card implies news is non-null.
        Card card = news != null ? news.card : null;
        if (card instanceof UGCShortPostCard || card instanceof VideoNativeCard) {
            addStringProperty(eventParams, "ctype", news.getCType());
        } else {
            addStringProperty(eventParams, "ctype", "news");
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.VIEW_COMMENT, eventParams);
    }

    /**
     * Names the user gesture that led to an event. Each constant carries the lowercase label that
     * is sent as action_type.
     */
    public enum ActionType {
        CLICK_REPLY("click_reply"),
        CLICK_COMMENT("click_comment"),
        CLICK_THREEPOINTS("click_threepoints"),
        LONGPRESS_COMMENT("longpress_comment"),
        CLICK_INPUT_BOX("click_input_box");

        private final String _str;

        ActionType(String value) {
            _str = value;
        }

        /**
         * Returns the label instead of the constant name, which is what the string concatenation
         * and addProperty calls above rely on. name() still gives the constant name.
         */
        @NonNull
        @Override
        public String toString() {
            return _str;
        }
    }

    /**
     * Page and document context shared by most events, which buildCommonParams copies key by key.
     * Fields left unset by the shorter constructors stay null, and buildCommonParams then omits
     * them from the payload.
     */
    public static class CommonParams implements Serializable {
        public String docId;
        public String ctype;
        public String meta;
        public String pushId;
        public String pageId;
        public AppTrackProperty.FromSourcePage fromSourcePage;
        public String actionSrc;
        public String channelId;
        public String channelName;

        /**
         * Leaves channelId and channelName null, so channel_id and channel_name are dropped from
         * events built with this constructor.
         */
        public CommonParams(String docId, String ctype, String meta, String pushId, String pageId, AppTrackProperty.FromSourcePage pageFrom, String actionSrc) {
            this.docId = docId;
            this.ctype = ctype;
            this.meta = meta;
            this.pushId = pushId;
            this.pageId = pageId;
            this.fromSourcePage = pageFrom;
            this.actionSrc = actionSrc;
        }

        public CommonParams(String docId, String ctype, String meta, String pushId, String pageId, AppTrackProperty.FromSourcePage pageFrom, String actionSrc, String channelId, String channelName) {
            this.docId = docId;
            this.ctype = ctype;
            this.meta = meta;
            this.pushId = pushId;
            this.pageId = pageId;
            this.fromSourcePage = pageFrom;
            this.actionSrc = actionSrc;
            this.channelId = channelId;
            this.channelName = channelName;
        }

        /**
         * Sets only the document id and content type. Page, push, action-source and channel fields
         * stay null.
         */
        public CommonParams(String docId, String ctype) {
            this.docId = docId;
            this.ctype = ctype;
        }

        /**
         * Checks run in a fixed order, so the first match decides. A native_video ctype wins over
         * everything, and actionSrc "popup_comment" with that ctype still yields IMMERSIVE_VIDEO.
         * Next come the two literal actionSrc values, then a lookup of actionSrc among the
         * SourcePage values.
         */
        public String getSourcePage() {
            if ("native_video".equals(ctype)) {
                return AppTrackProperty.FromSourcePage.IMMERSIVE_VIDEO.toString();
            }
            SourcePage sourcePage = null;
            if ("opCommentBridge".equals(actionSrc)) {
                return AppTrackProperty.FromSourcePage.JS_BRIDGE.toString();
            }
            // A card's pop-up comment list, as the list itself reads it (CommentListFragment).
            if ("popup_comment".equals(actionSrc)) {
                return AppTrackProperty.FromSourcePage.VIDEO_COMMENT_PAGE.toString();
            }

            // Look up the source page whose value matches the action source
            String sourceValue = actionSrc;
            // Linear scan over all SourcePage constants, stopping at the first whose sourceValue
            // equals actionSrc.
            for (SourcePage page : SourcePage.values()) {
                if (page.sourceValue.equals(sourceValue)) {
                    sourcePage = page;
                    break;
                }
            }
            // When actionSrc matches no SourcePage, the label stored in fromSourcePage is used
            // instead.
            if (sourcePage == null) {
                return fromSourcePage.toString();
            }
            // Four matched pages map onto FromSourcePage labels, with STREAM and
            // NEWS_MODULE_VERTICAL both reported as STREAM. Any other match reports the page's own
            // displayName.
            switch (sourcePage) {
                case STREAM:
                case NEWS_MODULE_VERTICAL:
                    return AppTrackProperty.FromSourcePage.STREAM.toString();
                case DISCOVER_LIST:
                    return AppTrackProperty.FromSourcePage.DISCOVER.toString();
                case FOLLOWING_LIST:
                    return AppTrackProperty.FromSourcePage.FOLLOWER_LIST.toString();
                default:
                    return sourcePage.displayName;
            }
        }
    }
}
