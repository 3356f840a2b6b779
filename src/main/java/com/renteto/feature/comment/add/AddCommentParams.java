/*
 * Holds the arguments of one add-comment or reply action, read from the launching Intent and kept
 * Serializable so the whole object can be passed along. initParams copies each extra into a field
 * and then builds the tracking parameters from the already-filled fields. The send flow in
 * AddCommentUtils reads the fields to choose reply versus top-level comment, and sets
 * machineCheckRejected when the user posts despite a failed pre-check.
 */
package com.renteto.feature.comment.add;

import android.content.Intent;

import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.data.News;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;

import java.io.Serializable;

public class AddCommentParams implements Serializable {

    private static final long serialVersionUID = 1L;

    public String docId;
    public String hint;
    public String preContent;
    public String channelId;
    public String channelName;
    public String subChannelId;
    public String subChannelName;
    public String profileId;
    public String replyId;
    public String replyFirstId;
    public String replySecondId;
    public News newsData;
    public String pageId;
    public String actionSrc;

    public String pushId;
    public Comment replyToComment;
    public String replyingToName;
    public String replyingToContent;
    /**
     * Not read from the intent; only set during sending when the user chooses to keep posting
     * after a rejected pre-check.
     */
    public boolean machineCheckRejected = false;

    public CommentTrackHelper.ActionType actionType;
    public AppTrackProperty.FromSourcePage mFromSourcePage;
    public CommentTrackHelper.CommonParams trackerCommonParams;

    /**
     * Any extra missing from the intent leaves its field null; the Serializable casts throw if an
     * extra holds a different type.
     */
    public void initParams(Intent intent) {
        docId = intent.getStringExtra("doc_id");
        hint = intent.getStringExtra("hint");
        preContent = intent.getStringExtra("add_comment_content");
        replyId = intent.getStringExtra("reply_id");
        replyFirstId = intent.getStringExtra("reply_first_id");
        replySecondId = intent.getStringExtra("reply_second_id");
        profileId = intent.getStringExtra("profile_id");
        pushId = intent.getStringExtra("push_id");
        channelId = intent.getStringExtra("channel_id");
        channelName = intent.getStringExtra("channel_name");
        subChannelId = intent.getStringExtra("sub_channel_id");
        subChannelName = intent.getStringExtra("sub_channel_name");
        pageId = intent.getStringExtra("page_id");
        newsData = (News) intent.getSerializableExtra("news");
        replyToComment = (Comment) intent.getSerializableExtra("reply_to_comment");
        replyingToName = intent.getStringExtra("replying_to_name");
        replyingToContent = intent.getStringExtra("replying_to_content");
        actionSrc = intent.getStringExtra("action_source");
        actionType = (CommentTrackHelper.ActionType) intent.getSerializableExtra("action_type");
        mFromSourcePage = (AppTrackProperty.FromSourcePage) intent.getSerializableExtra("comment_detail_page_from");

        // Must run after the fields above are filled, since it copies docId, pushId, pageId,
        // source page and action source; with no news data the content type and log meta are
        // passed as null.
        trackerCommonParams = new CommentTrackHelper.CommonParams(docId, newsData != null ? newsData.getCType() : null,
                newsData != null ? newsData.log_meta : null, pushId, pageId, mFromSourcePage, actionSrc);
    }
}
