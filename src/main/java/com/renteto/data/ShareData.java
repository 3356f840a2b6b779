package com.renteto.data;

import java.io.Serializable;

/**
 * What is shared and how: the document (or channel, comment, image ...) with the texts and link
 * each share target gets, and where the share was started from for the share events.
 */
public class ShareData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** What kind of thing is shared. */
    public enum Purpose {
        SHARE_DOC,
        SHARE_CHANNEL,
        COMMENT,
        IMAGE,
        MOMENTS,
        WEB_SHARE
    }

    public Purpose purpose;
    public String docid;
    public String ctype;
    public String title;
    public String summary;
    public String content;
    public String fullContent;
    public String quote;
    public String shareTitle;
    public String shareBody;
    public String url;
    public String originalUrl;
    public String shareUrl;
    /** Whether the share link is asked from the server before sharing. */
    public boolean requestShareApi = true;
    public String image;
    public int imageResId;
    public String date;
    public String source;
    public String sourceIcon;
    public String tag;
    public String log_meta;
    public String chnName;
    public String channelId;
    public String channelName;
    public String subChannelId;
    public String subChannelName;
    public String commentId;
    public String replyId;
    public String pushId;
    public String shareTo;
    public String shareFormat;
    public String shareId;
    public String shareDestinationId;
    public String sourcePage;
    public String actionSrc;
    public String actionButton;

    public ShareData() {
    }

    /** A web page to share: its title, text, address and picture. */
    public ShareData(String title, String content, String url, String image) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }
}
