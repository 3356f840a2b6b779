/*
 * Loads one page of replies to a single comment and turns them into CommentItem rows for a paged
 * list. Before the request, callers set the comment id and action source, and optionally an after
 * cursor, a reply id to highlight, the news item and hot/top flags. parseResponseContent reads the
 * comment-permission info, doc type, author profile id, the parent comment and its replies. Each
 * reply gets a community or regular reply layout depending on showCommunityCommentStyle(news).
 * Once the page reaches the top, the parent comment is put first as a header.
 */
package com.renteto.api.comment;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.renteto.api.APIRequest;
import com.renteto.api.BaseAPIListener;
import com.renteto.data.News;
import com.renteto.data.comment.AllowCommentInfo;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentHelper;
import com.renteto.feature.comment.item.CommentItem;
import com.renteto.feature.comment.vh.CommentItemVH;
import com.renteto.feature.comment.vh.CommunityCommentItemVH;
import com.renteto.feature.community.CommunityUtils;
import com.renteto.nbui.arch.list.api.PagedListAPI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;

public class CommentReplyApi extends PagedListAPI<CommentItem> {

    private final CommentHelper helper;
    /**
     * Filled only when the response carries allow_comment_info; otherwise it keeps its previous
     * value.
     */
    private AllowCommentInfo allowCommentInfo;
    /**
     * Reply whose row is highlighted; while null, no reply matches.
     */
    private String replyId;
    private String docCType;
    private Comment comment;
    /**
     * Boxed so that null means setHotAndTop was never called; that method always sets both
     * together.
     */
    private Boolean isHot, isTop;
    private News news;
    private String authorProfileId;

    public CommentReplyApi(BaseAPIListener listener, CommentHelper helper) {
        super(listener);
        this.helper = helper;
    }

    @Override
    public APIRequest createAPIRequest() {
        return new APIRequest(getRequestPath());
    }

    public AllowCommentInfo getAllowCommentInfo() {
        return allowCommentInfo;
    }

    public String getAuthorProfileId() {
        return authorProfileId;
    }

    public Comment getComment() {
        return comment;
    }

    public String getDocCType() {
        return docCType;
    }

    @Override
    public JSONArray getJSONArrayData(JSONObject content) throws JSONException {
        JSONObject commentObject = content.getJSONObject("comment");
        return commentObject.getJSONArray("replies");
    }

    @Override
    public String getRequestPath() {
        return "contents/comment-replies";
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        // A null response leaves every field and the list data unchanged.
        if (data == null) {
            return;
        }

        JSONObject allowCommentInfoData = data.optJSONObject("allow_comment_info");
        if (allowCommentInfoData != null) {
            // AllowCommentInfo is read through its own deserializer rather than Gson's default
            // field mapping.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(AllowCommentInfo.class, new AllowCommentInfo.AllowCommentInfoDeserializer());
            allowCommentInfo = builder.create().fromJson(allowCommentInfoData.toString(), AllowCommentInfo.class);
        }

        JSONObject commentJson = data.optJSONObject("comment");
        docCType = JsonUtils.optString("doc_ctype", commentJson);
        authorProfileId = JsonUtils.optString("author_profile_id", commentJson);
        this.comment = Comment.fromJSON(commentJson);
        ArrayList<CommentItem> replyList = new ArrayList<>();

        for (Comment reply : comment.replies) {
            // An empty reply_id never matches, and equals(null) is false, so nothing is
            // highlighted when replyId is unset. The continue keeps the matching reply from being
            // added a second time as a plain row.
            if (!TextUtils.isEmpty(reply.reply_id) && reply.reply_id.equals(replyId)) {
                if (CommunityUtils.showCommunityCommentStyle(news)) {
                    replyList.add(new CommentItem(reply, helper).setType(CommunityCommentItemVH.Companion.getLAYOUT_REPLY_COMMUNITY()).setIsPositionLight(true));
                } else {
                    replyList.add(new CommentItem(reply, helper).setType(CommentItemVH.LAYOUT_REPLY).setIsPositionLight(true));
                }
                continue;
            }
            if (CommunityUtils.showCommunityCommentStyle(news)) {
                replyList.add(new CommentItem(reply, helper).setType(CommunityCommentItemVH.Companion.getLAYOUT_REPLY_COMMUNITY()));
            } else {
                replyList.add(new CommentItem(reply, helper).setType(CommentItemVH.LAYOUT_REPLY));
            }
        }

        // reachedTop comes from the paged base class's hasReachedTop on this page; the parent
        // header is added only then.
        reachedTop = hasReachedTop(replyList);
        if (reachedTop) {
            // Values set through setHotAndTop override the server's flags on the parent comment;
            // otherwise the parsed ones stay.
            if (isHot != null && isTop != null) {
                comment.isHot = isHot;
                comment.isTop = isTop;
            }
            if (CommunityUtils.showCommunityCommentStyle(news)) {
                // Inserted at index 0 so the parent sits above its replies. For example, 5 replies
                // become 6 items with the parent first.
                replyList.add(0, new CommentItem(comment, helper).setType(CommunityCommentItemVH.Companion.getLAYOUT_FOR_COMMUNITY()));
            } else {
                replyList.add(0, new CommentItem(comment, helper).setType(CommentItemVH.LAYOUT_COMMENT_HEADER));
            }
        }
        // Hands the built rows to the paged base class.
        setListData(replyList);
    }

    /**
     * Cursor for fetching the page after a given reply.
     */
    public void setAfterQueryParameters(String after) {
        mApiRequest.addPara("after", after);
    }

    public void setHotAndTop(boolean hot, boolean top) {
        this.isHot = hot;
        this.isTop = top;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public void setQueryParameters(String commentId, String actionSource) {
        mApiRequest.addPara("comment_id", commentId);
        mApiRequest.addPara("actionSource", actionSource);
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
