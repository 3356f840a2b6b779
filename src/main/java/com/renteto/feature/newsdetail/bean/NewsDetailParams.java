package com.renteto.feature.newsdetail.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.channel.Channel;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;

import java.io.Serializable;

import app.source.SourcePage;

/**
 * What the article page was opened with (the intent's extras or a deep link) and what it
 * measured while the article was read; kept per article in the page's history.
 */
public class NewsDetailParams implements Serializable {

    public News newsData;
    public SourcePage actionSource;
    public String sourcePage;
    public int sourceType = -1;
    public News.ViewType displayType;

    public String channelId;
    public String channelName;
    public String orgChannelId;
    public String subChannelId;
    public String subChannelName;
    public String actionBarTitle;
    public String sourceDocId;
    public boolean isRelatedNews;
    public String displaySource;
    public String fromId;
    public String fromCity;
    public String searchQuery;
    public String ctx;
    public int style;
    public int index = -1;
    public int listPosition = -1;
    public int topStoriesNumber;
    public String description;
    public String defaultWebUrl;
    public boolean noCJVAssert;

    public PushData pushData;
    public String pushId;
    public String pushSrc;
    public String pushReqContext;
    public String mDowngradeAction;
    public String mDowngradeCut;
    public int mDowngradeSeconds = -1;
    public long mShowNotificationTime = -1L;

    public String forceCommentId;
    public boolean scrollToComment;
    public String feedCommentId;
    public String shareCommentId;
    public String shareReplyId;

    public String linkFrom;
    public String shareParams;
    public String shareSmsBucket;
    public String deferredLink;
    public String deeplinkUriString;
    public String ad_deeplink_cid;

    public long lastReadTime;
    public double readProgress;
    public int maxScrollHeight;

    /**
     * The article an intent opens: its "news" extra, else a news item holding the "doc_id" extra
     * (or the deep link's doc id).
     */
    public static News getNewsDataFromIntent(Intent intent) {
        Object news = intent == null ? null : intent.getSerializableExtra("news");
        if (news instanceof News) {
            return (News) news;
        }
        News newsData = new News();
        if (intent != null) {
            newsData.docid = intent.getStringExtra("doc_id");
            Uri data = intent.getData();
            if (TextUtils.isEmpty(newsData.docid) && data != null && data.getPath() != null) {
                newsData.docid = NewsDetailUtil.getDocIdFromUri(data);
            }
        }
        return newsData;
    }

    public void initParams(Intent intent) {
        newsData = getNewsDataFromIntent(intent);
        String meta = intent.getStringExtra("meta");
        if (!TextUtils.isEmpty(meta)) {
            newsData.log_meta = meta;
        }
        actionSource = SourcePage.fromIntent(intent);
        sourceType = intent.getIntExtra("source_type", -1);
        String viewType = intent.getStringExtra("view_type");
        displayType = viewType == null ? newsData.viewType : News.ViewType.valueFrom(viewType);

        channelId = intent.getStringExtra("channelid");
        channelName = intent.getStringExtra("channel_name");
        orgChannelId = NewsDetailUtil.getOrgChannelId(sourceType, channelId);
        Object subChannel = intent.getSerializableExtra("sub_channel");
        if (subChannel instanceof Channel) {
            subChannelId = ((Channel) subChannel).id;
            subChannelName = ((Channel) subChannel).name;
        }
        actionBarTitle = intent.getStringExtra("actionBarTitle");
        sourceDocId = intent.getStringExtra("srcDocId");
        isRelatedNews = !TextUtils.isEmpty(sourceDocId);
        displaySource = intent.getStringExtra("sourcename");
        fromId = intent.getStringExtra("fromId");
        linkFrom = intent.getStringExtra("from");
        ctx = intent.getStringExtra("ctx");
        style = intent.getIntExtra("style", 0);
        index = intent.getIntExtra("index", -1);
        listPosition = index;
        topStoriesNumber = intent.getIntExtra("top_stories_number", 0);
        description = intent.getStringExtra("description");
        defaultWebUrl = intent.getStringExtra("url");
        noCJVAssert = intent.getBooleanExtra("no_cjv", false);

        pushId = intent.getStringExtra("pushId");
        pushSrc = intent.getStringExtra("pushSrc");
        pushData = PushData.fromIntent(intent, "NewsDetailActivity");
        if (pushData != null) {
            pushReqContext = pushData.reqContext;
            if (TextUtils.isEmpty(ctx)) {
                ctx = pushData.ctx;
            }
            if (TextUtils.isEmpty(displaySource)) {
                displaySource = pushData.displaySource;
            }
        }
        if (TextUtils.isEmpty(ctx)) {
            ctx = newsData.ctx;
        }
        mDowngradeAction = intent.getStringExtra("downgrade_action");
        if (TextUtils.isEmpty(mDowngradeAction)) {
            mDowngradeAction = intent.getStringExtra("log_downgrade_action");
        }
        mDowngradeCut = intent.getStringExtra("downgrade_cut");
        mDowngradeSeconds = intent.getIntExtra("downgrade_seconds", -1);
        mShowNotificationTime = intent.getLongExtra("show_notification_time", -1L);

        forceCommentId = intent.getStringExtra("force_comment_id");
        scrollToComment = intent.getBooleanExtra("launch_comment", false);
        feedCommentId = intent.getStringExtra("comment_id");
        shareCommentId = intent.getStringExtra("share_comment_id");
        shareReplyId = intent.getStringExtra("share_reply_id");
    }

    /** A link opened from outside the app (ACTION_VIEW): the doc id and sharing details of the link. */
    public void initParamsFromDeepLink(Uri uri) {
        newsData = new News();
        if (uri.isHierarchical()) {
            newsData.docid = NewsDetailUtil.getDocIdFromUri(uri);
            newsData.log_meta = uri.getQueryParameter("meta");
        }
        actionSource = SourcePage.DEEP_LINK;
        initDeeplinkParams(uri);
    }

    /** The sharing and comment details a deep link carries in its query. */
    public void initDeeplinkParams(Uri uri) {
        deeplinkUriString = uri.toString();
        if (!uri.isHierarchical()) {
            return;
        }
        linkFrom = uri.getQueryParameter("s");
        shareParams = NewsDetailUtil.getShareParamsFromUri(uri);
        shareSmsBucket = uri.getQueryParameter("share_sms_bucket");
        deferredLink = NewsDetailUtil.getDeferredLinkFromUri(uri);
        ad_deeplink_cid = uri.getQueryParameter("nb_cid");
        String commentId = uri.getQueryParameter("force_comment_id");
        if (!TextUtils.isEmpty(commentId)) {
            forceCommentId = commentId;
            scrollToComment = true;
        }
        String shareComment = uri.getQueryParameter("comment_id");
        if (!TextUtils.isEmpty(shareComment)) {
            shareCommentId = shareComment;
        }
        String shareReply = uri.getQueryParameter("reply_id");
        if (!TextUtils.isEmpty(shareReply)) {
            shareReplyId = shareReply;
        }
    }
}
