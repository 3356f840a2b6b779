/*
 * Builds the JSON parameter objects that article, web-monitor and notification tracking events
 * carry. Most builders start from a new or caller-supplied Gson JsonObject and fill it through the
 * inherited addStringProperty, which leaves out null or empty strings; numeric and boolean fields
 * are always written. The two buildArticle overloads share key names but differ in detail: the
 * positional one always writes a "ctx" object with "failover" merged in, while appendArticle adds
 * "ctx" only when it parses. The subclass NewsEventReporter chains these helpers, for example
 * buildArticle followed by addContentReadParam and appendSomeCountsFromNews, before scheduling an
 * event.
 */
package ads.events;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.renteto.ParticleApplication;
import com.renteto.common.trackevent.bean.ArticleParams;
import com.renteto.common.trackevent.bean.WebContentParams;
import com.renteto.common.web.monitor.MonitorReportInfo;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.feature.push.NotificationSettings;

import app.work3.DisplayUtils;
import util.HashUtil;
import app.source.SourcePage;
import app.util.NetworkUtil;

import java.lang.reflect.Field;
import java.util.List;

public class ArticleEventParams extends EventReporterBase {
    /**
     * Arguments are bound by position, and many neighbouring ones are plain strings, so callers
     * must keep this exact order. The result always holds a "ctx" object; "tag" appears only for a
     * non-empty list, and deeplink is stored under the key "deferredLink".
     */
    public static JsonObject buildArticle(String docid,
                                   String ctype,
                                   String srcChannelId,
                                   String srcDocId,
                                   String pushId,
                                   SourcePage actionSrc,
                                   String meta,
                                   int srcType,
                                   List<String> tags,
                                   String from,
                                   String viewType,
                                   String pushSrc,
                                   int dtype,
                                   String ctx,
                                   int style,
                                   String deeplink,
                                   String failover,
                                   String srcChannelName,
                                   String subChannelId) {
        JsonObject entity = HashUtil.of("docid", docid, "ctype", ctype);
        addStringProperty(entity, "srcChannelid", srcChannelId);
        addStringProperty(entity, "srcChannelName", srcChannelName);
        addStringProperty(entity, "srcDocid", srcDocId);
        // A null source becomes "unknown", so "actionSrc" is present unless sourceValue itself is
        // empty.
        if (actionSrc != null)
            addStringProperty(entity, "actionSrc", actionSrc.sourceValue);
        else
            addStringProperty(entity, "actionSrc", "unknown");
        addStringProperty(entity, "push_id", pushId);
        addStringProperty(entity, "from", from);
        addStringProperty(entity, "subChannelId", subChannelId);
        addStringProperty(entity, "viewType", viewType);
        addStringProperty(entity, "pushSrc", pushSrc);
        addStringProperty(entity, "meta", meta);
        // These ints are written even when 0, unlike the string keys above, which vanish when
        // empty.
        entity.addProperty("srcType", srcType);
        entity.addProperty("dtype", dtype);
        entity.addProperty("style", style);
        // If ctx is not valid JSON, the exception is printed and "ctx" holds only "failover".
        // If ctx parses but is not an object, the getAsJsonObject() conversion may throw
        // something other than JsonParseException, and that is not caught here.
        try {
            if (!TextUtils.isEmpty(ctx)) {
                JsonObject ctxjSon =
                        JsonParser.parseString(ctx).getAsJsonObject();
                // The failover value is merged into the parsed caller object: an existing
                // "failover" key is replaced when failover is non-empty and kept when it is empty.
                addStringProperty(ctxjSon, "failover", failover);
                entity.add("ctx", ctxjSon);
            } else {
                // With both ctx and failover empty, the payload gets "ctx": {} rather than no
                // "ctx" key.
                JsonObject json = new JsonObject();
                addStringProperty(json, "failover", failover);
                entity.add("ctx", json);
            }
        } catch (JsonParseException exception) {
            exception.printStackTrace();
            JsonObject json = new JsonObject();
            addStringProperty(json, "failover", failover);
            entity.add("ctx", json);
        }
        // A null or empty list leaves "tag" out; for example tags ["a", "b"] gives "tag": ["a",
        // "b"] in list order.
        if (!CollectionUtils.isEmpty(tags)) {
            JsonArray jsonElements = new JsonArray();
            for (String tag : tags) {
                jsonElements.add(tag);
            }
            entity.add("tag", jsonElements);
        }
        addStringProperty(entity, "deferredLink", deeplink);

        return entity;
    }

    /**
     * articleParams must be non-null, because appendArticle reads its fields without a check.
     */
    public static JsonObject buildArticle(ArticleParams articleParams) {
        JsonObject json = new JsonObject();
        appendArticle(articleParams, json);
        return json;
    }

    /**
     * A null params leaves json unchanged; "readmore_capable" and the height and stay-time keys
     * are always written otherwise.
     */
    public static void addContentReadParam(JsonObject json, WebContentParams params) {
        if (params != null) {
            json.addProperty("readmore_capable", params.hasReadMore);
            if (params.hasReadMore) {
                // "is_readmore" is sent only when read-more is possible, so its absence means the
                // page had no read-more.
                json.addProperty("is_readmore", params.isReadMore);
            }
            // "is_preload" is written only when true, so a missing key stands for false here,
            // unlike buildWebMonitor, which always writes it.
            if (params.isUseCache) {
                json.addProperty("is_preload", params.isUseCache);
            }
            json.addProperty("content_staytime", params.stayTime);
            json.addProperty("content_init_height", params.initHeight);
            json.addProperty("content_quit_height", params.quiteHeight);
            json.addProperty("max_scroll_height", params.maxScrollHeight);
        }
    }

    /**
     * Keys already in json with the same names are replaced. Compared with the positional
     * buildArticle, this adds "subChannelName" and writes neither "failover" nor "deferredLink".
     */
    public static void appendArticle(ArticleParams articleParams, JsonObject json) {
        addStringProperty(json, "docid", articleParams.docid);
        addStringProperty(json, "ctype", articleParams.ctype);
        addStringProperty(json, "srcChannelid", articleParams.channelId);
        addStringProperty(json, "srcChannelName", articleParams.channelName);
        addStringProperty(json, "srcDocid", articleParams.srcDocId);

        SourcePage actionSrc = articleParams.actionSrc;
        addStringProperty(json, "actionSrc", actionSrc == null ? "unknown" : actionSrc.sourceValue);

        addStringProperty(json, "push_id", articleParams.pushId);
        addStringProperty(json, "from", articleParams.from);
        addStringProperty(json, "subChannelId", articleParams.subChannelId);
        addStringProperty(json, "subChannelName", articleParams.subChannelName);
        addStringProperty(json, "viewType", articleParams.viewType);
        addStringProperty(json, "pushSrc", articleParams.pushSrc);
        addStringProperty(json, "meta", articleParams.meta);
        json.addProperty("srcType", articleParams.srcType);
        json.addProperty("dtype", articleParams.dtype);
        json.addProperty("style", articleParams.style);
        // An empty or unparsable ctx leaves "ctx" out entirely rather than writing an empty
        // object.
        if (!TextUtils.isEmpty(articleParams.ctx)) {
            try {
                JsonObject ctxjSon =
                        JsonParser.parseString(articleParams.ctx).getAsJsonObject();
                json.add("ctx", ctxjSon);
            } catch (JsonParseException exception) {
                exception.printStackTrace();
            }
        }
        if (!CollectionUtils.isEmpty(articleParams.tags)) {
            JsonArray jsonElements = new JsonArray();
            for (String tag : articleParams.tags) {
                jsonElements.add(tag);
            }
            json.add("tag", jsonElements);
        }
    }

    /**
     * A null news leaves json unchanged; "condition" takes the value of news.internalTag.
     */
    public static void appendSomeCountsFromNews(JsonObject json, News news) {
        if (null != news) {
            json.addProperty("commentCount", news.commentCount);
            json.addProperty("thumbUpCount", news.up);
            json.addProperty("thumbDownCount", news.down);
            json.addProperty("condition", news.internalTag);
        }
    }

    /**
     * Never returns null: a null info yields an empty object, so callers can add keys to the
     * result unconditionally.
     */
    public static JsonObject buildWebMonitor(MonitorReportInfo info) {
        JsonObject json = new JsonObject();
        if (info == null) {
            return json;
        }

        addStringProperty(json, "docId", info.docId);
        addStringProperty(json, "source", info.source);
        addStringProperty(json, "url", info.url);
        addStringProperty(json, "viewType", info.viewType);

        // The timing fields are copied as they are, with no unit conversion or checks on their
        // range.
        json.addProperty("start_load_time", info.start_load_time);
        json.addProperty("dns_time", info.dns_time);
        json.addProperty("connect_time", info.connect_time); // 建立连接成功
        json.addProperty("ttfb", info.ttfb);                 // 收到第一个字节
        json.addProperty("ttlb", info.ttlb);                 // 收到最后一个字节
        json.addProperty("ttdd", info.ttdd);                 // 开始解析DOM,认为是Request Start Time
        json.addProperty("tthe", info.tthe);                 // DOM事件处理完成, DOM文档加载完成，其内部内容没有加载完
        json.addProperty("fcp_time", info.fcp_time);         // FCP，First Content Paint
        json.addProperty("fp_time", info.fp_time);           // FP， First Paint
        json.addProperty("dom_ready_time", info.dom_ready_time); // 认为是OnPageFinish
        json.addProperty("page_load_time", info.page_load_time); // 页面加载时间
        json.addProperty("status_code", info.status_code);
        json.addProperty("error_code", info.error_code);
        json.addProperty("load_progress", info.load_progress);   // webview onProgressChanged
        json.addProperty("user_wait_time", info.user_wait_time); // 用户等待时长
        json.addProperty("is_load_success", info.is_load_success);
        json.addProperty("is_load_success_old", info.is_load_success_old);
        json.addProperty("stay_time", info.stay_time);           // 页面停留时长
        json.addProperty("npx_time", info.npx_time);             // 点击到页面前进后退时长

        // Always written here, true or false, unlike addContentReadParam.
        json.addProperty("is_preload", info.isUseCache);         // h5预加载
        json.addProperty("is_readmore", info.isReadMore);
        json.addProperty("preload_file_used_cnt", info.useCacheCnt);

        json.addProperty("progress_time", info.progress_time);
        json.addProperty("content_staytime", info.content_staytime);
        json.addProperty("content_init_height", info.content_init_height);
        json.addProperty("content_quit_height", info.content_quit_height);
        json.addProperty("max_scroll_height", info.max_scroll_height);

        return json;
    }

    /**
     * Uses reflection on the given class to turn a numeric style into the name of the int constant
     * that holds it. For example, with a class declaring static int A = 1 and B = 2, a style of 2
     * returns "B".
     */
    public static String getDialogShowStyleName(int style, Class<?> constants) {
        Class clazz = constants;
        try {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                // getInt(null) reads a static field's value. The order of getDeclaredFields is
                // unspecified, so when two constants share a value, either name may be returned.
                if (field.getType() == int.class && field.getInt(null) == style) {
                    return field.getName();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Also reached when no int field matches, or after an access failure has been printed.
        return "DEFAULT";
    }

    /**
     * Always returns an object; a null pushData yields an empty one.
     */
    @NonNull
    public static JsonObject initNotificationEventParams(PushData pushData) {
        JsonObject params = new JsonObject();
        if (pushData != null) {
            addStringProperty(params, "push_id", pushData.pushId);
            addStringProperty(params, "docid", pushData.rid);
            addStringProperty(params, "type", pushData.rtype);
            addStringProperty(params, "pushSrc", pushData.source);
            addStringProperty(params, "pushReason", pushData.reason);
            // pushData.style must be non-null here, since its val is read without a check.
            params.addProperty("style", pushData.style.val);
            params.addProperty("soundOn", pushData.hasSound);
            addStringProperty(params, "comment_id", pushData.commentId);
            addStringProperty(params, "reply_id", pushData.replyId);
            // Reported as 1 or 0 rather than as a JSON boolean.
            params.addProperty("system_notification", NotificationSettings.getInstance().isSystemEnabled() ? 1 : 0);
            // The screen, lock and network keys are written only once the application instance
            // exists; otherwise they are left out entirely.
            if (ParticleApplication.instance != null) {
                params.addProperty("screenOn", DisplayUtils.isScreenOn());
                params.addProperty("locked", DisplayUtils.isDeviceLocked(ParticleApplication.instance));
                params.addProperty("hasNetwork", NetworkUtil.isConnected());
            }
            addStringProperty(params, "req_context", pushData.reqContext);

            params.addProperty("dStyle", pushData.dialogStyle);
            // Only positive values are reported; 0 or negative means the key is absent.
            if (pushData.disablePermissionPushStyle > 0) {
                params.addProperty("dis_style", pushData.disablePermissionPushStyle);
            }
        }

        return params;
    }
}
