package com.renteto.data.comment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renteto.data.JournalistInfo;
import com.renteto.feature.content.social.bean.CertificatedBadge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comment on a document, or a reply to one (reply_id set; reply_to names the comment answered).
 * The server fields are read by fromJSON; the rest is the state the comment lists keep on it
 * (folded, highlighted, the user's own vote ...).
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String docid;
    public String comment;
    public String commentV2;
    public String date;
    public String nickname;
    public String profileId;
    public String profileIcon;
    public String mediaId;
    public String location;
    public String reply_id;
    public String reply_to;
    public String reply_to_nickname;
    public String reply_to_text;
    public String reply_to_profile_id;
    public long reply_to_userid;
    /** Set when the comment answered can be opened from the reply preview. */
    public String reply_to_stat;
    public int reply_n;
    public int likeCount;
    public int disLikeCount;
    /** How many readers viewed the comment; the feed's reaction cards carry it over from their card. */
    public long view;
    public boolean upvoted;
    public boolean downvoted;
    public boolean mine;
    /** Posted with the anonymous choice: its author reads it under their own name, marked so. */
    public boolean anonymous;
    public boolean isAuthor;
    public boolean isAuthorLiked;
    public boolean isAuthorReplied;
    public boolean isHot;
    public boolean isTop;
    public boolean isPinned;
    public boolean isFolded;
    public boolean isFirstComment;
    /** True while the next page of this comment's replies is loading. */
    public transient boolean isLoadingMoreReplies;
    /** Replies shown under this comment in the community style, and whether its mini reply list is on. */
    public int shown_replies_n;
    public boolean showMiniReplies;
    public boolean isShared;
    public boolean isBlocked;
    public List<CommentImage> images;
    public List<CertificatedBadge> achievementBadges;
    public List<JournalistInfo> journalistInfos;
    public ArrayList<Comment> replies;
    /** The top-level comment a reply belongs to (set by the lists, not sent by the server). */
    public Comment root;

    public Boolean isFoldedClick;
    public boolean isUnfold;
    public boolean needPlayUpvoteAnim;
    public boolean hasHighlightAnimShow;
    public boolean isPositionLight;

    /** Null when the object has no comment id. */
    public static Comment fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        Comment comment = new Comment();
        comment.id = json.optString("comment_id", json.optString("id", null));
        if (comment.id == null) {
            return null;
        }
        comment.docid = json.optString("docid", null);
        comment.comment = json.optString("comment", null);
        comment.commentV2 = json.optString("comment_v2", null);
        comment.date = json.optString("date", json.optString("createAt", null));
        comment.nickname = json.optString("nickname", null);
        comment.profileId = json.optString("profile_id", null);
        comment.profileIcon = json.optString("profile", null);
        comment.mediaId = json.optString("media_id", null);
        comment.location = json.optString("location", null);
        comment.reply_id = json.optString("reply_id", null);
        comment.reply_to = json.optString("reply_to", null);
        comment.reply_to_nickname = json.optString("reply_to_nickname", null);
        comment.reply_to_text = json.optString("reply_to_text", null);
        comment.reply_to_profile_id = json.optString("reply_to_profile_id", null);
        comment.reply_to_userid = json.optLong("reply_to_userid", 0L);
        comment.reply_to_stat = json.optString("reply_to_stat", null);
        comment.reply_n = json.optInt("reply_n", 0);
        comment.likeCount = json.optInt("like", 0);
        comment.disLikeCount = json.optInt("dislike", 0);
        comment.view = json.optLong("view", 0L);
        comment.upvoted = json.optBoolean("upvoted", false);
        comment.downvoted = json.optBoolean("downvoted", false);
        comment.mine = json.optBoolean("mine", false);
        comment.anonymous = json.optBoolean("anonymous", false);
        comment.isAuthor = json.optBoolean("is_author", false);
        comment.isAuthorLiked = json.optBoolean("author_liked", false);
        comment.isAuthorReplied = json.optBoolean("author_replied", false);
        comment.isHot = json.optBoolean("is_hot", false);
        comment.isTop = json.optBoolean("is_top", false);
        comment.isPinned = json.optBoolean("is_pinned", false);
        comment.isFolded = json.optBoolean("folded", false);
        comment.isFirstComment = json.optBoolean("is_first_comment", false);
        Gson gson = new Gson();
        JSONArray images = json.optJSONArray("images");
        if (images != null) {
            comment.images = gson.fromJson(images.toString(), new TypeToken<List<CommentImage>>() {}.getType());
        }
        JSONArray badges = json.optJSONArray("achievement_badges");
        if (badges != null) {
            comment.achievementBadges = gson.fromJson(badges.toString(), new TypeToken<List<CertificatedBadge>>() {}.getType());
        }
        JSONArray journalists = json.optJSONArray("journalist_infos");
        if (journalists != null) {
            comment.journalistInfos = gson.fromJson(journalists.toString(), new TypeToken<List<JournalistInfo>>() {}.getType());
        }
        JSONArray replies = json.optJSONArray("replies");
        if (replies != null) {
            comment.replies = new ArrayList<>();
            for (int i = 0; i < replies.length(); i++) {
                Comment reply = fromJSON(replies.optJSONObject(i));
                if (reply != null) {
                    reply.root = comment;
                    comment.replies.add(reply);
                }
            }
        }
        return comment;
    }
}
