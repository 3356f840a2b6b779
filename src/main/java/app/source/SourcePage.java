/*
 * Lists the places in the app an action can come from, each with a value string that is stored and
 * matched on lookup and a description string used as the page name. A page is put into a Bundle
 * either as the serialized constant under "action_source" or as its value under
 * "action_source_val_str"; fromBundle and fromIntent read it back in that order of preference, and
 * toSourceValue gives the string form. Five extra fields repeat the two strings under other names.
 */
package app.source;

import android.content.Intent;
import android.os.Bundle;

import com.renteto.common.trackevent.AppTrackProperty;
import com.renteto.feature.appwidget.AppWidgetSrc;
import com.renteto.feature.appwidget.ChannelInfoForWidget;

/**
 * Constants are declared in the order fromBundle scans them, so where two values are equal, the
 * earlier constant wins a string lookup.
 */
public enum SourcePage {
    LOCAL_NEWS_TV_CARD("local_news_tv_card", "local_news_tv_card"),
    /**
     * Widget constants take both strings from the same ChannelInfoForWidget call, so value and
     * description are identical.
     */
    LOCAL_WIDGET(ChannelInfoForWidget.LOCAL.getChannelWidget(), ChannelInfoForWidget.LOCAL.getChannelWidget()),
    CRIME_MAP_WIDGET(ChannelInfoForWidget.CRIME_MAP.getChannelWidget(),
            ChannelInfoForWidget.CRIME_MAP.getChannelWidget()),
    LOCAL_BRIEFING_WIDGET("local_briefing_widget", AppWidgetSrc.LOCAL_BRIEFING_WIDGET.getDesc()),
    TOP_STORIES_WIDGET("top_stories_widget", AppWidgetSrc.TOP_STORIES_WIDGET.getDesc()),
    NEWS_REPORT_CLICK_DOC("news_report_click_doc", "news_report_click_doc"),
    NEWS_LOAD_URL_TIME("news_load_url_time", "news_load_url_time"),
    VIDEO_TAB("video_tab", "Video Tab"),
    COMMENT_FEED("commentFeed", "Comment Feed"),
    SOCIAL_POST_DETAIL_PAGE("social_post_detail_page", "Social Post Detail Page"),
    LOCAL_TOP_PICKS("local_top_picks", "Local Top Picks"),
    /**
     * Values mix spaces, capitals and underscores; string lookup uses equals, so "News Module
     * Page" matches but "news module page" does not.
     */
    NEWS_MODULE_LANDING_PAGE("News Module Page", "News Module Page"),
    TOP_STORIES("top stories", "Top Stories"),
    NEWS_MODULE("news module", "News Module"),
    NEWS_MODULE_VERTICAL("news module vertical", "News Module Vertical"),
    STREAM("stream", "Stream Page"),
    /**
     * The description here is the toString of an AppTrackProperty.FromSourcePage constant rather
     * than a literal.
     */
    DISCOVER_LIST("discover_list", AppTrackProperty.FromSourcePage.DISCOVER.toString()),
    FOLLOWING_LIST("following_list", "Following Page"),
    ARTICLE_PAGE("articlePage", "Article Page"),
    ARTICLE_WEB_VIEW("articleWebView", "WebView Page"),
    ARTICLE_D2V("article d2v", "Article D2V"),
    ARTICLE_D2D("article d2d", "Article D2D"),
    VIDEO_STREAM("videoStream", "Video Stream"),
    RELATED_NEWS("Related News", "Related News"),
    ME_FAVORITE("meFavorite", "Saved Page"),
    ME_HISTORY("meHistory", "History Page"),
    PUSH("push", "Push Notification"),
    SILENT_PUSH("silent_push", "Silent Push"),
    PULL("pull", "Pull Notification"),
    PUSH_DIALOG("pushDialog", "Push Dialog"),
    DEEP_LINK("deepLink", "Deep Link"),
    CHANNEL_TAG("channelTag", "Channel Tag"),
    LOCK_SCREEN("lockScreen", "Lock Screen"),
    GENERIC_CARD("genericCard", "Generic Card"),
    LOCATION_MANAGE("location_manage", "Manage Location Page"),
    LOCATION_PICKER("location_picker", "Location Picker"),
    GPS_LOCATION_PICKER("gps_location_picker", "GPS Location Picker"),
    IP_LOCATION_PICKER("ip_location_picker", "IP Location Picker"),
    CARD_SHORT_VIDEO("shortVideCard", "Short Video Card"),
    TOP_MEDIAS("topMedias", "Top Medias Card Item"),
    PROFILE_POSTS("profilePosts", "Profile Posts"),
    CRIME_MAP("Crime Map", "Crime Map"),
    REACTION_CHANNEL("Reaction Channel", "Reaction Channel"),
    TOPIC_MODULE("Topic Module", "Topic Module"),
    COMMENT("Comment Page", "Comment Page"),
    COMMENT_REPLAY_PAGE("Comment Replies Page", "Comment Replies Page"),
    LIKES_PAGE("Likes Page", "Likes Page"),
    ME_COMMENTS("Me Comments", "Me Comments"),
    PROFILE_COMMENTS("Profile Comments", "Profile Comments"),
    PROFILE_ARTICLES("Profile Articles", "Profile Articles"),
    NEWS_BREAK_SEARCH("dalnelinSearch", "Search Page"),
    PROFILE_VIDEOS("Profile Videos", "Profile Videos"),
    PROFILE_SHORT_POST("Profile Short Post", "Profile Short Post"),
    WELCOME_PAGE("Welcome Page", "Welcome Page"),
    LOCAL_CATEGORY_SETTING("localCatetorySetting", "Local Category Setting"),
    PROFILE_PAGE("profile_page", AppTrackProperty.FromSourcePage.PROFILE.toString()),
    VIDEO_MANAGEMENT("video_management", "video_management_page"),
    SEARCH_MP("searchMp", AppTrackProperty.FromSourcePage.MEDIA_SEARCH.toString()),
    BIG_CARD_MEDIA_NEWS("mediaNewsBigCard", "Media News Big Card Item"),
    /**
     * This description is the same as BIG_CARD_MEDIA_NEWS's, so the description alone does not
     * tell the two apart; their values differ.
     */
    VIDEO_CARD_MEDIA_NEWS("mediaNewsVideoCard", "Media News Big Card Item"),
    PROMPT_PUBLISHER_CARD("prompt_political_bias_selection", "prompt_political_bias_selection"),
    BOTTOM_ME("Bottom Me", "Bottom Me"),
    HOME_PAGE("homePage", "Home Page"),
    INBOX_NOTIFICATION("Inbox Notification", "Inbox Notification"),
    INBOX_MESSAGE("Inbox Message", "Inbox Message"),
    WEATHER_PAGE("weatherPage", "Weather Detail"),
    COMMENT_DETAIL("commentDetail", "Comment Detail Page"),
    DOC_COMMENT_DETAIL("docCommentDetail", "Doc Comment Detail Page"),
    MULTI_DIALOG_PUSH("multiDialogPush", "Multi Dialog Push"),
    INNER_APP_NOTIFICATION("innerAppNotification", "Inner App Notification"),
    NOTIFICATION_FEEDBACK("notificationFeedback", "Banner Notification"),
    POST("post", "post"),
    NON_EMAIL_LOGIN_PAGE("nonEmailLoginPage", "Non-Email Login Page"),
    ME_LOGIN_HEADER("meLoginHeader", "Me Page Login Header"),
    LOGIN_PROMPT("loginPrompt", "Login Prompt"),
    LOGIN_TO_FOLLOW("loginToFollow", "Login To Follow"),
    NATIVE_VIDEO("nativeVideo", AppTrackProperty.FromSourcePage.IMMERSIVE_VIDEO.toString()),
    WEB_VIDEO("webVideo", "Web Video"),
    UGC_SHORT_POST("ugc_post_detail_page", AppTrackProperty.FromSourcePage.UGC_SHORT_POST.toString()),
    UGC_SHORT_POST_COMMENT_ICON("feed_comment_icon", "Ugc Post Card Comment Icon"),
    UGC_SHORT_POST_COMMENT_DROPDOWN("feed_comment_dropdown", "Ugc Post Card Comment Dropdown box"),
    UGC_SHORT_POST_COMMENT_SHOWN("feed_comment_shown", "Ugc Post Card Shown Comment"),
    UGC_IMAGE_PREVIEW("ugcImagePreview", "Ugc Image Preview"),
    MINI_DRAMA_STREAM("mini_drama_stream", "Mini Drama Stream"),
    ACTION_PROMPT("ActionPrompt", "ActionPrompt"),
    FOLLOW_TO_COMMENT("followToComment", "Follow To Comment"),
    AUDIO_PODCAST_CARD("audioPodcastCard", "Audio Podcast Card"),
    AUDIO_RIBBON_PLAYER("audioRibbonPlayer", "Audio Ribbon Player"),
    COMMUNITY_LIST("communityList", "community list"),
    COMMUNITY_DETAIL("communityDetail", "community detail"),
    COMMUNITY_POST("communityPost", "community post"),
    COMMUNITY_DIALOG("communityDialog", "community dialog"),
    COMMUNITY_HASHTAG("communityHashtag", "community hashtag"),
    COMMUNITY_IMMERSE_LIST("communityImmerseList", "community immerse list"),
    STREAM_COMMENT("stream_comment", "stream comment card"),
    JS_BRIDGE("jsBridge", AppTrackProperty.FromSourcePage.JS_BRIDGE.toString()),
    TRENDING_TOPIC("trending_topic_list", "Trending topic list"),
    TRENDING_TOPIC_DETAIL("topic_detail_page", "Trending topic detail"),
    JOURNALIST_BOTTOM_SHEET("journalist_bottom_sheet", "Journalist Bottom Sheet"),
    FEED_FOLLOW_SUGGEST("feed_follow_suggestion", "Feed Follow Suggestion");

    /**
     * The string matched against "action_source_val_str" in fromBundle and returned by
     * toSourceValue.
     */
    public final String value;
    public final String description;
    // Other names the callers read the same two strings by: the value is the source value, the
    // description is the page name shown in events.
    public final String sourceValue;
    public final String displayName;
    public final String pageName;
    public final String desc;
    public final String label;

    /**
     * sourceValue gets the same reference as value; displayName, pageName, desc and label all get
     * the same reference as description.
     */
    SourcePage(String value, String description) {
        this.value = value;
        this.description = description;
        this.sourceValue = value;
        this.displayName = description;
        this.pageName = description;
        this.desc = description;
        this.label = description;
    }

    /**
     * Returns the same string as the value and sourceValue fields.
     */
    public String getSourceValue() {
        return value;
    }

    /**
     * Returns the same string as the description field and its four aliases.
     */
    public String getDisplayName() {
        return description;
    }

    // Reads the source from the serialized enum, falling back to matching its string value.
    public static SourcePage fromBundle(Bundle bundle) {
        // Stays null when the string fallback finds no constant.
        SourcePage result = null;
        if (bundle == null) {
            return null;
        }
        // getSerializable returns null when the key is missing; an object of another type under
        // this key makes the cast throw ClassCastException.
        SourcePage serializable = (SourcePage) bundle.getSerializable("action_source");
        if (serializable == null) {
            // getString returns null when the key is missing; equals(null) is then false for each
            // non-null value, so the loop ends with result still null.
            String string = bundle.getString("action_source_val_str");
            // Scans in declaration order and stops at the first equal value: "push" gives PUSH,
            // while "Push" matches nothing and yields null.
            for (SourcePage page : values()) {
                if (page.value.equals(string)) {
                    result = page;
                    break;
                }
            }
            return result;
        }
        // A serialized constant takes precedence, and the string key is not read at all.
        return serializable;
    }

    /**
     * A null intent gives null; an intent without extras passes null from getExtras, which
     * fromBundle also turns into null.
     */
    public static SourcePage fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        return fromBundle(intent.getExtras());
    }

    public static String toSourceValue(SourcePage page) {
        // Gives the string that fromBundle's fallback matches: PUSH becomes "push", which maps
        // back to PUSH when no serialized constant is present.
        return page == null ? null : page.value;
    }
}
