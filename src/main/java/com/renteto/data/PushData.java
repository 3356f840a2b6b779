package com.renteto.data;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * One push message: the "payload" object of the message the push service delivers, read field by
 * field under the same names, plus the state the app keeps for it while showing it.
 */
public class PushData implements Serializable {

    /** How the notification is drawn; val is the number the payload and the intents carry. */
    public enum STYLE {
        @SerializedName("0") DEFAULT(0),
        @SerializedName("1") SMALL_IMAGE(1),
        @SerializedName("2") BIG_IMAGE(2),
        @SerializedName("3") DIALOG(3),
        @SerializedName("4") SOFT_DIALOG(4),
        @SerializedName("5") MULTI_DIALOG(5),
        @SerializedName("6") MEDIA_DIALOG_PUSH(6),
        @SerializedName("7") INNER_PUSH(7),
        @SerializedName("8") DISCUSSION_PUSH(8),
        @SerializedName("9") SYSTEM_STYLE(9),
        @SerializedName("10") SYSTEM_STYLE_16_9(10),
        @SerializedName("11") CUSTOM_ANDROID_12(11);

        public final int val;

        STYLE(int val) {
            this.val = val;
        }

        public static STYLE fromValue(int val) {
            for (STYLE style : values()) {
                if (style.val == val) {
                    return style;
                }
            }
            return DEFAULT;
        }
    }

    /** dialogStyle values; the names are what the events report for each. */
    public static final class DialogPushStyle {
        public static final int DEFAULT = 0;
        public static final int BIG_CARD = 3;
        public static final int FULL_SCREEN = 9;
        public static final int FULL_SCREEN_WEATHER = 10;
        public static final int FULL_SCREEN_WEATHER_NO_BUTTON = 11;
        public static final int FULL_SCREEN_WEATHER_CARD = 12;
        public static final int CRIME_MAP = 13;
        public static final int CRIME_MAP_LIST = 14;
        public static final int SHAKE_TO_OPEN = 15;
    }

    /** disablePermissionPushStyle values, for pushes sent while system notifications are off. */
    public static final class DisablePermissionPushStyle {
        public static final int NONE = 0;
        public static final int HEADS_UP = 1;
        public static final int SINGLE_TOP = 2;
        public static final int SINGLE_CENTER = 3;
        public static final int SINGLE_BOTTOM = 4;
        public static final int WEATHER_HORIZONTAL = 5;
        public static final int WEATHER_VERTICAL = 6;
        public static final int SHAKE_TO_OPEN = 7;
    }

    public enum BackgroundColor {
        @SerializedName("system") SYSTEM,
        @SerializedName("white") WHITE,
        @SerializedName("black") BLACK
    }

    /** The heads-up banner shown instead of a dialog: limit per day, subtitle shown or not. */
    public static class HeadsUpPush implements Serializable {
        public int limit;
        public boolean subtitle;
    }

    public String pushId;
    public String rid;
    public String rtype;
    public String title;
    public String subtitle;
    public String desc;
    public String newsTitle;
    public String image;
    public String gifImage;
    public String defaultImage;
    public String contactIcon;
    public String reason;
    public String reasonSound;
    public String source;
    public String ctx;
    public String exp;
    public String reqContext;
    public String serviceType;
    public String displaySource;
    public String channelId;
    public String channelName;
    public String iconColor;
    public String colorFont;
    public String custom_style;
    public String popStyle;
    public String groupId;
    public String groupName;
    public String historyGroupId;
    public String historyGroupName;
    public String audioUrl;
    public String dialogCopyWriting;
    public String dialog_push_headline;
    public String dialogBackClick;
    public String downgradeAction;
    public String downgradeCut;
    public String commentId;
    public String forceCommentId;
    public String replyId;
    public String commentContent;
    public String pushLaunch;
    /** When the push was sent, as the payload gives it; the inbox shows it and keeps the newest as last read. */
    public String time;
    /** The same moment in epoch milliseconds; the inbox groups pushes into today and earlier by it. */
    public long unixTime;
    public STYLE style = STYLE.DEFAULT;
    public BackgroundColor backgroundColor;
    public int dialogStyle;
    public int inboxTag;
    public int disablePermissionPushStyle;
    public int commentCount;
    public int channelImportance;
    public int importance;
    public int limitCount;
    public int maxLimitCount;
    public int conversationLimitCount;
    public int nonConversationLimitCount;
    public int dialogLimit;
    public int downgradeSeconds = -1;
    public int historyMaxCount;
    public int historyInAndroid12Style;
    public int asf;
    public boolean showTrace;
    public boolean silent;
    public boolean dialogPushSilent;
    public boolean headsup;
    public boolean showPlayIcon;
    public boolean conversionStyle;
    public boolean smallImage;
    public boolean isLocalNews;
    public boolean isLimitCount;
    public boolean shouldRemoveHistory;
    public boolean historySubtitleShown;
    public boolean mp_full_article;
    public boolean bypassDialogLimit;
    public boolean bypassNotification;
    public boolean bypassClientChannel;
    public boolean showDisablePermissionTip;
    public boolean requestUnlockBeforeOpen;
    public boolean preferNetwork;
    public boolean preferScreenOn;
    public boolean preferScreenLock;
    public boolean showOngoingNewsPush;
    public boolean hideOngoingNewsPush;
    public HeadsUpPush headsUpPush;
    @SerializedName("preference_card")
    public NewsPreferenceCard preferenceCard;
    public List<String> actionButtons;
    public List<String> audioConfigs;
    public List<String> removePushList;
    public List<String> commentAuthorNames;
    public List<PushData> subPushList;

    // State kept while the push is handled, not part of the payload.
    public transient News news;
    public transient PushData rootPush;
    public transient String payloadJsonStr;
    public transient int mNotifyId;
    public transient boolean isInner;
    public transient boolean hasSound;
    public transient boolean hasRead;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public News getNews() {
        return news;
    }

    /** The notification id: the one set, else the one the push id gives. */
    public int getNotifyId() {
        if (mNotifyId == 0 && pushId != null) {
            mNotifyId = parseNotifyId(pushId);
        }
        return mNotifyId;
    }

    /** A push id made only of digits is its own notification id; any other gives its hash. */
    public static int parseNotifyId(String pushId) {
        try {
            return Integer.parseInt(pushId);
        } catch (NumberFormatException e) {
            return pushId.hashCode();
        }
    }

    public static PushData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PushData data = new Gson().fromJson(json.toString(), PushData.class);
        if (data == null) {
            return null;
        }
        data.payloadJsonStr = json.toString();
        JSONObject newsJson = json.optJSONObject("news");
        if (newsJson != null) {
            data.news = News.fromJSON(newsJson);
        }
        if (data.subPushList != null) {
            for (PushData sub : data.subPushList) {
                sub.rootPush = data;
            }
        }
        return data;
    }

    public static PushData fromJsonStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(jsonStr));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The push an opened notification or dialog was started with: the whole payload when the
     * intent carries it ("push_data_json"), else the fields put one by one. caller names the
     * screen asking.
     */
    public static PushData fromIntent(Intent intent, String caller) {
        if (intent == null) {
            return null;
        }
        PushData data = fromJsonStr(intent.getStringExtra("push_data_json"));
        if (data == null) {
            String pushId = intent.getStringExtra("pushId");
            if (pushId == null) {
                return null;
            }
            data = new PushData();
            data.pushId = pushId;
            data.source = intent.getStringExtra("pushSrc");
            data.ctx = intent.getStringExtra("ctx");
            data.reason = intent.getStringExtra("reason");
            data.dialogStyle = intent.getIntExtra("dialog", 0);
            data.style = STYLE.fromValue(intent.getIntExtra("style", 0));
            Object news = intent.getSerializableExtra("news");
            if (news instanceof News) {
                data.news = (News) news;
                data.rid = data.news.docid;
                data.desc = data.news.title;
                data.image = data.news.image;
            }
        }
        data.mNotifyId = intent.getIntExtra("notifyId", data.getNotifyId());
        data.pushLaunch = intent.getStringExtra("push_launch");
        return data;
    }
}
