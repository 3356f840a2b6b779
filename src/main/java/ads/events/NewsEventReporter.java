/*
 * Reports article-related user actions and page loads as tracking events, dispatched through
 * TaskScheduler.scheduleEvent or EventRouter.logEvent. Payloads are built with the inherited
 * ArticleEventParams helpers and then extended with event-specific keys. reportClickDoc does the
 * most: it always sends CLICK_DOC and, when web-monitor data is present, also
 * DOC_PAGE_LOAD_DETAIL, plus DOC_PAGE_LOAD_FAILURE on a WebView callback error. Along the way it
 * writes into the caller's MonitorReportInfo. The class keeps no state of its own; every method is
 * static.
 */
package ads.events;

import android.app.ActivityManager;
import android.os.Debug;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renteto.common.trackevent.bean.ArticleParams;
import com.renteto.common.trackevent.bean.ClickDocParams;
import com.renteto.common.trackevent.bean.WebContentParams;
import com.renteto.common.web.monitor.MonitorReportInfo;
import com.renteto.data.NBExtras;
import com.renteto.data.News;
import com.renteto.data.card.CommunityCard;
import com.renteto.data.card.UGCShortPostCard;
import com.renteto.feature.newsdetail.bean.PageLoadParams;
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView;
import com.renteto.feature.push.NotificationHistoryUtil;
import com.renteto.infra.ui.AppSessionTracker;

import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.logging.TaskScheduler;
import app.source.SourcePage;
import app.util.DevicePerformance;
import app.util.NetworkUtil;
import app.navigation.UrlUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NewsEventReporter extends ArticleEventParams {

    /**
     * news and news.comments must be non-null. Nothing is added unless hotCommentInfo exists, and
     * "comment_id" comes from the first comment in the list.
     */
    public static void addHotCommentParams(JsonObject json, News news) {
        if (null != news.hotCommentInfo) {
            json.addProperty("docid", news.docid);
            json.addProperty("text", news.hotCommentInfo.getText());
            json.addProperty("style", news.hotCommentInfo.getStyle());
            if (!news.comments.isEmpty()) {
                json.addProperty("comment_id", news.comments.get(0).id);
            }
        }
    }

    /**
     * Byte counts are reported in MiB through two truncating divisions by 1024; for example
     * 3,221,225,471 bytes gives 3071.
     */
    public static void addMemoryParams(JsonObject json) {
        ActivityManager.MemoryInfo mi = DevicePerformance.getMemoryInfo();
        json.addProperty("availMem", mi.availMem / 1024 / 1024);
        json.addProperty("totalMem", mi.totalMem / 1024 / 1024);
        json.addProperty("lowMemory", mi.lowMemory);

        Runtime mRuntime = Runtime.getRuntime();
        // Used heap is the heap currently reserved minus its free part, not the maximum from
        // maxMemory.
        long usedMemSize = (mRuntime.totalMemory() - mRuntime.freeMemory()) / 1024 / 1024;
        json.addProperty("maxHeapSize", mRuntime.maxMemory() / 1024 / 1024);
        json.addProperty("usedHeadSize", usedMemSize);

        long nativeHeapSize = Debug.getNativeHeapSize() / 1024 / 1024;
        long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() / 1024 / 1024;
        json.addProperty("nativeHeapSize", nativeHeapSize);
        json.addProperty("nativeHeapFreeSize", nativeHeapFreeSize);

        json.addProperty(
                "notificationHistorySize",
                NotificationHistoryUtil.INSTANCE.getPushHistoryIdsMap().size()
        );

        // Thread.activeCount is an estimate of live threads in the current thread's group.
        json.addProperty("threadCount", Thread.activeCount());
        json.addProperty(
                "activityCount",
                AppSessionTracker.InstanceHolder.instance.getActivities().size()
        );
    }

    // event reporting
    public static void reportClickHyperlink(String url) {
        JsonObject json = new JsonObject();
        // An empty url still sends the event, with an empty object.
        if (!TextUtils.isEmpty(url)) {
            json.addProperty("link", url);
            json.addProperty("domain", UrlUtils.extractHost(url));
        }

        EventRouter.logEvent(TrackingEvent2.CLICK_HYPERLINK_IN_ARTICLE, json);
    }

    /**
     * clickDocParams and its articleParams must be non-null, since buildArticle reads
     * articleParams directly. The memory snapshot is taken separately for each payload, so
     * CLICK_DOC and DOC_PAGE_LOAD_DETAIL may carry different figures.
     */
    public static void reportClickDoc(ClickDocParams clickDocParams) {
        WebContentParams webContentParams = clickDocParams.contentParams;
        JsonObject json = buildArticle(clickDocParams.articleParams);
        addContentReadParam(json, webContentParams);
        json.addProperty("timeElapsed", clickDocParams.timeElapsed / 1000);
        json.addProperty("isLoadSuccess", clickDocParams.isPageLoadSuccessful);
        json.addProperty("errorCode", clickDocParams.errorCode);
        json.addProperty("desc", clickDocParams.desc);
        json.addProperty("jsLoadDuration", clickDocParams.jsLoadDuration);
        json.addProperty("pageLoadDuration", clickDocParams.pageLoadDuration);
        json.addProperty("quickLoadDuration", clickDocParams.quickLoadDuration);
        json.addProperty("apiLoadDuration", clickDocParams.apiLoadDuration);
        addStringProperty(json, "reason", clickDocParams.reason);
        json.addProperty("hasNetwork", NetworkUtil.isConnected());
        json.addProperty("using_hybrid", clickDocParams.usingHybrid);
        // The template version is sent only for hybrid pages; for others, "using_hybrid" false is
        // the only hybrid key.
        if (clickDocParams.usingHybrid) {
            json.addProperty("hybrid_template_version", clickDocParams.hybridTemplateVersion);
        }
        // Rounds to four decimals, half up; for example 0.56789 becomes 0.5679. Any exception
        // during conversion falls back to 0.
        try {
            json.addProperty(
                    "content_progress",
                    new BigDecimal(clickDocParams.readProgress)
                            .setScale(4, RoundingMode.HALF_UP)
            );
        } catch (Exception e) {
            json.addProperty("content_progress", 0);
        }
        json.addProperty("max_scroll_height", clickDocParams.maxScrollHeight);
        News news = clickDocParams.doc;
        if (null != news) {
            // Keys added with addStringProperty are skipped when empty, but later addProperty
            // calls write a null string as JSON null instead of leaving it out.
            addStringProperty(json, "domain", UrlUtils.extractHost(clickDocParams.doc.url));
            // If "ctx" is absent, a fresh object is created here and attached to json, so the
            // "failover" value still reaches the payload.
            try {
                if (!TextUtils.isEmpty(clickDocParams.doc.downgradeAction)) {
                    JsonObject ctx = json.getAsJsonObject("ctx");
                    if (ctx == null) {
                        ctx = new JsonObject();
                        json.add("ctx", ctx);
                    }
                    ctx.addProperty("failover", clickDocParams.doc.downgradeAction);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        json.addProperty("scroll_status", clickDocParams.isJumpToVideo);
        json.addProperty("req_context", clickDocParams.pushReqContext);
        // Comment and thumb counts come from the same doc; with a null doc this adds nothing.
        appendSomeCountsFromNews(json, clickDocParams.doc);

        MonitorReportInfo webMonitorParams = clickDocParams.webMonitorParams;
        if (null != webMonitorParams) {
            json.addProperty("page_load_time", webMonitorParams.page_load_time);

            // These writes change the caller's MonitorReportInfo, and they must happen before
            // buildWebMonitor reads it, or the detail event would lack viewType, source and
            // content heights.
            clickDocParams.webMonitorParams.viewType = clickDocParams.articleParams.viewType;
            News doc = clickDocParams.doc;
            if (doc != null) {
                clickDocParams.webMonitorParams.source = doc.source;
            }
            WebContentParams contentParams = clickDocParams.contentParams;
            if (null != contentParams) {
                clickDocParams.webMonitorParams.content_staytime = contentParams.stayTime;
                clickDocParams.webMonitorParams.content_init_height = contentParams.initHeight;
                clickDocParams.webMonitorParams.content_quit_height = contentParams.quiteHeight;
                clickDocParams.webMonitorParams.max_scroll_height = contentParams.maxScrollHeight;
            }
            // The url and domain that buildWebMonitor set are replaced below: they come from the
            // doc when there is one, and otherwise from the monitor info.
            JsonObject webMonitorJson = buildWebMonitor(clickDocParams.webMonitorParams);
            ArticleParams articleParams = clickDocParams.articleParams;
            if (articleParams != null) {
                webMonitorJson.addProperty("push_id", articleParams.pushId);
                if (articleParams.meta != null)
                    webMonitorJson.addProperty("meta", articleParams.meta);
                if (clickDocParams.doc != null) {
                    webMonitorJson.addProperty("url", clickDocParams.doc.url);
                    webMonitorJson.addProperty("domain", UrlUtils.extractHost(clickDocParams.doc.url));
                } else if (null != clickDocParams.webMonitorParams) {
                    webMonitorJson.addProperty("url", clickDocParams.webMonitorParams.url);
                    webMonitorJson.addProperty("domain", clickDocParams.webMonitorParams.domain);
                }
                // actionSrc is set only when known here, whereas buildArticle falls back to
                // "unknown".
                if (articleParams.actionSrc != null) {
                    webMonitorJson.addProperty("actionSrc", articleParams.actionSrc.sourceValue);
                }
            }
            BaseNewsDetailWebView.LoadState loadState = clickDocParams.loadState;
            if (null != loadState) {
                webMonitorJson.addProperty("page_load_status", loadState.getType());
            }
            // Unlike the monitor timings, page_load_duration comes from the click parameters.
            webMonitorJson.addProperty("page_load_duration", clickDocParams.pageLoadDuration);
            webMonitorJson.addProperty("using_hybrid", clickDocParams.usingHybrid);
            if (clickDocParams.usingHybrid) {
                webMonitorJson.addProperty(
                        "hybrid_template_version",
                        clickDocParams.hybridTemplateVersion
                );
            }
            addMemoryParams(webMonitorJson);
            if (null != clickDocParams.webMonitorParams
                    && clickDocParams.webMonitorParams.isWebViewCallbackError) {
                // The failure event gets its own deep copy, so the two scheduled events never
                // share one mutable JsonObject.
                JsonObject paramsClone = webMonitorJson.deepCopy();
                TaskScheduler.scheduleEvent(TrackingEvent2.DOC_PAGE_LOAD_FAILURE, paramsClone);
            }
            TaskScheduler.scheduleEvent(TrackingEvent2.DOC_PAGE_LOAD_DETAIL, webMonitorJson);
        }

        // Added after the monitor branch, so CLICK_DOC gets a fresh memory snapshot of its own.
        addMemoryParams(json);
        TaskScheduler.scheduleEvent(TrackingEvent2.CLICK_DOC, json);
    }

    /**
     * A null params sends nothing.
     */
    public static void reportDummyWebLoad(PageLoadParams params) {
        if (params == null) return;
        JsonObject json = new JsonObject();
        json.addProperty("load_progress", params.getWebViewLoadProgress());
        json.addProperty("load_duration", params.getPageLoadDuration());
        json.addProperty("load_success", params.isLoadSuccess());
        json.addProperty("load_type", params.getDummyLoadType());
        EventRouter.logEvent(TrackingEvent2.EVENT_DEBUG_DUMMY_WEB, json);
    }

    public static void reportFullArticleEntry(
            SourcePage actionSrc,
            String channelId,
            String channelName,
            String viewType,
            String mediaId,
            String docId,
            String mpPostType,
            boolean isMpFullArticle,
            String meta,
            int numAdSlots,
            boolean isAdFilled) {
        JsonObject json = new JsonObject();
        // Uses displayName here, whereas the article payloads use sourceValue.
        if (null != actionSrc) {
            addStringProperty(json, "actionSrc", actionSrc.displayName);
        }
        addStringProperty(json, "viewType", viewType);
        addStringProperty(json, "channelID", channelId);
        addStringProperty(json, "chnName", channelName);
        addStringProperty(json, "mediaId", mediaId);
        addStringProperty(json, "docid", docId);
        addStringProperty(json, "mpPostType", mpPostType);
        json.addProperty("isMpFullArticle", isMpFullArticle);
        addStringProperty(json, "meta", meta);
        json.addProperty("numAdSlots", numAdSlots);

        // The same payload goes to one of two events: filled slots give
        // ENTER_FULL_ARTICLE_WITH_AD_FILLED, otherwise ENTER_FULL_ARTICLE_WITH_AD_SLOT.
        if (isAdFilled)
            TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_FULL_ARTICLE_WITH_AD_FILLED, json);
        else
            TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_FULL_ARTICLE_WITH_AD_SLOT, json);
    }

    @Deprecated
    public static void reportNewsEntry(
            String docid,
            String pushId,
            SourcePage actionSrc,
            String pushSrc,
            String ctx) {
        // Empty-string arguments are dropped by addStringProperty, so beyond the zero-valued ints,
        // the "ctx" object and "actionSrc", only docid, push_id and pushSrc can add keys.
        JsonObject json =
                buildArticle(
                        docid,
                        "",
                        "",
                        "",
                        pushId,
                        actionSrc,
                        "",
                        0,
                        null,
                        "",
                        null,
                        pushSrc,
                        0,
                        ctx,
                        0,
                        "",
                        "",
                        "",
                        "");
        addStringProperty(json, "req_context", "");
        addStringProperty(json, "domain", "");
        addStringProperty(json, "deepLinkUri", null);
        appendSomeCountsFromNews(json, null);
        TaskScheduler.scheduleEvent(TrackingEvent2.ENTER_NEWS, json);
    }

    /**
     * news must be non-null. The liked flag selects LIKE_DOC or UNLIKE_DOC for the same payload.
     */
    public static void reportLikeDoc(
            News news, String channelId, String actionSrc, boolean liked, String pushId,
            String source) {
        JsonObject json = new JsonObject();
        addStringProperty(json, "docid", news.docid);
        addStringProperty(json, "srcChannelid", channelId);
        addStringProperty(json, "actionSrc", actionSrc);
        addStringProperty(json, "push_id", pushId);
        addStringProperty(json, "meta", news.log_meta);
        addStringProperty(json, "source", source);
        TaskScheduler.scheduleEvent(liked ? TrackingEvent2.LIKE_DOC : TrackingEvent2.UNLIKE_DOC, json);
    }

    /**
     * Sends two events: THUMB_UP_DOC with the full context, then THUMB_UP_BUTTON with a smaller
     * object holding emoji type, like source, docid, action type and selection. news must be
     * non-null.
     */
    public static void reportThumbUp(
            News news,
            String actionSrc,
            String pushId,
            boolean selected,
            String srcChannelId,
            String srcChannelName,
            String subChannelId,
            String subChannelName,
            boolean isClick,
            String thumbType,
            String likeSource) {
        JsonObject json = new JsonObject();
        JsonObject thumbUpButtonLoggingInfo = new JsonObject();
        addStringProperty(json, "docid", news.docid);
        addStringProperty(json, "actionSrc", actionSrc);
        addStringProperty(json, "srcChannelid", srcChannelId);
        addStringProperty(json, "srcChannelName", srcChannelName);
        addStringProperty(json, "subChannelId", subChannelId);
        addStringProperty(json, "subChannelName", subChannelName);
        addStringProperty(json, "meta", news.log_meta);
        json.addProperty("selected", selected);
        addStringProperty(json, "push_id", pushId);
        // The news's own content type is used only for short-post or community cards and native
        // video; every other card reports "news".
        if (news.card instanceof UGCShortPostCard
                || news.card instanceof CommunityCard
                || news.contentType == News.ContentType.NATIVE_VIDEO) {
            addStringProperty(json, "ctype", news.getCType());
        } else addStringProperty(json, "ctype", "news");
        addStringProperty(json, "action_type", isClick ? "click" : "long_click");
        // An empty thumbType defaults to "like" in both payloads, so "thumb_type" and "emojiType"
        // are always present.
        if (!TextUtils.isEmpty(thumbType)) {
            addStringProperty(json, "thumb_type", thumbType);
            addStringProperty(thumbUpButtonLoggingInfo, "emojiType", thumbType);
        } else {
            addStringProperty(json, "thumb_type", "like");
            addStringProperty(thumbUpButtonLoggingInfo, "emojiType", "like");
        }
        addStringProperty(json, "like_source", likeSource);
        TaskScheduler.scheduleEvent(TrackingEvent2.THUMB_UP_DOC, json);
        // The second object is separate from json, so filling it after THUMB_UP_DOC is scheduled
        // does not change that event.
        addStringProperty(thumbUpButtonLoggingInfo, "likeSource", likeSource);
        addStringProperty(thumbUpButtonLoggingInfo, "docid", news.docid);
        addStringProperty(
                thumbUpButtonLoggingInfo, "actionType",
                isClick ? "click" : "long_click"
        );
        thumbUpButtonLoggingInfo.addProperty("selected", selected);
        EventRouter.logEvent(TrackingEvent2.THUMB_UP_BUTTON, thumbUpButtonLoggingInfo);
    }

    public static void reportThumbUpFromExtras(
            News news,
            boolean selected,
            NBExtras extras,
            boolean isClick,
            String thumbType) {
        // Unpacks the extras into reportThumbUp's positional arguments, turning actionSrc into its
        // source value.
        if (extras != null) {
            reportThumbUp(
                    news,
                    SourcePage.toSourceValue(extras.getActionSrc()),
                    extras.getPushId(),
                    selected,
                    extras.getChannelId(),
                    extras.getChannelName(),
                    extras.getSubChannelId(),
                    extras.getSubChannelName(),
                    isClick,
                    thumbType,
                    extras.getLikeSource());
        } else {
            // Without extras, every context argument is null, and addStringProperty leaves those
            // keys out.
            reportThumbUp(
                    news,
                    null,
                    null,
                    selected,
                    null,
                    null,
                    null,
                    null,
                    isClick,
                    thumbType,
                    null);
        }
    }
}
