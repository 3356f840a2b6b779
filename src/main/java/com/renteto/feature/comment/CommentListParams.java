package com.renteto.feature.comment;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.common.trackevent.AppTrackProperty;
import app.source.SourcePage;
import com.renteto.data.News;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.trackevent.CommentTrackHelper;

import java.io.Serializable;

/**
 * Launch data of a comment list (the comment page, the pop-up list, the community and post
 * comment lists), read from the starting Intent's extras; Serializable so it travels to the list
 * fragment in its arguments.
 */
public class CommentListParams implements Serializable {

    private static final long serialVersionUID = 1L;

    public News news;
    public String channelId;
    public String channelName;
    public String subChannelId;
    public String subChannelName;
    public String pushId;
    public String actionSrc;
    public String source;
    public String pageId;
    public String forceCommentId;
    public String shareCommentId;
    public String shareReplyId;
    public String preAddCommentContent;
    public Comment targetComment;
    public boolean launchAdd = false;
    public boolean needLocateFirstComment = false;
    public boolean needBottomBar = false;
    public AppTrackProperty.FromSourcePage fromSourcePage;
    public CommentTrackHelper.CommonParams trackerCommonParams;

    /**
     * The comment page's own launch: every list started by an Intent shows the add-comment bar.
     * A news extra without docid takes the "docid" or "doc_id" extra as its docid.
     */
    public void initParams(Intent intent) {
        news = (News) intent.getSerializableExtra("news");
        String docId = intent.getStringExtra("docid");
        if (TextUtils.isEmpty(docId)) {
            docId = intent.getStringExtra("doc_id");
        }
        if (news == null && !TextUtils.isEmpty(docId)) {
            news = new News();
        }
        if (news != null && TextUtils.isEmpty(news.docid)) {
            news.docid = docId;
        }
        channelId = intent.getStringExtra("channelId");
        if (channelId == null) {
            channelId = intent.getStringExtra("channelid");
        }
        channelName = intent.getStringExtra("channelName");
        subChannelId = intent.getStringExtra("subChannelId");
        subChannelName = intent.getStringExtra("subChannelName");
        pushId = intent.getStringExtra("pushId");
        actionSrc = intent.getStringExtra("actionSrc");
        if (actionSrc == null && intent.getSerializableExtra("action_source") instanceof SourcePage) {
            actionSrc = ((SourcePage) intent.getSerializableExtra("action_source")).value;
        }
        source = intent.getStringExtra("source");
        forceCommentId = intent.getStringExtra("force_comment_id");
        if (forceCommentId == null) {
            forceCommentId = intent.getStringExtra("comment_id");
        }
        shareCommentId = intent.getStringExtra("share_comment_id");
        shareReplyId = intent.getStringExtra("share_reply_id");
        preAddCommentContent = intent.getStringExtra("add_comment_content");
        launchAdd = intent.getBooleanExtra("launch_add_comment", false);
        needLocateFirstComment = intent.getBooleanExtra("need_locate_first_comment", false);
        needBottomBar = true;
        pageId = "comment_detail_page";
        fromSourcePage = (AppTrackProperty.FromSourcePage) intent.getSerializableExtra("comment_detail_page_from");

        trackerCommonParams = new CommentTrackHelper.CommonParams(
                news != null ? news.docid : null,
                news != null ? news.getCType() : null,
                news != null ? news.log_meta : null,
                pushId, pageId, fromSourcePage, actionSrc, channelId, channelName);
    }
}
