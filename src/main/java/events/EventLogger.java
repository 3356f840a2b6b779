/*
 * Builds analytics event payloads for news reading, sharing, negative feedback, onboarding, web
 * rendering and ads, and hands them to several sinks. Most methods fill a JSONObject and pass it
 * to trackEvent. trackEvent applies the init-ready skip, the block list and the push-launch and
 * session-reason stamps, then posts a ReportTask to the main thread. Other methods send Gson
 * JsonObjects straight to EventRouter with a TrackingEvent2 constant, or forward to AppsFlyer, the
 * ad logger or the telemetry logger. Deep-link referrer data waits in pendingEvents until
 * LocaleManager reports a user locale, and is then sent as First Open. Share sends keep a
 * per-docid repeat count in static fields, and onboarding events use preference flags so each
 * flag's event is reported once.
 */
package events;

import app.ads.EventParams;
import app.ads.MultiActionRunnable;
import ads.events.ReportTask;

import app.analytics4.AnalyticsUtils;
import tracking.PurchaseInfo;

import conditions.ConditionChecker;


import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.ShareData;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper;
import com.renteto.feature.home.ChannelDataManager;
import com.renteto.feature.newsdetail.bean.NewsDetailParams;
import com.renteto.feature.newsdetail.util.NewsDetailUtil;
import com.renteto.feature.push.NotificationSettings;
import com.renteto.feature.upgrade.UpgradeConfigUtil;
import com.renteto.infra.ui.AppSessionTracker;

import app.logging.TaskScheduler;
import json.JsonParams;
import app.analytics3.DeviceIdManager;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import attribution.AppsFlyerTracker;
import app.common.ui.LocationHelper2;
import app.source.SourcePage;
import app.util.DevicePerformance;
import app.util.JsonUtils;
import app.util.NetworkUtil;
import app.util.PreferenceStore;
import app.navigation.UrlUtils;
import app.weather.Location2;

import app.config2.AppConfigHolder;
import app.config2.LocaleManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and share the three fields below. The overloads near the end only forward
 * to methods above them, so a change in behaviour belongs in trackEvent or in the specific log
 * method.
 */
@Deprecated
public final class EventLogger {

    /**
     * Docid of the most recent logShareSend call. It is compared with TextUtils.equals, so two
     * null docids count as the same document.
     */
    public static String lastDocId;
    /**
     * Number of consecutive logShareSend calls for lastDocId after the first one. It is reset to 0
     * when a different docid arrives.
     */
    public static int repeatCount;
    /**
     * First Open payloads waiting for a user locale. enqueueEvent and flushPendingEvents both lock
     * on this list, and it is emptied only after every queued entry has been sent.
     */
    public static final ArrayList<JSONObject> pendingEvents = new ArrayList<>();

    /**
     * Sends one per-tag negative feedback event through logNegativeFeedbackEvent for each tag,
     * then one Report event whose name array holds the tag ids in list order. The arguments map by
     * position: channelId becomes the meta property, viewType becomes ctype and enterfrom becomes
     * entrance. An empty list sends nothing, and tags must be non-null because isEmpty is called
     * on it.
     */
    public static void reportTags(String actionSrc, String docid, ArrayList<NewsTag> tags, String pushId, String channelId, String srcChannelId, String srcChannelName, String subChannelId, String subChannelName, String viewType, String enterfrom) {
        if (tags.isEmpty()) {
            return;
        }
        JSONObject eventData = JsonUtils.buildJson("Source Page", actionSrc, "docid", docid);
        // Sized to the tag count so that index i fills every slot; for example, three tags place
        // their ids at positions 0, 1 and 2.
        String[] names = new String[tags.size()];
        int i = 0;
        for (NewsTag tag : tags) {
            names[i] = tag.id;
            logNegativeFeedbackEvent(tag.type, tag.name, tag.id, docid, actionSrc, pushId, channelId, srcChannelId, srcChannelName, subChannelId, subChannelName, viewType, enterfrom, tag.ctx);
            i++;
        }
        JsonUtils.putStringArray("name", eventData, names);
        trackEvent("Report", eventData, false, false);
    }

    /**
     * The payload holds the result and the caller's source. It is sent with noFilter true, so it
     * carries no Session Reason and does not update the session log time.
     */
    public static void logEnablePushResult(String result, String source) {
        JSONObject eventData = JsonUtils.buildJson("action", result, "from", source);
        // The full-screen intent permission can only be queried on API 34 and later; on older
        // devices the field is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // Any failure while reading the permission is swallowed, so the event is still
                // reported, just without the fullScreenNotification field.
                NotificationManager notificationManager = (NotificationManager) ParticleApplication.instance.getSystemService("notification");
                JsonUtils.putBoolean(eventData, "fullScreenNotification", notificationManager.canUseFullScreenIntent());
            } catch (Exception ignored) {
            }
        }
        trackEvent("Result Enable Push Hint", eventData, true, false);
    }

    /**
     * Records the upgrade dialog choice together with whether the current version is flagged for a
     * forced update. It is sent with noFilter true.
     */
    public static void logUpgradeDialogResult(String result) {
        JSONObject eventData = new JSONObject();
        JsonUtils.putStringIfNotEmpty(eventData, "action", result);
        JsonUtils.putBoolean(eventData, "forceUpdate", UpgradeConfigUtil.getInstance().isForceUpdateVersion());
        trackEvent("Result Upgrade Dialog", eventData, true, false);
    }

    /**
     * skipIfInitReady is true here, so nothing is sent once ConditionChecker.check() returns true.
     */
    public static void logMeSettingsPage(String action, String page) {
        JSONObject eventData = JsonUtils.buildJson("click", action, "source page", page);
        trackEvent("Me and Settings Page", eventData, false, true);
    }

    /**
     * The uri argument is stored as docid. shareData must be non-null here, because its ctype is
     * read without a check, unlike in logShareButtonDetail.
     */
    public static void logShareButton(String pageSource, String uri, String channel, ShareData shareData) {
        JSONObject eventData = JsonUtils.buildJson("docid", uri, "Source Page", pageSource);
        JsonUtils.putStringIfNotEmpty(eventData, "tag", channel);
        JsonUtils.putStringIfNotEmpty(eventData, "ctype", shareData.ctype);
        trackEvent("Share Button", eventData, false, false);
    }

    /**
     * Same Share Button event as logShareButton, with extra fields. Mind the argument mapping: url
     * becomes docid, uri becomes Source Page and userId is stored under city.
     */
    public static void logShareButtonDetail(String uri, String url, String channel, String action, String userId, String channelName, ShareData shareData) {
        JSONObject eventData = JsonUtils.buildJson("docid", url, "Source Page", uri);
        JsonUtils.putStringIfNotEmpty(eventData, "tag", channel);
        JsonUtils.putStringIfNotEmpty(eventData, "Action Button", action);
        JsonUtils.putStringIfNotEmpty(eventData, "city", userId);
        JsonUtils.putStringIfNotEmpty(eventData, "subChannelName", channelName);
        if (shareData != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", shareData.ctype);
        }
        trackEvent("Share Button", eventData, false, false);
    }

    /**
     * comment_id and reply_id are added only when shareData carries them; ctype is added whenever
     * shareData is present.
     */
    public static void logShareResult(String target, String docid, String newsSource, String result, String actionButton, String errorMsg, ShareData shareData) {
        JSONObject eventData = JsonUtils.buildJson("docid", docid, "Share Target", target);
        JsonUtils.putStringIfNotEmpty(eventData, "News Source", newsSource);
        JsonUtils.putStringIfNotEmpty(eventData, "Action Button", actionButton);
        JsonUtils.putStringIfNotEmpty(eventData, "result", result);
        JsonUtils.putStringIfNotEmpty(eventData, "Error Msg", errorMsg);
        if (shareData != null && shareData.commentId != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "comment_id", shareData.commentId);
        }
        if (shareData != null && shareData.replyId != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "reply_id", shareData.replyId);
        }
        if (shareData != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", shareData.ctype);
        }
        trackEvent("Share Result", eventData, false, false);
    }

    /**
     * Reports a completed share to both the analytics pipeline and AppsFlyer, with a burst limit
     * per docid. Repeated calls with the same docid raise repeatCount, and once it passes 3 the
     * call returns before either report. For one docid, calls one to four give counts 0, 1, 2 and
     * 3 and are sent. The fifth gives 4 and is dropped, as is every later call until another docid
     * resets the count to 0.
     */
    public static void logShareSend(String target, String docid, String tag, String sourcePage, String actionButton, String newsSource, ShareData shareData) {
        if (TextUtils.equals(lastDocId, docid)) {
            repeatCount = repeatCount + 1;
        } else {
            repeatCount = 0;
        }
        // Stored before the limit check, so dropped calls still extend the run for this docid.
        lastDocId = docid;
        if (repeatCount > 3) {
            return;
        }
        JSONObject eventData = JsonUtils.buildJson("docid", docid, "Share Target", target);
        JsonUtils.putStringIfNotEmpty(eventData, "Source Page", sourcePage);
        JsonUtils.putStringIfNotEmpty(eventData, "Action Button", actionButton);
        JsonUtils.putStringIfNotEmpty(eventData, "News Source", newsSource);
        JsonUtils.putStringIfNotEmpty(eventData, "tag", tag);
        if (shareData != null && shareData.commentId != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "comment_id", shareData.commentId);
        }
        if (shareData != null && shareData.replyId != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "reply_id", shareData.replyId);
        }
        if (shareData != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", shareData.ctype);
        }
        trackEvent("Share Send", eventData, false, false);
        // The AppsFlyer payload carries the share fields without docid or ctype. The five named
        // fields are put as given, while the comment and reply ids still depend on shareData.
        AbstractMap<String, Object> afEvent = new HashMap<String, Object>() {
        };
        afEvent.put("Share Target", target);
        afEvent.put("Source Page", sourcePage);
        afEvent.put("Action Button", actionButton);
        afEvent.put("News Source", newsSource);
        afEvent.put("tag", tag);
        if (shareData != null && shareData.commentId != null) {
            afEvent.put("comment_id", shareData.commentId);
        }
        if (shareData != null && shareData.replyId != null) {
            afEvent.put("reply_id", shareData.replyId);
        }
        AppsFlyerTracker.logEvent("af_sharesend_successful", afEvent);
    }

    /**
     * A null news leaves out docid and ctype; the event is still sent with only the source page.
     */
    public static void logStartComment(News news, String sourcePage) {
        JSONObject eventData = new JSONObject();
        if (news != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
            // A null contentType falls back to "news", as in logArticlePage.
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.contentType == null ? "news" : news.contentType.toString());
        }
        JsonUtils.putStringIfNotEmpty(eventData, "Source Page", sourcePage);
        trackEvent("Start Comment", eventData, false, false);
    }

    /**
     * Reports a web render termination with document, memory and session details, both to
     * trackEvent and to EventRouter under WEB_RENDER_TERMINATE. The EventRouter copy is converted
     * after trackEvent returns, so it includes any fields trackEvent added to the object.
     */
    public static void logWebRenderTerminate(Context context, String from, News news, NewsDetailParams params, boolean called, boolean succ) {
        JSONObject eventData = new JSONObject();
        JsonUtils.putStringIfNotEmpty(eventData, "from", from);
        AppSessionTracker appSessionTracker = AppSessionTracker.InstanceHolder.instance;
        // True only when the given context is the same Activity instance that the tracker reports
        // as current; any other context gives false.
        JsonUtils.putBoolean(eventData, "current", context == appSessionTracker.getCurrentActivity());

        if (news != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.getCType());
            JsonUtils.putStringIfNotEmpty(eventData, "viewType", NewsDetailUtil.getViewType(news, news.viewType));
            JsonUtils.putInt(eventData, "dtype", news.displayType);
            JsonUtils.putStringIfNotEmpty(eventData, "url", news.url);
            JsonUtils.putStringIfNotEmpty(eventData, "domain", news.source);
        }
        if (params != null && params.actionSource != null) {
            // As in logWebRenderUnresponsive, the field is left out when actionSource is null.
            JsonUtils.putStringIfNotEmpty(eventData, "actionSrc", params.actionSource.description);
        }
        // There are three outcomes: not called, call succ and call failed. succ is ignored when
        // called is false.
        if (called) {
            JsonUtils.putStringIfNotEmpty(eventData, "renderTerminateCalled", succ ? "call succ" : "call failed");
        } else {
            JsonUtils.putStringIfNotEmpty(eventData, "renderTerminateCalled", "not called");
        }

        ActivityManager.MemoryInfo memoryInfo = DevicePerformance.getMemoryInfo();
        // Bytes are turned into whole mebibytes by integer division; for example, 3,221,225,472
        // bytes becomes 3072.
        JsonUtils.putLong(eventData, "availMem", memoryInfo.availMem / 1024 / 1024);
        JsonUtils.putLong(eventData, "totalMem", memoryInfo.totalMem / 1024 / 1024);
        JsonUtils.putBoolean(eventData, "lowMemory", memoryInfo.lowMemory);
        JsonUtils.putBoolean(eventData, "prebid_ad", false);
        JsonUtils.putBoolean(eventData, "background", appSessionTracker.getInBackground());

        trackEvent("Web Render Terminate", eventData, false, false);
        EventRouter.logEvent(TrackingEvent2.WEB_RENDER_TERMINATE, JsonUtils.toJsonElement(eventData));
    }

    /**
     * Reports the loss of the web render process only while the app is in the foreground. When the
     * app is in the background, the method returns before building anything.
     */
    public static void logWebRenderGone(Context context, String from, String currentUrl, boolean didCrash) {
        AppSessionTracker appSessionTracker = AppSessionTracker.InstanceHolder.instance;
        if (appSessionTracker.getInBackground()) {
            return;
        }
        JSONObject eventData = new JSONObject();
        // The host is added as currentDomain only when UrlUtils.extractHost returns one. The full
        // URL is recorded either way once it is non-empty.
        if (!TextUtils.isEmpty(currentUrl)) {
            String host = UrlUtils.extractHost(currentUrl);
            if (host != null) {
                JsonUtils.putStringIfNotEmpty(eventData, "currentDomain", host);
            }
            JsonUtils.putStringIfNotEmpty(eventData, "currentUrl", currentUrl);
        }
        JsonUtils.putStringIfNotEmpty(eventData, "from", from);
        JsonUtils.putBoolean(eventData, "didCrash", didCrash);
        JsonUtils.putBoolean(eventData, "current", context == appSessionTracker.getCurrentActivity());

        ActivityManager.MemoryInfo memoryInfo = DevicePerformance.getMemoryInfo();
        JsonUtils.putLong(eventData, "availMem", memoryInfo.availMem / 1024 / 1024);
        JsonUtils.putLong(eventData, "totalMem", memoryInfo.totalMem / 1024 / 1024);
        JsonUtils.putBoolean(eventData, "lowMemory", memoryInfo.lowMemory);
        JsonUtils.putBoolean(eventData, "background", appSessionTracker.getInBackground());

        ArrayList<Activity> activities = appSessionTracker.getActivities();
        // Needs at least two tracked activities. The class name of the entry at index 1 is
        // recorded as previousPage.
        if (activities.size() > 1) {
            Activity act = activities.get(1);
            String className = act.getClass().getSimpleName();
            JsonUtils.putStringIfNotEmpty(eventData, "previousPage", className);
        }

        // Sent with noFilter true, so no Session Reason is stamped.
        trackEvent("Web Render Gone", eventData, true, false);
    }

    /**
     * Same document and memory fields as logWebRenderTerminate, but without domain, background or
     * the terminate outcome. It is sent only through trackEvent.
     */
    public static void logWebRenderUnresponsive(Context context, String from, News news, NewsDetailParams params) {
        JSONObject eventData = new JSONObject();
        JsonUtils.putStringIfNotEmpty(eventData, "from", from);
        JsonUtils.putBoolean(eventData, "current", context == AppSessionTracker.InstanceHolder.instance.getCurrentActivity());

        if (news != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.getCType());
            JsonUtils.putStringIfNotEmpty(eventData, "viewType", NewsDetailUtil.getViewType(news, news.viewType));
            JsonUtils.putInt(eventData, "dtype", news.displayType);
            JsonUtils.putStringIfNotEmpty(eventData, "url", news.url);
        }
        if (params != null && params.actionSource != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "actionSrc", params.actionSource.description);
        }

        ActivityManager.MemoryInfo memoryInfo = DevicePerformance.getMemoryInfo();
        JsonUtils.putLong(eventData, "availMem", memoryInfo.availMem / 1024 / 1024);
        JsonUtils.putLong(eventData, "totalMem", memoryInfo.totalMem / 1024 / 1024);
        JsonUtils.putBoolean(eventData, "lowMemory", memoryInfo.lowMemory);

        trackEvent("Web Render Unresponsive", eventData, false, false);
    }

    /**
     * Sends each queued payload as First Open through trackEvent and as APP_FIRST_OPEN through
     * EventRouter, then clears the queue. Without a user locale it returns and leaves the queue
     * untouched, so events wait for a later enqueueEvent or flush call.
     */
    public static void flushPendingEvents() {
        ArrayList<JSONObject> events = pendingEvents;
        synchronized (events) {
            if (!LocaleManager.getInstance().hasUserLocale()) {
                return;
            }
            for (JSONObject eventData : events) {
                trackEvent("First Open", eventData, false, false);
                EventRouter.logEvent(TrackingEvent2.APP_FIRST_OPEN, JsonUtils.toJsonElement(eventData));
            }
            pendingEvents.clear();
        }
    }

    /**
     * Builds a PurchaseInfo for an ad event and posts a MultiActionRunnable with it to the main
     * thread, but only when ad logging is enabled on the application. The network name doubles as
     * revenueType, and the event fields plus any entries of map are copied into extras.
     */
    public static void logThirdPartyEvent(String impressionId, int position, String viewType, String network, double duration, double secondaryDuration, String channelName, String channelId, String mediaId, String docId, HashMap<String, String> map) {
        if (!ParticleApplication.instance.isAdLogEnabled) {
            return;
        }

        PurchaseInfo purchaseInfo = new PurchaseInfo();
        // Without an impression id, productId keeps its PurchaseInfo default.
        if (!AnalyticsUtils.isEmptyString(impressionId)) {
            purchaseInfo.productId = impressionId;
        }

        // Millisecond durations become seconds in price; for example, 2500 gives 2.5.
        purchaseInfo.price = duration / 1000.0;
        purchaseInfo.revenueType = network;

        JSONObject eventData = new JSONObject();
        JsonUtils.putInt(eventData, "position", position);
        JsonUtils.putStringIfNotEmpty(eventData, "viewType", viewType);
        JsonUtils.putStringIfNotEmpty(eventData, "chnName", channelName);
        JsonUtils.putStringIfNotEmpty(eventData, "channelID", channelId);
        JsonUtils.putStringIfNotEmpty(eventData, "mediaId", mediaId);
        JsonUtils.putStringIfNotEmpty(eventData, "docid", docId);
        // Map entries are added after the fixed fields, so a map key such as docid replaces the
        // earlier value whenever it is written.
        if (map != null) {
            for (String key : map.keySet()) {
                JsonUtils.putStringIfNotEmpty(eventData, key, map.get(key));
            }
        }
        // extras is copied before the facebook adjustment, which changes only price.
        purchaseInfo.extras = AnalyticsUtils.copyJson(eventData);
        // For facebook, the secondary duration replaces the price; for example, secondaryDuration
        // 1200 gives 1.2. network must be non-null, since equals is called on it.
        if (network.equals("facebook")) {
            purchaseInfo.price = secondaryDuration / 1000.0;
        }

        TaskScheduler.postToMainThread(new MultiActionRunnable(purchaseInfo, 8));
    }

    /**
     * noFilter skips the "Session Reason" stamp and the session log time update. skipIfInitReady
     * drops the event entirely once ConditionChecker.check() returns true. The debug log line is
     * written before the block-list check, so blocked events still show up in the log.
     */
    public static void trackEvent(String eventName, JSONObject eventData, boolean noFilter, boolean skipIfInitReady) {
        if (skipIfInitReady && ConditionChecker.check()) {
            return;
        }
        // The docid, when present, is added to the log line so that log traces can be matched to
        // documents.
        if (eventData != null && eventData.has("docid")) {
            logMessage("amp : " + eventName + " docId : " + eventData.optString("docid"));
        } else {
            logMessage("amp : " + eventName);
        }

        // Block list entries match event names exactly. A blocked event gets no stamps and is not
        // posted.
        if (GlobalDataCache.getInstance().getBlockEvents() != null &&
                GlobalDataCache.getInstance().getBlockEvents().contains(eventName)) {
            return;
        }

        // A non-null push launch marker from the global cache is attached to every event that gets
        // this far, whatever noFilter is.
        if (GlobalDataCache.getInstance().logPushLaunch != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "Push Launch", GlobalDataCache.getInstance().logPushLaunch);
        }

        if (!noFilter) {
            // A missing session reason is reported as default, so eventData gains Session
            // Reason=default.
            String reason = GlobalDataCache.getInstance().sessionReason;
            if (reason == null) {
                reason = "default";
            }
            JsonUtils.putStringIfNotEmpty(eventData, "Session Reason", reason);
            GlobalDataCache.getInstance().setSessionLogTime();
        }
        // ReportTask receives the same eventData object and runs later on the main thread, so
        // changes made to the object after this call may show up in the report.
        TaskScheduler.postToMainThread(new ReportTask(eventData, eventName, noFilter));

    }

    /**
     * Builds the full Article Page event from the detail-screen parameters. A null newsData sends
     * nothing, while params itself must be non-null.
     */
    public static void logArticlePageDetail(NewsDetailParams params, ArrayList<String> tags, boolean fetchFailed) {
        News newsData = params.newsData;
        if (newsData == null) {
            return;
        }
        JSONObject eventData = new JSONObject();
        JsonUtils.putBoolean(eventData, "has_video", newsData.hasVideo);
        JsonUtils.putStringIfNotEmpty(eventData, "condition", newsData.internalTag);
        JsonUtils.putBoolean(eventData, "hasNetwork", NetworkUtil.isConnected());
        if (tags != null) {
            JsonUtils.putStringArray("tag", eventData, tags.toArray(new String[tags.size()]));
        }
        if (newsData.categories != null) {
            JsonUtils.putStringArray("categories", eventData, newsData.categories.toArray(new String[0]));
        }
        JsonUtils.putStringIfNotEmpty(eventData, "docid", newsData.docid);
        // Source Page is written twice: first the action source page name, then params.sourcePage.
        // A JSONObject keeps one value per key, so the second write replaces the first whenever it
        // happens.
        SourcePage sourcePage = params.actionSource;
        if (sourcePage != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "Source Page", sourcePage.pageName);
        }
        int i = params.topStoriesNumber;
        // A topStoriesNumber of 0 means no place field is added.
        if (i != 0) {
            JsonUtils.putInt(eventData, "place", i);
        }
        if (!TextUtils.isEmpty(newsData.ctx) && newsData.ctx.contains("3rd_video")) {
            JsonUtils.putBoolean(eventData, "3rd_video", true);
        }
        JsonUtils.putStringIfNotEmpty(eventData, "Source Page", params.sourcePage);
        JsonUtils.putStringIfNotEmpty(eventData, "search_query", params.searchQuery);
        JsonUtils.putStringIfNotEmpty(eventData, "from", params.linkFrom);
        // A channel counts as local when it is k1174 or when LocationMgr reports it as a location
        // channel. A null channelId gives false.
        JsonUtils.putBoolean(eventData, "islocal", params.channelId != null && (params.channelId.equals("k1174") || LocationMgr.getInstance().isLocationChannel(params.channelId)));
        JsonUtils.putStringIfNotEmpty(eventData, "View Type", NewsDetailUtil.getViewType(newsData, params.displayType));
        JsonUtils.putStringIfNotEmpty(eventData, "Push Source", params.pushSrc);
        JsonUtils.putInt(eventData, "Position", params.listPosition);
        JsonUtils.putInt(eventData, "dtype", newsData.displayType);
        JsonUtils.putStringIfNotEmpty(eventData, "Channel Name", params.channelName);
        JsonUtils.putBoolean(eventData, "bucket test", GlobalDataCache.getInstance().getUserFeatures().contains("android_new_bucket"));
        // The display source wins over the news source; an empty displaySource falls back to
        // newsData.source.
        JsonUtils.putStringIfNotEmpty(eventData, "domain", !TextUtils.isEmpty(params.displaySource) ? params.displaySource : newsData.source);
        JsonUtils.putBoolean(eventData, "isRelatedNews", params.isRelatedNews);

        if (!TextUtils.isEmpty(params.pushReqContext)) {
            JsonUtils.putStringIfNotEmpty(eventData, "Push Req Context", params.pushReqContext);
        }

        SocialProfile mediaInfo = newsData.mediaInfo;
        if (mediaInfo != null) {
            // Follow Status is reported only after the follow state has been initialised, while
            // mediaId is sent whenever mediaInfo exists.
            if (mediaInfo.isFollowInited()) {
                JsonUtils.putStringIfNotEmpty(eventData, "Follow Status", newsData.mediaInfo.isFollowed() ? "Following" : "not Following");
            }
            JsonUtils.putStringIfNotEmpty(eventData, "mediaId", newsData.mediaInfo.getMediaId());
        }
        JsonUtils.putStringIfNotEmpty(eventData, "mpPostType", newsData.mpPostType);
        JsonUtils.putBoolean(eventData, "isMpFullArticle", newsData.mp_full_article);
        JsonUtils.putStringIfNotEmpty(eventData, "mp_source_type", newsData.mpSourceType);
        JsonUtils.putStringIfNotEmpty(eventData, "Scenario", newsData.downgradeAction);
        JsonUtils.putBoolean(eventData, "Fetch Content Failed", fetchFailed);
        JsonUtils.putStringIfNotEmpty(eventData, "city", params.fromCity);
        JsonUtils.putStringIfNotEmpty(eventData, "ctype", newsData.contentType == null ? "news" : newsData.contentType.toString());
        JsonUtils.putStringIfNotEmpty(eventData, "deepLinkUri", params.deeplinkUriString);
        JsonUtils.putStringIfNotEmpty(eventData, "share_sms_bucket", params.shareSmsBucket);
        boolean isUsingH5OfflineTemplate = NewsDetailUtil.isUsingH5OfflineTemplate(newsData);
        JsonUtils.putBoolean(eventData, "using_hybrid", isUsingH5OfflineTemplate);
        // The template version is added only when the hybrid template is in use.
        if (isUsingH5OfflineTemplate) {
            JsonUtils.putStringIfNotEmpty(eventData, "hybrid_template_version", NewsDetailUtil.getShortH5OfflineTemplateVersion());
        }
        trackEvent("Article Page", eventData, false, false);

    }

    /**
     * Article Page event built from the News alone and marked openByBrowser true. It uses the same
     * field names as logArticlePageDetail but has no params-derived fields. A null news sends
     * nothing.
     */
    public static void logArticlePage(News news) {
        if (news == null) {
            return;
        }
        JSONObject eventData = new JSONObject();
        JsonUtils.putBoolean(eventData, "has_video", news.hasVideo);
        JsonUtils.putStringIfNotEmpty(eventData, "condition", news.internalTag);
        JsonUtils.putBoolean(eventData, "hasNetwork", NetworkUtil.isConnected());

        if (news.categories != null) {
            JsonUtils.putStringArray("categories", eventData, news.categories.toArray(new String[0]));
        }
        JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
        if (!TextUtils.isEmpty(news.ctx) && news.ctx.contains("3rd_video")) {
            JsonUtils.putBoolean(eventData, "3rd_video", true);
        }
        JsonUtils.putInt(eventData, "dtype", news.displayType);
        SocialProfile mediaInfo = news.mediaInfo;
        if (mediaInfo != null) {
            if (mediaInfo.isFollowInited()) {
                JsonUtils.putStringIfNotEmpty(eventData, "Follow Status", news.mediaInfo.isFollowed() ? "Following" : "not Following");
            }
            JsonUtils.putStringIfNotEmpty(eventData, "mediaId", news.mediaInfo.getMediaId());
        }
        JsonUtils.putStringIfNotEmpty(eventData, "mpPostType", news.mpPostType);
        JsonUtils.putBoolean(eventData, "isMpFullArticle", news.mp_full_article);
        JsonUtils.putStringIfNotEmpty(eventData, "mp_source_type", news.mpSourceType);
        JsonUtils.putStringIfNotEmpty(eventData, "Scenario", news.downgradeAction);
        JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.contentType == null ? "news" : news.contentType.toString());
        JsonUtils.putBoolean(eventData, "openByBrowser", true);
        trackEvent("Article Page", eventData, false, false);
    }

    public static void logFontSize(int fontSize, String sourcePage) {
        JSONObject eventData = new JSONObject();
        JsonUtils.putStringIfNotEmpty(eventData, "Source Page", sourcePage);
        // The font size is recorded as given, without any range check.
        JsonUtils.putInt(eventData, "fontSize", fontSize);

        trackEvent("Font Size", eventData, false, false);
    }

    // track event
    public static void logChannelLoadDetail(long channelLoadTime, String channelName, String channelAction, String channelContext) {
        // Goes straight to EventRouter as CHANNEL_LOAD_DETAIL and bypasses trackEvent, so the
        // block list and the session stamps do not apply.
        JsonObject properties = JsonParams.of("channel_name", channelName, "channel_type", "webview");
        if (channelAction != null) {
            properties.addProperty("channel_action", channelAction);
        }
        if (channelContext != null) {
            properties.addProperty("channel_context", channelContext);
        }
        // The switch type compares the two positions kept by ChannelDataManager. A gap above 1 is
        // jump (for example, 2 to 5), and a gap of 0 or 1 is order (for example, 2 to 3).
        properties.addProperty("switch_type", Math.abs(ChannelDataManager.sCurrentChoosePosition - ChannelDataManager.sLastChoosePosition) > 1 ? "jump" : "order");
        // Negative load times are clamped to 0; for example, -40 is reported as 0.
        if (channelLoadTime <= 0) {
            channelLoadTime = 0;
        }
        properties.addProperty("channel_load_time", channelLoadTime);
        EventRouter.logEvent(TrackingEvent2.CHANNEL_LOAD_DETAIL, properties);
    }

    /**
     * noFilter and skipIfInitReady are both true: no session stamp is added, and nothing is sent
     * once ConditionChecker.check() returns true.
     */
    public static void logClickAvatar(String localSourcePage, String channelName, String docid) {
        JSONObject eventData = JsonUtils.buildJson("Source Page", localSourcePage, "Channel Name", channelName);
        JsonUtils.putStringIfNotEmpty(eventData, "docid", docid);
        trackEvent("Click Avatar", eventData, true, true);
    }

    public static void logClickLocationGuideCard(String pageSource, String action) {
        JSONObject eventData = JsonUtils.buildJson("action", action, "sourcepage", pageSource);
        trackEvent("Click Location Guide Card", eventData, false, false);
    }

    public static void logCommentRead(News news, String localSourcePage, long durationMillis, String docUrl) {
        JSONObject eventData = new JSONObject();
        JsonUtils.putStringIfNotEmpty(eventData, "Source Page", localSourcePage);
        if (news != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.contentType == null ? "news" : news.contentType.toString());
        }
        // The duration is truncated to whole seconds; for example, 59,999 ms gives 59.
        JsonUtils.putInt(eventData, "duration", (int) (durationMillis / 1000));
        // The position is fixed at -1 for this event.
        JsonUtils.putInt(eventData, "position", -1);
        JsonUtils.putStringIfNotEmpty(eventData, "context", docUrl);
        trackEvent("Comment Read", eventData, false, false);
    }

    public static void logShareComment(News news, String commentId, String localSourcePage) {
        JSONObject eventData = new JSONObject();
        if (news != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.contentType == null ? "news" : news.contentType.toString());
        }
        JsonUtils.putStringIfNotEmpty(eventData, "commentId", commentId);
        JsonUtils.putStringIfNotEmpty(eventData, "Source Page", localSourcePage);
        trackEvent("Share Comment", eventData, false, false);
    }

    /**
     * Sends one per-tag event for every tag, then groups tag ids by type code into at most four
     * Negative Feedback reports, each with an Action label. The url argument is the docid and uri
     * is the source page. Every tag needs a non-null type, since switching on a null String throws
     * NullPointerException.
     */
    public static void logNegativeFeedback(String uri, String url, List<NewsTag> tags, String pushId, String meta, String srcChannelId, String channelName, String subChannelId, String subChannelName, String ctype, String entrance) {
        if (tags == null || tags.size() == 0) {
            return;
        }
        ArrayList politicalIds = new ArrayList();
        ArrayList blockIds = new ArrayList();
        ArrayList showLessIds = new ArrayList();
        ArrayList noInterestIds = new ArrayList();
        for (NewsTag newsTag : tags) {
            String type = newsTag.type;
            // Codes 9, 6 and 11 map to political, show_less and no_interest, and any other code
            // counts as block. For example, types 9, 6 and 3 produce three grouped reports with
            // one id each.
            switch (type) {
                case "9":
                    politicalIds.add(newsTag.id);
                    break;
                case "6":
                    showLessIds.add(newsTag.id);
                    break;
                case "11":
                    noInterestIds.add(newsTag.id);
                    break;
                default:
                    blockIds.add(newsTag.id);
                    break;
            }
            logNegativeFeedbackEvent(newsTag.type, newsTag.name, newsTag.id, url, uri, pushId, meta, srcChannelId, channelName, subChannelId, subChannelName, ctype, entrance, newsTag.ctx);
        }
        // Reports go out in the fixed order political, show_less, no_interest, block, and empty
        // groups are skipped.
        if (!politicalIds.isEmpty()) {
            reportNegativeFeedback(uri, channelName, url, "political", politicalIds);
        }
        if (!showLessIds.isEmpty()) {
            reportNegativeFeedback(uri, channelName, url, "show_less", showLessIds);
        }
        if (!noInterestIds.isEmpty()) {
            reportNegativeFeedback(uri, channelName, url, "no_interest", noInterestIds);
        }
        if (!blockIds.isEmpty()) {
            reportNegativeFeedback(uri, channelName, url, "block", blockIds);
        }
    }

    public static void logEnableDialogPush(boolean enable) {
        JSONObject eventData = new JSONObject();
        JsonUtils.putBoolean(eventData, "enable", enable);
        trackEvent("Enable Dialog Push", eventData, false, false);
    }

    /**
     * Sends a named event with an optional Source Page and Channel Name. With both null, the event
     * carries null data. conditional maps to skipIfInitReady.
     */
    public static void logPageEvent(String eventName, String sourcePage, String channelName, boolean conditional) {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject eventData = null;
        if (sourcePage != null || channelName != null) {
            eventData = new JSONObject();
            try {
                if (sourcePage != null) {
                    eventData.put("Source Page", sourcePage);
                    map.put("Source Page", sourcePage);
                }
                if (channelName != null) {
                    eventData.put("Channel Name", channelName);
                    map.put("Channel Name", channelName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (conditional) {
            trackEvent(eventName, eventData, false, true);
        } else {
            trackEvent(eventName, eventData, false, false);
        }
    }

    /**
     * Parses the query part of a deep link into key-value pairs and adds them beside the media
     * source and referrer fields. The result is queued as a First Open payload rather than sent
     * directly.
     */
    public static void logDeepLinkReferrer(String mediaSource, String query, String refer) {
        JSONObject jsonObject = JsonUtils.buildJson("_mediaSource", mediaSource, "_refer", refer);
        if (!TextUtils.isEmpty(query)) {
            // Everything up to and including the first ? is dropped. A string without ? is treated
            // as the query itself.
            int indexOf = query.indexOf("?");
            if (indexOf > -1) {
                query = query.substring(indexOf + 1);
            }
            String[] split = query.split("&");
            if (split != null && split.length > 0) {
                for (String pair : split) {
                    // Only the first two parts of each pair are used: a=b=c gives a mapped to b,
                    // and a pair with no = gets an empty value.
                    String[] keyValue = pair.split("=");
                    try {
                        // URLDecoder also turns "+" into a space, and malformed percent escapes
                        // throw IllegalArgumentException, which skips that pair.
                        String key = URLDecoder.decode(keyValue[0], "UTF-8");
                        String value = keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "";
                        try {
                            // A decoded key equal to _mediaSource or _refer overwrites that field.
                            jsonObject.put(key, value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        enqueueEvent(jsonObject);
    }

    /**
     * Adds a payload to pendingEvents and flushes at once when a user locale exists.
     * flushPendingEvents locks the same list again, which Java's reentrant monitors allow on the
     * same thread.
     */
    public static void enqueueEvent(JSONObject eventData) {
        ArrayList<JSONObject> events = pendingEvents;
        synchronized (events) {
            events.add(eventData);
            if (LocaleManager.getInstance().hasUserLocale()) {
                flushPendingEvents();
            }
        }
    }

    public static void logTopTabIndex(int index, String title, String channel, boolean isLocal) {
        JsonObject properties = EventParams.of("Top Tab Index", title);
        properties.addProperty("local tab", isLocal);
        properties.addProperty("index", index);
        // The current adSource is reported and then reset to slide, so a tab change with no new
        // assignment in between reports slide.
        properties.addProperty("source", DeviceIdManager.adSource);
        properties.addProperty("channel_id", channel);
        DeviceIdManager.adSource = "slide";
        EventRouter.logEventInternal(TrackingEvent2.GO_TAB, properties, false);
    }

    /**
     * Packs a group of ids into the name array of one Negative Feedback event; data must be
     * non-null.
     */
    public static void reportNegativeFeedback(String localSourcePage, String channelName, String docid, String name, ArrayList<String> data) {
        JSONObject eventData = JsonUtils.buildJson("Channel Name", channelName, "Source Page", localSourcePage);
        JsonUtils.putStringIfNotEmpty(eventData, "docid", docid);
        JsonUtils.putStringIfNotEmpty(eventData, "Action", name);
        JsonUtils.putStringArray("name", eventData, data.toArray(new String[data.size()]));
        trackEvent("Negative Feedback", eventData, false, false);
    }

    /**
     * Builds the NEGATIVE_FEEDBACK properties for EventRouter. type and docid are always set, and
     * every other argument only when it is non-empty. Both callers here pass the tag id as reason.
     */
    public static void logNegativeFeedbackEvent(String type, String displayText, String reason, String docid, String actionSrc, String pushId, String meta, String srcChannelId, String srcChannelName, String subChannelId, String subChannelName, String ctype, String entrance, String ctx) {
        JsonObject properties = EventParams.of("type", type);
        if (!TextUtils.isEmpty(displayText)) {
            properties.addProperty("display_text", displayText);
        }
        if (!TextUtils.isEmpty(reason)) {
            properties.addProperty("reason", reason);
        }
        properties.addProperty("docid", docid);
        if (!TextUtils.isEmpty(actionSrc)) {
            properties.addProperty("actionSrc", actionSrc);
        }
        if (!TextUtils.isEmpty(pushId)) {
            properties.addProperty("push_id", pushId);
        }
        if (!TextUtils.isEmpty(srcChannelId)) {
            properties.addProperty("srcChannelid", srcChannelId);
        }
        if (!TextUtils.isEmpty(srcChannelName)) {
            properties.addProperty("srcChannelName", srcChannelName);
        }
        if (!TextUtils.isEmpty(subChannelId)) {
            properties.addProperty("subChannelId", subChannelId);
        }
        if (!TextUtils.isEmpty(subChannelName)) {
            properties.addProperty("subChannelName", subChannelName);
        }
        if (!TextUtils.isEmpty(meta)) {
            properties.addProperty("meta", meta);
        }
        if (!TextUtils.isEmpty(ctype)) {
            properties.addProperty("ctype", ctype);
        }
        if (!TextUtils.isEmpty(entrance)) {
            properties.addProperty("entrance", entrance);
        }
        if (!TextUtils.isEmpty(ctx)) {
            properties.addProperty("ctx", ctx);
        }
        EventRouter.logEvent(TrackingEvent2.NEGATIVE_FEEDBACK, properties);
    }

    /**
     * current is left out, rather than set to false, when activity is null. skipIfInitReady is
     * true, so nothing is sent once ConditionChecker.check() returns true.
     */
    public static void logNoneWebview(FragmentActivity activity, News news, NewsDetailParams params) {
        JSONObject eventData = new JSONObject();
        if (activity != null) {
            JsonUtils.putBoolean(eventData, "current", activity == AppSessionTracker.InstanceHolder.instance.getCurrentActivity());
        }
        if (news != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "docid", news.docid);
            JsonUtils.putStringIfNotEmpty(eventData, "ctype", news.getCType());
            JsonUtils.putStringIfNotEmpty(eventData, "viewType", NewsDetailUtil.getViewType(news, news.viewType));
            JsonUtils.putInt(eventData, "dtype", news.displayType);
            JsonUtils.putStringIfNotEmpty(eventData, "url", news.url);
        }
        if (params != null && params.actionSource != null) {
            JsonUtils.putStringIfNotEmpty(eventData, "actionSrc", params.actionSource.description);
        }
        ActivityManager.MemoryInfo memoryInfo = DevicePerformance.getMemoryInfo();
        JsonUtils.putLong(eventData, "availMem", memoryInfo.availMem / 1024 / 1024);
        JsonUtils.putLong(eventData, "totalMem", memoryInfo.totalMem / 1024 / 1024);
        JsonUtils.putBoolean(eventData, "lowMemory", memoryInfo.lowMemory);
        trackEvent("None Webview", eventData, false, true);
    }

    /**
     * Reports the onboarding summary once: the logObFlowDone flag stops repeats. The event also
     * waits until logObFlowPv has recorded the First Show StreamPage page view, whose flag key is
     * built the same way.
     */
    public static void logObFlowDone() {
        if (PreferenceStore.getFlag("logObFlowDone") || !PreferenceStore.getFlag("logOnboardingFirst Show StreamPage")) {
            return;
        }
        JSONObject eventData = new JSONObject();
        JsonUtils.putBoolean(eventData, "isGpsEnabled", LocationHelper2.hasLocationPermission());
        // Missing preference values are reported with the defaults nosend and Guest.
        JsonUtils.putStringIfNotEmpty(eventData, "obBindLocation", PreferenceStore.getString("bindLocationState", "nosend"));
        JsonUtils.putBoolean(eventData, "isPushEnabled", NotificationSettings.getInstance().isSystemEnabled());
        JsonUtils.putStringIfNotEmpty(eventData, "obSetlocationOrder", PreferenceStore.getString("obSetlocationOrder", "nosend"));
        JsonUtils.putStringIfNotEmpty(eventData, "LoginSource", PreferenceStore.getString("LoginSource", "Guest"));
        Location2 currentLocation = LocationMgr.getInstance().getCurrentLocation();
        JsonUtils.putStringIfNotEmpty(eventData, "LocationSource", currentLocation == null ? "Null" : currentLocation.source);
        // isOBFlowBroken defaults to true, so OBLength is added only once the flow has been stored
        // as unbroken.
        boolean isObFlowBroken = PreferenceStore.getBoolean("isOBFlowBroken", true);
        JsonUtils.putBoolean(eventData, "isOBFlowBroken", isObFlowBroken);
        if (!isObFlowBroken) {
            JsonUtils.putLong(eventData, "OBLength", PreferenceStore.getLong(0L, "nb_onboarding_length"));
        }
        trackEvent("ObFlowDone", eventData, false, false);
        ObFlowTrackHelper.logObFlowDone(JsonUtils.toJsonElement(eventData));
        // The flag is written after both reports, so a failure before this point lets the next
        // call try again.
        PreferenceStore.putBoolean("logObFlowDone", true);
    }

    public static void logObPermission(boolean hasPermission) {
        HashMap<Locale, AppConfigHolder> map = AppConfigHolder.instancesByLocale;
        // Gated by the obPermissionLogEnabled switch of the current AppConfigHolder instance.
        if (!AppConfigHolder.Holder.getInstance().obPermissionLogEnabled) {
            return;
        }
        JSONObject eventData = new JSONObject();
        JsonUtils.putBoolean(eventData, "hasPermission", hasPermission);
        trackEvent("ObPermission", eventData, false, false);
    }

    public static void logObLocation(String result) {
        // Sent with noFilter true, and type is always GPS.
        JSONObject data = JsonUtils.buildJson("type", "GPS", "result", result);
        trackEvent("OnBoarding Location", data, true, false);
    }

    /**
     * Each distinct pageView is reported once, guarded by a preference flag named logOnboarding
     * followed by the page view text. The flag is set after both trackEvent and ObFlowTrackHelper
     * have been called.
     */
    public static void logObFlowPv(String pageView) {
        if (PreferenceStore.getFlag("logOnboarding".concat(pageView))) {
            return;
        }
        JSONObject eventData = new JSONObject();
        JsonUtils.putStringIfNotEmpty(eventData, "pageView", pageView);
        trackEvent("ObFlowPv", eventData, false, false);
        ObFlowTrackHelper.logOnBoarding(JsonUtils.toJsonElement(eventData));
        PreferenceStore.putBoolean("logOnboarding".concat(pageView), true);
    }

    public static void logPickImageChoice(String sourcePage, String choice) {
        JSONObject data = JsonUtils.buildJson("Source Page", sourcePage, "choice", choice);
        trackEvent("pick image choice", data, false, false);
    }

    public static void logPickImageUpload(String sourcePage, String choice, String result) {
        JSONObject data = JsonUtils.buildJson("Source Page", sourcePage, "choice", choice);
        JsonUtils.putStringIfNotEmpty(data, "result", result);
        trackEvent("pick image upload", data, false, false);
    }

    /**
     * Forwards unchanged to trackEvent. logEvent, commonEvent, logDetail and log below differ only
     * in name and defaults; the short forms use false for both noFilter and skipIfInitReady.
     */
    public static void logEvent(String eventName, JSONObject eventData, boolean noFilter, boolean skipIfInitReady) {
        trackEvent(eventName, eventData, noFilter, skipIfInitReady);
    }

    public static void logEvent(String eventName, JSONObject eventData) {
        trackEvent(eventName, eventData, false, false);
    }

    public static void commonEvent(String eventName, JSONObject eventData, boolean noFilter, boolean skipIfInitReady) {
        trackEvent(eventName, eventData, noFilter, skipIfInitReady);
    }

    public static void logDetail(String eventName, JSONObject eventData, boolean noFilter, boolean skipIfInitReady) {
        trackEvent(eventName, eventData, noFilter, skipIfInitReady);
    }

    public static void log(String eventName) {
        // With no payload, the event reaches trackEvent with null data.
        trackEvent(eventName, null, false, false);
    }

    public static void log(String eventName, JSONObject eventData) {
        trackEvent(eventName, eventData, false, false);
    }

    /**
     * Both share aliases go through logShareSend, so they share its per-docid repeat limit.
     */
    public static void logShare(String target, String docid, String tag, String sourcePage, String actionButton, String newsSource, ShareData shareData) {
        logShareSend(target, docid, tag, sourcePage, actionButton, newsSource, shareData);
    }

    public static void logShareDoc(String target, String docid, String tag, String sourcePage, String actionButton, String newsSource, ShareData shareData) {
        logShareSend(target, docid, tag, sourcePage, actionButton, newsSource, shareData);
    }

    public static void reportShareButton(String pageSource, String uri, String channel, ShareData shareData) {
        logShareButton(pageSource, uri, channel, shareData);
    }

    public static void trackFontSize(int fontSize, String sourcePage) {
        logFontSize(fontSize, sourcePage);
    }

    public static void trackMeSettingsPage(String action, String page) {
        logMeSettingsPage(action, page);
    }

    public static void logDialogPushSetting(boolean enable) {
        logEnableDialogPush(enable);
    }

    public static void logAdClicked(String placementId, int position, String viewType, String adType, double revenue, double ecpm, String uniqueId, String channelType, String channelId, String mediaId, String docId, String adTitle, String adBody, String advertiser) {
        // Ad click and open events are passed unchanged to ads.events.AdEventLogger.
        ads.events.AdEventLogger.logAdClick(placementId, position, viewType, adType, revenue, ecpm, uniqueId, channelType, channelId, mediaId, docId, adTitle, adBody, advertiser);
    }

    public static void logAdOpened(String placementId, int position, String viewType, String adType, double revenue, double ecpm, String uniqueId, String channelType, String channelId, String mediaId, String docId, String adTitle, String adBody, String advertiser) {
        ads.events.AdEventLogger.logAdOpen(placementId, position, viewType, adType, revenue, ecpm, uniqueId, channelType, channelId, mediaId, docId, adTitle, adBody, advertiser);
    }

    /**
     * Crash reports, their attributes and breadcrumb messages go to the crash reporter.
     */
    public static void reportError(Throwable throwable) {
        app.telemetry.EventLogger.INSTANCE.reportError(throwable);
    }

    public static void setAttribute(String key, String value) {
        app.telemetry.EventLogger.INSTANCE.setAttribute(key, value);
    }

    public static void logMessage(String message) {
        app.telemetry.EventLogger.INSTANCE.logMessage(message);
    }

    /**
     * Catalogued events go through EventRouter.
     */
    public static void log(TrackingEvent2 event, JsonObject data) {
        EventRouter.logEvent(event, data);
    }

    public static void logEvent(TrackingEvent2 event) {
        // Sends the catalogued event with no properties.
        EventRouter.logEvent(event, null);
    }

    public static void logEvent(TrackingEvent2 event, JsonObject data) {
        EventRouter.logEvent(event, data);
    }
}
