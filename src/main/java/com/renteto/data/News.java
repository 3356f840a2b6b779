/*
 * Holds one feed item and turns JSON into it. fromJSON and fromJSONWithoutDocid fill a fresh
 * instance through NewsParser, and Gson reaches the same path through NewsDeserializer.
 * ContentType maps the server's ctype strings to constants and groups them into modules and
 * prompts. ViewType maps view strings both ways. getShareData assembles sharing fields, with
 * card-specific overrides. equals and hashCode both key on docid alone, so lists and sets treat
 * items with the same docid as one.
 */
package com.renteto.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renteto.data.card.Card;
import com.renteto.data.card.CrimeRadioCard;
import com.renteto.data.card.EventMetaParam;
import com.renteto.data.card.HotCommentInfo;
import com.renteto.data.card.MpUgcCard;
import com.renteto.data.comment.Comment;
import com.renteto.data.local.toppicks.LocalTopPicksEditorInfo;
import com.renteto.data.video.Attrs;
import com.renteto.data.video.PickedLocation;
import com.renteto.data.video.UgcRedirectInfo;
import com.renteto.data.video.VideoHashTag;
import com.renteto.data.video.VideoMetadata;
import com.renteto.data.video.VideoPromptSmallCard;
import com.renteto.data.video.VideoRejectDetails;
import com.renteto.feature.comment.emoji.bean.EmojiBean;
import com.renteto.feature.comment.option.bean.ReportCommentInfo;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.map.ScatteredPoint;
import com.renteto.feature.share.ShareContentHelper;
import com.renteto.feature.subscription.data.MediaSubInfo;
import com.renteto.feature.subscription.data.MediaSubSkuInfo;
import com.renteto.feature.subscription.data.SubscriptionType;
import com.renteto.feature.videocreator.VideoStatus;
import com.renteto.feature.videocreator.post.api.Disclaimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.JsonAdapter;

/**
 * Gson decodes News through NewsDeserializer, which calls fromJSON, so Gson input also drops items
 * that lack a docid.
 */
@JsonAdapter(NewsDeserializer.class)
public class News implements Serializable, Dislikeable, Shareable, Cloneable {

    public static String LOG_TAG = "News";
    /**
     * Java serialization checks this id, so changing it makes previously serialized News objects
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 43L;

    /**
     * Each constant carries the ctype string used on the wire, and toString returns that string
     * rather than the constant name. Several strings differ from their names: GENERIC_TOPIC is
     * "activity" and COMMUNITY is "com_post".
     */
    public enum ContentType {
        UNKNOWN("unknown"),
        NEWS("news"),
        NEWS_MODULE("news_module"),
        NEWS_MODULE_VERTICAL("news_module_vertical"),
        NEWS_MODULE_HORIZONTAL("news_module_horizontal"),
        NEWS_MODULE_HORIZONTAL_2("news_module_horizontal_2"),
        GENERIC_MODULE_HORIZONTAL("generic_module_horizontal"),
        GENERIC_TOPIC_MODULE("generic_topic_module"),
        TOPIC_SUMMARY_MODULE("topic_landingpage_summary_module"),
        GENERIC_TOPIC("activity"),
        GENERIC_TOPIC_RELATED_TITLE("topic_landingpage_related_title"),
        GENERIC_MODULE_DOC("generic_module_doc"),
        NATIVE_VIDEO_MODULE_HORIZONTAL("native_video_module_horizontal"),
        LOCAL_NEWS_VIDEO_MODULE("local_news_video_module"),
        CAMPAIGN_CTA_MODULE_HORIZONTAL("campaign_cta_module_horizontal"),
        UPLOAD_VIDEO("upload_video"),
        @Deprecated
        VIDEO_ON_BOARDING_SLIDES("video_onboarding_slides"),
        CREATOR_ONBOARDING_BANNER("creator_onboarding_banner"),
        VIDEO("video"),
        SHORT_VIDEO("shortvideo"),
        AD_LIST("ad_list"), // the ad list FeedItem holder
        AD_CONTENT("ad_content"), // the ad FeedItem holder
        EXPLORE_CHANNELS_UP2DATE("explore_channels_up2date"),
        STICK_HEADER("sticky"),
        LOCAL_TOP_STORIES_CARD("local_top_stories"),
        EMPTY_CARD("empty_card"), // empty card
        NETWORK_FAILED("network_failed"), // network failed card
        LOCATION_TIP("location_tip"), // location tip card
        MINI_DRAMA_LOCK("mini_drama_lock"),
        VIDEO_COVER_CAROUSEL("video_cover_carousel"),
        FEED_SURVEY("survey"), // an in-feed survey
        WEATHER_REPORT("weather_report"),
        SAFETY_MAP_REPORT("safety_map_report"), // crime zone
        SAFETY_MAP_RADIO("safety_map_radio"),
        SCATTERED_POINT("scattered_point"), // social map
        FOLLOWING_LIST_TOP_CARD("following_list_top_card"), // the following list top card
        FOLLOWING_LIST_CHANNEL_CARD("following_list_channel_card"), // the following list channel card
        FOLLOW_RECOMMEND_CARD("follow_recommend_card"),
        FOLLOW_CLICK_REC_CARD("follow_click_rec_card"),
        WEBVIEW("webview"),
        SPECIAL_DIVIDER("special_divider"),
        LOCAL_VIDEO_CARD("local_video_card"),
        NATIVE_VIDEO("native_video"),
        NATIVE_AUDIO("audio"),
        CRIME_MAP_MODULE("crime_map_module"),
        FRESH_UPLOADED_VIDEO("super_fresh_video"),
        LOCAL_TOP_PICKS("local_top_picks"),
        TOP_MEDIAS("local_medias"),
        MP_UGC("mp_ugc"),
        UGC_SHORT_POST("short_post"),
        UGC_SHORT_POST_CAROUSEL("short_post_module"),
        UGC_DRAFT("ugc_draft"),
        SOCIAL_PROFILE("social_profile"),
        WEB_CARD("web_card"),
        LOCAL_INFEED_FEEDBACK("collect_local_sources"),
        COVID("covid"),
        WEATHER_CARD("weather"),
        WIDGET_AGGREGATION("info_aggregation"),
        HOT_TRENDING_NEWS_CARD("hot_trending_card"),
        HOT_TRENDING_NEWS_ITEM("hot_trending_news"),
        SMALL_TRENDING_NEWS_CARD("small_trending_card"),
        // Prompt card
        PROMPT_POLITICAL_BIAS_SELECTION("prompt_political_bias_selection"),
        POLITICAL_PROMPT_DOC("media_account"),
        PROMPT_TOPIC_SELECTION("prompt_topic_selection"),
        PROMPT_ENABLE_PUSH("prompt_enable_push"),

        PROMPT_MULTI_LOCATION_PICKER("prompt_multi_location_picker"),
        PROMPT_DEAL_TAB("prompt_jump_deal_tab"),
        PROMPT_DEAL_DETAIL("prompt_jump_deal_detail"),
        PROMPT_DEAL_LIST("prompt_jump_deal_list"),
        PROMPT_SIGN_UP("prompt_sign_up"),
        PROMPT_CONFIRM_PRI_LOCATION("prompt_confirm_prime_location"),

        COMMUNITY("com_post"),
        COMMUNITY_MODULE("community_post_module"),
        FEED_COMMENT("feed_comment"),
        ZEST_REDIRECT("redirect_zest_card"),
        CRIME_RADIO("crime_radio"),

        CONTACTS_MODULE_VERTICAL("contacts_module_vertical"),
        PROMPT_ASK_NB("prompt_ask_nb"),

        NIA_TRENDING_MODULE("nia_trending_module"),

        LOCAL_PORTAL_MODULE("local_portal_module"),

        POST_COMMENT("post_comment");


        /**
         * Set once by the constructor and read only by toString.
         */
        private String _str;
        ContentType(String value) {
            _str = value;
        }
        @Override
        @NonNull
        public String toString() {
            return _str;
        }

        /**
         * This is a fixed membership test, so a new module type is not treated as a module until
         * it is added here. PROMPT_ASK_NB and ZEST_REDIRECT count as modules here, and
         * PROMPT_ASK_NB is not in isPrompt.
         */
        public boolean isModule() {
            return this == NEWS_MODULE ||
                   this == NEWS_MODULE_VERTICAL ||
                   this == NEWS_MODULE_HORIZONTAL ||
                   this == NEWS_MODULE_HORIZONTAL_2 ||
                   this == GENERIC_MODULE_HORIZONTAL ||
                   this == GENERIC_TOPIC_MODULE ||
                   this == TOPIC_SUMMARY_MODULE ||
                   this == NATIVE_VIDEO_MODULE_HORIZONTAL ||
                   this == CAMPAIGN_CTA_MODULE_HORIZONTAL ||
                   this == PROMPT_ASK_NB ||
                   this == ZEST_REDIRECT ||
                   this == UGC_SHORT_POST_CAROUSEL ||
                   this == COMMUNITY_MODULE ||
                   this == NIA_TRENDING_MODULE ||
                   this == LOCAL_NEWS_VIDEO_MODULE;
        }

        /**
         * This is a fixed membership test. CONTACTS_MODULE_VERTICAL counts as a prompt and not as
         * a module, while PROMPT_ASK_NB counts only as a module.
         */
        public boolean isPrompt() {
            return this == PROMPT_MULTI_LOCATION_PICKER ||
                   this == PROMPT_DEAL_TAB ||
                   this == PROMPT_DEAL_DETAIL ||
                   this == PROMPT_DEAL_LIST ||
                   this == PROMPT_SIGN_UP ||
                   this == PROMPT_CONFIRM_PRI_LOCATION ||
                   this == PROMPT_TOPIC_SELECTION ||
                   this == PROMPT_POLITICAL_BIAS_SELECTION ||
                   this == PROMPT_ENABLE_PUSH ||
                   this == CONTACTS_MODULE_VERTICAL;
        }
    }

    /**
     * Stays NEWS unless the parser, or fromJSONWithoutDocid, assigns another type.
     */
    public ContentType contentType = ContentType.NEWS;

    /**
     * This is the item's identity for equals and hashCode, and fromJSON discards any item whose
     * parse leaves it null.
     */
    public String docid = null;
    public String date = null;
    public String publishTime;
    public String contentDate = null;
    public String image = null;
    public String savedTime = null;
    public String profile_id;
    public String post_id;
    //optional view type; null means the type is not specified
    public ViewType viewType;

    /**
     * The -1 default lies below every NewsDisplayType constant, all of which are zero or more, so
     * it marks a value that was never set.
     */
    public int displayType = -1;

    public String content;
    public boolean sensitive;

    public String mpPostType = null;
    public String mp_location;
    public int mp_state;
    public boolean fromMediaPlatform = false;
    public List<String> imageUrls = new LinkedList<>();

    //ex. promoted, breaking news
    public String label = null;
    public InteractStates interactStates = null;

    public boolean enableHybrid = false;
    public DramaMetadata dramaMetadata = null;

    public SubscriptionType mediaSubscriptionType = SubscriptionType.UNKNOWN;

    public ImageSize imageSize = null;

    public int savedCount = 0;
    /**
     * A default of -1, as for shareCount, up and down, tells a count that was never received apart
     * from a parsed zero.
     */
    public int commentCount = -1;
    public int shareCount = -1;

    public String source = null;
    public String title = null;
    public String titleImmersive = null;
    public List<String> authors = new ArrayList<>();
    public String url = null;
    public String ampUrl = null;
    public String cacheType = null;
    public boolean clearPopup = false;
    public String clearPopupScript = null;
    public int moreSectionOffset = 0;

    /**
     * current channel for the news
     */
    public String channelId = null;
    public String channelName = null;
    public List<JournalistInfo> journalistInfos;
    public int up = -1;
    public boolean isUp = false;
    public int down = -1;
    public boolean isDown = false;
    public String fromId = null;
    public String summary = null;
    /**
     * Being transient, this is not serialized and comes back null after deserialization, so it
     * must be rebuilt from summary.
     */
    public transient CharSequence parseSummary = null;
    public String log_meta = null;
    public String ctx;
    public String ctxKey = null;
    public String internalTag;
    public boolean mp_full_article = false;
    public boolean bookmarkDisabled = false;
    public String mpSourceType = null;
    public String transMeta;
    public List<VideoHashTag> mpTags = new ArrayList<>();
    public boolean hasVideo = false;
    public boolean horizontalVideo;
    public String originImageUrls = null;
    public String favicon_id = null;

    public ArrayList<NewsTag> contextTags = new ArrayList<>();

    public ArrayList<NewsTag> negativeTags = new ArrayList<>();

    public ArrayList<NewsTag> reportTags = new ArrayList<>();

    public ArrayList<NewsTag> reportVideoTags = new ArrayList<>();

    public ArrayList<NewsTag> notInterestTags = new ArrayList<>();

    public List<ReportCommentInfo> reportCommentInfos = new ArrayList<>();

    public String referer = null;
    public boolean noAds = false;
    public Map<String, Object> customTargetingParams = new HashMap<>();

    public List<String> categories = new ArrayList<>();

    public Card card = null;
    /**
     * Being transient, this is lost when the object is serialized and deserialized.
     */
    transient public String downgradeAction = null;
    public String debugTag = null;
    public int positionInList = 0;
    public boolean showAsBloomAds = false;
    public ContentQueryList.ContentQuery contentQuery;
    public boolean isFromHorizontalRelatedVideoRequest = false;
    public List<Disclaimer> disclaimers;

    /**
     * Because it is compared with an ordinal, reordering the VideoStatus constants changes which
     * stored values read as rejected.
     */
    public int auditStatus = 0; // UGC audit status, compared with VideoStatus ordinals

    public ArrayList<EmojiBean> emojis = null;
    public int totalEmojiCount = 0;

    public String endingWords = null;
    public String recReason = null;
    public NewsPreferenceCard preferenceCard = null;
    public String localBriefingTag;
    public String localBriefingTagColor;
    public boolean isLocalNews;
    public Boolean feedbackFlag;
    public EventMetaParam eventMetaParam;
    public String nbid;
    public VideoRejectDetails videoRejectDetails;
    public List<String> urlBlockList = null;
    public SocialProfile mediaInfo = null;
    public SocialProfile uniqueJournalist;
    public MediaSubInfo mediaSubInfo;
    public MediaSubSkuInfo mediaSubSkuInfo;
    public String mediaType;
    public String mediaDesc;
    public String mediaIcon;
    public String mediaAccount;
    public boolean isInnerModule = false;
    public List<Comment> comments = new ArrayList<>();
    public HotCommentInfo hotCommentInfo = null;//comment module hot comments
    public boolean isSaved = false;

    /**
     * It prefers the item's own title, falls back to the attached card's title when title is null,
     * and returns null when both are missing.
     */
    public String getTitle() {
        if (title != null) {
            return title;
        }

        if (card != null) {
            return card.getTitle();
        }

        return null;
    }

    /**
     * Width and height in pixels. Both factory methods return an instance only when both values
     * are positive.
     */
    public static class ImageSize implements Serializable {
        public int width;
        public int height;

        /**
         * It reads image_sizes[key] as a two-element [width, height] array. For example,
         * {"image_sizes":{"thumb":[640,360]}} with key "thumb" gives 640x360. It returns null for
         * a null object or empty key, a missing entry, a length other than 2, or [640,0].
         */
        public static ImageSize fromJson(JSONObject jsonObject, String key) {
            if (jsonObject == null ||
                    !jsonObject.has("image_sizes") ||
                    TextUtils.isEmpty(key)) {
                return null;
            }
            // The has check passes even when image_sizes is not an object; optJSONObject then
            // yields null, and so does the method.
            JSONObject sizes = jsonObject.optJSONObject("image_sizes");
            if (sizes == null) {
                return null;
            }
            JSONArray size = sizes.optJSONArray(key);
            if (size == null || size.length() != 2) {
                return null;
            }
            // optInt gives 0 for a non-numeric element, so the positive check below rejects such
            // arrays.
            int width = size.optInt(0);
            int height = size.optInt(1);
            if (width > 0 && height > 0) {
                return new ImageSize(width, height);
            }
            return null;
        }

        /**
         * Applies the same [width, height] rules to a bare array, for callers that have already
         * looked up the entry.
         */
        public static ImageSize fromJson(JSONArray jsonArray) {
            if (jsonArray==null || jsonArray.length() != 2) {
                return null;
            }
            int width = jsonArray.optInt(0);
            int height = jsonArray.optInt(1);
            if (width > 0 && height > 0) {
                return new ImageSize(width, height);
            }
            return null;
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public Map<String, ImageSize> imageSizes;
    public VideoMetadata videoMetadata;
    public boolean inProgress;
    public boolean cmtDisabled;
    public boolean premium;
    public Long mediaPosts;
    public LocalTopPicksEditorInfo editorRecommend;
    public VideoPromptSmallCard videoPromptSmallCard;
    public String draftId;
    public UgcRedirectInfo ugcRedirectInfo;
    public String videoFile;
    public boolean isSensitiveVideo;
    public boolean hasOriginContent;
    public PickedLocation pickedLocation;
    public RateTagInfo rateTagInfo;

    public Attrs attrs;


    /**
     * It returns null for null input or for a parse that leaves docid null. An empty-string docid
     * is not null, so that item is kept.
     */
    public static News fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        News news = new News();
        NewsParser.fromJson(jsonObject, news);

        // items without a docid are dropped
        if (news.docid == null) {
            return null;
        }
        return news;
    }

    /**
     * Parses the object without requiring a docid.
     */
    public static News fromJSONWithoutDocid(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        News news = new News();
        NewsParser.fromJson(jsonObject, news);

        // optString returns an empty string when ctype is absent, so the comparison needs no null
        // check. A match forces FRESH_UPLOADED_VIDEO whatever the parser set.
        String contentTypeString = jsonObject.optString("ctype");
        if (contentTypeString.equals("super_fresh_video")) {
            news.contentType = ContentType.FRESH_UPLOADED_VIDEO;
        }
        return news;
    }

    @Override
    public String getCType() {
        // Returns the wire string, for example "shortvideo" for SHORT_VIDEO, not the enum name.
        return contentType.toString();
    }

    @Override
    public String getImpId() {
        // The impression id is the log_meta string from the server.
        return log_meta;
    }

    @Override
    public String getDocId() {
        return docid;
    }

    @Override
    public ArrayList<NewsTag> getReportTags() {
        // This and the tag getters below hand out the live field, so changes a caller makes to the
        // list also change this item.
        return reportTags;
    }

    @Override
    public List<ReportCommentInfo> getReportCommentInfos() {
        return reportCommentInfos;
    }

    @Override
    public List<NewsTag> getNegativeTags() {
        return negativeTags;
    }

    @Override
    public List<NewsTag> getNotInterestTags() {
        return notInterestTags;
    }

    @Override
    public ArrayList<NewsTag> getReportVideoTags() {
        return reportVideoTags;
    }

    public enum ViewType {
        Web("web"),
        AmpView("amp"),
        VideoWeb("video_web"),
        COMMUNITY("community"),
        NativeVideo("native_video");

        public String value;

        ViewType(String viewType) {
            value = viewType;
        }

        public static String getValue(ViewType viewType) {
            // A null view type reads as "web".
            return viewType == null ? Web.value : viewType.value;
        }

        /**
         * Lists the strings in declaration order, including "community", which valueFrom and
         * valueFromStrict do not map back.
         */
        public static List<String> toList() {
            List<String> viewTypes = new ArrayList<>();
            for (ViewType viewType : ViewType.values()) {
                viewTypes.add(viewType.value);
            }
            return viewTypes;
        }

        /**
         * Unknown strings, null and "community" all yield Web, because each equals call is made on
         * a constant's non-null value.
         */
        public static ViewType valueFrom(String value) {
            if (Web.value.equals(value)) {
                return Web;
            } else if (AmpView.value.equals(value)) {
                return AmpView;
            } else if (VideoWeb.value.equals(value)) {
                return VideoWeb;
            } else if (NativeVideo.value.equals(value)) {
                return NativeVideo;
            } else {
                //default
                return Web;
            }
        }

        /**
         * Same matching as valueFrom, but unknown strings, null and "community" yield null, so
         * callers can tell "not given" apart from Web.
         */
        public static ViewType valueFromStrict(String value) {
            if (Web.value.equals(value)) {
                return Web;
            } else if (AmpView.value.equals(value)) {
                return AmpView;
            } else if (VideoWeb.value.equals(value)) {
                return VideoWeb;
            } else if (NativeVideo.value.equals(value)) {
                return NativeVideo;
            } else {
                //unknown values return null
                return null;
            }
        }
    }

    /**
     * Builds the share data for this news item.
     */
    @Override
    public ShareData getShareData() {
        // An MP UGC card supplies its own share data, and none of the fields below are used for
        // it.
        if (card != null && card instanceof MpUgcCard) {
            return ((MpUgcCard) card).getShareData();
        }

        ShareData model = new ShareData();
        model.docid = docid;
        model.ctype = contentType.toString();
        model.title = title;
        model.summary = summary;
        model.originalUrl = url;
        model.date = date;
        model.source = source;
        model.log_meta = log_meta;

        if (mediaInfo != null) {
            model.sourceIcon = mediaInfo.getIcon();
        }

        // The shared body text is the summary, not the full content field.
        model.content = summary;
        // contentType is checked before the card type, so a NATIVE_VIDEO item always gets the
        // native-video URL. Crime radio and scattered-point cards supply a ready link and set
        // requestShareApi to false. Everything else gets a docid-based document URL.
        if (contentType == ContentType.NATIVE_VIDEO) {
            model.url = ShareContentHelper.buildNativeVideoShareUrl(docid);
        } else if (card instanceof CrimeRadioCard) {
            model.url = ((CrimeRadioCard) card).getShareLink();
            model.requestShareApi = false;
        } else if (card instanceof ScatteredPoint) {
            model.url = ((ScatteredPoint) card).getShareLink();
            model.requestShareApi = false;
        } else {
            model.url = ShareContentHelper.buildDocShareUrl(docid);
        }
        model.purpose = ShareData.Purpose.SHARE_DOC;

        model.image = image;

        // Only the first context tag whose type is "debugTag" is copied; later ones are ignored.
        if (contextTags != null) {
            for (NewsTag tag : contextTags) {
                if ("debugTag".equals(tag.type)) {
                    model.tag = tag.name;
                    break;
                }
            }
        }

        return model;
    }

    public boolean isRejectedUgcContent() {
        // An item is rejected when auditStatus equals the ordinal of STATUS_REJECTED; the default
        // of 0 matches whichever VideoStatus constant is first.
        return auditStatus == VideoStatus.STATUS_REJECTED.ordinal();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the lists, maps, card and other references are
        // shared between the copy and the original.
        return super.clone();
    }

    /**
     * News#equals() compares docid
     */
    @Override
    public boolean equals(Object otherObject) {
        // a quick test to see if the objects are identical
        if (this == otherObject) return true;

        // must return false if the explicit parameter is null
        if (otherObject == null) return false;

        // if the classes don't match, they can't be equal
        if (!(otherObject instanceof News)) return false;

        // compare docid
        News other = (News) otherObject;

        // Items with a null or empty docid are never equal to anything else, not even to another
        // item with an empty docid. Only the same instance matches, through the check above.
        // hashCode is derived from docid, so hash-based collections honour this equality.
        if (TextUtils.isEmpty(docid) || TextUtils.isEmpty(other.docid)) return false;
        return this.docid.equals(other.docid);
    }

    @Override
    public int hashCode() {
        // A null docid hashes to 0, and so does an empty one, since "".hashCode() is 0; equal
        // docids always give equal hashes, as equals requires.
        return docid == null ? 0 : docid.hashCode();
    }
}
