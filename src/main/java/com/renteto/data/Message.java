/*
 * Models one notification message and builds it from a server JSON object. fromJson copies each
 * key into a public field, parses nested reply images, msg_data and href_info with Gson, and
 * leaves the view-state flags at their initial values. isVideoRelatedMsg then classifies a built
 * message by its numeric type, with two of those types depending also on the Android version and
 * the user locale.
 */
package com.renteto.data;

import android.os.Build;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renteto.data.comment.CommentImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.config2.LocaleManager;
import app.util.GsonHolder;
import app.util.JsonUtils;

public class Message implements Serializable {
  /**
   * Values for the type field, read from the JSON "type" key. The codes are not contiguous: 13–19,
   * 28, 29 and 37 have no constant here.
   */
  public static final int TYPE_LOADING = 0;
  public static final int TYPE_REPLY = 1;
  public static final int TYPE_UPVOTE = 2;
  public static final int TYPE_COMMENT_BAN = 3;
  public static final int TYPE_SHARE_THANKS = 4;
  public static final int TYPE_SHARE_VIEW = 5;
  public static final int TYPE_COMMENT_APPEAL_FAILED = 6;
  public static final int TYPE_COMMENT_APPEAL_SUCCESS = 7;
  public static final int TYPE_COMMENT_DELETED_INFORM_REPORTER = 8;

  public static final int TYPE_USER_BAN = 9;
  public static final int TYPE_USER_BAN_EXPIRE_OR_CRP_UNBAN = 10;
  public static final int TYPE_USER_BAN_APPEAL_FAILED = 11;
  public static final int TYPE_USER_BAN_APPEAL_SUCCESS = 12;
  public static final int TYPE_REPORT_SHORT_POST = 27;
  public static final int TYPE_REPORT_VIDEO = 26;
  public static final int TYPE_SHORT_POST_COMMENTED = 24;
  public static final int TYPE_SHORT_POST_LIKED = 25;
  public static final int TYPE_VIDEO_COMMENT = 20;
  public static final int TYPE_VIDEO_LIKE = 21;
  public static final int TYPE_VIDEO_REJECTED = 22;
  public static final int TYPE_SHORT_POST_REJECTED = 23;
  public static final int TYPE_VIDEO_FOLLOWING = 30;
  public static final int TYPE_VIDEO_CAMPAIGN = 32;
  public static final int TYPE_GENERAL_ANNOUNCEMENT = 31;
  public static final int TYPE_PIN_COMMENT = 33;
  public static final int TYPE_PRIVACY_POLICY = 34;
  public static final int TYPE_COM_POST_LIKE = 35;
  public static final int TYPE_COM_POST_COMMENT = 36;
  public static final int TYPE_REPORT_COM_POST = 38;
  public static final int TYPE_CAMPAIGN_CARD = 39;
  public static final int TYPE_TEXT_CAMPAIGN_CARD = 40;

  /**
   * fromJson never sets this field, so every parsed message starts unread.
   */
  public boolean hasRead = false;

  public String msgId;
  public String comment;
  public int type;
  public String date;
  public String commentId;
  public String replyId;
  public String likedReplyId;
  public String replyText;
  public String replyTextV2;
  public String mediaId;
  public String docId;
  public String ctype;
  public String replyUserName;
  public String replyUserProfile;
  public String cover;
  public String promptId;
  public int replyUserid;
  public int likeCount;
  public int follow;
  /**
   * fromJson does not set these two flags, so they start false on every parsed message.
   */
  public boolean isUnfold;
  public boolean isUnfoldViewMoreDetail;
  public String subject;
  public String contact;
  public String title;
  public String policyLink;
  public String description;
  public boolean isAuthor;
  public boolean canAppeal;
  public List<CommentImage> replyImages;
  public boolean isReply;
  public String targetType;
  public String target;
  public String header;
  public String profileId;
  public HrefInfo hrefInfo;

  public MsgData msgData;

  /**
   * Returns null for null input. Otherwise it fills a new Message key by key, passing 0 as the
   * fallback for most ints and false for is_author.
   */
  public static Message fromJson(JSONObject obj) {
    if (obj == null) {
      return null;
    }
    Message message = new Message();
    message.msgId = JsonUtils.optString("msgid", obj);
    message.type = JsonUtils.optInt(obj, "type", 0);
    message.docId = JsonUtils.optString("docid", obj);
    message.ctype = JsonUtils.optString("ctype", obj);
    message.commentId = JsonUtils.optString("comment_id", obj);
    message.comment = JsonUtils.optString("comment", obj);
    message.replyId = JsonUtils.optString("reply_id", obj);
    message.likedReplyId = JsonUtils.optString("liked_reply_id", obj);
    message.replyText = JsonUtils.optString("reply", obj);
    message.replyTextV2 = JsonUtils.optString("reply_v2", obj);
    message.replyUserid = JsonUtils.optInt(obj, "userid", 0);
    message.replyUserName = JsonUtils.optString("nickname", obj);
    message.replyUserProfile = JsonUtils.optString("profile", obj);
    message.profileId = JsonUtils.optString("profile_id", obj);
    message.likeCount = JsonUtils.optInt(obj, "like", 0);
    message.date = JsonUtils.optString("date", obj);
    message.contact = JsonUtils.optString("contact", obj);
    message.title = JsonUtils.optString("title", obj);
    message.policyLink = JsonUtils.optString("policy_link", obj);
    message.description = JsonUtils.optString("description", obj);
    message.isAuthor = JsonUtils.optBoolean(obj, "is_author", false);
    // can_appeal and is_reply are numeric flags that become true only when equal to 1, and 1 is
    // passed as the fallback for both. So a missing key reads as true, while 0 or 2 reads as
    // false.
    message.canAppeal = JsonUtils.optInt(obj, "can_appeal", 1) == 1;
    message.isReply = JsonUtils.optInt(obj, "is_reply", 1) == 1;

    // replyImages stays null when the key is absent or is not an array, and becomes an empty list
    // for an empty array. Each entry is parsed by Gson with CommentImageDeserializer registered
    // for CommentImage.
    JSONArray urls = obj.optJSONArray("reply_images");
    if (urls != null) {
      message.replyImages = new ArrayList<>();
      for (int i = 0; i < urls.length(); i++) {
        JSONObject jobj = urls.optJSONObject(i);
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CommentImage.class, new CommentImage.CommentImageDeserializer());
        Gson gson = builder.create();
        CommentImage commentImage = gson.fromJson(jobj.toString(), CommentImage.class);
        message.replyImages.add(commentImage);
      }
    }
    // msg_data and href_info are mapped by Gson through GsonHolder using the @SerializedName keys
    // on MsgData and HrefInfo. Each nested field stays null when its key is absent or its value is
    // not an object.
    if (obj.has("msg_data")) {
      JSONObject jsonObject = obj.optJSONObject("msg_data");
      if (jsonObject != null) {
        message.msgData = GsonHolder.fromJson(MsgData.class, jsonObject.toString());
      }
    }

    message.subject = JsonUtils.optString("subject", obj);
    message.cover = JsonUtils.optString("cover", obj);
    message.targetType = JsonUtils.optString("target_type", obj);
    message.target = JsonUtils.optString("target", obj);
    message.header = JsonUtils.optString("header", obj);
    message.mediaId = JsonUtils.optString("media_id", obj);
    // follow uses 1 as its fallback, unlike the other int keys, which fall back to 0.
    message.follow = JsonUtils.optInt(obj, "follow", 1);
    message.promptId = JsonUtils.optString("prompt_id", obj);

    JSONObject hrefInfoJSON = obj.optJSONObject("href_info");
    if (hrefInfoJSON != null) {
      message.hrefInfo = GsonHolder.fromJson(HrefInfo.class, hrefInfoJSON.toString());
    }

    return message;
  }

  /**
   * msg must be non-null. Types 20, 21, 22, 23 and 30 always return true. Types 32 and 31 return
   * true only when the device is below Android 10 (API Q) or has no user locale set. Every other
   * type returns false. For example, type 31 on Android 10 with a user locale set returns false,
   * while the same type on Android 9 returns true.
   */
  public static boolean isVideoRelatedMsg(Message msg) {
    int type = msg.type;
    if (type == Message.TYPE_VIDEO_COMMENT ||
        type == Message.TYPE_VIDEO_LIKE ||
        type == Message.TYPE_VIDEO_REJECTED ||
        type == Message.TYPE_SHORT_POST_REJECTED ||
        type == Message.TYPE_VIDEO_FOLLOWING) {
      return true;
    } else {
      // This check sits after the first group so that it affects only the two campaign and
      // announcement types.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && LocaleManager.getInstance().hasUserLocale()) {
        return false;
      }
      if (type == Message.TYPE_VIDEO_CAMPAIGN || type == Message.TYPE_GENERAL_ANNOUNCEMENT) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Keep
  public static class MsgData implements Serializable {
    @SerializedName("mute_forever")
    public boolean muteForever;
    @SerializedName("mute_expiration")
    public long muteExpiration;
    @SerializedName("mute_duration")
    public long muteDuration;
    @SerializedName("reject_reason")
    public String rejectReason;
    @SerializedName("doc_title")
    public String docTitle;
  }
  /**
   * Filled from href_info, where the JSON keys start, end and href map to startPos, endPos and
   * hrefUrl.
   */
  public static class HrefInfo implements Serializable {
    @SerializedName("end")
    public int endPos;
    @SerializedName("start")
    public int startPos;
    @SerializedName("href")
    public String hrefUrl;
  }
}
