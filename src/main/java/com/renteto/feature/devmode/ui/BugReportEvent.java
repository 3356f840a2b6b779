/*
 * Collects account, device, locale, experiment and server details into one report. It then either
 * pushes them to Instabug as user attributes or turns them into a bug issue object. The
 * constructor takes a snapshot of these values. Callers set summary, description, reporter and the
 * optional public fields currentActivity, docArray and newsList before calling toJson or
 * instabugDescriptionGenerator. toJson gets its description from descriptionGenerator, which
 * builds a tree of typed nodes: paragraphGenerator wraps text, mapGenerator and
 * newsHistoryListGenerator build bullet lists, and newsParagraphGenerator lays out one article
 * with hardBreakGenerator nodes between its lines.
 */
package com.renteto.feature.devmode.ui;

import app.process.StringUtils;

import tweaks.MapUtils;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.instabug.library.Instabug;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.feature.devmode.util.DevModeUtil;

import pelrimex.PelriMexManager;

import app.analytics3.DeviceIdManager;

import app.util.JsonUtils;
import app.util.PreferenceStore;

import app.work3.DisplayUtils;

import app.config2.LocaleManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BugReportEvent {
    private String appid;
    /**
     * Optional; when non-null it adds a currentActivity paragraph to the description.
     */
    public String currentActivity;
    /**
     * Optional document ids; when null or empty, both the readHistory attribute and the
     * comma-joined readHistory paragraph are skipped.
     */
    public String[] docArray;
    private JSONObject abInfo;
    private String adid;
    private String countries;
    private String description;
    private String deviceName;
    private String deviceType;
    private String deviceVersion;
    private String installId;
    private String languages;
    /**
     * Optional article list; when non-empty it feeds both the docHistory attribute and the news
     * bullet list.
     */
    public List<News> newsList;
    private String platform;
    private String reporter;
    private Map<String, String> serverMap;
    private String summary;
    private Map<String, String> tweakInfo;
    private String userId;
    private String uuid;
    private String version;

    /**
     * Reads the identity, device, locale, experiment, tweak and server values once. The object
     * never refreshes them, so build a new instance to capture later state.
     */
    public BugReportEvent() {
        this.appid = "newsbreaklite";
        this.userId = String.valueOf(GlobalDataCache.getInstance().getActiveAccount().userId);
        String deviceId = DeviceIdManager.cachedAdId;
        this.adid = DeviceIdManager.adId;
        this.uuid = DeviceIdManager.cachedAdId;
        this.installId = DeviceIdManager.installId;
        this.platform = "1";
        // The SDK level is stored as a string; for example, level 34 becomes "34".
        this.deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.deviceName = Build.MODEL;
        // deviceType is "Tablet" when DisplayUtils.isTablet() returns true and "Phone" otherwise.
        this.deviceType = DisplayUtils.isTablet() ? "Tablet" : "Phone";
        this.countries = LocaleManager.getInstance().getCountries();
        this.languages = LocaleManager.getInstance().getLanguages();
        ConcurrentHashMap<String, String> abConfigs = PelriMexManager.configValues;
        // The config map is copied into a JSONObject, so the report keeps the values as they were
        // at construction.
        this.abInfo = new JSONObject(abConfigs);
        this.tweakInfo = MapUtils.getTweakInfo();
        this.version = "25.42.0.17";
        this.serverMap = DevModeUtil.getServerMap();
    }

    /**
     * The base attributes are set on every call. includeDetails then chooses between adding the
     * server, experiment and history attributes or removing those same keys, so a later call with
     * false clears what an earlier call with true set. Tags and unread counters are set in both
     * cases.
     */
    public void instabugDescriptionGenerator(JsonObject attributes, boolean includeDetails) {
        if (attributes != null) {
            // Caller attributes are applied first, so the fixed keys below overwrite any caller
            // entry with the same name; for example, a caller "version" is replaced by
            // this.version. Each value is the JSON text of its element, so a string element keeps
            // its quotes.
            for (Map.Entry entry : attributes.entrySet()) {
                Instabug.setUserAttribute((String) entry.getKey(), ((JsonElement) entry.getValue()).toString());
            }
        }
        Instabug.setUserAttribute("version", this.version);
        Instabug.setUserAttribute("userId", this.userId);
        Instabug.setUserAttribute("appid", this.appid);
        Instabug.setUserAttribute("adid", this.adid);
        Instabug.setUserAttribute("uuid", this.uuid);
        Instabug.setUserAttribute("installId", this.installId);
        Instabug.setUserAttribute("platform", this.platform);
        Instabug.setUserAttribute("deviceVersion", this.deviceVersion);
        Instabug.setUserAttribute("deviceName", this.deviceName);
        Instabug.setUserAttribute("deviceType", this.deviceType);
        Instabug.setUserAttribute("countries", this.countries);
        Instabug.setUserAttribute("languages", this.languages);
        Instabug.setUserAttribute("build", "release");
        if (includeDetails) {
            for (String key : this.serverMap.keySet()) {
                Instabug.setUserAttribute(key, this.serverMap.get(key));
            }
            // The experiment config is parsed back into a HashMap through Gson and stored as that
            // map's toString text.
            Instabug.setUserAttribute("pelriMex", new Gson().fromJson(this.abInfo.toString(), HashMap.class).toString());
            String[] docs = this.docArray;
            if (docs != null && docs.length > 0) {
                Instabug.setUserAttribute("readHistory", readHistoryGenerator(docs));
            }
            List<News> news = this.newsList;
            if (news != null && !news.isEmpty()) {
                // With a non-empty list getNewsDocIdHistory never returns null here. Its array can
                // still be empty, giving "[]", when no article has a docid.
                JSONArray newsDocIdHistory = getNewsDocIdHistory();
                if (newsDocIdHistory != null) {
                    Instabug.setUserAttribute("docHistory", newsDocIdHistory.toString());
                }
            }
        } else {
            // Removal covers only the keys in this object's serverMap.
            for (String key : this.serverMap.keySet()) {
                Instabug.removeUserAttribute(key);
            }
            Instabug.removeUserAttribute("pelriMex");
            Instabug.removeUserAttribute("readHistory");
            Instabug.removeUserAttribute("docHistory");
        }
        // Unread counters are read fresh from GlobalDataCache on each call, unlike the snapshot
        // fields above. Their attribute names end in a colon.
        Instabug.addTags("userID:" + this.userId);
        Instabug.setUserAttribute("totalUnreadCount:", GlobalDataCache.getInstance().totalUnreadCount + "");
        Instabug.setUserAttribute("unreadPushCount:", GlobalDataCache.getInstance().calculateUnreadPushMsgCount() + "");
        Instabug.setUserAttribute("unreadRepliesCount:", GlobalDataCache.getInstance().unreadRepliesCount + "");
        Instabug.setUserAttribute("unreadLikesCount:", GlobalDataCache.getInstance().unreadLikesCount + "");
        Instabug.setUserAttribute("unreadFollowsCount:", GlobalDataCache.getInstance().unreadFollowsCount + "");
        Instabug.setUserAttribute("unreadOthersCount:", GlobalDataCache.getInstance().unreadOthersCount + "");
        // When no last read push time is stored, the current time in milliseconds is reported
        // instead.
        Instabug.setUserAttribute("unreadLastPushTime:", PreferenceStore.getString("last_read_push_news_time", String.valueOf(System.currentTimeMillis())) + "");
    }

    /**
     * Appends ", " after every id, including the last. For example, ["a", "b"] gives "a, b, " and
     * an empty array gives "".
     */
    public String readHistoryGenerator(String[] docIds) {
        StringBuilder sb = new StringBuilder();
        for (String docId : docIds) {
            sb.append(docId);
            sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * Each map entry becomes a listItem whose single paragraph holds the key, " : " and the value.
     * All listItems are wrapped in one bulletList node, in the map's own key order.
     */
    public JSONObject mapGenerator(Map<String, String> map) {
        JSONObject bulletList = new JSONObject();
        JSONArray items = new JSONArray();
        for (String key : map.keySet()) {
            JSONObject item = new JSONObject();
            JSONArray itemContent = new JSONArray();
            StringBuilder line = StringUtils.newBuilder(key, " : ");
            line.append(map.get(key));
            itemContent.put(paragraphGenerator(line.toString()));
            JsonUtils.putStringIfNotEmpty(item, "type", "listItem");
            JsonUtils.putContentArray(item, itemContent);
            items.put(item);
        }
        JsonUtils.putStringIfNotEmpty(bulletList, "type", "bulletList");
        JsonUtils.putContentArray(bulletList, items);
        return bulletList;
    }

    /**
     * A null newsList yields a bulletList whose content array is empty, rather than a null result.
     */
    public JSONObject newsHistoryListGenerator() {
        JSONObject bulletList = new JSONObject();
        JSONArray items = new JSONArray();
        List<News> list = this.newsList;
        if (list != null) {
            for (News news : list) {
                JSONObject item = new JSONObject();
                JSONArray itemContent = new JSONArray();
                itemContent.put(newsParagraphGenerator(news));
                JsonUtils.putStringIfNotEmpty(item, "type", "listItem");
                JsonUtils.putContentArray(item, itemContent);
                items.put(item);
            }
        }
        JsonUtils.putStringIfNotEmpty(bulletList, "type", "bulletList");
        JsonUtils.putContentArray(bulletList, items);
        return bulletList;
    }

    /**
     * Builds the smallest text block: a paragraph node whose content holds one text node carrying
     * the given string.
     */
    public JSONObject paragraphGenerator(String text) {
        JSONObject paragraph = new JSONObject();
        JSONArray content = new JSONArray();
        JSONObject textNode = new JSONObject();
        JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
        JsonUtils.putStringIfNotEmpty(textNode, "text", text);
        content.put(textNode);
        JsonUtils.putStringIfNotEmpty(paragraph, "type", "paragraph");
        JsonUtils.putContentArray(paragraph, content);
        return paragraph;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * A null or empty summary is replaced by "bug report" on this object itself, so the default
     * also applies to later calls. The result nests the project key, issue type "Bug", generated
     * description, summary and a fixed label under "fields".
     */
    public JSONObject toJson(String projectKey) {
        JSONObject issue = new JSONObject();
        JSONObject fields = new JSONObject();
        JSONObject project = new JSONObject();
        JSONObject issueType = new JSONObject();
        String currentSummary = this.summary;
        if (currentSummary == null || currentSummary.equals("")) {
            this.summary = "bug report";
        }
        JsonUtils.putStringIfNotEmpty(project, "key", projectKey);
        JsonUtils.putStringIfNotEmpty(issueType, "name", "Bug");
        JsonUtils.putJsonObject(fields, "project", project);
        JsonUtils.putJsonObject(fields, "description", descriptionGenerator());
        JsonUtils.putStringIfNotEmpty(fields, "summary", this.summary);
        JsonUtils.putJsonObject(fields, "issuetype", issueType);
        JsonUtils.putStringArray("labels", fields, new String[]{"android-dogfooding"});
        JsonUtils.putJsonObject(issue, "fields", fields);
        return issue;
    }

    /**
     * Returns null only when newsList is null. Null articles and articles with an empty docid are
     * skipped, so the array can be shorter than the list.
     */
    public JSONArray getNewsDocIdHistory() {
        JSONArray history;
        if (this.newsList != null) {
            history = new JSONArray();
            for (News news : this.newsList) {
                if (news != null && !TextUtils.isEmpty(news.docid)) {
                    history.put(news.docid);
                }
            }
        } else {
            history = null;
        }
        return history;
    }

    public JSONObject hardBreakGenerator() {
        JSONObject hardBreak = new JSONObject();
        JsonUtils.putStringIfNotEmpty(hardBreak, "type", "hardBreak");
        return hardBreak;
    }

    /**
     * news must be non-null, since its fields are read at once. Each non-null field among docid,
     * title, source, image, url and date adds a prefixed text node and then a hardBreak, in that
     * fixed order. For example, an article with only a title gives "title: ..." followed by one
     * break.
     */
    public JSONObject newsParagraphGenerator(News news) {
        JSONObject paragraph = new JSONObject();
        JSONArray content = new JSONArray();
        if (news.docid != null) {
            JSONObject textNode = new JSONObject();
            JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
            JsonUtils.putStringIfNotEmpty(textNode, "text", "docid: " + news.docid);
            content.put(textNode);
            content.put(hardBreakGenerator());
        }
        if (news.title != null) {
            JSONObject textNode = new JSONObject();
            JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
            JsonUtils.putStringIfNotEmpty(textNode, "text", "title: " + news.title);
            content.put(textNode);
            content.put(hardBreakGenerator());
        }
        if (news.source != null) {
            JSONObject textNode = new JSONObject();
            JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
            JsonUtils.putStringIfNotEmpty(textNode, "text", "source: " + news.source);
            content.put(textNode);
            content.put(hardBreakGenerator());
        }
        if (news.image != null) {
            JSONObject textNode = new JSONObject();
            JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
            JsonUtils.putStringIfNotEmpty(textNode, "text", "image: " + news.image);
            content.put(textNode);
            content.put(hardBreakGenerator());
        }
        if (news.url != null) {
            JSONObject textNode = new JSONObject();
            JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
            JsonUtils.putStringIfNotEmpty(textNode, "text", "url: " + news.url);
            content.put(textNode);
            content.put(hardBreakGenerator());
        }
        if (news.date != null) {
            JSONObject textNode = new JSONObject();
            JsonUtils.putStringIfNotEmpty(textNode, "type", "text");
            JsonUtils.putStringIfNotEmpty(textNode, "text", "date: " + news.date);
            content.put(textNode);
            content.put(hardBreakGenerator());
        }
        JsonUtils.putStringIfNotEmpty(paragraph, "type", "paragraph");
        JsonUtils.putContentArray(paragraph, content);
        return paragraph;
    }

    /**
     * Builds a doc node with version 1 from labelled paragraphs in a fixed order. String
     * concatenation turns unset values into the text "null"; for example, with no setDescription
     * call the paragraph reads "description : null".
     */
    public JSONObject descriptionGenerator() {
        JSONObject doc = new JSONObject();
        JsonUtils.putStringIfNotEmpty(doc, "type", "doc");
        JsonUtils.putInt(doc, "version", 1);
        JSONArray content = new JSONArray();
        content.put(paragraphGenerator("description : " + this.description));
        content.put(paragraphGenerator("reporter : " + this.reporter));
        content.put(paragraphGenerator("appid : " + this.appid));
        content.put(paragraphGenerator("userid : " + this.userId));
        content.put(paragraphGenerator("adid : " + this.adid));
        content.put(paragraphGenerator("uuid : " + this.uuid));
        content.put(paragraphGenerator("installId : " + this.installId));
        content.put(paragraphGenerator("platform : " + this.platform));
        content.put(paragraphGenerator("deviceVersion : " + this.deviceVersion));
        content.put(paragraphGenerator("deviceName : " + this.deviceName));
        content.put(paragraphGenerator("deviceType : " + this.deviceType));
        content.put(paragraphGenerator("countries : " + this.countries));
        content.put(paragraphGenerator("languages : " + this.languages));
        content.put(paragraphGenerator("version : " + this.version));
        content.put(paragraphGenerator("serverMap: "));
        content.put(mapGenerator(this.serverMap));
        // The experiment section appears only when the round-tripped map is non-empty, while the
        // serverMap section is always added.
        HashMap abConfigs = new Gson().fromJson(this.abInfo.toString(), HashMap.class);
        if (abConfigs != null && abConfigs.size() > 0) {
            content.put(paragraphGenerator("AB configs: "));
            content.put(mapGenerator(abConfigs));
        }
        String activity = this.currentActivity;
        if (activity != null) {
            content.put(paragraphGenerator("currentActivity : " + activity));
        }
        String[] docs = this.docArray;
        // docArray and newsList each add their own readHistory section, so both appear when both
        // are set.
        if (docs != null && docs.length > 0) {
            content.put(paragraphGenerator("readHistory : " + readHistoryGenerator(this.docArray)));
        }
        List<News> news = this.newsList;
        if (news != null && news.size() > 0) {
            content.put(paragraphGenerator("readHistory: "));
            content.put(newsHistoryListGenerator());
        }
        Map<String, String> tweaks = this.tweakInfo;
        // The tweak section appears only when tweakInfo has entries.
        if (tweaks != null && tweaks.size() > 0) {
            content.put(paragraphGenerator("Tweak : "));
            content.put(mapGenerator(this.tweakInfo));
        }
        JsonUtils.putContentArray(doc, content);
        return doc;
    }
}
