/*
 * Builds JSON property objects for feed, module, follow and channel-change analytics events, then
 * hands each one either to EventRouter for direct logging or to TaskScheduler for scheduled
 * delivery. Every method is static. The only state kept in memory is the impressionKeys list,
 * which reportTopicView uses to report each topic impression once; it grows with each new key and
 * nothing here clears it. reportAmpKeyDiff also keeps the last reported ad-ID/key pair in
 * PreferenceStore, so a mismatch is logged once per distinct pair. logChannelChange passes its
 * arguments to logChannelChangeDetailed, filling in an empty channel name and no source page.
 */
package ads.events;

import app.ads.EventParams;

import analytics.EventUploader;

import conditions.ConditionChecker;

import util.HashUtil;

import app.analytics3.DeviceIdManager;
import app.analytics3.EventRouter;
import app.analytics3.TrackingEvent2;
import app.feed.tracking.CheckViewPayload;
import app.feed.tracking.NewsLogEntry;
import app.feed.tracking.ReportEntity;
import app.logging.TaskScheduler;
import app.process.StringUtils;
import app.source.SourcePage;
import app.util.GsonHolder;
import app.util.PreferenceStore;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renteto.data.News;
import com.renteto.data.card.AskNBCard;
import com.renteto.data.card.Card;
import com.renteto.data.card.PromptCard;
import com.renteto.data.location.LocationMgr;
import com.renteto.feature.content.report.SocialReport;
import com.renteto.feature.search.keyword.data.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FeedEventLogger extends EventReporterBase {

    /**
     * Holds query_channel_impid keys already reported by reportTopicView. Keys are only ever
     * appended here, and ArrayList.contains scans the whole list, so each lookup costs more as
     * distinct impressions pile up.
     */
    public static final ArrayList<String> impressionKeys = new ArrayList<>();

    /**
     * A null news still sends the event, with an empty property object. For a PromptCard, the
     * card's meta, module id and module name are added after the generic "feed_prompt" id and
     * ctype-based module name, under the same keys. Any other card falls back to news.log_meta.
     */
    public static void logFeedPromptClick(News news) {
        JsonObject props = new JsonObject();
        if (news != null) {
            addStringProperty(props, "id", "feed_prompt");
            addStringProperty(props, "type", "feed_prompt");
            addStringProperty(props, "module_name", news.getCType());
            Card card = news.card;
            if (card instanceof PromptCard) {
                addStringProperty(props, "meta", ((PromptCard) news.card).getLogMeta());
                addStringProperty(props, "id", ((PromptCard) news.card).getModuleId());
                addStringProperty(props, "module_name", ((PromptCard) news.card).getModuleName());
            } else {
                addStringProperty(props, "meta", news.log_meta);
            }
            addStringProperty(props, "prompt_ctype", news.getCType());
        }
        EventRouter.logEvent(TrackingEvent2.FEED_ACTION_PROMPT_CLICK, props);
    }

    /**
     * The difference flag and the cached ad ID are recorded through trackJsonField on every call.
     * AMP_KEY_DIFF is sent only when three things hold: the keys differ, ConditionChecker.check()
     * is false, and the combined pair is not the one stored under last_saved_key. Example: with
     * adId "a" and ampKey "b", the first call stores combine("a","b") and logs. An identical
     * second call returns at the equality check.
     */
    public static void reportAmpKeyDiff(String ampKey) {
        String storedKey = DeviceIdManager.deviceIdOverride;
        String adId = DeviceIdManager.cachedAdId;
        boolean keyDiffers = !TextUtils.equals(adId, ampKey);
        EventUploader.trackJsonField(keyDiffers, "ampKeyDiff");
        EventUploader.trackJsonField(adId, "deviceId");
        if (!keyDiffers) {
            return;
        }
        if (ConditionChecker.check()) {
            return;
        }
        String lastSaved = PreferenceStore.getString("last_saved_key", "");
        String current = StringUtils.combine(adId, ampKey);
        if (TextUtils.equals(lastSaved, current)) {
            return;
        }
        // The pair is saved before the event is built, so the same pair stays suppressed on every
        // later call, even across restarts, because the preference persists.
        PreferenceStore.putString("last_saved_key", current);
        JsonObject props = new JsonObject();
        props.addProperty("ampKey", ampKey);
        props.addProperty("deviceKey", adId);
        EventRouter.logEventInternal(TrackingEvent2.AMP_KEY_DIFF, props, true);
    }

    /**
     * One tap produces two events. MODULE_ITEM_CLICK describes the module, with the type argument
     * stored as channel_id. AI_INITIATES_CHAT uses meta as its source. Nothing is logged when card
     * is null. A null promptBean leaves out position and entity_id from the first event, and
     * context_docid and message_content from the second.
     */
    public static void logAskNbCardClick(AskNBCard card, AskNBCard.PromptBean promptBean, String type, String meta) {
        if (card != null) {
            JsonObject props = new JsonObject();
            addStringProperty(props, "module_id", card.getModuleId());
            addStringProperty(props, "module_name", card.getModuleName());
            addStringProperty(props, "type", "module");
            addStringProperty(props, "channel_id", type);
            addStringProperty(props, "meta", card.getModuleLogMeta());
            addStringProperty(props, "ctype", card.getContentType().toString());
            if (promptBean != null) {
                props.addProperty("position", promptBean.getOffset());
                addStringProperty(props, "entity_id", promptBean.getId());
            }
            // The zip is added only when a location is present at this check; getCurrentLocation
            // is then called again to read it.
            if (LocationMgr.getInstance().getCurrentLocation() != null) {
                addStringProperty(props, "prime_location_zip", LocationMgr.getInstance().getCurrentLocation().postalCode);
            }
            app.analytics3.EventRouter.logEvent(TrackingEvent2.MODULE_ITEM_CLICK, props);

            JsonObject chatProps = new JsonObject();
            addStringProperty(chatProps, "source", meta);
            if (promptBean != null) {
                addStringProperty(chatProps, "context_docid", promptBean.getId());
                addStringProperty(chatProps, "message_content", promptBean.getName());
            }
            app.analytics3.EventRouter.logEvent(TrackingEvent2.AI_INITIATES_CHAT, chatProps);
        }
    }

    /**
     * Builds the key query + "_" + srcChannelId + "_" + impid. For example, query "rain", channel
     * "home" and impid "i1" give "rain_home_i1". If the key is already in impressionKeys, the
     * method returns. Otherwise it records the key and schedules a CHECKED_VIEW_NEW payload
     * holding one module entity of ctype "query". A null part is appended as the text "null".
     */
    public static void reportTopicView(Topic model, String srcChannelId) {
        // Each query/channel/impression combination is reported only once.
        ArrayList<String> keyList = impressionKeys;
        StringBuilder sb = new StringBuilder();
        sb.append(model.query);
        sb.append("_");
        sb.append(srcChannelId);
        sb.append("_");
        sb.append(model.impid);
        if (keyList.contains(sb.toString())) {
            return;
        }
        // The key is rebuilt the same way as the one checked above, so the stored entry matches
        // later lookups exactly.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(model.query);
        sb2.append("_");
        sb2.append(srcChannelId);
        sb2.append("_");
        sb2.append(model.impid);
        keyList.add(sb2.toString());

        CheckViewPayload payload = new CheckViewPayload();
        // srcChannelId is used both as the payload's channel name and as the entity's module name;
        // the impression id becomes the entity meta.
        payload.setSrcChannelName(srcChannelId);
        ReportEntity reportEntity = new ReportEntity();
        reportEntity.setModuleName(srcChannelId);
        reportEntity.setId(model.id);
        reportEntity.setType("module");
        reportEntity.setCtype("query");
        reportEntity.setMeta(model.impid);
        payload.getEntities().add(reportEntity);
        sendCheckedView(payload);
    }

    /**
     * Converts the payload to a tree with plainGson and casts it to JsonObject, so the payload
     * must serialize as an object. Any exception from conversion or scheduling is caught and
     * ignored, and that view is not reported.
     */
    public static void sendCheckedView(CheckViewPayload payload) {
        try {
            JsonObject json = (JsonObject) GsonHolder.plainGson.toJsonTree(payload);
            TaskScheduler.scheduleEvent(TrackingEvent2.CHECKED_VIEW_NEW, json);
        } catch (Exception ignored) {
        }
    }

    /**
     * The lightest MODULE_ITEM_CLICK variant: it carries only module id, name, ctype and meta,
     * with no position, docid or location.
     */
    public static void logModuleItemClick(String id, String logMeta, String moudleName, String moduleCtype) {
        JsonObject props = HashUtil.createJson("module_id", id, "module_name", moudleName);
        addStringProperty(props, "module_ctype", moduleCtype);
        addStringProperty(props, "meta", logMeta);
        EventRouter.logEvent(TrackingEvent2.MODULE_ITEM_CLICK, props);
    }

    /**
     * position is always added, including 0. The document fields come only from a non-null news.
     * location is always written as an empty string, and the zip only when a current location
     * exists.
     */
    public static void logNewsModuleClick(News news, String moudleId, String moduleName, String location,
                                          int position) {
        JsonObject props = HashUtil.createJson("module_id", moudleId, "module_name", moduleName);
        addStringProperty(props, "type", "module");
        addStringProperty(props, "channel_id", location);
        props.addProperty("position", position);
        if (news != null) {
            addStringProperty(props, "docid", news.docid);
            addStringProperty(props, "meta", news.log_meta);
            addStringProperty(props, "ctype", news.getCType());
            props.addProperty("dtype", news.displayType);
        }
        addStringProperty(props, "location", "");
        if (LocationMgr.getInstance().getCurrentLocation() != null) {
            addStringProperty(props, "prime_location_zip", LocationMgr.getInstance().getCurrentLocation().postalCode);
        }
        EventRouter.logEvent(TrackingEvent2.MODULE_ITEM_CLICK, props);
    }

    /**
     * eleType is written as location only when it is non-empty. The module id is sent under both
     * module_id and id.
     */
    public static void logModuleViewMore(String moduleId, String moudleName, String eleType, String meta) {
        JsonObject props = HashUtil.createJson("module_id", moduleId, "module_name", moudleName);
        addStringProperty(props, "type", "module");
        addStringProperty(props, "id", moduleId);
        if (!TextUtils.isEmpty(eleType)) {
            addStringProperty(props, "location", eleType);
        }
        addStringProperty(props, "meta", meta);
        if (LocationMgr.getInstance().getCurrentLocation() != null) {
            addStringProperty(props, "prime_location_zip", LocationMgr.getInstance().getCurrentLocation().postalCode);
        }
        EventRouter.logEvent(TrackingEvent2.MODULE_VIEW_MORE, props);
    }

    /**
     * news must be non-null, because contentType is dereferenced directly. Values go in through
     * addProperty, so a null docid or meta is sent as JSON null rather than being skipped.
     */
    public static void logNegativeFeedbackShow(News news, String entrances, String actionSrc) {
        JsonObject jsonObject = EventParams.of("entrance", entrances);
        jsonObject.addProperty("ctype", news.contentType.toString());
        jsonObject.addProperty("docid", news.docid);
        jsonObject.addProperty("meta", news.log_meta);
        jsonObject.addProperty("actionSrc", actionSrc);
        EventRouter.logEvent(TrackingEvent2.NEGATIVE_FEEDBACK_SHOW, jsonObject);
    }

    /**
     * Same as logChannelChangeDetailed, with srcChannelName "" and no source page.
     */
    public static void logChannelChange(HashMap<String, Set<String>> checkedDocs,
                                        HashMap<String, Set<String>> fromIdsByMeta,
                                        HashMap<String, ? extends Number> showTimes, String srcChannelId,
                                        String subChannelName, int duration, String reason,
                                        HashMap<String, NewsLogEntry> newsLogEntries, String srcDocId) {
        logChannelChangeDetailed(checkedDocs, fromIdsByMeta, showTimes, srcChannelId, "", subChannelName, duration,
                reason, newsLogEntries, srcDocId, null);
    }

    /**
     * Schedules CHANGE_CHANNEL only when checkedDocs has entries. Otherwise nothing is sent, even
     * if showTimes or newsLogEntries hold data. The checkedView array holds checked entries (meta,
     * docIds, srcDocid) first, then fromIds entries, in the iteration order of each HashMap.
     */
    public static void logChannelChangeDetailed(HashMap<String, Set<String>> checkedDocs,
                                                HashMap<String, Set<String>> fromIdsByMeta,
                                                HashMap<String, ? extends Number> showTimes, String srcChannelId,
                                                String srcChannelName, String subChannelName, int duration,
                                                String reason, HashMap<String, NewsLogEntry> newsLogEntries,
                                                String srcDocId, SourcePage sourcePage) {

        if (checkedDocs.size() > 0) {
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            for (String meta : checkedDocs.keySet()) {
                JsonObject checkedJson = new JsonObject();
                // The sets are raw, and each element is cast to String, so a non-String element
                // throws ClassCastException and aborts the whole event.
                Set docIds = checkedDocs.get(meta);
                addStringProperty(checkedJson, "meta", meta);
                if (!CollectionUtils.isEmpty(docIds)) {
                    JsonArray docIdArray = new JsonArray();
                    for (Object docId : docIds) {
                        docIdArray.add((String) docId);
                    }
                    checkedJson.add("docIds", docIdArray);
                }
                // srcDocid is attached to every checked entry, including entries whose docIds set
                // is empty and therefore omitted.
                checkedJson.addProperty("srcDocid", srcDocId);
                jsonArray.add(checkedJson);
            }

            for (String meta : fromIdsByMeta.keySet()) {
                JsonObject fromJson = new JsonObject();
                addStringProperty(fromJson, "meta", meta);
                Set fromIds = fromIdsByMeta.get(meta);
                if (!CollectionUtils.isEmpty(fromIds)) {
                    JsonArray fromIdArray = new JsonArray();
                    for (Object fromId : fromIds) {
                        fromIdArray.add((String) fromId);
                    }
                    fromJson.add("fromIds", fromIdArray);
                }
                jsonArray.add(fromJson);
            }

            // Each entry becomes its own single-key object, for example {"d1": 1200}. Entries with
            // an empty docId are skipped.
            JsonArray showTimeArray = new JsonArray();
            for (String docId : showTimes.keySet()) {
                JsonObject showTimeJson = new JsonObject();
                if (!TextUtils.isEmpty(docId)) {
                    showTimeJson.addProperty(docId, (Number) showTimes.get(docId));
                    showTimeArray.add(showTimeJson);
                }
            }

            jsonObject.add("checkedView", jsonArray);
            jsonObject.add("showTime", showTimeArray);
            // duration is added only when positive; 0 or a negative value leaves the field out.
            if (duration > 0) {
                jsonObject.addProperty("duration", duration);
            }
            addStringProperty(jsonObject, "srcChannelid", srcChannelId);
            addStringProperty(jsonObject, "srcChannelName", srcChannelName);
            addStringProperty(jsonObject, "subChannelName", subChannelName);
            addStringProperty(jsonObject, "reason", reason);
            JsonObject commentJsonObject = new JsonObject();
            JsonObject thumbUpJsonObject = new JsonObject();
            JsonObject thumbDownJsonObject = new JsonObject();
            // breakRoomPostIds is always sent as an empty object.
            JsonObject breakroomJsonObject = new JsonObject();
            JsonObject commentFeedJsonObject = new JsonObject();

            // Entries with a null value or an empty docId are skipped. For each kept docId,
            // comment_feed is always false.
            for (String docId : newsLogEntries.keySet()) {
                NewsLogEntry newsLogEntry = newsLogEntries.get(docId);
                if (newsLogEntry != null && !TextUtils.isEmpty(docId)) {
                    commentJsonObject.addProperty(docId, newsLogEntry.commentCount);
                    thumbUpJsonObject.addProperty(docId, newsLogEntry.thumbUpCount);
                    thumbDownJsonObject.addProperty(docId, newsLogEntry.thumbDownCount);
                    commentFeedJsonObject.addProperty(docId, Boolean.FALSE);
                }
            }

            jsonObject.add("commentCounts", commentJsonObject);
            jsonObject.add("thumbUpCounts", thumbUpJsonObject);
            jsonObject.add("thumbDownCounts", thumbDownJsonObject);
            jsonObject.add("breakRoomPostIds", breakroomJsonObject);
            jsonObject.add("comment_feed", commentFeedJsonObject);

            if (sourcePage != null) {
                addStringProperty(jsonObject, "actionSrc", sourcePage.sourceValue);
            }
            TaskScheduler.scheduleEvent(TrackingEvent2.CHANGE_CHANNEL, jsonObject);
        }
    }

    /**
     * follow and unfollow share one payload layout; isFollow only chooses between FOLLOW_SOCIAL
     * and UNFOLLOW_SOCIAL. With a null follow, only mediaId is sent.
     */
    public static void logFollowAction(boolean isFollow, String mediaId, SocialReport.Follow follow) {
        JsonObject jsonObject = new JsonObject();
        addStringProperty(jsonObject, "mediaId", mediaId);
        if (follow != null) {
            addStringProperty(jsonObject, "meta", follow.meta);
            // follow.actionSrc must be non-null whenever follow is, because sourceValue is read
            // directly.
            addStringProperty(jsonObject, "actionSrc", follow.actionSrc.sourceValue);
            addStringProperty(jsonObject, "docid", follow.docId);
            addStringProperty(jsonObject, "ctype", follow.cType);
            SourcePage parentSource = SourcePage.FEED_FOLLOW_SUGGEST;
            // parent_source is added only when parentSrc equals "feed_follow_suggestion"; any
            // other value is dropped.
            if (Objects.equals(follow.parentSrc, "feed_follow_suggestion")) {
                addStringProperty(jsonObject, "parent_source", follow.parentSrc);
            }
            if (follow.extraInfo != null) {
                // extraInfo entries are added after the standard keys and can use the same key
                // names as them.
                for (Map.Entry<String, String> entry : follow.extraInfo.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    addStringProperty(jsonObject, key, value);
                }
            }
        }
        TaskScheduler.scheduleEvent(isFollow ? TrackingEvent2.FOLLOW_SOCIAL : TrackingEvent2.UNFOLLOW_SOCIAL, jsonObject);
    }

    /**
     * Unlike the other methods, this goes through scheduleTask, using the event's name string and
     * false as the third argument.
     */
    public static void logFontSizeChange(int newFontSize) {
        JsonObject map = new JsonObject();
        map.addProperty("fontSize", newFontSize);
        TaskScheduler.scheduleTask(map, TrackingEvent2.EVENT_FONT_SIZE.eventName, false);
    }
}
