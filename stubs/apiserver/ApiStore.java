package apiserver;

// Stand-in for the API server's data: documents by channel, their comments and thumbs, and the
// email accounts with their sessions. Seeded from SeedData; what is added is kept
// (in memory) and listed afterwards. An unknown id is an error.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;

import events.v1.Events;
import interact.v1.FeedbackMenu;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class ApiStore {
    public static final String DEFAULT_CHANNEL = "-999";
    /** The weather channel: a channel even while none of the store's stories is in it. */
    public static final String WEATHER_CHANNEL = "k122723";
    public static final String COOKIE_NAME = "JSESSIONID";

    /** Codes the app reads: 806 a wrong email or password, 39 a bad handle; 404 an unknown id, 409 a taken email or handle. */
    public static final int CODE_INVALID_PASSWORD = 806;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_EMAIL_TAKEN = 409;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_BAD_HANDLE = 39;
    /** A place the user saved already (the safety map reads it as saved all the same). */
    public static final int CODE_PLACE_SAVED = 817;
    /** A comment holding a word comments may not hold (the app tells the user its content is refused). */
    public static final int CODE_WRONG_CONTENT = 161;
    /** How many documents of a collection a profile page holds; the rest come a page at a time. */
    static final int PROFILE_PAGE = 10;

    /** A request the store refuses; the server answers it with this code and reason. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private final Map<String, JsonObject> docs = new LinkedHashMap<>();
    private final Set<String> pulledPushes = new HashSet<>();
    private final List<JsonObject> weatherAlerts = new ArrayList<>();
    private final List<JsonObject> localEvents = new ArrayList<>();
    public final List<String> calendarEvents = new ArrayList<>();
    private final Map<String, JsonObject> weatherGeometries = new LinkedHashMap<>();
    private final List<JsonObject> safetyPlaceList = new ArrayList<>();
    private final List<JsonObject> safetyMarkersList = new ArrayList<>();
    private final List<JsonObject> safetyContacts = new ArrayList<>();
    private final List<JsonObject> radioFeeds = new ArrayList<>();
    private final Map<String, List<JsonObject>> savedPlaceLists = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Words a comment may not hold: adding such a comment is refused, and its pre-check says why. */
    private final List<String> commentBlockedWords = new ArrayList<>();
    /** The comment lists' sort sessions (cmts_session_id): the document each lists, until its list is left. */
    private final Map<String, String> commentSessions = new HashMap<>();
    private final Map<String, JsonObject> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, JsonObject> guests = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, List<String>> histories = new HashMap<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final List<Map<String, String>> adEvents = new ArrayList<>();
    /** The offline event log's uploads (log/android): each event as it was sent. */
    private final List<JsonObject> logEvents = new ArrayList<>();
    private final List<String> logAnnouncements = new ArrayList<>();
    /** The events the app sends at once, beside its offline log (proxy/real-time-log). */
    private final List<JsonObject> realTimeLogs = new ArrayList<>();
    private final Map<String, List<String>> savedDocs = new HashMap<>();
    /** Per user, each document's last change of the saved list: {the change's time stamp, 1 saved or 0 removed}. */
    private final Map<String, Map<String, long[]>> savedChanges = new HashMap<>();
    private long lastSaveStamp;
    private final Map<String, String> pushTokens = new HashMap<>();
    /** Each user's Firebase app instance id, with the deferred link that brought the install, by profile id. */
    private final Map<String, Map<String, String>> appInstances = new HashMap<>();
    /** The community post page's limits (community/post-config). */
    private JsonObject postConfig = new JsonObject();
    private final Map<String, List<String>> blocked = new HashMap<>();
    private final Map<String, List<String>> followedMedia = new HashMap<>();
    private final Map<String, List<String>> interests = new HashMap<>();
    private final List<String> reports = new ArrayList<>();
    /** Users' posts (short, link and community posts) by docid, in the order they were made. */
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final List<JsonObject> podcasts = new ArrayList<>();
    /** The creation prompts' hub: its title and description, and the prompts in the order they are served. */
    private JsonObject promptHub = new JsonObject();
    private final List<JsonObject> prompts = new ArrayList<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    /** Topic pages (an event's landing page): documents served by id, in no channel's feed. */
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final List<JsonObject> dramas = new ArrayList<>();
    /** Each mini drama's episodes, by drama id, in chapter order. */
    private final Map<String, List<JsonObject>> dramaEpisodes = new LinkedHashMap<>();
    /** The creator onboarding's slides, the GIF search's categories and its GIFs (each with the tags it is found by). */
    private final JsonArray onboardingSlides = new JsonArray();
    private final JsonArray gifCategories = new JsonArray();
    private final List<JsonObject> gifs = new ArrayList<>();
    /** Video uploads by vuid: the name the app reserved it under, and the file once it has been sent. */
    private final Map<String, String> videoUploadNames = new HashMap<>();
    private final Map<String, byte[]> uploadedVideos = new HashMap<>();
    private final Map<String, byte[]> uploadedImages = new HashMap<>();
    private int nextPostId = 1;
    private static final String[][] TOPICS = {
            {"t1", "Local News", "true"}, {"t2", "Politics", "false"}, {"t3", "Sports", "false"}, {"t4", "Weather", "true"}};
    private static final String TOPIC_VERSION = "1";
    /** The push types a user can switch: type, group, title, description. */
    private static final String[][] PUSH_TYPES = {
            {"local", "news", "Local News", "Alerts, weather and stories near you"},
            {"breaking", "news", "Breaking News", "When a major story breaks"},
            {"interact", "message", "Comment Replies", "When someone replies to your comments"},
            {"recommend", "news", "For You", "Stories on the topics you follow"}};
    private final Map<String, JsonObject> pushSettings = new HashMap<>();
    private static final String[][] PLACES = {
            {"62701", "Springfield, IL"}, {"01101", "Springfield, MA"}, {"92501", "Riverside, CA"}, {"78701", "Austin, TX"}};
    private final Map<String, String> locationOrders = new HashMap<>();
    /** The assistant's survey: its id, each question with its choices; and each user's answers by user id. */
    private static final String SURVEY_ID = "nia_survey_1";
    private static final String[][] SURVEY = {
            {"How useful are Nia's answers?", "Very useful", "Somewhat useful", "Not useful"},
            {"How often do you ask Nia?", "Daily", "Weekly", "Rarely"}};
    private final Map<String, List<String>> surveyAnswers = new HashMap<>();
    /** The channels a user may pick as home tabs: id, name, type (For you is every user's first tab). */
    private static final String[][] CHANNELS = {
            {DEFAULT_CHANNEL, "For you", "news"}, {"k1174", "Local", "curloc"}, {WEATHER_CHANNEL, "Weather", "category"},
            {"k122735", "Mini Drama", "news"}};
    /** The tabs a user has before saving any: For you and Local, as a guest starts with. */
    private static final List<String> DEFAULT_TABS = Arrays.asList(DEFAULT_CHANNEL, "k1174");
    /** Each user's home tabs (channel ids in order), as the tab editor saved them. */
    private final Map<String, List<String>> tabLists = new HashMap<>();
    public static final String LATEST_APP_VERSION = "1.0";
    /** The A/B config every device gets: experiment name to bucket, and the values they set. */
    public final Map<String, String> abExperiments = new LinkedHashMap<>();
    public final Map<String, String> abConfigs = new LinkedHashMap<>();
    private final Map<String, JsonObject> modules = new LinkedHashMap<>();
    /** The For you feed's web and follow suggestion cards; what each user closed of them, and each user's feed preference answers. */
    private final Map<String, JsonObject> feedCards = new LinkedHashMap<>();
    private final Map<String, Set<String>> closedCards = new HashMap<>();
    private final Map<String, Set<String>> dislikedMedia = new HashMap<>();
    private final Map<String, Map<String, String>> feedPreferences = new HashMap<>();
    private final Map<String, List<String>> hiddenDocs = new HashMap<>();
    private final List<String> appeals = new ArrayList<>();
    private final List<String> commentReports = new ArrayList<>();
    /** The content report sheet's reasons (interact/get-feedback-menu), each with its second-level reasons. */
    private final List<JsonObject> feedbackMenu = new ArrayList<>();
    private final List<String> docReports = new ArrayList<>();
    /** Publishers' newsletters by media id, with the addresses signed up to each. */
    private final Map<String, List<String>> newsletters = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> commentLikes = new HashMap<>();
    private final Map<Integer, Set<String>> seenMessages = new HashMap<>();
    private int nextLikeId = 1;
    private final List<String> passwordResets = new ArrayList<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> freeSubscriptions = new LinkedHashMap<>();
    /** Paid subscriptions by the media's profile id: each subscriber's profile id and the store's purchase token. */
    private final Map<String, Map<String, String>> paidSubscriptions = new LinkedHashMap<>();
    private final Map<String, String> subscriptionEmails = new HashMap<>();
    private final Map<String, Map<String, Set<String>>> emojiReactions = new HashMap<>();
    /** A real account's user id is 200000000 or more (the app asks only such accounts for a rating). */
    private int nextUserId = 200000000;
    private int nextCommentId = 1;
    private int nextSavedPlaceId = 1;

    public static ApiStore seeded() {
        ApiStore store = new ApiStore();
        JsonObject seed = JsonParser.parseString(SeedData.JSON).getAsJsonObject();
        for (JsonElement doc : seed.getAsJsonArray("documents")) {
            JsonObject item = doc.getAsJsonObject();
            store.docs.put(item.get("docid").getAsString(), item);
            store.comments.put(item.get("docid").getAsString(), new ArrayList<>());
        }
        for (JsonElement user : seed.getAsJsonArray("accounts")) {
            JsonObject item = user.getAsJsonObject();
            store.register(item.get("email").getAsString(), item.get("password").getAsString(),
                    item.get("nickname").getAsString());
            if (item.has("media_subscription_type")) {
                // A creator whose media takes paid subscriptions, with the store's plans for it.
                JsonObject creator = store.accountsByEmail.get(item.get("email").getAsString());
                creator.addProperty("media_id", "m" + creator.get("userid").getAsInt());
                creator.add("media_subscription_type", item.get("media_subscription_type"));
                creator.add("media_sub_sku_infos", item.get("media_sub_sku_infos"));
            }
        }
        for (JsonElement alert : seed.getAsJsonArray("weather_alerts")) {
            store.weatherAlerts.add(alert.getAsJsonObject());
        }
        for (JsonElement event : seed.getAsJsonArray("local_events")) {
            store.localEvents.add(event.getAsJsonObject());
        }
        for (JsonElement geometry : seed.getAsJsonArray("weather_geometries")) {
            JsonObject item = geometry.getAsJsonObject();
            store.weatherGeometries.put(item.get("id").getAsString(), item);
        }
        for (JsonElement place : seed.getAsJsonArray("safety_places")) {
            store.safetyPlaceList.add(place.getAsJsonObject());
        }
        for (JsonElement marker : seed.getAsJsonArray("safety_markers")) {
            store.safetyMarkersList.add(marker.getAsJsonObject());
        }
        for (JsonElement contact : seed.getAsJsonArray("sex_offender_contacts")) {
            store.safetyContacts.add(contact.getAsJsonObject());
        }
        for (JsonElement feed : seed.getAsJsonArray("radio_feeds")) {
            store.radioFeeds.add(feed.getAsJsonObject());
        }
        for (JsonElement module : seed.getAsJsonArray("modules")) {
            JsonObject item = module.getAsJsonObject();
            store.modules.put(item.get("docid").getAsString(), item);
        }
        for (JsonElement card : seed.getAsJsonArray("feed_cards")) {
            JsonObject item = card.getAsJsonObject();
            store.feedCards.put(item.get("docid").getAsString(), item);
        }
        for (JsonElement video : seed.getAsJsonArray("videos")) {
            JsonObject item = video.getAsJsonObject();
            store.videos.put(item.get("docid").getAsString(), item);
            item.addProperty("comment_count", 0);
            store.comments.put(item.get("docid").getAsString(), new ArrayList<>());
        }
        for (JsonElement topic : seed.getAsJsonArray("topics")) {
            JsonObject item = topic.getAsJsonObject();
            store.topics.put(item.get("docid").getAsString(), item);
        }
        for (JsonElement drama : seed.getAsJsonArray("dramas")) {
            store.dramas.add(drama.getAsJsonObject());
        }
        for (JsonElement episode : seed.getAsJsonArray("drama_episodes")) {
            store.dramaEpisodes.computeIfAbsent(episode.getAsJsonObject().get("drama_id").getAsString(), id -> new ArrayList<>())
                    .add(episode.getAsJsonObject());
        }
        // The app's config turns on the removed-article view (else a removed article shows only a snackbar).
        store.abConfigs.put("android_article_removed_error", "true");
        for (JsonElement menu : seed.getAsJsonArray("feedback_menu")) {
            store.feedbackMenu.add(menu.getAsJsonObject());
        }
        for (JsonElement newsletter : seed.getAsJsonArray("newsletters")) {
            store.newsletters.put(newsletter.getAsJsonObject().get("media_id").getAsString(), new ArrayList<>());
        }
        for (JsonElement podcast : seed.getAsJsonArray("podcasts")) {
            store.podcasts.add(podcast.getAsJsonObject());
        }
        store.promptHub = seed.getAsJsonObject("prompt_hub");
        for (JsonElement prompt : store.promptHub.remove("prompts").getAsJsonArray()) {
            store.prompts.add(prompt.getAsJsonObject());
        }
        store.onboardingSlides.addAll(seed.getAsJsonArray("onboarding_slides"));
        store.postConfig = seed.getAsJsonObject("community_post_config");
        for (JsonElement word : seed.getAsJsonArray("comment_blocked_words")) {
            store.commentBlockedWords.add(word.getAsString());
        }
        store.gifCategories.addAll(seed.getAsJsonArray("gif_categories"));
        for (JsonElement gif : seed.getAsJsonArray("gifs")) {
            store.gifs.add(gif.getAsJsonObject());
        }
        for (JsonElement post : seed.getAsJsonArray("community_posts")) {
            JsonObject item = post.getAsJsonObject();
            JsonObject account = store.accountsByEmail.get(item.get("email").getAsString());
            item.remove("email");
            store.addPost(account, item);
        }
        for (JsonElement comment : seed.getAsJsonArray("comments")) {
            JsonObject item = comment.getAsJsonObject();
            String token = store.login(item.get("email").getAsString(), item.get("password").getAsString())
                    .get("cookie").getAsString().substring(COOKIE_NAME.length() + 1);
            store.addComment(item.get("docid").getAsString(), item.get("comment").getAsString(), null, token);
        }
        return store;
    }

    /** The A/B config: "v3_exp_configs" (experiment to bucket) and "configs" (key to value). */
    public synchronized JsonObject abConfig() {
        JsonObject answer = new JsonObject();
        JsonObject experiments = new JsonObject();
        abExperiments.forEach(experiments::addProperty);
        JsonObject configs = new JsonObject();
        abConfigs.forEach(configs::addProperty);
        answer.add("v3_exp_configs", experiments);
        answer.add("configs", configs);
        return answer;
    }

    /**
     * A page of a channel's documents, without those the signed-in user gave negative feedback on, nor the
     * preference questions the user answered. The default channel (For you) has every document, then the short
     * videos, the news modules, the community posts, and the web and follow suggestion cards as the user left them.
     */
    public synchronized JsonArray feed(String channelId, int start, int end, String token) {
        String channel = channelId == null || channelId.isEmpty() ? DEFAULT_CHANNEL : channelId;
        JsonObject account = token == null ? null : sessions.get(token);
        String profileId = account == null ? null : account.get("profile_id").getAsString();
        List<String> hidden = account == null ? new ArrayList<>() : hidden(profileId);
        List<JsonObject> inChannel = new ArrayList<>();
        boolean known = channel.equals(WEATHER_CHANNEL);
        List<JsonObject> items = new ArrayList<>(docs.values());
        if (channel.equals(DEFAULT_CHANNEL)) {
            items.addAll(videos.values());
            if (channelId != null) {
                for (JsonObject module : modules.values()) {
                    items.add(withDocuments(module));
                }
            }
            for (JsonObject post : posts.values()) {
                if (post.get("ctype").getAsString().equals("com_post")) {
                    items.add(post);
                }
            }
            for (JsonObject card : channelId != null ? feedCards.values() : List.<JsonObject>of()) {
                JsonObject shown = feedCard(card, profileId);
                if (shown != null) {
                    items.add(shown);
                }
            }
        }
        for (JsonObject doc : items) {
            if (channel.equals(DEFAULT_CHANNEL) || channel.equals(doc.get("channel_id").getAsString())) {
                known = true;
                if (hidden.contains(doc.get("docid").getAsString())) {
                    continue;
                }
                if (doc.has("preference_card") && feedPreferences.getOrDefault(profileId, Map.of()).containsKey(doc.get("docid").getAsString())) {
                    doc = doc.deepCopy();
                    doc.remove("preference_card");
                }
                inChannel.add(doc);
            }
        }
        if (!known) {
            throw new ApiError(CODE_NOT_FOUND, "unknown channel " + channel);
        }
        return slice(inChannel, start, end);
    }

    /**
     * A web or follow suggestion card as the user is served it: none once the user closed the web card, or said
     * "not interested" to every suggestion of the card; the suggestions left otherwise.
     */
    private JsonObject feedCard(JsonObject card, String profileId) {
        if (!card.has("medias")) {
            return closedCards.getOrDefault(profileId, Set.of()).contains(card.get("id").getAsString()) ? null : card;
        }
        JsonArray medias = new JsonArray();
        for (JsonElement media : card.getAsJsonArray("medias")) {
            if (!dislikedMedia.getOrDefault(profileId, Set.of()).contains(media.getAsJsonObject().get("media_id").getAsString())) {
                medias.add(media);
            }
        }
        JsonObject shown = card.deepCopy();
        shown.add("medias", medias);
        return medias.size() == 0 ? null : shown;
    }

    /** The signed-in user closes a web card of the feed (interact/close-card), by its id: it is no longer served to the user. */
    public synchronized void closeCard(String token, String cardId) {
        JsonObject account = session(token);
        boolean known = false;
        for (JsonObject card : feedCards.values()) {
            known |= card.has("id") && card.get("id").getAsString().equals(required(cardId, "id"));
        }
        if (!known) {
            throw new ApiError(CODE_NOT_FOUND, "unknown card " + cardId);
        }
        closedCards.computeIfAbsent(account.get("profile_id").getAsString(), k -> new HashSet<>()).add(cardId);
    }

    /** "Not interested" in a media account a follow suggestion card proposes (interact/dislike-follow-rec): no card proposes it to the user again. */
    public synchronized void dislikeFollowSuggestion(String token, String mediaId) {
        JsonObject account = session(token);
        boolean known = false;
        for (JsonObject card : feedCards.values()) {
            for (JsonElement media : card.has("medias") ? card.getAsJsonArray("medias") : new JsonArray()) {
                known |= media.getAsJsonObject().get("media_id").getAsString().equals(required(mediaId, "media_id"));
            }
        }
        if (!known) {
            throw new ApiError(CODE_NOT_FOUND, "unknown media " + mediaId);
        }
        dislikedMedia.computeIfAbsent(account.get("profile_id").getAsString(), k -> new HashSet<>()).add(mediaId);
    }

    /**
     * The user's answer to a document's preference question (channel/set-feed-preferences): the question's card
     * with the one option chosen, which must be one the question offers. The feed asks it no more.
     */
    public synchronized void setFeedPreference(String token, String docid, JsonObject answer) {
        JsonObject account = session(token);
        JsonObject question = doc(docid).getAsJsonObject("preference_card");
        if (question == null) {
            throw new ApiError(CODE_NOT_FOUND, "no preference asked on " + docid);
        }
        JsonArray chosen = answer.getAsJsonArray("options");
        String value = chosen == null || chosen.size() != 1 ? null : chosen.get(0).getAsJsonObject().get("value").getAsString();
        boolean offered = false;
        for (JsonElement option : question.getAsJsonArray("options")) {
            offered |= option.getAsJsonObject().get("value").getAsString().equals(value);
        }
        if (!offered) {
            throw new ApiError(CODE_BAD_REQUEST, "not an option: " + value);
        }
        feedPreferences.computeIfAbsent(account.get("profile_id").getAsString(), k -> new LinkedHashMap<>()).put(docid, value);
    }

    /** The signed-in user's feed preference answers: docid to the option's value. */
    public synchronized Map<String, String> feedPreferences(String token) {
        return new LinkedHashMap<>(feedPreferences.getOrDefault(session(token).get("profile_id").getAsString(), Map.of()));
    }

    /** A news module as the feed serves it: its documents in full, in the module's order. */
    private JsonObject withDocuments(JsonObject module) {
        JsonObject card = module.deepCopy();
        JsonArray documents = new JsonArray();
        for (JsonElement docid : card.remove("docids").getAsJsonArray()) {
            documents.add(docs.get(docid.getAsString()));
        }
        card.add("documents", documents);
        return card;
    }

    /**
     * The sample pushes of the onboarding prompt: the newest two documents of the feed, as pushes
     * for the given zip (the zip is echoed in the log id).
     */
    public synchronized JsonObject pushSample(String zip) {
        JsonArray items = new JsonArray();
        for (JsonElement element : feed(DEFAULT_CHANNEL, 0, 2, null)) {
            JsonObject doc = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("docid", doc.get("docid").getAsString());
            item.add("title", doc.get("title"));
            item.add("source", doc.get("source"));
            item.add("image", doc.get("image"));
            item.add("subtitle", doc.get("summary"));
            item.addProperty("time", "now");
            items.add(item);
        }
        JsonObject sample = new JsonObject();
        sample.add("items", items);
        sample.addProperty("log_id", "sample-" + (zip == null ? "none" : zip));
        sample.addProperty("template_id", "default");
        return sample;
    }

    /**
     * The notification a device pulls now: the newest feed document it has not been sent, as a
     * news push (weather: the first weather alert not sent yet); null when there is nothing new.
     * Its reason names the push type whose notification channel the app posts it on (the app's
     * default types: local, breaking, interact, recommend, annoucement), at default importance.
     */
    public synchronized JsonObject pullNotification(boolean weather) {
        if (weather) {
            for (JsonObject alert : weatherAlerts) {
                String id = alert.get("id").getAsString();
                if (pulledPushes.add("weather-" + id)) {
                    JsonObject push = new JsonObject();
                    push.addProperty("pushId", "weather-" + id);
                    push.addProperty("rtype", "weather");
                    // the app shows no push without the id of what it is about: here the alert's
                    push.addProperty("rid", id);
                    push.addProperty("reason", "local");
                    push.addProperty("importance", 3);
                    push.add("title", alert.get("city"));
                    push.add("desc", alert.getAsJsonObject("description").get("localized"));
                    return push;
                }
            }
            return null;
        }
        for (JsonElement element : feed(DEFAULT_CHANNEL, 0, docs.size(), null)) {
            JsonObject doc = element.getAsJsonObject();
            String docid = doc.get("docid").getAsString();
            if (pulledPushes.add("news-" + docid)) {
                JsonObject push = new JsonObject();
                push.addProperty("pushId", "pull-" + docid);
                push.addProperty("rtype", "news");
                push.addProperty("reason", "recommend");
                push.addProperty("importance", 3);
                push.addProperty("rid", docid);
                push.add("title", doc.get("source"));
                push.add("desc", doc.get("title"));
                push.add("image", doc.get("image"));
                return push;
            }
        }
        return null;
    }

    /**
     * The search suggested under an article: its source, to read more from it (the document must
     * be known).
     */
    public synchronized JsonArray contentQueries(String docid) {
        JsonObject doc = doc(docid);
        JsonObject query = new JsonObject();
        query.addProperty("query_id", "q-" + docid);
        query.add("query", doc.get("source"));
        query.addProperty("ctype", "news");
        JsonArray queries = new JsonArray();
        queries.add(query);
        return queries;
    }

    /**
     * The weather alerts whose box holds the point, with the city of the first; the box bounds
     * are kept out of the answer.
     */
    public synchronized JsonObject weatherAlerts(String lat, String lng) {
        double latitude = Double.parseDouble(required(lat, "lat"));
        double longitude = Double.parseDouble(required(lng, "lng"));
        JsonArray alerts = new JsonArray();
        String city = null;
        for (JsonObject alert : weatherAlerts) {
            if (latitude >= alert.get("south").getAsDouble() && latitude <= alert.get("north").getAsDouble()
                    && longitude >= alert.get("west").getAsDouble() && longitude <= alert.get("east").getAsDouble()) {
                JsonObject item = alert.deepCopy();
                for (String bound : new String[]{"south", "west", "north", "east", "city"}) {
                    item.remove(bound);
                }
                alerts.add(item);
                if (city == null) {
                    city = alert.get("city").getAsString();
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("city", city);
        result.add("alerts", alerts);
        return result;
    }

    /** The shapes of the comma separated geometry ids; every id must be known. */
    public synchronized JsonArray weatherGeometries(String ids) {
        JsonArray result = new JsonArray();
        for (String id : required(ids, "geometryIds").split(",")) {
            JsonObject geometry = weatherGeometries.get(id);
            if (geometry == null) {
                throw new ApiError(CODE_NOT_FOUND, "unknown geometry " + id);
            }
            result.add(geometry.deepCopy());
        }
        return result;
    }

    /** Places the safety map's search finds whose name holds the keyword (any case). */
    public synchronized JsonArray safetyPlaces(String keyword) {
        String key = required(keyword, "keyword").toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonObject place : safetyPlaceList) {
            if (place.get("description").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                JsonObject item = new JsonObject();
                item.add("description", place.get("description"));
                item.add("place_id", place.get("place_id"));
                item.add("types", place.get("types"));
                result.add(item);
            }
        }
        return result;
    }

    /** A searched place with its position (geometry.location) and address. */
    public synchronized JsonObject safetyPlaceLocation(String placeId) {
        String id = required(placeId, "place_id");
        for (JsonObject place : safetyPlaceList) {
            if (place.get("place_id").getAsString().equals(id)) {
                JsonObject location = new JsonObject();
                location.add("lat", place.get("lat"));
                location.add("lng", place.get("lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.add("geometry", geometry);
                result.add("description", place.get("description"));
                result.add("address", place.get("address"));
                result.add("types", place.get("types"));
                result.add("google_place_id", place.get("place_id"));
                return result;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown place " + id);
    }

    /** The places the videos and posts are tagged with (picked_location), once each. */
    private Map<String, JsonObject> taggedPlaces() {
        Map<String, JsonObject> places = new LinkedHashMap<>();
        List<JsonObject> tagged = new ArrayList<>(videos.values());
        tagged.addAll(posts.values());
        for (JsonObject item : tagged) {
            if (item.has("picked_location") && item.get("picked_location").isJsonObject() && item.getAsJsonObject("picked_location")
                    .keySet().containsAll(Arrays.asList("id", "name", "address", "coord"))) {
                places.putIfAbsent(item.getAsJsonObject("picked_location").get("id").getAsString(), item.getAsJsonObject("picked_location"));
            }
        }
        return places;
    }

    /** The place search's predictions (maps/api/place/autocomplete/json): the tagged places whose name holds the input (any case). */
    public synchronized JsonObject placePredictions(String input) {
        String key = required(input, "input").toLowerCase(Locale.ROOT);
        JsonArray predictions = new JsonArray();
        for (JsonObject place : taggedPlaces().values()) {
            if (place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                JsonObject formatting = new JsonObject();
                formatting.add("main_text", place.get("name"));
                formatting.add("secondary_text", place.get("address"));
                JsonObject prediction = new JsonObject();
                prediction.add("place_id", place.get("id"));
                prediction.addProperty("description", place.get("name").getAsString() + ", " + place.get("address").getAsString());
                prediction.add("structured_formatting", formatting);
                predictions.add(prediction);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("predictions", predictions);
        answer.addProperty("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    /** A tagged place's address and position by its id (maps/api/geocode/json?place_id=); none for another id. */
    public synchronized JsonObject placeGeocode(String placeId) {
        JsonObject place = taggedPlaces().get(required(placeId, "place_id"));
        JsonArray results = new JsonArray();
        if (place != null) {
            String[] coord = place.get("coord").getAsString().split(",");
            JsonObject location = new JsonObject();
            location.addProperty("lat", Double.parseDouble(coord[0]));
            location.addProperty("lng", Double.parseDouble(coord[1]));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.add("place_id", place.get("id"));
            result.add("formatted_address", place.get("address"));
            result.add("geometry", geometry);
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    /**
     * The markers inside the box of the map type (1 sex offenders, else crimes) and risk level
     * (0 every level).
     */
    public synchronized JsonArray safetyMarkers(Map<String, String> params) {
        double south = Double.parseDouble(required(params.get("sw_lat"), "sw_lat"));
        double west = Double.parseDouble(required(params.get("sw_lng"), "sw_lng"));
        double north = Double.parseDouble(required(params.get("ne_lat"), "ne_lat"));
        double east = Double.parseDouble(required(params.get("ne_lng"), "ne_lng"));
        JsonArray result = new JsonArray();
        for (JsonObject marker : filteredMarkers(params)) {
            double lat = marker.get("lat").getAsDouble();
            double lon = marker.get("lon").getAsDouble();
            if (lat >= south && lat <= north && lon >= west && lon <= east) {
                result.add(marker.deepCopy());
            }
        }
        return result;
    }

    /** The markers of the box counted by city: one area point each, at the first marker's place. */
    public synchronized JsonArray safetyAreas(Map<String, String> params) {
        Map<String, JsonObject> areas = new LinkedHashMap<>();
        for (JsonElement element : safetyMarkers(params)) {
            JsonObject marker = element.getAsJsonObject();
            String city = marker.get("city").getAsString();
            JsonObject area = areas.get(city);
            if (area == null) {
                area = new JsonObject();
                area.add("lat", marker.get("lat"));
                area.add("lon", marker.get("lon"));
                area.addProperty("count", 0);
                area.addProperty("area_name", city);
                area.addProperty("area_type", "city");
                area.addProperty("area_id", city);
                areas.put(city, area);
            }
            area.addProperty("count", area.get("count").getAsInt() + 1);
        }
        JsonArray result = new JsonArray();
        areas.values().forEach(result::add);
        return result;
    }

    /** A page (ten from offset) of the markers of one area (city). */
    public synchronized JsonArray safetyAreaMarkers(Map<String, String> params) {
        String areaId = required(params.get("area_id"), "area_id");
        int offset = params.get("offset") == null ? 0 : Integer.parseInt(params.get("offset"));
        JsonArray result = new JsonArray();
        int index = 0;
        for (JsonObject marker : filteredMarkers(params)) {
            if (marker.get("city").getAsString().equals(areaId)) {
                if (index >= offset && result.size() < 10) {
                    result.add(marker.deepCopy());
                }
                index++;
            }
        }
        return result;
    }

    public synchronized JsonObject safetyMarker(String markerId) {
        String id = required(markerId, "marker_id");
        for (JsonObject marker : safetyMarkersList) {
            if (marker.get("id").getAsString().equals(id)) {
                return marker.deepCopy();
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown marker " + id);
    }

    /** A crime marker's detail as the local map's panel shows it: type, date, what happened, where. */
    public synchronized JsonObject safetyMarkerDetail(String markerId) {
        JsonObject marker = safetyMarker(markerId);
        JsonObject detail = new JsonObject();
        detail.add("type", marker.get("category"));
        detail.add("date", marker.get("date"));
        detail.add("crime", marker.get("description"));
        detail.add("addr", marker.get("address"));
        detail.add("disclaimer", marker.get("agency"));
        return detail;
    }

    private List<JsonObject> filteredMarkers(Map<String, String> params) {
        boolean sexOffenders = "1".equals(params.get("map_type"));
        int riskLevel = params.get("risk_level") == null ? 0 : Integer.parseInt(params.get("risk_level"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject marker : safetyMarkersList) {
            boolean isSexOffender = "sex_offender".equals(marker.get("type").getAsString());
            if (isSexOffender != sexOffenders) {
                continue;
            }
            if (!sexOffenders && riskLevel != 0 && marker.get("risk_level").getAsInt() != riskLevel) {
                continue;
            }
            result.add(marker);
        }
        return result;
    }

    /** The signed-in user's saved places, newest first. */
    public synchronized JsonArray savedPlaces(String token) {
        JsonObject account = session(token);
        JsonArray result = new JsonArray();
        savedPlaceLists.getOrDefault(account.get("profile_id").getAsString(), new ArrayList<>()).forEach(place -> result.add(place.deepCopy()));
        return result;
    }

    /** Saves a place (by its place id, else its name); one saved already is refused with 817. */
    public synchronized void savePlace(String token, Map<String, String> params) {
        JsonObject account = session(token);
        List<JsonObject> places = savedPlaceLists.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        if (findSavedPlace(places, params) != null) {
            throw new ApiError(CODE_PLACE_SAVED, "place already saved");
        }
        JsonObject place = new JsonObject();
        place.addProperty("id", "sp" + nextSavedPlaceId++);
        writePlace(place, params);
        places.add(0, place);
    }

    public synchronized void deleteSavedPlace(String token, Map<String, String> params) {
        JsonObject account = session(token);
        List<JsonObject> places = savedPlaceLists.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        JsonObject place = findSavedPlace(places, params);
        if (place == null) {
            throw new ApiError(CODE_NOT_FOUND, "place not saved");
        }
        places.remove(place);
    }

    /**
     * The local-events service: a place's events (filtered by category, price and time, a page at a
     * time), its popular ones, the categories, one event, and adding one to the user's calendar.
     */
    public synchronized MessageLite events(String api, Map<String, String> params) {
        switch (api) {
            case "events/category-list": {
                Events.EventsCategoryListResp.Builder answer = Events.EventsCategoryListResp.newBuilder().setStatus("success");
                localEvents.stream().map(event -> event.get("category").getAsString()).distinct().forEach(answer::addData);
                return answer.build();
            }
            case "events/list": {
                String category = params.getOrDefault("category", "");
                String price = params.getOrDefault("price", "all");
                long start = Long.parseLong(params.getOrDefault("start_time", "0"));
                long end = Long.parseLong(params.getOrDefault("end_time", "0"));
                List<Events.Event> found = new ArrayList<>();
                for (JsonObject event : eventsNear(params.get("zip"))) {
                    long time = event.get("start").getAsLong();
                    if ((category.isEmpty() || Arrays.asList(category.split(",")).contains(event.get("category").getAsString()))
                            && (price.equals("all") || price.equals(event.get("price").getAsString()))
                            && (start == 0 || time >= start) && (end == 0 || time <= end)) {
                        found.add(event(event));
                    }
                }
                String offset = params.get("offset");
                int from = Math.min(found.size(), offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset));
                int to = Math.min(found.size(), from + Integer.parseInt(params.getOrDefault("count", "10")));
                Events.EventsListData data = Events.EventsListData.newBuilder().addAllEvents(found.subList(from, to))
                        .setOffset(String.valueOf(to)).setHasMore(to < found.size()).build();
                return Events.EventsListResp.newBuilder().setStatus("success").setData(data).build();
            }
            case "events/popular-events": {
                Events.PopularEventsResp.Builder answer = Events.PopularEventsResp.newBuilder().setStatus("success").setTitle("Popular events");
                eventsNear(params.get("zip")).stream().filter(event -> event.get("popular").getAsBoolean()).forEach(event -> answer.addEvents(event(event)));
                return answer.build();
            }
            case "events/detail":
                return Events.EventsDetailResp.newBuilder().setStatus("success").setData(event(localEvent(params.get("id")))).build();
            case "events/add-calendar":
                calendarEvents.add(localEvent(params.get("id")).get("id").getAsString());
                return Events.EventsAddCalendarResp.newBuilder().setStatus("success").build();
            default:
                throw new ApiError(CODE_NOT_FOUND, "unknown api " + api);
        }
    }

    /** The events of a postal code; without one, every event. */
    private List<JsonObject> eventsNear(String zip) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : localEvents) {
            if (zip == null || zip.isEmpty() || zip.equals(event.get("zip").getAsString())) {
                found.add(event);
            }
        }
        return found;
    }

    private JsonObject localEvent(String id) {
        for (JsonObject event : localEvents) {
            if (event.get("id").getAsString().equals(id)) {
                return event;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no event " + id);
    }

    private static Events.Event event(JsonObject event) {
        Events.Event.Builder answer = Events.Event.newBuilder().setId(event.get("id").getAsString()).setEventId(event.get("id").getAsString())
                .setTitle(event.get("title").getAsString()).setAddress(event.get("address").getAsString())
                .setTimeShow(event.get("time_show").getAsString()).setSourceUrl(event.get("url").getAsString());
        if (!event.has("times")) {
            return answer.addTimeCalendar(Events.TimeCalendar.newBuilder().setStart(event.get("start").getAsLong()).setEnd(event.get("end").getAsLong()))
                    .build();
        }
        // An event held on several days: each of its times, to pick one from.
        for (JsonElement time : event.getAsJsonArray("times")) {
            JsonObject at = time.getAsJsonObject();
            answer.addTimeRange(at.get("show").getAsString())
                    .addTimeCalendar(Events.TimeCalendar.newBuilder().setStart(at.get("start").getAsLong()).setEnd(at.get("end").getAsLong()));
        }
        return answer.build();
    }

    /** Changes a saved place's alert radius and status. */
    public synchronized void editSavedPlace(String token, Map<String, String> params) {
        JsonObject account = session(token);
        JsonObject place = findSavedPlace(savedPlaceLists.getOrDefault(account.get("profile_id").getAsString(), new ArrayList<>()), params);
        if (place == null) {
            throw new ApiError(CODE_NOT_FOUND, "place not saved");
        }
        if (params.get("radius") != null) {
            place.addProperty("radius", Integer.parseInt(params.get("radius")));
        }
        if (params.get("notify_status") != null) {
            place.addProperty("notify_status", Integer.parseInt(params.get("notify_status")));
        }
    }

    private static JsonObject findSavedPlace(List<JsonObject> places, Map<String, String> params) {
        for (JsonObject place : places) {
            for (String key : new String[]{"id", "google_place_id", "description"}) {
                String value = params.get(key);
                if (value != null && !value.isEmpty() && place.has(key) && value.equals(place.get(key).getAsString())) {
                    return place;
                }
            }
        }
        return null;
    }

    private static void writePlace(JsonObject place, Map<String, String> params) {
        for (String key : new String[]{"google_place_id", "description", "address"}) {
            if (params.get(key) != null) {
                place.addProperty(key, params.get(key));
            }
        }
        if (params.get("lat") != null && params.get("lon") != null) {
            place.addProperty("lat", Double.parseDouble(params.get("lat")));
            place.addProperty("lon", Double.parseDouble(params.get("lon")));
        }
        place.addProperty("radius", params.get("radius") == null ? 3 : Integer.parseInt(params.get("radius")));
        place.addProperty("notify_status", params.get("notify_status") == null ? 1 : Integer.parseInt(params.get("notify_status")));
    }

    /** Where to report about a registered offender of the state. */
    public synchronized JsonObject sexOffenderContact(String state) {
        String name = required(state, "state");
        for (JsonObject contact : safetyContacts) {
            if (contact.get("state").getAsString().equals(name)) {
                return contact.deepCopy();
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no contact for " + name);
    }

    /** docids is a comma separated list; every id must be known. */
    public synchronized JsonArray documents(String docids) {
        JsonArray result = new JsonArray();
        for (String docid : required(docids, "docid").split(",")) {
            result.add(doc(docid).deepCopy());
        }
        return result;
    }

    /** The other documents of the document's channel. */
    public synchronized JsonArray related(String docid) {
        String channel = doc(docid).get("channel_id").getAsString();
        JsonArray result = new JsonArray();
        for (JsonObject doc : docs.values()) {
            if (!doc.get("docid").getAsString().equals(docid) && doc.get("channel_id").getAsString().equals(channel)) {
                result.add(doc.deepCopy());
            }
        }
        return result;
    }

    /** Copies of the items from start (at least 0) up to end, or the list's end. */
    private static JsonArray slice(List<JsonObject> list, int start, int end) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, start); i < Math.min(end, list.size()); i++) {
            page.add(list.get(i).deepCopy());
        }
        return page;
    }

    /** One page of the crime radio feeds, from offset on. */
    public synchronized JsonArray radioFeeds(int offset, int count) {
        JsonArray result = new JsonArray();
        for (int i = offset; i < Math.min(radioFeeds.size(), offset + count); i++) {
            result.add(radioFeeds.get(i).deepCopy());
        }
        return result;
    }

    public synchronized int radioFeedCount() {
        return radioFeeds.size();
    }

    /** The trending topics: one a document, the most liked first. */
    public synchronized JsonArray trendingTopics() {
        List<JsonObject> byLikes = new ArrayList<>(docs.values());
        byLikes.sort((a, b) -> Integer.compare(b.get("up").getAsInt(), a.get("up").getAsInt()));
        JsonArray result = new JsonArray();
        for (JsonObject doc : byLikes) {
            JsonObject topic = new JsonObject();
            topic.addProperty("topic_id", "topic_" + doc.get("docid").getAsString());
            topic.addProperty("title", doc.get("title").getAsString());
            topic.addProperty("summary", doc.get("summary").getAsString());
            JsonArray images = new JsonArray();
            if (!doc.get("image").getAsString().isEmpty()) {
                images.add(doc.get("image").getAsString());
            }
            topic.add("images", images);
            result.add(topic);
        }
        return result;
    }

    /** A trending topic's landing page: the document it stands for, with its comment count and how many readers opened it. */
    public synchronized JsonObject topic(String topicId) {
        JsonObject doc = topicDoc(topicId);
        int readers = 0;
        for (List<String> read : histories.values()) {
            readers += read.contains(doc.get("docid").getAsString()) ? 1 : 0;
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_id", topicId);
        topic.add("title", doc.get("title"));
        topic.add("summary", doc.get("summary"));
        topic.add("post_count", doc.get("comment_count"));
        topic.addProperty("view_count", readers);
        return topic;
    }

    /** The stories related to a trending topic's document. */
    public synchronized JsonArray topicDocs(String topicId) {
        return related(topicDoc(topicId).get("docid").getAsString());
    }

    /** The reactions to a trending topic from start on: the comments made on its document (not their replies), newest first. */
    public synchronized JsonArray topicReactions(String topicId, int start, int count) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement comment : comments(topicDoc(topicId).get("docid").getAsString())) {
            if (!comment.getAsJsonObject().has("reply_id")) {
                top.add(comment.getAsJsonObject());
            }
        }
        JsonArray reactions = new JsonArray();
        for (JsonElement element : slice(top, start, start + count)) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject reaction = new JsonObject();
            reaction.addProperty("ctype", "feed_comment");
            reaction.add("from", comment.get("date"));
            reaction.add("like_count", comment.get("like"));
            reaction.add("comment", comment);
            reactions.add(reaction);
        }
        return reactions;
    }

    private JsonObject topicDoc(String topicId) {
        JsonObject doc = topicId != null && topicId.startsWith("topic_") ? docs.get(topicId.substring("topic_".length())) : null;
        if (doc == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown topic " + topicId);
        }
        return doc;
    }

    /**
     * The signed-in user's emoji reaction to a document (interact/add-emoji), or its withdrawal
     * (interact/cancel-emoji); the document's emoji_count counts the readers of each emoji.
     */
    public synchronized void react(String token, String docid, String emojiId, boolean add) {
        String me = session(token).get("profile_id").getAsString();
        JsonObject doc = doc(docid);
        Map<String, Set<String>> byEmoji = emojiReactions.computeIfAbsent(docid, k -> new LinkedHashMap<>());
        Set<String> readers = byEmoji.computeIfAbsent(required(emojiId, "emoji_id"), k -> new LinkedHashSet<>());
        if (add) {
            readers.add(me);
        } else if (!readers.remove(me)) {
            throw new ApiError(CODE_NOT_FOUND, "no " + emojiId + " reaction to " + docid);
        }
        JsonArray counts = new JsonArray();
        for (Map.Entry<String, Set<String>> entry : byEmoji.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                JsonObject count = new JsonObject();
                count.addProperty("emoji_id", entry.getKey());
                count.addProperty("count", entry.getValue().size());
                counts.add(count);
            }
        }
        doc.add("emoji_count", counts);
    }

    /** How many likes and comments a document has (contents/content-engagement). */
    public synchronized JsonObject engagement(String docid) {
        JsonObject doc = doc(docid);
        JsonObject engagement = new JsonObject();
        engagement.add("like_count", doc.get("up"));
        engagement.add("comment_count", doc.get("comment_count"));
        return engagement;
    }

    /** A document's comments, newest first, the one its author pinned at the top. */
    public synchronized JsonArray comments(String docid) {
        doc(docid);
        List<JsonObject> list = comments.get(docid);
        List<JsonObject> ordered = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            ordered.add(list.get(i).has("is_pinned") ? 0 : ordered.size(), list.get(i));
        }
        return slice(ordered, 0, ordered.size());
    }

    /**
     * A document's comments as the signed-in user reads them (contents/comments): each reply under the comment it
     * answers ("replies"), not as a row of its own; "mine" marks the ones the user wrote.
     */
    public synchronized JsonArray comments(String docid, String token) {
        JsonObject account = token == null ? null : sessions.get(token);
        JsonArray list = new JsonArray();
        for (JsonElement comment : comments(docid)) {
            if (!comment.getAsJsonObject().has("reply_id")) {
                list.add(commentWithReplies(comment.getAsJsonObject().get("comment_id").getAsString()));
            }
        }
        for (JsonElement comment : list) {
            comment.getAsJsonObject().addProperty("mine", account != null && isBy(comment.getAsJsonObject(), account.get("userid").getAsInt()));
            for (JsonElement reply : comment.getAsJsonObject().getAsJsonArray("replies")) {
                reply.getAsJsonObject().addProperty("mine", account != null && isBy(reply.getAsJsonObject(), account.get("userid").getAsInt()));
            }
        }
        return list;
    }

    /** Pins a comment on top of its document's comments, or unpins it (interact/pin-comment): only the author of the post may. */
    public synchronized void pinComment(String token, String docid, String commentId, boolean pin) {
        JsonObject account = session(token);
        JsonObject post = doc(docid);
        if (!post.has("profile_id") || !post.get("profile_id").equals(account.get("profile_id"))) {
            throw new ApiError(CODE_BAD_REQUEST, "not the author of " + docid);
        }
        JsonObject comment = storedComment(commentId);
        if (!comment.get("docid").getAsString().equals(docid)) {
            throw new ApiError(CODE_NOT_FOUND, "no comment " + commentId + " on " + docid);
        }
        for (JsonObject item : comments.get(docid)) {
            item.remove("is_pinned");
        }
        if (pin) {
            comment.addProperty("is_pinned", true);
        }
    }

    /** Whether the signed-in user may comment on what a profile posts (interact/get-comment-permission): not once it blocked them. */
    public synchronized boolean mayComment(String token, String profileId) {
        JsonObject account = session(token);
        return !blocked.getOrDefault(profileAccount(profileId, token).get("profile_id").getAsString(), new ArrayList<>())
                .contains(account.get("profile_id").getAsString());
    }

    /** Keeps the signed-in user's report of a comment with the reasons they chose (interact/report-comment). */
    public synchronized void reportComment(String token, String commentId, String reason) {
        JsonObject account = session(token);
        commentWithReplies(commentId);
        commentReports.add(account.get("profile_id").getAsString() + ":" + commentId + ":" + required(reason, "reason"));
    }

    public synchronized List<String> commentReports() {
        return new ArrayList<>(commentReports);
    }

    /** A comment with the replies made to it, in the order they were made, as the reply list reads it. */
    public synchronized JsonObject commentWithReplies(String commentId) {
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject item : list) {
                if (item.get("comment_id").getAsString().equals(commentId)) {
                    JsonObject answer = item.deepCopy();
                    JsonArray replies = new JsonArray();
                    for (JsonObject reply : list) {
                        if (reply.has("reply_id") && reply.get("reply_id").getAsString().equals(commentId)) {
                            replies.add(reply.deepCopy());
                        }
                    }
                    answer.add("replies", replies);
                    return answer;
                }
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown comment " + commentId);
    }

    /**
     * One tab of the signed-in user's inbox, newest first, the page after lastMsgId: "replies" holds
     * the replies that others made to the user's comments (type 1), "likes" the likes others gave
     * them (type 2), "other" the comments others made on the user's own posts (type 35); this store
     * records nothing that the follows tab lists. The messages served count as read.
     */
    public synchronized JsonArray messages(String token, String tab, String lastMsgId) {
        JsonObject account = session(token);
        int me = account.get("userid").getAsInt();
        JsonArray page = new JsonArray();
        boolean after = lastMsgId == null || lastMsgId.isEmpty();
        Set<String> seen = seenMessages.computeIfAbsent(me, k -> new HashSet<>());
        for (JsonObject message : inbox(account, tab)) {
            if (after) {
                page.add(message);
                seen.add(message.get("msgid").getAsString());
            }
            after |= message.get("msgid").getAsString().equals(lastMsgId);
        }
        return page;
    }

    /** How many messages of each inbox tab the signed-in user has not been served yet (message/get-unread-message-count). */
    public synchronized Map<String, Integer> unreadMessageCounts(String token) {
        JsonObject account = session(token);
        Set<String> seen = seenMessages.getOrDefault(account.get("userid").getAsInt(), new HashSet<>());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String tab : new String[] {"likes", "replies", "follows", "other"}) {
            int unread = 0;
            for (JsonObject message : inbox(account, tab)) {
                unread += seen.contains(message.get("msgid").getAsString()) ? 0 : 1;
            }
            counts.put(tab, unread);
        }
        return counts;
    }

    private List<JsonObject> inbox(JsonObject account, String tab) {
        int me = account.get("userid").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : comments.entrySet()) {
            List<JsonObject> list = entry.getValue();
            JsonObject post = posts.get(entry.getKey());
            for (JsonObject comment : list) {
                int seq = Integer.parseInt(comment.get("comment_id").getAsString().substring(1));
                if ("likes".equals(tab) && isBy(comment, me)) {
                    for (JsonObject like : commentLikes.getOrDefault(comment.get("comment_id").getAsString(), new ArrayList<>())) {
                        if (like.get("userid").getAsInt() != me) {
                            JsonObject message = inboxMessage("l" + like.get("seq").getAsString(), 2, like, comment.get("docid"));
                            message.add("comment_id", comment.get("comment_id"));
                            message.add("comment", comment.get("comment"));
                            found.add(message);
                            order.add(like.get("seq").getAsInt());
                        }
                    }
                } else if ("replies".equals(tab) && comment.has("reply_id") && comment.has("userid") && !isBy(comment, me)) {
                    for (JsonObject parent : list) {
                        if (parent.get("comment_id").equals(comment.get("reply_id")) && isBy(parent, me)) {
                            JsonObject message = inboxMessage("m" + comment.get("comment_id").getAsString(), 1, comment, comment.get("docid"));
                            message.add("comment_id", parent.get("comment_id"));
                            message.add("comment", parent.get("comment"));
                            message.add("reply_id", comment.get("comment_id"));
                            message.add("reply", comment.get("comment"));
                            found.add(message);
                            order.add(seq);
                        }
                    }
                } else if ("other".equals(tab) && post != null && comment.has("userid") && !isBy(comment, me)
                        && post.get("profile_id").equals(account.get("profile_id"))) {
                    JsonObject message = inboxMessage("o" + comment.get("comment_id").getAsString(), 35, comment, post.get("docid"));
                    message.add("header", comment.get("nickname"));
                    message.add("subject", post.get("title").getAsString().isEmpty() ? post.get("content") : post.get("title"));
                    message.add("comment", comment.get("comment"));
                    found.add(message);
                    order.add(seq);
                }
            }
        }
        List<JsonObject> sorted = new ArrayList<>(found);
        sorted.sort((a, b) -> Integer.compare(order.get(found.indexOf(b)), order.get(found.indexOf(a))));
        return sorted;
    }

    private static boolean isBy(JsonObject comment, int userId) {
        return comment.has("userid") && comment.get("userid").getAsInt() == userId;
    }

    /** A message of the inbox about what another user (actor: userid, nickname, profile_id, date) did. */
    private static JsonObject inboxMessage(String msgId, int type, JsonObject actor, JsonElement docid) {
        JsonObject message = new JsonObject();
        message.addProperty("msgid", msgId);
        message.addProperty("type", type);
        message.add("docid", docid);
        for (String key : new String[] {"date", "userid", "nickname", "profile_id"}) {
            message.add(key, actor.get(key));
        }
        return message;
    }

    /**
     * The signed-in user's like of a comment (interact/like-comment), or its withdrawal
     * (interact/dislike-comment); the comment's like count follows.
     */
    public synchronized void likeComment(String token, String commentId, boolean like) {
        JsonObject account = session(token);
        JsonObject comment = storedComment(commentId);
        List<JsonObject> likes = commentLikes.computeIfAbsent(commentId, k -> new ArrayList<>());
        JsonObject mine = null;
        for (JsonObject item : likes) {
            if (item.get("userid").equals(account.get("userid"))) {
                mine = item;
            }
        }
        if (like && mine == null) {
            mine = new JsonObject();
            mine.addProperty("seq", nextLikeId++);
            for (String key : new String[] {"userid", "nickname", "profile_id"}) {
                mine.add(key, account.get(key));
            }
            mine.addProperty("date", now());
            likes.add(mine);
            comment.addProperty("like", comment.get("like").getAsInt() + 1);
        } else if (!like && mine != null) {
            likes.remove(mine);
            comment.addProperty("like", comment.get("like").getAsInt() - 1);
        }
    }

    /** Deletes one of the signed-in user's own comments with its replies (interact/delete-comment). */
    public synchronized void deleteComment(String token, String commentId) {
        int me = session(token).get("userid").getAsInt();
        JsonObject comment = storedComment(commentId);
        if (!isBy(comment, me)) {
            throw new ApiError(CODE_BAD_REQUEST, "not the author of " + commentId);
        }
        List<JsonObject> list = comments.get(comment.get("docid").getAsString());
        int before = list.size();
        list.removeIf(item -> item == comment || (item.has("reply_id") && item.get("reply_id").getAsString().equals(commentId)));
        if (comment.has("reply_id")) {
            JsonObject parent = storedComment(comment.get("reply_id").getAsString());
            parent.addProperty("reply_n", parent.get("reply_n").getAsInt() - 1);
        }
        JsonObject doc = doc(comment.get("docid").getAsString());
        doc.addProperty("comment_count", doc.get("comment_count").getAsInt() - (before - list.size()));
    }

    private JsonObject storedComment(String commentId) {
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject item : list) {
                if (item.get("comment_id").getAsString().equals(commentId)) {
                    return item;
                }
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown comment " + commentId);
    }

    public synchronized JsonObject addComment(String docid, String text, String replyId, String token) {
        JsonObject doc = doc(docid);
        JsonObject account = session(token);
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "empty comment");
        }
        String refusal = blockedWordRefusal(text);
        if (refusal != null) {
            throw new ApiError(CODE_WRONG_CONTENT, refusal);
        }
        List<JsonObject> list = comments.get(docid);
        if (replyId != null) {
            JsonObject parent = null;
            for (JsonObject item : list) {
                if (item.get("comment_id").getAsString().equals(replyId)) {
                    parent = item;
                }
            }
            if (parent == null) {
                throw new ApiError(CODE_NOT_FOUND, "unknown comment " + replyId);
            }
            parent.addProperty("reply_n", parent.get("reply_n").getAsInt() + 1);
        }
        String id = "c" + nextCommentId++;
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("comment_id", id);
        comment.addProperty("docid", docid);
        comment.addProperty("comment", text);
        if (replyId != null) {
            comment.addProperty("reply_id", replyId);
        }
        comment.addProperty("nickname", account.get("nickname").getAsString());
        comment.addProperty("profile_id", account.get("profile_id").getAsString());
        comment.addProperty("userid", account.get("userid").getAsInt());
        comment.addProperty("date", now());
        comment.addProperty("like", 0);
        comment.addProperty("reply_n", 0);
        list.add(comment);
        doc.addProperty("comment_count", doc.get("comment_count").getAsInt() + 1);
        return comment.deepCopy();
    }

    /** Why a comment's text holds a word comments may not hold, or null when it holds none. */
    private String blockedWordRefusal(String text) {
        for (String word : text.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}']+")) {
            if (commentBlockedWords.contains(word)) {
                return "Please keep it civil: \"" + word + "\" is not allowed in comments.";
            }
        }
        return null;
    }

    /**
     * The check of a comment before it is sent (interact/pre-check-comment), by the rules that adding it follows: an
     * empty text or one holding a word comments may not hold is rejected, with the reason. An unknown docid is an error.
     */
    public synchronized JsonObject preCheckComment(String docid, String text) {
        doc(docid);
        String refusal = text == null || text.trim().isEmpty() ? "empty comment" : blockedWordRefusal(text);
        JsonObject check = new JsonObject();
        check.addProperty("reject", refusal != null);
        if (refusal != null) {
            check.addProperty("reject_reason", refusal);
        }
        return check;
    }

    /** A comment list sorted on the server (contents/comments with cmts_session_id) holds its session until it is left. */
    public synchronized void openCommentSession(String sessionId, String docid) {
        doc(docid);
        commentSessions.put(sessionId, docid);
    }

    /** The list is left (interact/clear-comment-session): its session is dropped; an unknown session is an error. */
    public synchronized void clearCommentSession(String sessionId) {
        if (sessionId == null || commentSessions.remove(sessionId) == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown comment session " + sessionId);
        }
    }

    /** The open comment sessions that list a document. */
    public synchronized List<String> commentSessions(String docid) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> session : commentSessions.entrySet()) {
            if (session.getValue().equals(docid)) {
                found.add(session.getKey());
            }
        }
        return found;
    }

    public synchronized JsonObject thumb(String docid, boolean up) {
        JsonObject doc = doc(docid);
        String key = up ? "up" : "down";
        doc.addProperty(key, doc.get(key).getAsInt() + 1);
        JsonObject counts = new JsonObject();
        counts.add("up", doc.get("up"));
        counts.add("down", doc.get("down"));
        return counts;
    }

    public synchronized boolean isRegistered(String email) {
        return email != null && accountsByEmail.containsKey(email.toLowerCase(Locale.US));
    }

    /** The sign-in platform an email's account is tied to: "email", or the "google"/"facebook" it was made with. */
    public synchronized String platform(String email) {
        JsonObject account = accountsByEmail.get(required(email, "email").toLowerCase(Locale.US));
        if (account == null) {
            throw new ApiError(CODE_BAD_REQUEST, "unknown email " + email);
        }
        return account.has("platform") ? account.get("platform").getAsString() : "email";
    }

    /** Ties the account of [email] to a sign-in platform ("google", "facebook"), as one made through it is. */
    public synchronized void tiePlatform(String email, String platform) {
        platform(email);
        accountsByEmail.get(email.toLowerCase(Locale.US)).addProperty("platform", platform);
    }

    public synchronized JsonObject register(String email, String password, String nickname) {
        if (email == null || !email.contains("@")) {
            throw new ApiError(CODE_BAD_REQUEST, "invalid email");
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(CODE_BAD_REQUEST, "password too short");
        }
        String key = email.toLowerCase(Locale.US);
        if (accountsByEmail.containsKey(key)) {
            throw new ApiError(CODE_EMAIL_TAKEN, "email already registered");
        }
        int userId = nextUserId++;
        JsonObject account = new JsonObject();
        account.addProperty("userid", userId);
        account.addProperty("username", "email_" + userId);
        account.addProperty("usertype", "login");
        account.addProperty("email", email);
        account.addProperty("nickname", nickname != null ? nickname : email.substring(0, email.indexOf('@')));
        account.addProperty("profile_id", "p" + userId);
        account.addProperty("emailVerified", true);
        account.addProperty("usertype", "login");
        account.addProperty("password", password);
        accountsByEmail.put(key, account);
        return startSession(account);
    }

    /** The guest account of this user name, made on first use, with the channels it starts with. */
    public synchronized JsonObject guestLogin(String username) {
        String name = required(username, "username");
        JsonObject account = guests.get(name);
        if (account == null) {
            int userId = nextUserId++;
            account = new JsonObject();
            account.addProperty("userid", userId);
            account.addProperty("username", name);
            account.addProperty("nickname", "Guest " + userId);
            account.addProperty("profile_id", "p" + userId);
            account.addProperty("usertype", "guest");
            guests.put(name, account);
        }
        return withChannels(account);
    }

    /**
     * Signs in as an existing user by user id (user/login-as-alien, the developer's "alien" login), answered as
     * a guest's sign-in is.
     */
    public synchronized JsonObject alienLogin(String userId) {
        int id;
        try {
            id = Integer.parseInt(required(userId, "alien_userid"));
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_BAD_REQUEST, "bad user id " + userId);
        }
        List<JsonObject> accounts = new ArrayList<>(accountsByEmail.values());
        accounts.addAll(guests.values());
        for (JsonObject account : accounts) {
            if (account.get("userid").getAsInt() == id) {
                return withChannels(account);
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown user " + userId);
    }

    /**
     * A new session's answer with the user's channels: the home tabs the user keeps, without For you (home
     * always shows it first on its own).
     */
    private JsonObject withChannels(JsonObject account) {
        JsonObject answer = startSession(account);
        JsonArray channels = new JsonArray();
        for (String id : tabs(account.get("profile_id").getAsString())) {
            if (!id.equals(DEFAULT_CHANNEL)) {
                channels.add(tabChannel(id));
            }
        }
        answer.add("user_channels", channels);
        answer.addProperty("default_channel", DEFAULT_CHANNEL);
        return answer;
    }

    /**
     * Sign-in with another service's account: the account of that service's user id, made on
     * first use (answered with freshuser). The token is not checked with the other service.
     */
    public synchronized JsonObject tokenLogin(String service, String uid, String token) {
        required(token, "token");
        String key = required(service, "token_from") + ":" + required(uid, "sid");
        JsonObject account = guests.get(key);
        boolean fresh = account == null;
        if (fresh) {
            int userId = nextUserId++;
            account = new JsonObject();
            account.addProperty("userid", userId);
            account.addProperty("username", key);
            account.addProperty("nickname", "User " + userId);
            account.addProperty("profile_id", "p" + userId);
            guests.put(key, account);
        }
        JsonObject answer = startSession(account);
        answer.addProperty("freshuser", fresh);
        return answer;
    }

    private static JsonObject channel(String id, String name) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", id);
        channel.addProperty("name", name);
        channel.addProperty("type", "news");
        return channel;
    }

    /**
     * A stored account signs in again by user name, with its password (a guest's is its user name)
     * or its credits: SHA-1 hex of the lower-case user name and the password, as the app makes them.
     */
    public synchronized JsonObject relogin(String username, String password, String credits) {
        JsonObject account = guests.get(required(username, "username"));
        boolean passwordMatches = username.equals(password);
        boolean creditsMatch = credits != null && credits.equals(sha1Hex(username.toLowerCase(Locale.US) + username));
        if (account == null || !(passwordMatches || creditsMatch)) {
            throw new ApiError(CODE_INVALID_PASSWORD, "invalid user name or password");
        }
        return startSession(account);
    }

    public synchronized JsonObject login(String email, String password) {
        JsonObject account = email == null ? null : accountsByEmail.get(email.toLowerCase(Locale.US));
        if (account == null || !account.get("password").getAsString().equals(password)) {
            throw new ApiError(CODE_INVALID_PASSWORD, "invalid email or password");
        }
        return startSession(account);
    }

    /** Deletes the signed-in account: it can no longer sign in and its sessions end. */
    public synchronized void deleteAccount(String token) {
        JsonObject account = session(token);
        accountsByEmail.values().removeIf(item -> item == account);
        guests.values().removeIf(item -> item == account);
        sessions.values().removeIf(item -> item == account);
    }

    /** The profile a sign-in service gives for an access token: here the signed-in account's. */
    public synchronized JsonObject fetchProfile(String token, String accessToken) {
        required(accessToken, "token");
        return publicAccount(session(token));
    }

    public synchronized JsonObject account(String token) {
        return publicAccount(session(token));
    }

    /** The profile of profile_id, or of the signed-in user when none is given. */
    public synchronized JsonObject profile(String profileId, String token) {
        JsonObject account = profileAccount(profileId, token);
        int comments = 0;
        for (List<JsonObject> list : this.comments.values()) {
            for (JsonObject comment : list) {
                if (comment.get("profile_id").getAsString().equals(account.get("profile_id").getAsString())) {
                    comments++;
                }
            }
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("profile_id", account.get("profile_id").getAsString());
        profile.addProperty("nickname", account.get("nickname").getAsString());
        profile.addProperty("comment_count", comments);
        if (account.has("media_id")) {
            // A creator's own media account, with its followers' count and the subscriptions it takes.
            profile.add("media_id", account.get("media_id"));
            profile.addProperty("follower_cnt", mediaFollowers(account.get("media_id").getAsString()).size());
            profile.addProperty("media_subscription_type", account.has("media_subscription_type") ? account.get("media_subscription_type").getAsString() : "FREE");
        }
        JsonObject privacy = new JsonObject();
        privacy.addProperty("location_privacy", account.has("location_privacy") ? account.get("location_privacy").getAsInt() : 0);
        privacy.addProperty("reaction_privacy", account.has("reaction_privacy") ? account.get("reaction_privacy").getAsInt() : 0);
        JsonObject answer = new JsonObject();
        answer.add("userid", account.get("userid"));
        answer.add("nickname", account.get("nickname"));
        if (account.has("profile_url")) {
            answer.add("profile_url", account.get("profile_url"));
        }
        answer.add("privacy", privacy);
        answer.add("profile", profile);
        return answer;
    }

    private JsonObject profileAccount(String profileId, String token) {
        JsonObject account = null;
        if (profileId == null || profileId.isEmpty()) {
            account = session(token);
        } else {
            for (JsonObject item : accountsByEmail.values()) {
                if (item.get("profile_id").getAsString().equals(profileId)) {
                    account = item;
                }
            }
        }
        if (account == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown profile " + profileId);
        }
        return account;
    }

    /**
     * A user's profile page (social/get-profile-by-type): the user's fields at the top level, the
     * social profile under "profile" and the first page of the user's document collections (users
     * post none here), with where the next page starts ("size", "offset"). A creator's media takes
     * free subscriptions: its subscriber count, and the signed-in viewer's subscription to it. A publisher's page
     * has its name, media id and followers' count, and its stories and videos.
     */
    public synchronized JsonObject profileByType(String profileId, String token) {
        JsonObject account = profileId == null || profileId.isEmpty() ? profileAccount(profileId, token) : mediaAccount(profileId);
        JsonObject answer = new JsonObject();
        if (account.has("user_type")) {
            JsonObject profile = new JsonObject();
            profile.add("name", account.get("nickname"));
            profile.add("media_id", account.get("media_id"));
            profile.addProperty("mp_source_type", "mp_default");
            profile.addProperty("follower_cnt", mediaFollowers(account.get("media_id").getAsString()).size());
            answer.add("user_type", account.get("user_type"));
            answer.add("profile", profile);
            addCollections(answer, account);
            return answer;
        }
        answer.addProperty("userid", account.get("userid").getAsInt());
        answer.addProperty("nickname", account.get("nickname").getAsString());
        answer.addProperty("profile_id", account.get("profile_id").getAsString());
        // A creator (one who was given the upload permission) has a posts tab: their posts, newest first.
        boolean creator = account.has("media_id");
        answer.addProperty("user_type", creator ? "ugc_creator" : "user");
        JsonObject profile = new JsonObject();
        profile.addProperty("name", account.get("nickname").getAsString());
        if (account.has("profile_url")) {
            profile.add("icon", account.get("profile_url"));
        }
        answer.add("profile", profile);
        String id = account.get("profile_id").getAsString();
        int subscribed = 0;
        for (Map<String, String> subscribers : freeSubscriptions.values()) {
            subscribed += subscribers.containsKey(id) ? 1 : 0;
        }
        for (Map<String, String> subscribers : paidSubscriptions.values()) {
            subscribed += subscribers.containsKey(id) ? 1 : 0;
        }
        answer.addProperty("subscribed_counts", subscribed);
        if (creator) {
            profile.add("media_id", account.get("media_id"));
            profile.addProperty("follower_cnt", mediaFollowers(account.get("media_id").getAsString()).size());
            profile.addProperty("media_subscription_type", account.has("media_subscription_type") ? account.get("media_subscription_type").getAsString() : "FREE");
            if (account.has("media_sub_sku_infos")) {
                answer.add("media_sub_sku_infos", account.get("media_sub_sku_infos"));
            }
            Map<String, String> free = freeSubscriptions.getOrDefault(id, new LinkedHashMap<>());
            Map<String, String> paid = paidSubscriptions.getOrDefault(id, new LinkedHashMap<>());
            answer.addProperty("subscriber_counts", free.size() + paid.size());
            JsonObject viewer = token == null ? null : sessions.get(token);
            if (viewer != null) {
                String me = viewer.get("profile_id").getAsString();
                JsonObject info = new JsonObject();
                info.addProperty("subscription_status", paid.containsKey(me) ? "PAID" : free.containsKey(me) ? "FREE" : "UNSUBSCRIBED");
                if (paid.containsKey(me)) {
                    // bought through the Play store (subscription/android-paid-subscribe), which the store renews
                    info.addProperty("subscription_channel", "google");
                    info.addProperty("paid_status", "active");
                }
                answer.add("media_sub_info", info);
            }
            addCollections(answer, account);
        } else {
            answer.add("document_collections", new JsonObject());
        }
        return answer;
    }

    /** The first page of the account's posts and of its videos, with the collections' names and where their next page starts. */
    private void addCollections(JsonObject answer, JsonObject account) {
        JsonObject collections = new JsonObject();
        collections.add("posts", slice(ownPosts(account, "posts"), 0, PROFILE_PAGE));
        collections.add("video", slice(ownPosts(account, "video"), 0, PROFILE_PAGE));
        JsonObject meta = new JsonObject();
        meta.add("posts", JsonParser.parseString("{\"name\": \"Posts\"}"));
        meta.add("video", JsonParser.parseString("{\"name\": \"Videos\"}"));
        answer.add("document_collections", collections);
        answer.add("document_collections_meta", meta);
        answer.addProperty("size", PROFILE_PAGE);
        answer.addProperty("offset", collections.getAsJsonArray("posts").size());
    }

    /** The next page of a profile's collection (social/get-profile-by-type-more-docs), after the first offset documents. */
    public synchronized JsonObject profileMoreDocs(String mediaId, String type, int size, int offset) {
        JsonObject account = mediaAccount(mediaId);
        if (!"posts".equals(type) && !"video".equals(type) || !account.has("media_id")) {
            throw new ApiError(CODE_BAD_REQUEST, "no " + type + " collection for " + mediaId);
        }
        JsonArray page = slice(ownPosts(account, type), offset, offset + size);
        JsonObject collections = new JsonObject();
        collections.add(type, page);
        JsonObject answer = new JsonObject();
        answer.add("profile_id", account.get("profile_id"));
        answer.add("document_collections", collections);
        answer.addProperty("size", size);
        answer.addProperty("offset", offset + page.size());
        return answer;
    }

    /** The account's posts of a collection ("video": its videos, "posts": the rest), newest first; a publisher's are the documents and videos that name it. */
    private List<JsonObject> ownPosts(JsonObject account, String type) {
        List<JsonObject> own = new ArrayList<>();
        if (account.has("user_type")) {
            for (JsonObject doc : "video".equals(type) ? videos.values() : docs.values()) {
                if (account.get("media_id").equals(doc.get("media_id"))) {
                    own.add(doc);
                }
            }
            return own;
        }
        for (JsonObject post : posts.values()) {
            if (post.get("profile_id").getAsString().equals(account.get("profile_id").getAsString())
                    && "video".equals(type) == post.get("ctype").getAsString().equals("native_video")) {
                own.add(0, post);
            }
        }
        return own;
    }

    /** Notes that the signed-in user read the documents (newest first); readers without a session keep none. */
    public synchronized void recordRead(String token, String docids) {
        JsonObject account = token == null ? null : sessions.get(token);
        if (account == null || docids == null) {
            return;
        }
        List<String> history = histories.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        for (String docid : docids.split(",")) {
            history.remove(docid);
            history.add(0, docid);
        }
    }

    /** The signed-in user's reading history, newest first. */
    public synchronized JsonArray history(String token) {
        JsonObject account = session(token);
        JsonArray result = new JsonArray();
        for (String docid : histories.getOrDefault(account.get("profile_id").getAsString(), new ArrayList<>())) {
            result.add(doc(docid).deepCopy());
        }
        return result;
    }

    /**
     * A page of the documents whose title holds every word of the query (case ignored): the videos for the "video" tab;
     * on the "all" tab first the users and publishers whose name holds the query, as profile cards.
     */
    public synchronized JsonArray searchDocs(String query, String type, int offset, int size) {
        String[] words = required(query, "query").toLowerCase(Locale.ROOT).trim().split("\\s+");
        if (offset == 0) {
            searches.merge(String.join(" ", words), 1, Integer::sum);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement profile : "all".equals(type) ? searchProfiles(query.trim()) : new JsonArray()) {
            profile.getAsJsonObject().addProperty("ctype", "social_profile");
            found.add(profile.getAsJsonObject());
        }
        for (JsonObject doc : "video".equals(type) ? videos.values() : docs.values()) {
            String title = doc.get("title").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= title.contains(word);
            }
            if (all) {
                found.add(doc);
            }
        }
        return slice(found, offset, offset + size);
    }

    /** The queries searched most (search/query-suggestion), most searched first, at most count. */
    public synchronized JsonArray trendingQueries(int count) {
        return suggestions("", count);
    }

    /** The searched queries that begin with what was typed (search/query-completion), most searched first. */
    public synchronized JsonArray completions(String typed) {
        return suggestions(required(typed, "query").toLowerCase(Locale.ROOT).trim(), 10);
    }

    private JsonArray suggestions(String prefix, int count) {
        List<String> queries = new ArrayList<>();
        for (String query : searches.keySet()) {
            if (query.startsWith(prefix)) {
                queries.add(query);
            }
        }
        queries.sort((a, b) -> Integer.compare(searches.get(b), searches.get(a)));
        JsonArray result = new JsonArray();
        for (String query : queries.subList(0, Math.min(count, queries.size()))) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("sug_id", "q" + sha1Hex(query).substring(0, 8));
            suggestion.addProperty("query", query);
            result.add(suggestion);
        }
        return result;
    }

    public synchronized void deleteHistory(String token, String docids) {
        JsonObject account = session(token);
        List<String> history = histories.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        for (String docid : required(docids, "docids").split(",")) {
            history.remove(docid);
        }
    }

    /** What a device reported about itself (kind: set-device-info, create-device ...), by device id. */
    public synchronized void recordDevice(String kind, Map<String, String> params) {
        String deviceId = required(params.get("deviceid"), "deviceid");
        Map<String, String> device = devices.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            device.put(kind + "." + entry.getKey(), entry.getValue());
        }
    }

    /** Keeps the signed-in user's Firebase app instance id, with the deferred link that brought the install when sent. */
    public synchronized void recordAppInstance(String token, Map<String, String> params) {
        JsonObject account = session(token);
        Map<String, String> instance = new LinkedHashMap<>();
        instance.put("app_instance_id", required(params.get("app_instance_id"), "app_instance_id"));
        for (String key : new String[] {"deferred_source", "deferred_link", "deferred_type"}) {
            if (params.get(key) != null) {
                instance.put(key, params.get(key));
            }
        }
        appInstances.put(account.get("profile_id").getAsString(), instance);
    }

    public synchronized Map<String, String> appInstance(String profileId) {
        Map<String, String> instance = appInstances.get(profileId);
        return instance == null ? null : new LinkedHashMap<>(instance);
    }

    public synchronized Map<String, String> device(String deviceId) {
        Map<String, String> device = devices.get(deviceId);
        return device == null ? null : new LinkedHashMap<>(device);
    }

    /** Saves (or, with save false, removes) a document on the signed-in user's saved list. */
    public synchronized void save(String token, String docid, boolean save) {
        JsonObject account = session(token);
        doc(docid);
        List<String> saved = savedDocs.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        saved.remove(docid);
        if (save) {
            saved.add(0, docid);
        }
        lastSaveStamp = Math.max(System.currentTimeMillis(), lastSaveStamp + 1);
        savedChanges.computeIfAbsent(account.get("profile_id").getAsString(), k -> new HashMap<>())
                .put(docid, new long[] {lastSaveStamp, save ? 1 : 0});
    }

    /**
     * The changes of the signed-in user's saved list after lastTs, oldest first, at most count (the saved-list
     * sync, interact/get-like): each document, with its delete_time where it was removed; ts is the last
     * change's stamp, from which the next page goes on.
     */
    public synchronized JsonObject savedSince(String token, long lastTs, int count) {
        String profileId = session(token).get("profile_id").getAsString();
        List<Map.Entry<String, long[]>> changes = new ArrayList<>();
        for (Map.Entry<String, long[]> change : savedChanges.getOrDefault(profileId, new HashMap<>()).entrySet()) {
            if (change.getValue()[0] > lastTs) {
                changes.add(change);
            }
        }
        changes.sort((a, b) -> Long.compare(a.getValue()[0], b.getValue()[0]));
        JsonArray result = new JsonArray();
        long ts = lastTs;
        for (Map.Entry<String, long[]> change : changes.subList(0, Math.min(count, changes.size()))) {
            JsonObject doc = doc(change.getKey()).deepCopy();
            if (change.getValue()[1] == 0) {
                doc.addProperty("delete_time", String.valueOf(change.getValue()[0]));
            }
            result.add(doc);
            ts = change.getValue()[0];
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        answer.addProperty("total", savedDocs.getOrDefault(profileId, new ArrayList<>()).size());
        answer.addProperty("ts", ts);
        return answer;
    }

    /** Saves the document, or removes it from the signed-in user's saved list where it is already there. */
    public synchronized void toggleSaved(String token, String docid) {
        save(token, docid, !savedDocs.getOrDefault(session(token).get("profile_id").getAsString(), new ArrayList<>()).contains(docid));
    }

    /** The signed-in user's saved documents, newest first. */
    public synchronized JsonArray saved(String token) {
        JsonObject account = session(token);
        JsonArray result = new JsonArray();
        for (String docid : savedDocs.getOrDefault(account.get("profile_id").getAsString(), new ArrayList<>())) {
            result.add(doc(docid).deepCopy());
        }
        return result;
    }

    /** The ids of the list the store does not hold (removed documents). */
    public synchronized JsonArray unknownDocs(String docids) {
        JsonArray removed = new JsonArray();
        for (String docid : required(docids, "docids").split(",")) {
            if (!docs.containsKey(docid)) {
                removed.add(docid);
            }
        }
        return removed;
    }

    /** The push token of a device; unbinding forgets it. */
    public synchronized void bindPushToken(String deviceId, String token, boolean enable) {
        String device = required(deviceId, "deviceid");
        if (enable) {
            pushTokens.put(device, required(token, "token"));
        } else {
            pushTokens.remove(device);
        }
    }

    public synchronized String pushToken(String deviceId) {
        return pushTokens.get(deviceId);
    }

    /**
     * Changes the signed-in user's profile fields that are given. A handle must be 3 to 30
     * letters, digits or underscores (code 39) and not taken by another user (code 409).
     */
    public synchronized void setProfile(String token, Map<String, String> params) {
        JsonObject account = session(token);
        String handle = params.get("handle");
        // The edit page sends its handle field as it is: empty when the user has no handle.
        if (handle != null && !handle.isEmpty()) {
            if (!handle.matches("[A-Za-z0-9_]{3,30}")) {
                throw new ApiError(CODE_BAD_HANDLE, "invalid handle");
            }
            for (JsonObject other : accountsByEmail.values()) {
                if (other != account && other.has("handle") && other.get("handle").getAsString().equalsIgnoreCase(handle)) {
                    throw new ApiError(CODE_EMAIL_TAKEN, "handle already taken");
                }
            }
        }
        for (String key : new String[]{"nickname", "handle", "website", "desc", "gender", "birthday"}) {
            if (params.containsKey(key)) {
                account.addProperty(key, params.get(key));
            }
        }
    }

    /** The places whose name starts with the typed word (case ignored). */
    public synchronized JsonArray searchPlaces(String word) {
        String prefix = required(word, "word").toLowerCase(Locale.US);
        JsonArray result = new JsonArray();
        for (String[] place : PLACES) {
            if (place[1].toLowerCase(Locale.US).startsWith(prefix)) {
                result.add(channel(place[0], place[1]));
            }
        }
        return result;
    }

    /**
     * The assistant's answer to a reader's question, in the agent service's form: the titles of the
     * articles that hold a word of four letters or more of it, or that none does; a blank question is
     * a parameters error (status 1000).
     */
    public synchronized JsonObject assistantReply(String question) {
        JsonObject answer = new JsonObject();
        if (question == null || question.isBlank()) {
            answer.addProperty("status", 1000);
            return answer;
        }
        List<String> titles = new ArrayList<>();
        for (JsonObject doc : docs.values()) {
            String title = doc.get("title").getAsString();
            for (String word : question.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
                if (word.length() >= 4 && title.toLowerCase(Locale.ROOT).contains(word)) {
                    titles.add(title);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", "message");
        data.addProperty("content", titles.isEmpty() ? "I found no stories about \"" + question.trim() + "\"."
                : "Here is what I found:\n" + String.join("\n", titles));
        answer.addProperty("status", 0);
        answer.addProperty("message", "completed");
        answer.add("data", data);
        return answer;
    }

    /**
     * The assistant's options for a page (assistant/options): on an article (docid), follow-up questions
     * on the stories beside it; on any other page, questions on the most liked stories. An unknown docid
     * is an error.
     */
    public synchronized JsonObject assistantOptions(String source, String docid) {
        List<JsonObject> stories = new ArrayList<>();
        if (docid != null && !docid.isEmpty()) {
            for (JsonElement doc : related(docid)) {
                stories.add(doc.getAsJsonObject());
            }
        } else {
            stories.addAll(docs.values());
            stories.sort((a, b) -> Integer.compare(b.get("up").getAsInt(), a.get("up").getAsInt()));
        }
        JsonArray options = new JsonArray();
        for (JsonObject doc : stories.subList(0, Math.min(3, stories.size()))) {
            JsonObject option = new JsonObject();
            option.addProperty("text", "What's new on " + doc.get("title").getAsString() + "?");
            option.addProperty("intent", docid == null || docid.isEmpty() ? "suggested_question" : "follow_up_question");
            option.addProperty("type", "question");
            option.addProperty("meta", source);
            options.add(option);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("welcome_message", "Ask me about the news near you.");
        profile.addProperty("nia_welcome_message", "Hi, I'm Nia. Ask me about the news near you.");
        profile.addProperty("options_title", "Try asking");
        JsonObject answer = new JsonObject();
        answer.add("assistant_profile", profile);
        answer.add("options", options);
        return answer;
    }

    /** A trending topic as the assistant shows it (assistant/topic): its document, comment count and images. */
    public synchronized JsonObject assistantTopic(String topicId) {
        JsonObject content = topic(topicId);
        JsonObject doc = topicDoc(topicId);
        content.add("comment_count", doc.get("comment_count"));
        JsonArray images = new JsonArray();
        if (!doc.get("image").getAsString().isEmpty()) {
            images.add(doc.get("image").getAsString());
        }
        content.add("images", images);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }

    /** The places whose city starts with the typed text (case ignored), as "city, zip" (assistant/location-hints). */
    public synchronized JsonArray locationHints(String input) {
        String prefix = required(input, "input").trim().toLowerCase(Locale.US);
        JsonArray result = new JsonArray();
        for (String[] place : PLACES) {
            String city = place[1].substring(0, place[1].indexOf(','));
            if (city.toLowerCase(Locale.US).startsWith(prefix)) {
                JsonObject hint = new JsonObject();
                hint.addProperty("key", place[1]);
                hint.addProperty("value", city + ", " + place[0]);
                result.add(hint);
            }
        }
        return result;
    }

    /** The survey waiting for a user (assistant/survey): the assistant's survey until they answered it, then none. */
    public synchronized JsonObject assistantSurvey(String userId) {
        userById(userId);
        JsonObject survey = new JsonObject();
        survey.addProperty("title", "Help us improve Nia");
        JsonArray questions = new JsonArray();
        if (!surveyAnswers.containsKey(userId)) {
            survey.addProperty("surveyId", SURVEY_ID);
            for (String[] item : SURVEY) {
                JsonObject question = new JsonObject();
                question.addProperty("question", item[0]);
                JsonArray choices = new JsonArray();
                Arrays.stream(item).skip(1).forEach(choices::add);
                question.add("options", choices);
                questions.add(question);
            }
        } else {
            survey.addProperty("surveyId", "");
        }
        survey.add("questions", questions);
        return survey;
    }

    /** A user's answers to the survey, once: each question answered with one of its choices. */
    public synchronized void answerSurvey(JsonObject body) {
        String userId = body.has("user_id") ? body.get("user_id").getAsString() : null;
        userById(userId);
        if (!SURVEY_ID.equals(body.has("survey_id") ? body.get("survey_id").getAsString() : null)) {
            throw new ApiError(CODE_NOT_FOUND, "unknown survey");
        }
        if (surveyAnswers.containsKey(userId)) {
            throw new ApiError(CODE_BAD_REQUEST, "survey already answered");
        }
        JsonArray questions = body.has("questions") ? body.getAsJsonArray("questions") : new JsonArray();
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < SURVEY.length; i++) {
            JsonObject question = i < questions.size() ? questions.get(i).getAsJsonObject() : new JsonObject();
            String answer = question.has("answer") && !question.get("answer").isJsonNull() ? question.get("answer").getAsString() : null;
            if (answer == null || !Arrays.asList(SURVEY[i]).subList(1, SURVEY[i].length).contains(answer)) {
                throw new ApiError(CODE_BAD_REQUEST, "no valid answer to: " + SURVEY[i][0]);
            }
            answers.add(answer);
        }
        surveyAnswers.put(userId, answers);
    }

    /** The answers a user gave to the survey, or null. */
    public synchronized List<String> surveyAnswers(String userId) {
        return surveyAnswers.get(userId);
    }

    private JsonObject userById(String userId) {
        for (Collection<JsonObject> accounts : List.of(accountsByEmail.values(), guests.values())) {
            for (JsonObject account : accounts) {
                if (account.get("userid").getAsString().equals(userId)) {
                    return account;
                }
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown user " + userId);
    }

    /** The users and the publishers whose name holds the word (case ignored). */
    public synchronized JsonArray searchProfiles(String word) {
        String part = required(word, "word").toLowerCase(Locale.US);
        JsonArray result = new JsonArray();
        List<JsonObject> accounts = new ArrayList<>(accountsByEmail.values());
        accounts.addAll(publishers().values());
        for (JsonObject account : accounts) {
            String name = account.get("nickname").getAsString();
            int at = name.toLowerCase(Locale.US).indexOf(part);
            if (at >= 0) {
                JsonObject profile = new JsonObject();
                profile.addProperty("mediaId", account.get("profile_id").getAsString());
                profile.addProperty("name", name);
                // The matched part of the name between the LRM and RLM marks.
                profile.addProperty("highlighted", name.substring(0, at) + "\u200E" + name.substring(at, at + part.length())
                        + "\u200F" + name.substring(at + part.length()));
                result.add(profile);
            }
        }
        return result;
    }

    /** The signed-in user's places in order (the first is the default), as the app sent them. */
    public synchronized void setLocations(String token, String locations) {
        JsonObject account = session(token);
        JsonArray list = JsonParser.parseString(required(locations, "locations")).getAsJsonArray();
        locationOrders.put(account.get("profile_id").getAsString(), list.toString());
    }

    /**
     * The tab editor's channels (user/get-tab-info-v2): the user's tabs in order, without For you (home shows it first
     * on its own), then the other channels. Without a session, the tabs a new user has.
     */
    public synchronized JsonObject tabInfo(String token) {
        JsonObject account = token == null ? null : sessions.get(token);
        List<String> tabs = account == null ? DEFAULT_TABS : tabs(account.get("profile_id").getAsString());
        JsonArray selected = new JsonArray();
        for (String id : tabs) {
            if (!id.equals(DEFAULT_CHANNEL)) {
                selected.add(tabChannel(id));
            }
        }
        JsonArray all = new JsonArray();
        for (String[] channel : CHANNELS) {
            if (!channel[0].equals(DEFAULT_CHANNEL) && !tabs.contains(channel[0])) {
                all.add(tabChannel(channel[0]));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("selected_channels", selected);
        answer.add("all_channels", all);
        return answer;
    }

    public synchronized List<String> tabs(String profileId) {
        return tabLists.getOrDefault(profileId, DEFAULT_TABS);
    }

    /** Saves the signed-in user's tabs (comma-joined ids, in order); the removed ones must be channels too. */
    public synchronized void setTabList(String token, String selected, String deleted) {
        JsonObject account = session(token);
        List<String> tabs = new ArrayList<>();
        for (String id : required(selected, "selected").split(",")) {
            tabs.add(tabChannel(id).get("id").getAsString());
        }
        for (String id : deleted == null || deleted.isEmpty() ? new String[0] : deleted.split(",")) {
            tabChannel(id);
        }
        tabLists.put(account.get("profile_id").getAsString(), tabs);
    }

    private static JsonObject tabChannel(String id) {
        for (String[] channel : CHANNELS) {
            if (channel[0].equals(id)) {
                JsonObject answer = channel(channel[0], channel[1]);
                answer.addProperty("type", channel[2]);
                return answer;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown channel " + id);
    }

    public synchronized String locations(String profileId) {
        return locationOrders.get(profileId);
    }

    /**
     * The local channel of the signed-in user's default place (the first saved one): its name, postal
     * code and weather card; null without a session or a saved place.
     */
    public synchronized JsonObject localChannel(String token) {
        JsonObject account = token == null ? null : sessions.get(token);
        String saved = account == null ? null : locationOrders.get(account.get("profile_id").getAsString());
        JsonArray places = saved == null ? new JsonArray() : JsonParser.parseString(saved).getAsJsonArray();
        if (places.size() == 0) {
            return null;
        }
        JsonObject place = places.get(0).getAsJsonObject();
        String zip = place.get("zip").getAsString();
        JsonObject channel = new JsonObject();
        channel.addProperty("localName", place.has("city") ? place.get("city").getAsString() : zip);
        channel.addProperty("postCode", zip);
        try {
            channel.add("weather", weatherCard(zip).get("weather"));
        } catch (ApiError noWeather) {
            // a place the store has no forecast for is sent without weather
        }
        return channel;
    }

    /** The topics of the picker, with the ones the signed-in user follows picked. */
    public synchronized JsonArray interests(String token) {
        List<String> followed = interests.getOrDefault(session(token).get("profile_id").getAsString(), new ArrayList<>());
        JsonArray result = new JsonArray();
        for (String[] topic : TOPICS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", topic[0]);
            item.addProperty("name", topic[1]);
            item.addProperty("is_local", Boolean.parseBoolean(topic[2]));
            item.addProperty("version", TOPIC_VERSION);
            item.addProperty("picked", followed.contains(topic[0]));
            result.add(item);
        }
        return result;
    }

    /** Replaces the topics the signed-in user follows (none when the list is empty); every id must be a known topic. */
    public synchronized void setInterests(String token, String ids) {
        JsonObject account = session(token);
        List<String> list = new ArrayList<>();
        if (ids == null) {
            throw new ApiError(CODE_BAD_REQUEST, "missing interest_ids");
        }
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            list.add(knownTopic(id));
        }
        interests.put(account.get("profile_id").getAsString(), list);
    }

    /**
     * Adds the topics the signed-in user picked and drops the ones unpicked (interest/set-interests-v2,
     * the feed's topic cards), keeping the others; every id must be a known topic.
     */
    public synchronized void pickInterests(String token, String picked, String unpicked) {
        String profileId = session(token).get("profile_id").getAsString();
        List<String> list = new ArrayList<>(interests.getOrDefault(profileId, new ArrayList<>()));
        for (String id : unpicked == null || unpicked.isEmpty() ? new String[0] : unpicked.split(",")) {
            list.remove(knownTopic(id));
        }
        for (String id : picked == null || picked.isEmpty() ? new String[0] : picked.split(",")) {
            if (!list.contains(knownTopic(id))) {
                list.add(id);
            }
        }
        interests.put(profileId, list);
    }

    private static String knownTopic(String id) {
        for (String[] topic : TOPICS) {
            if (topic[0].equals(id)) {
                return id;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown topic " + id);
    }

    /** The signed-in user's push settings; a user who never set them has every push type on. */
    public synchronized JsonObject pushSetting(String token) {
        String profileId = session(token).get("profile_id").getAsString();
        JsonObject setting = pushSettings.get(profileId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("enable", true);
            setting.addProperty("pop_up", 0);
            JsonArray types = new JsonArray();
            for (String[] kind : PUSH_TYPES) {
                JsonObject type = new JsonObject();
                type.addProperty("type", kind[0]);
                type.addProperty("group", kind[1]);
                type.addProperty("title", kind[2]);
                type.addProperty("description", kind[3]);
                type.addProperty("enable", 1);
                types.add(type);
            }
            setting.add("content_type", types);
            pushSettings.put(profileId, setting);
        }
        return setting.deepCopy();
    }

    /**
     * Changes the signed-in user's push settings that are given: the master switch (enable), or the
     * frequency, pop-up, lock-screen status, interests and each listed push type's on/off state
     * (content_type, a JSON list; every type must be a known one).
     */
    public synchronized void setPushSetting(String token, Map<String, String> params) {
        JsonObject setting = pushSetting(token);
        if (params.containsKey("enable")) {
            setting.addProperty("enable", Boolean.parseBoolean(params.get("enable")));
        }
        for (String key : new String[] {"frequency", "dialog_push_status"}) {
            if (params.containsKey(key)) {
                setting.addProperty(key, params.get(key));
            }
        }
        if (params.containsKey("pop_up")) {
            setting.addProperty("pop_up", Integer.parseInt(params.get("pop_up")));
        }
        if (params.containsKey("sub_interest")) {
            setting.add("interests", JsonParser.parseString(params.get("sub_interest")));
        }
        if (params.containsKey("content_type")) {
            JsonArray types = setting.getAsJsonArray("content_type");
            for (JsonElement element : JsonParser.parseString(params.get("content_type")).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                String name = sent.has("type") ? sent.get("type").getAsString() : null;
                JsonObject known = null;
                for (JsonElement type : types) {
                    if (type.getAsJsonObject().get("type").getAsString().equals(name)) {
                        known = type.getAsJsonObject();
                    }
                }
                if (known == null) {
                    throw new ApiError(CODE_BAD_REQUEST, "unknown push type " + name);
                }
                known.addProperty("enable", sent.get("enable").getAsInt());
            }
        }
        pushSettings.put(session(token).get("profile_id").getAsString(), setting);
    }

    /** Turns the signed-in user's dialog pushes (shown while system notifications are off) on or off. */
    public synchronized void setDialogPush(String token, boolean on) {
        JsonObject setting = pushSetting(token);
        setting.addProperty("dialog_push_switch", on);
        pushSettings.put(session(token).get("profile_id").getAsString(), setting);
    }

    /** Negative feedback hides the document (or module) from the signed-in user. */
    public synchronized void negativeFeedback(String token, String docid, String tags) {
        JsonObject account = session(token);
        required(docid, "docid");
        required(tags, "tags");
        hiddenDocs.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>()).add(docid);
    }

    /** The report sheet's reasons in protobuf's form (interact/get-feedback-menu). */
    public synchronized FeedbackMenu.FeedbackMenuResp feedbackMenu() {
        FeedbackMenu.FeedbackMenuResp.Builder answer = FeedbackMenu.FeedbackMenuResp.newBuilder().setStatus("success");
        for (JsonObject menu : feedbackMenu) {
            FeedbackMenu.Menu.Builder item = FeedbackMenu.Menu.newBuilder().setId(menu.get("id").getAsString())
                    .setName(menu.get("name").getAsString()).setType(menu.get("type").getAsString());
            for (JsonElement sub : menu.getAsJsonArray("items")) {
                JsonObject reason = sub.getAsJsonObject();
                item.addItems(FeedbackMenu.MenuItem.newBuilder().setId(reason.get("id").getAsString())
                        .setName(reason.get("name").getAsString()).setType(reason.get("type").getAsString())
                        .setLink(reason.get("link").getAsString()));
            }
            answer.addData(item);
        }
        return answer.build();
    }

    /** A document reported from the report sheet (interact/negative-feedback-v2) with reasons of its menu. */
    public synchronized void reportDoc(String docid, JsonObject body) {
        doc(required(docid, "docid"));
        JsonArray reasons = body.has("reason") ? body.getAsJsonArray("reason") : new JsonArray();
        if (reasons.size() == 0) {
            throw new ApiError(CODE_BAD_REQUEST, "missing reason");
        }
        for (JsonElement reason : reasons) {
            String id = reason.getAsJsonObject().get("id").getAsString();
            boolean known = false;
            for (JsonObject menu : feedbackMenu) {
                known |= menu.get("id").getAsString().equals(id);
                for (JsonElement sub : menu.getAsJsonArray("items")) {
                    known |= sub.getAsJsonObject().get("id").getAsString().equals(id);
                }
            }
            if (!known) {
                throw new ApiError(CODE_NOT_FOUND, "unknown reason " + id);
            }
            docReports.add(docid + ":" + id);
        }
    }

    /** "docid:reason id" of each document report, in the order received. */
    public synchronized List<String> docReports() {
        return new ArrayList<>(docReports);
    }

    /** Whether the article page offers the publisher's newsletter (newsletter/check-subbox-status). */
    public synchronized JsonObject subboxStatus(String mediaId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("media_id", required(mediaId, "media_id"));
        answer.addProperty("show_newsletter_sub_box", newsletters.containsKey(mediaId));
        return answer;
    }

    /** Signs an address up to a publisher's newsletter (newsletter/subscribe-publisher-newsletter). */
    public synchronized void subscribeNewsletter(String mediaId, String email) {
        List<String> subscribers = newsletters.get(required(mediaId, "media_id"));
        if (subscribers == null) {
            throw new ApiError(CODE_NOT_FOUND, "no newsletter of " + mediaId);
        }
        subscribers.add(required(email, "email"));
    }

    public synchronized List<String> newsletterSubscribers(String mediaId) {
        return new ArrayList<>(newsletters.getOrDefault(mediaId, new ArrayList<>()));
    }

    public synchronized void hideSurvey(String token, String surveyId) {
        JsonObject account = session(token);
        hiddenDocs.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>())
                .add(required(surveyId, "survey_id"));
    }

    public synchronized List<String> hidden(String profileId) {
        return new ArrayList<>(hiddenDocs.getOrDefault(profileId, new ArrayList<>()));
    }

    /** Keeps an appeal against a removed comment or a mute, with the message it answers and its reason. */
    public synchronized void appeal(String token, String msgId, String commentId, String type, String reason) {
        JsonObject account = session(token);
        appeals.add(account.get("profile_id").getAsString() + ":" + required(msgId, "msgid") + ":" + commentId
                + ":" + required(type, "type") + ":" + required(reason, "reason"));
    }

    public synchronized List<String> appeals() {
        return new ArrayList<>(appeals);
    }

    /** The store's places as the locations guessed for a user (postal code, locality, state). */
    public synchronized JsonArray hintLocations() {
        JsonArray result = new JsonArray();
        for (String[] place : PLACES) {
            String[] parts = place[1].split(", ");
            JsonObject location = new JsonObject();
            location.addProperty("postalCode", place[0]);
            location.addProperty("locality", parts[0]);
            location.addProperty("adminArea", parts[1]);
            location.addProperty("source", "hint");
            result.add(location);
        }
        return result;
    }

    public synchronized void reportUser(String profileId, String type) {
        profile(required(profileId, "profile_id"), null);
        reports.add(profileId + ":" + type);
    }

    /** The user reports received, each as "profile id:type". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** The signed-in user blocks (or unblocks) another user. */
    public synchronized void block(String token, String profileId, boolean block) {
        JsonObject account = session(token);
        profile(profileId, token);
        List<String> list = blocked.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        list.remove(profileId);
        if (block) {
            list.add(profileId);
        }
    }

    /** A page of the users the signed-in user blocks ("list", "hasMore"), from offset. */
    public synchronized JsonObject blockedUsers(String token, int offset, int count) {
        List<String> list = blocked.getOrDefault(session(token).get("profile_id").getAsString(), new ArrayList<>());
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(offset + count, list.size()); i++) {
            JsonObject user = new JsonObject();
            user.addProperty("profile_id", list.get(i));
            user.add("nickname", profileAccount(list.get(i), null).get("nickname"));
            page.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", page);
        answer.addProperty("hasMore", offset + count < list.size());
        return answer;
    }

    /** Whether the signed-in user's comments show their location: 0 shows it, 1 hides it. */
    public synchronized void setLocationPrivacy(String token, int privacy) {
        session(token).addProperty("location_privacy", privacy);
    }

    /**
     * A profile's reactions (profile/reaction): the comments its user made, newest first, each with its
     * document, from the cursor on; a user whose reactions are private (reaction_privacy 1) shows them to
     * no one else. "private" tells the privacy setting.
     */
    public synchronized JsonObject reactions(String profileId, String token, String cursor, int count) {
        JsonObject account = profileAccount(profileId, token);
        int privacy = account.has("reaction_privacy") ? account.get("reaction_privacy").getAsInt() : 0;
        JsonObject viewer = token == null ? null : sessions.get(token);
        List<JsonObject> made = new ArrayList<>();
        if (privacy == 0 || viewer == account) {
            for (List<JsonObject> list : comments.values()) {
                for (JsonObject comment : list) {
                    if (isBy(comment, account.get("userid").getAsInt())) {
                        JsonObject reaction = new JsonObject();
                        reaction.addProperty("reactionType", comment.has("reply_id") ? "reply" : "comments");
                        reaction.add("docID", comment.get("docid"));
                        reaction.add("comment", comment.get("comment"));
                        reaction.add("createTime", comment.get("date"));
                        for (String key : new String[] {"comment_id", "reply_id", "reply_n", "like"}) {
                            if (comment.has(key)) {
                                reaction.add(key, comment.get(key));
                            }
                        }
                        reaction.add("doc", doc(comment.get("docid").getAsString()).deepCopy());
                        made.add(reaction);
                    }
                }
            }
        }
        made.sort((a, b) -> Integer.compare(Integer.parseInt(b.get("comment_id").getAsString().substring(1)),
                Integer.parseInt(a.get("comment_id").getAsString().substring(1))));
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        JsonArray page = slice(made, start, start + count);
        JsonObject answer = new JsonObject();
        answer.add("result", page);
        answer.addProperty("cursor", String.valueOf(start + page.size() < made.size() ? start + page.size() : 0));
        answer.addProperty("private", privacy);
        return answer;
    }

    /**
     * Where the signed-in user's newsletters go (subscription/get-subscribe-email): the address they
     * confirmed, else their account's, not confirmed yet.
     */
    public synchronized JsonObject subscriptionEmail(String token) {
        JsonObject account = session(token);
        String confirmed = subscriptionEmails.get(account.get("profile_id").getAsString());
        JsonObject email = new JsonObject();
        email.addProperty("email", confirmed != null ? confirmed : account.has("email") ? account.get("email").getAsString() : "");
        email.addProperty("confirmed", confirmed != null);
        return email;
    }

    public synchronized void setSubscriptionEmail(String token, String email) {
        JsonObject account = session(token);
        if (email == null || !email.contains("@")) {
            throw new ApiError(CODE_BAD_REQUEST, "invalid email");
        }
        subscriptionEmails.put(account.get("profile_id").getAsString(), email);
    }

    /** The signed-in user's free subscription to a creator's media (subscription/free-subscribe), or its end. */
    public synchronized void freeSubscribe(String token, String mediaId, boolean subscribe) {
        String me = session(token).get("profile_id").getAsString();
        Map<String, String> subscribers = freeSubscriptions.computeIfAbsent(
                mediaAccount(mediaId).get("profile_id").getAsString(), k -> new LinkedHashMap<>());
        if (subscribe) {
            subscribers.putIfAbsent(me, now());
        } else if (subscribers.remove(me) == null) {
            throw new ApiError(CODE_NOT_FOUND, "not subscribed to " + mediaId);
        }
    }

    /** The signed-in user's paid subscription to a media (subscription/android-paid-subscribe), with the store's purchase token. */
    public synchronized void paidSubscribe(String token, String mediaId, String subscriptionId, String purchaseToken) {
        String me = session(token).get("profile_id").getAsString();
        required(subscriptionId, "subscription_id");
        paidSubscriptions.computeIfAbsent(mediaAccount(mediaId).get("profile_id").getAsString(), k -> new LinkedHashMap<>())
                .put(me, required(purchaseToken, "purchase_token"));
    }

    /** A media's paid subscribers: profile id to purchase token. */
    public synchronized Map<String, String> paidSubscribers(String mediaId) {
        return new LinkedHashMap<>(paidSubscriptions.getOrDefault(mediaAccount(mediaId).get("profile_id").getAsString(), new LinkedHashMap<>()));
    }

    /** A page of the creators the signed-in user subscribes to for free, in the order subscribed. */
    public synchronized JsonObject subscriptions(String token, String cursor, int count) {
        String me = session(token).get("profile_id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : freeSubscriptions.entrySet()) {
            if (entry.getValue().containsKey(me)) {
                list.add(subscriber(profileAccount(entry.getKey(), null), entry.getValue().get(me)));
            }
        }
        return subscriberPage(list, cursor, count);
    }

    /** A page of the free subscribers of a media, which only its creator sees. */
    public synchronized JsonObject subscribers(String token, String mediaId, String cursor, int count) {
        JsonObject media = mediaAccount(mediaId);
        if (session(token) != media) {
            throw new ApiError(CODE_BAD_REQUEST, "not the creator of " + mediaId);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : freeSubscriptions.getOrDefault(media.get("profile_id").getAsString(), new LinkedHashMap<>()).entrySet()) {
            list.add(subscriber(profileAccount(entry.getKey(), null), entry.getValue()));
        }
        return subscriberPage(list, cursor, count);
    }

    /** A page of the creators the signed-in user pays a subscription to (subscription/paid-subscribe-list). */
    public synchronized JsonObject paidSubscriptions(String token, String cursor, int count) {
        String me = session(token).get("profile_id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : paidSubscriptions.entrySet()) {
            if (entry.getValue().containsKey(me)) {
                list.add(subscriber(profileAccount(entry.getKey(), null), null));
            }
        }
        return subscriberPage(list, cursor, count);
    }

    /** A page of the paid subscribers of a media (those whose purchase was recorded), which only its creator sees. */
    public synchronized JsonObject paidSubscriberPage(String token, String mediaId, String cursor, int count) {
        JsonObject media = mediaAccount(mediaId);
        if (session(token) != media) {
            throw new ApiError(CODE_BAD_REQUEST, "not the creator of " + mediaId);
        }
        List<JsonObject> list = new ArrayList<>();
        for (String profileId : paidSubscriptions.getOrDefault(media.get("profile_id").getAsString(), new LinkedHashMap<>()).keySet()) {
            list.add(subscriber(profileAccount(profileId, null), null));
        }
        return subscriberPage(list, cursor, count);
    }

    private static JsonObject subscriber(JsonObject account, String since) {
        JsonObject subscriber = new JsonObject();
        subscriber.add("account", account.get("nickname"));
        subscriber.add("user_name", account.get("nickname"));
        subscriber.add("profile_id", account.get("profile_id"));
        subscriber.add("media_id", account.has("media_id") ? account.get("media_id") : account.get("profile_id"));
        if (since != null) {
            subscriber.addProperty("subscription_time", since);
        }
        return subscriber;
    }

    private static JsonObject subscriberPage(List<JsonObject> list, String cursor, int count) {
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        JsonArray items = slice(list, start, start + count);
        JsonObject page = new JsonObject();
        page.add("subscribers", items);
        page.addProperty("cursor", start + items.size() < list.size() ? String.valueOf(start + items.size()) : "");
        return page;
    }

    /** The account whose media this is (its media id, or its profile id for a user who is no creator), or the publisher of that media id. */
    private JsonObject mediaAccount(String mediaId) {
        for (JsonObject account : accountsByEmail.values()) {
            if (account.get("profile_id").getAsString().equals(mediaId)
                    || (account.has("media_id") && account.get("media_id").getAsString().equals(mediaId))) {
                return account;
            }
        }
        JsonObject publisher = publishers().get(mediaId);
        if (publisher == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown media " + mediaId);
        }
        return publisher;
    }

    /**
     * The publishers the documents and videos name (media_id, media_account) and the follow suggestion cards propose
     * (media_id, name), by media id: each as an account of user type "publisher", whose profile id is its media id.
     */
    private Map<String, JsonObject> publishers() {
        List<JsonObject> named = new ArrayList<>(docs.values());
        named.addAll(videos.values());
        for (JsonObject card : feedCards.values()) {
            for (JsonElement media : card.has("medias") ? card.getAsJsonArray("medias") : new JsonArray()) {
                named.add(media.getAsJsonObject());
            }
        }
        Map<String, JsonObject> publishers = new LinkedHashMap<>();
        for (JsonObject item : named) {
            if (item.has("media_id") && !publishers.containsKey(item.get("media_id").getAsString())) {
                JsonObject publisher = new JsonObject();
                publisher.add("profile_id", item.get("media_id"));
                publisher.add("media_id", item.get("media_id"));
                publisher.add("nickname", item.has("media_account") ? item.get("media_account") : item.get("name"));
                publisher.addProperty("user_type", "publisher");
                publishers.put(item.get("media_id").getAsString(), publisher);
            }
        }
        return publishers;
    }

    /** Whether the signed-in user's reactions are shown to everyone (0) or to no one else (1) (profile/set-private). */
    public synchronized void setReactionPrivacy(String token, int privacy) {
        session(token).addProperty("reaction_privacy", privacy);
    }

    /** Sends a registered account the mail that resets its password (user/email-reset); an unknown email is an error. */
    public synchronized void resetPassword(String email) {
        if (!isRegistered(email)) {
            throw new ApiError(CODE_NOT_FOUND, "unknown email");
        }
        passwordResets.add(email.toLowerCase(Locale.US));
    }

    public synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    /**
     * The forecast of one of the store's places (by postal code): the current hour, the next 24
     * hours and 7 days, each from the place's base temperature; an unknown code is not found.
     */
    public synchronized JsonObject weather(String zip) {
        String code = required(zip, "zip");
        int base = -1;
        for (int i = 0; i < PLACES.length; i++) {
            if (PLACES[i][0].equals(code)) {
                base = 40 + 8 * i;
            }
        }
        if (base < 0) {
            throw new ApiError(CODE_NOT_FOUND, "no weather for " + code);
        }
        String[] icons = {"clear-day", "partly-cloudy-day", "cloudy", "rain"};
        long now = System.currentTimeMillis() / 1000 / 3600 * 3600;
        JsonObject weather = new JsonObject();
        weather.addProperty("timezone", "America/Chicago");
        JsonObject currently = new JsonObject();
        currently.addProperty("time", now);
        currently.addProperty("summary", "Partly Cloudy");
        currently.addProperty("icon", icons[1]);
        currently.addProperty("temperature", base);
        currently.addProperty("apparentTemperature", base - 2);
        currently.addProperty("humidity", 0.6);
        currently.addProperty("windSpeed", 7.5);
        currently.addProperty("precipProbability", 0.2);
        weather.add("currently", currently);
        JsonObject minutely = new JsonObject();
        minutely.addProperty("summary", "No rain for the hour.");
        minutely.add("data", new JsonArray());
        weather.add("minutely", minutely);
        JsonArray hours = new JsonArray();
        for (int h = 0; h < 24; h++) {
            JsonObject hour = new JsonObject();
            hour.addProperty("time", now + h * 3600L);
            hour.addProperty("icon", icons[h / 6]);
            hour.addProperty("temperature", base + (h < 12 ? h / 2 : (24 - h) / 2));
            hour.addProperty("precipProbability", h / 6 * 0.25);
            hours.add(hour);
        }
        JsonObject hourly = new JsonObject();
        hourly.add("data", hours);
        weather.add("hourly", hourly);
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            JsonObject day = new JsonObject();
            day.addProperty("time", now + d * 86400L);
            day.addProperty("icon", icons[d % icons.length]);
            day.addProperty("temperatureMin", base - 6 + d % 3);
            day.addProperty("temperatureMax", base + 6 + d % 3);
            day.addProperty("temperatureLow", base - 6 + d % 3);
            day.addProperty("temperatureHigh", base + 6 + d % 3);
            day.addProperty("sunriseTime", now + d * 86400L + 6 * 3600L);
            day.addProperty("sunsetTime", now + d * 86400L + 17 * 3600L);
            day.addProperty("precipProbability", d % icons.length * 0.25);
            days.add(day);
        }
        JsonObject daily = new JsonObject();
        daily.add("data", days);
        weather.add("daily", daily);
        JsonObject answer = new JsonObject();
        answer.add("weather", weather);
        return answer;
    }

    /**
     * The weather card of a place's weather news list (channel2/news-list-weather): the place, the
     * current icon, summary and temperature and the days of its forecast; an unknown code is not found.
     */
    public synchronized JsonObject weatherCard(String zip) {
        JsonObject forecast = weather(zip).getAsJsonObject("weather");
        JsonObject currently = forecast.getAsJsonObject("currently");
        JsonObject card = new JsonObject();
        for (String[] place : PLACES) {
            if (place[0].equals(zip)) {
                card.addProperty("title", place[1]);
            }
        }
        card.addProperty("condition", currently.get("summary").getAsString());
        card.addProperty("icon", currently.get("icon").getAsString());
        card.addProperty("temperature", currently.get("temperature").getAsString());
        JsonArray days = new JsonArray();
        for (JsonElement element : forecast.getAsJsonObject("daily").getAsJsonArray("data")) {
            JsonObject day = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("time", day.get("time").getAsLong());
            item.addProperty("icon", day.get("icon").getAsString());
            item.addProperty("temperature_max", day.get("temperatureMax").getAsString());
            item.addProperty("temperature_min", day.get("temperatureMin").getAsString());
            days.add(item);
        }
        card.add("daily", days);
        JsonObject answer = new JsonObject();
        answer.add("weather", card);
        return answer;
    }

    /** The signed-in user follows (or unfollows) a media account; an unknown account is not followed. */
    public synchronized void follow(String token, String mediaId, boolean follow) {
        JsonObject account = session(token);
        List<String> list = followedMedia.computeIfAbsent(account.get("profile_id").getAsString(), k -> new ArrayList<>());
        list.remove(required(mediaId, "mediaId"));
        if (follow) {
            mediaAccount(mediaId);
            list.add(mediaId);
        }
    }

    /**
     * The followers of a media account (a user's profile id, or a creator's or a publisher's media id), in the order they
     * signed up, as the follower list shows them; an unknown account is an error.
     */
    public synchronized JsonArray mediaFollowers(String mediaId) {
        JsonObject media = mediaAccount(mediaId);
        JsonArray followers = new JsonArray();
        for (JsonObject account : accountsByEmail.values()) {
            List<String> followed = followedMedia.getOrDefault(account.get("profile_id").getAsString(), new ArrayList<>());
            if (followed.contains(media.get("profile_id").getAsString()) || (media.has("media_id") && followed.contains(media.get("media_id").getAsString()))) {
                JsonObject follower = new JsonObject();
                follower.add("nickname", account.get("nickname"));
                follower.addProperty("profile", account.has("profile_url") ? account.get("profile_url").getAsString() : "");
                follower.add("profile_id", account.get("profile_id"));
                follower.add("achievement_badges", new JsonArray());
                followers.add(follower);
            }
        }
        return followers;
    }

    /** The media accounts the signed-in user follows, in the order followed, with their names. */
    public synchronized JsonArray following(String token) {
        JsonObject account = session(token);
        JsonArray result = new JsonArray();
        for (String mediaId : followedMedia.getOrDefault(account.get("profile_id").getAsString(), new ArrayList<>())) {
            JsonObject media = new JsonObject();
            media.addProperty("media_id", mediaId);
            media.add("name", mediaAccount(mediaId).get("nickname"));
            media.addProperty("followed", 1);
            result.add(media);
        }
        return result;
    }

    /** A house-ad event (impression, click, skip) as reported. */
    public synchronized void recordAdEvent(Map<String, String> params) {
        required(params.get("event"), "event");
        adEvents.add(new LinkedHashMap<>(params));
    }

    public synchronized List<Map<String, String>> adEvents() {
        return new ArrayList<>(adEvents);
    }

    /** One uploaded log file: an event (a JSON object) a line. */
    public synchronized void recordLogEvents(String text) {
        for (String line : text.split("\n")) {
            if (!line.isBlank()) {
                logEvents.add(JsonParser.parseString(line).getAsJsonObject());
            }
        }
    }

    /**
     * Keeps an event the app sends at once (proxy/real-time-log: its "log" form field, the event as JSON); an
     * article the app reports read (clickDoc, sent as its page is left) goes into the reader's history.
     */
    public synchronized void recordRealTimeLog(String token, String log) {
        JsonObject event = JsonParser.parseString(required(log, "log")).getAsJsonObject();
        realTimeLogs.add(event);
        if (event.has("docid") && "clickDoc".equals(event.has("subType") ? event.get("subType").getAsString() : null)) {
            recordRead(token, event.get("docid").getAsString());
        }
    }

    public synchronized List<JsonObject> realTimeLogs() {
        return new ArrayList<>(realTimeLogs);
    }

    /** A log file announced before its upload (log/logmeta): its name and line count, as "name:lines". */
    public synchronized void announceLogFile(Map<String, String> params) {
        logAnnouncements.add(required(params.get("fname"), "fname") + ":" + Integer.parseInt(required(params.get("lines"), "lines")));
    }

    public synchronized List<String> logAnnouncements() {
        return new ArrayList<>(logAnnouncements);
    }

    public synchronized List<JsonObject> logEvents() {
        return new ArrayList<>(logEvents);
    }

    /** The short link of a document with the title and mail body to share it with. */
    public synchronized JsonObject shareInfo(String docid) {
        JsonObject doc = doc(docid);
        JsonObject info = new JsonObject();
        info.addProperty("url", "http://127.0.0.1:" + ApiServer.PORT + "/s/" + docid);
        info.addProperty("original_url", doc.get("url").getAsString());
        info.addProperty("title", doc.get("title").getAsString());
        info.addProperty("body", doc.get("title").getAsString() + "\n" + doc.get("summary").getAsString());
        return info;
    }

    /** Where the story image of a document is rendered (interact/get-share-image). */
    public synchronized JsonObject shareImageInfo(String docid) {
        doc(docid);
        JsonObject info = new JsonObject();
        info.addProperty("image_url", "http://127.0.0.1:" + ApiServer.PORT + "/share-image/" + docid);
        return info;
    }

    /** A document's story image: a card with its source and title, as PNG. */
    public synchronized byte[] shareImage(String docid) {
        JsonObject doc = doc(docid);
        BufferedImage card = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 360, 640);
        g.setColor(new Color(0x1565C0));
        g.fillRect(0, 0, 360, 96);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.drawString(doc.has("source") ? doc.get("source").getAsString() : "", 16, 136);
        g.setColor(Color.BLACK);
        g.drawString(doc.get("title").getAsString(), 16, 176);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(card, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    public synchronized void recordShare(String docid, String shareTo) {
        JsonObject doc = doc(docid);
        int count = doc.has("share_count") ? doc.get("share_count").getAsInt() : 0;
        doc.addProperty("share_count", count + 1);
    }

    /** A post the signed-in user submits (short, link or community post, by its ctype); returns its post id. */
    public synchronized int addPost(String token, JsonObject body) {
        return addPost(session(token), body);
    }

    private int addPost(JsonObject account, JsonObject body) {
        String content = body.has("content") ? body.get("content").getAsString() : "";
        if (content.trim().isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "empty post");
        }
        int postId = nextPostId++;
        JsonObject post = new JsonObject();
        post.addProperty("docid", "ugc" + postId);
        post.addProperty("post_id", postId);
        post.addProperty("ctype", required(body.has("ctype") ? body.get("ctype").getAsString() : null, "ctype"));
        post.addProperty("title", body.has("title") ? body.get("title").getAsString() : "");
        post.addProperty("content", content);
        post.addProperty("date", now());
        post.addProperty("media_account", account.get("nickname").getAsString());
        post.addProperty("profile_id", account.get("profile_id").getAsString());
        post.addProperty("is_author", true);
        // The images come as one JSON string ("null" when there are none).
        JsonElement images = body.has("ugc_images_str") ? JsonParser.parseString(body.get("ugc_images_str").getAsString()) : null;
        post.add("mp_ugc_images", images != null && images.isJsonArray() ? images : new JsonArray());
        post.add("community_hashtag", body.has("community_hashtag") && body.get("community_hashtag").isJsonArray()
                ? body.get("community_hashtag") : new JsonArray());
        if (body.has("external_link") && !body.get("external_link").isJsonNull()) {
            JsonObject link = new JsonObject();
            link.addProperty("link", body.get("external_link").getAsString());
            link.add("name", extractLink(body.get("external_link").getAsString()).get("parse_title"));
            post.add("external_link_info", link);
        }
        if (body.has("prompt_id") && !body.get("prompt_id").isJsonNull()) {
            post.add("prompt_id", body.get("prompt_id"));
        }
        if (body.has("topic_id") && !body.get("topic_id").isJsonNull()) {
            post.add("topic_id", body.get("topic_id"));
        }
        if (body.has("picked_location") && body.get("picked_location").isJsonObject()) {
            post.add("picked_location", body.get("picked_location"));
        }
        if (body.has("repost_internal_docid") && !body.get("repost_internal_docid").isJsonNull()) {
            post.add("repost_internal_docid", body.get("repost_internal_docid"));
        }
        post.addProperty("comment_count", 0);
        post.addProperty("up", 0);
        post.addProperty("down", 0);
        posts.put(post.get("docid").getAsString(), post);
        comments.put(post.get("docid").getAsString(), new ArrayList<>());
        return postId;
    }

    /** Keeps an image a signed-in user uploads for a post; its address is the post's image url. */
    public synchronized JsonObject receiveImage(String token, byte[] image) {
        session(token);
        if (image.length == 0) {
            throw new ApiError(CODE_BAD_REQUEST, "empty image");
        }
        String name = "i" + (uploadedImages.size() + 1);
        uploadedImages.put(name, image);
        JsonObject answer = new JsonObject();
        answer.addProperty("filename", "http://127.0.0.1:" + ApiServer.PORT + "/image/" + name);
        return answer;
    }

    /** Keeps the signed-in user's new profile photo; its address becomes the profile's image url. */
    public synchronized JsonObject setProfileImage(String token, byte[] image) {
        JsonObject account = session(token);
        String url = receiveImage(token, image).get("filename").getAsString();
        account.addProperty("profile_url", url);
        JsonObject answer = new JsonObject();
        answer.addProperty("profile_url", url);
        return answer;
    }

    /** An uploaded image by its name, or null. */
    public synchronized byte[] uploadedImage(String name) {
        return uploadedImages.get(name);
    }

    /** Reserves the upload of a signed-in user's video file (ugcvideo/init-ugc-video-upload): its vuid. */
    public synchronized String reserveVideoUpload(String token, String fileName) {
        session(token);
        String vuid = "v" + (videoUploadNames.size() + 1);
        videoUploadNames.put(vuid, required(fileName, "filename"));
        return vuid;
    }

    /** Keeps the file sent to a reserved upload. */
    public synchronized void receiveVideo(String vuid, byte[] file) {
        if (!videoUploadNames.containsKey(vuid)) {
            throw new ApiError(CODE_NOT_FOUND, "no upload " + vuid);
        }
        uploadedVideos.put(vuid, file);
    }

    /** The file sent to an upload, or null while none has been. */
    public synchronized byte[] uploadedVideo(String vuid) {
        return uploadedVideos.get(vuid);
    }

    /** Posts an uploaded video with its caption (ugcvideo/add-ugc-video-submission); returns its post id. */
    public synchronized int addVideoPost(String token, String vuid, String caption, String promptId) {
        return addVideoPost(token, vuid, caption, promptId, null);
    }

    /** A video's post, tagged with the place its location_raw names (none when null). */
    public synchronized int addVideoPost(String token, String vuid, String caption, String promptId, String locationRaw) {
        JsonObject account = session(token);
        if (!uploadedVideos.containsKey(vuid)) {
            throw new ApiError(CODE_NOT_FOUND, "no uploaded video " + vuid);
        }
        JsonObject body = new JsonObject();
        body.addProperty("ctype", "native_video");
        body.addProperty("content", caption == null ? "" : caption);
        body.addProperty("title", caption == null ? "" : caption);
        if (promptId != null) {
            body.addProperty("prompt_id", promptId);
        }
        if (locationRaw != null) {
            body.add("picked_location", JsonParser.parseString(locationRaw));
        }
        int postId = addPost(account, body);
        posts.get("ugc" + postId).addProperty("vuid", vuid);
        if (account.has("media_id")) {
            // A creator's video carries their media account, as the stream tells their own videos by it.
            posts.get("ugc" + postId).add("media_id", account.get("media_id"));
        }
        return postId;
    }

    /** Retitles one of the signed-in user's own video posts and tags it with the place location_raw names (ugcvideo/update-ugc-video-submission). */
    public synchronized void updateVideoPost(String token, String postId, String title, String locationRaw) {
        String profileId = session(token).get("profile_id").getAsString();
        for (JsonObject post : posts.values()) {
            if (post.get("post_id").getAsString().equals(postId) && post.get("profile_id").getAsString().equals(profileId)
                    && post.get("ctype").getAsString().equals("native_video")) {
                if (title != null) {
                    post.addProperty("title", title);
                    post.addProperty("content", title);
                }
                if (locationRaw != null) {
                    post.add("picked_location", JsonParser.parseString(locationRaw));
                }
                return;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no own video post " + postId);
    }

    /** Makes the signed-in user a creator who may post (ugcvideo/add-upload-video-permission): the media info. */
    public synchronized JsonObject makeCreator(String token) {
        JsonObject account = session(token);
        account.addProperty("media_id", "m" + account.get("userid").getAsInt());
        JsonObject info = new JsonObject();
        info.add("media_id", account.get("media_id"));
        info.addProperty("upload_short_post_status", 1);
        info.addProperty("upload_video_status", 1);
        return info;
    }

    /**
     * The growth card the signed-in user has earned and not yet acknowledged (community/growth-card; card_types null for
     * any): a "posts" card once they have posted to the community more often than when they last acknowledged it.
     */
    public synchronized JsonObject growthCard(String token, String cardTypes) {
        JsonObject account = session(token);
        int count = ownPosts(token, "com_post", 0, Integer.MAX_VALUE).size();
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("status", "success");
        if ((cardTypes == null || cardTypes.contains("posts"))
                && count > (account.has("growth_card_posts") ? account.get("growth_card_posts").getAsInt() : 0)) {
            JsonObject card = new JsonObject();
            card.addProperty("card_type", "posts");
            card.addProperty("threshold", count);
            card.addProperty("title", count == 1 ? "Your first post is up" : count + " posts shared");
            card.addProperty("content", "Your neighbors can read it in the community now.");
            answer.add("growth_card", card);
        }
        return answer;
    }

    /** The user has seen the card of this type at its current count (community/ack-growth-card). */
    public synchronized void ackGrowthCard(String token, String cardType) {
        if (!"posts".equals(cardType)) {
            throw new ApiError(CODE_BAD_REQUEST, "unknown card type " + cardType);
        }
        session(token).addProperty("growth_card_posts", ownPosts(token, "com_post", 0, Integer.MAX_VALUE).size());
    }

    /** The signed-in user's own posts of a ctype, newest first, from offset. */
    public synchronized JsonArray ownPosts(String token, String ctype, int offset, int size) {
        String profileId = session(token).get("profile_id").getAsString();
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("profile_id").getAsString().equals(profileId) && post.get("ctype").getAsString().equals(ctype)) {
                own.add(0, post);
            }
        }
        return slice(own, offset, offset + size);
    }

    /** Every user's short posts, newest first, from offset (contents/get-short-post-list). */
    public synchronized JsonArray shortPosts(int offset, int count) {
        List<JsonObject> shortPosts = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("ctype").getAsString().equals("short_post")) {
                shortPosts.add(0, post);
            }
        }
        return slice(shortPosts, offset, offset + count);
    }

    /** The short posts of the accounts the signed-in user follows, newest first, from offset (contents/get-short-post-following). */
    public synchronized JsonArray followingShortPosts(String token, int offset, int count) {
        List<String> followed = followedMedia.getOrDefault(session(token).get("profile_id").getAsString(), new ArrayList<>());
        List<JsonObject> shortPosts = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("ctype").getAsString().equals("short_post") && followed.contains(post.get("profile_id").getAsString())) {
                shortPosts.add(0, post);
            }
        }
        return slice(shortPosts, offset, offset + count);
    }

    /** Deletes one of the signed-in user's own posts by its post id (ugcvideo/delete). */
    public synchronized void deletePost(String token, String postId) {
        String profileId = session(token).get("profile_id").getAsString();
        for (JsonObject post : posts.values()) {
            if (post.get("post_id").getAsString().equals(postId) && post.get("profile_id").getAsString().equals(profileId)) {
                posts.remove(post.get("docid").getAsString());
                comments.remove(post.get("docid").getAsString());
                return;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no own post " + postId);
    }

    /**
     * Edits one of the signed-in user's own posts by the post_id of the body (ugcpost/edit-com-post): its title, text,
     * images (one JSON string, as a new post's) and hashtags; returns the post id.
     */
    public synchronized int editPost(String token, JsonObject body) {
        String profileId = session(token).get("profile_id").getAsString();
        String postId = required(body.has("post_id") && !body.get("post_id").isJsonNull() ? body.get("post_id").getAsString() : null, "post_id");
        for (JsonObject post : posts.values()) {
            if (post.get("post_id").getAsString().equals(postId) && post.get("profile_id").getAsString().equals(profileId)) {
                String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString() : "";
                if (content.trim().isEmpty()) {
                    throw new ApiError(CODE_BAD_REQUEST, "empty post");
                }
                post.addProperty("content", content);
                if (body.has("title") && !body.get("title").isJsonNull()) {
                    post.add("title", body.get("title"));
                }
                JsonElement images = body.has("ugc_images_str") ? JsonParser.parseString(body.get("ugc_images_str").getAsString()) : null;
                if (images != null && images.isJsonArray()) {
                    post.add("mp_ugc_images", images);
                }
                if (body.has("community_hashtag") && body.get("community_hashtag").isJsonArray()) {
                    post.add("community_hashtag", body.get("community_hashtag"));
                }
                return post.get("post_id").getAsInt();
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no own post " + postId);
    }

    /** Where a post is read, once it is published (ugcvideo/get-post-url): its page address and doc id. */
    public synchronized JsonObject postUrl(String postId) {
        for (JsonObject post : posts.values()) {
            if (post.get("post_id").getAsString().equals(required(postId, "post_id"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("url", "http://127.0.0.1:" + ApiServer.PORT + "/s/" + post.get("docid").getAsString());
                answer.add("docid", post.get("docid"));
                return answer;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "no post " + postId);
    }

    /** The other users' and the author's short posts beside one (contents/related-short-post), newest first, from offset. */
    public synchronized JsonArray relatedShortPosts(String docid, int offset, int count) {
        doc(docid);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("ctype").getAsString().equals("short_post") && !post.get("docid").getAsString().equals(docid)) {
                others.add(0, post);
            }
        }
        return slice(others, offset, offset + count);
    }

    /** The short posts that repost an article (contents/article-related-short-post), newest first, cstart to cend. */
    public synchronized JsonArray articleShortPosts(String docid, int start, int end) {
        doc(docid);
        List<JsonObject> reposts = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (post.get("ctype").getAsString().equals("short_post") && post.has("repost_internal_docid")
                    && post.get("repost_internal_docid").getAsString().equals(docid)) {
                JsonObject item = post.deepCopy();
                item.addProperty("meta", "article-d2d-" + docid);
                reposts.add(0, item);
            }
        }
        return slice(reposts, start, end);
    }

    /** A page of the creation prompts (ugccamp/get-prompt-hub), each with the count of posts made for it and of their authors. */
    public synchronized JsonObject promptHub(int offset, int size) {
        JsonArray page = slice(prompts, offset, offset + size);
        for (JsonElement element : page) {
            JsonObject prompt = element.getAsJsonObject();
            Set<String> authors = new HashSet<>();
            int count = 0;
            for (JsonObject post : posts.values()) {
                if (post.has("prompt_id") && post.get("prompt_id").getAsString().equals(prompt.get("prompt_id").getAsString())) {
                    count++;
                    authors.add(post.get("profile_id").getAsString());
                }
            }
            prompt.addProperty("short_post_count", count);
            prompt.addProperty("total_content_count", count);
            prompt.addProperty("unique_user_count", authors.size());
        }
        JsonObject hub = promptHub.deepCopy();
        hub.add("prompt_infos", page);
        return hub;
    }

    /**
     * One creation prompt (ugccamp/get-campaign-by-id) with its counts, the short posts and videos
     * made for it, newest first, and the hub of the other prompts.
     */
    public synchronized JsonObject promptDetail(String promptId) {
        JsonObject hub = promptHub(0, prompts.size());
        JsonObject detail = null;
        JsonArray others = new JsonArray();
        for (JsonElement element : hub.getAsJsonArray("prompt_infos")) {
            if (element.getAsJsonObject().get("prompt_id").getAsString().equals(promptId)) {
                detail = element.getAsJsonObject();
            } else {
                others.add(element);
            }
        }
        if (detail == null) {
            throw new ApiError(CODE_NOT_FOUND, "no prompt " + promptId);
        }
        hub.add("prompt_infos", others);
        JsonArray shortPosts = new JsonArray();
        JsonArray videoPosts = new JsonArray();
        for (JsonObject post : posts.values()) {
            if (post.has("prompt_id") && post.get("prompt_id").getAsString().equals(promptId)) {
                JsonArray list = post.get("ctype").getAsString().equals("native_video") ? videoPosts : shortPosts;
                list.add(post);
            }
        }
        detail.add("short_posts", reversed(shortPosts));
        detail.add("videos", reversed(videoPosts));
        detail.addProperty("video_count", videoPosts.size());
        detail.addProperty("total_content_count", shortPosts.size() + videoPosts.size());
        detail.add("prompt_hub", hub);
        return detail;
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray answer = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            answer.add(list.get(i));
        }
        return answer;
    }

    /** The slides of the creator onboarding (ugcvideo/get-onboarding-slides). */
    public synchronized JsonArray onboardingSlides() {
        return onboardingSlides.deepCopy();
    }

    /** The GIF search's categories (tenor/v2/categories). */
    public synchronized JsonObject gifCategories() {
        JsonObject answer = new JsonObject();
        answer.addProperty("locale", "en");
        answer.add("tags", gifCategories.deepCopy());
        return answer;
    }

    /**
     * A page of the GIFs whose tags or description hold the query (tenor/v2/search), from the
     * position pos; next is the position of the following page, empty after the last one.
     */
    public synchronized JsonObject gifSearch(String query, int pos, int limit) {
        String q = required(query, "q").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject gif : gifs) {
            boolean match = gif.get("content_description").getAsString().toLowerCase(Locale.ROOT).contains(q);
            for (JsonElement tag : gif.getAsJsonArray("tags")) {
                match |= tag.getAsString().equals(q);
            }
            if (match) {
                found.add(gif);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", slice(found, pos, pos + limit));
        answer.addProperty("next", pos + limit < found.size() ? String.valueOf(pos + limit) : "");
        return answer;
    }

    /** A community post (community/content). */
    public synchronized JsonObject post(String docid) {
        JsonObject post = docid == null ? null : posts.get(docid);
        if (post == null || !"com_post".equals(post.get("ctype").getAsString())) {
            throw new ApiError(CODE_NOT_FOUND, "unknown post " + docid);
        }
        return post.deepCopy();
    }

    /**
     * A page (cstart to cend) of the community posts, newest first: those beside a post (community/d2d, all but
     * that post) or those of a hashtag id (community/hashtag). "cstart" is where the next page starts.
     */
    public synchronized JsonObject communityPosts(String besideDocid, String hashtag, int start, int end) {
        if (besideDocid != null) {
            post(besideDocid);
        } else {
            required(hashtag, "hashtag");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (!"com_post".equals(post.get("ctype").getAsString()) || post.get("docid").getAsString().equals(besideDocid)) {
                continue;
            }
            boolean tagged = false;
            for (JsonElement tag : post.getAsJsonArray("community_hashtag")) {
                tagged |= tag.getAsJsonObject().get("id").getAsString().equals(hashtag);
            }
            if (besideDocid != null || tagged) {
                found.add(0, post);
            }
        }
        return postsPage(found, start, end);
    }

    /**
     * A page (cstart to cend) of the community feed (community/feed): every community post, newest first, the
     * one the user has just posted (posted_docid) leading.
     */
    public synchronized JsonObject communityFeed(String postedDocid, int start, int end) {
        boolean posted = postedDocid != null && !postedDocid.isEmpty();
        if (posted) {
            post(postedDocid);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if ("com_post".equals(post.get("ctype").getAsString()) && !post.get("docid").getAsString().equals(postedDocid)) {
                found.add(0, post);
            }
        }
        if (posted) {
            found.add(0, posts.get(postedDocid));
        }
        return postsPage(found, start, end);
    }

    /**
     * The hashtags of the community posts whose name starts with the query, each once (every one for no query):
     * the post page's suggestions while a "#" is typed (community/hashtag-suggestions), as "hashtag_list".
     */
    public synchronized JsonObject hashtagSuggestions(String query) {
        String prefix = query == null ? "" : query.toLowerCase(Locale.US);
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject post : posts.values()) {
            JsonArray tags = post.getAsJsonArray("community_hashtag");
            for (JsonElement tag : tags == null ? new JsonArray() : tags) {
                String name = tag.getAsJsonObject().get("name").getAsString();
                if (name.toLowerCase(Locale.US).startsWith(prefix)) {
                    names.add(name);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject hashtag = new JsonObject();
            hashtag.addProperty("name", name);
            list.add(hashtag);
        }
        JsonObject answer = new JsonObject();
        answer.add("hashtag_list", list);
        return answer;
    }

    /** A document's hashtags (its "hashtags"), or a community post's (its community_hashtag names). */
    private static List<String> hashtagNames(JsonObject doc) {
        List<String> names = new ArrayList<>();
        for (JsonElement tag : doc.has("hashtags") ? doc.getAsJsonArray("hashtags") : new JsonArray()) {
            names.add(tag.getAsString());
        }
        for (JsonElement tag : doc.has("community_hashtag") ? doc.getAsJsonArray("community_hashtag") : new JsonArray()) {
            names.add(tag.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** A hashtag as the comment editor reads it: its name and how many documents and posts carry it (view_count). */
    private JsonObject hashtagEntry(String name) {
        int carriers = 0;
        List<JsonObject> all = new ArrayList<>(docs.values());
        all.addAll(posts.values());
        for (JsonObject doc : all) {
            carriers += hashtagNames(doc).contains(name) ? 1 : 0;
        }
        JsonObject hashtag = new JsonObject();
        hashtag.addProperty("name", name);
        hashtag.addProperty("hashtag", name);
        hashtag.addProperty("view_count", carriers);
        hashtag.add("related_topic", new JsonArray());
        return hashtag;
    }

    /** A document's or post's hashtags (web/get-doc-topic), which the full-screen comment editor offers; an unknown docid is an error. */
    public synchronized JsonArray docHashtags(String docid) {
        JsonArray list = new JsonArray();
        for (String name : hashtagNames(doc(docid))) {
            list.add(hashtagEntry(name));
        }
        return list;
    }

    /** The documents' and posts' hashtags whose name starts with the prefix, each once (web/search-prefix-hashtag). */
    public synchronized JsonArray hashtagsStartingWith(String prefix) {
        String start = required(prefix, "prefix").toLowerCase(Locale.US);
        Set<String> names = new LinkedHashSet<>();
        List<JsonObject> all = new ArrayList<>(docs.values());
        all.addAll(posts.values());
        for (JsonObject doc : all) {
            for (String name : hashtagNames(doc)) {
                if (name.toLowerCase(Locale.US).startsWith(start)) {
                    names.add(name);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            list.add(hashtagEntry(name));
        }
        return list;
    }

    /** The community post page's limits: title and body lengths, and how many images a post takes. */
    public synchronized JsonObject postConfig() {
        return postConfig.deepCopy();
    }

    private static JsonObject postsPage(List<JsonObject> found, int start, int end) {
        JsonArray page = slice(found, start, end);
        JsonObject answer = new JsonObject();
        answer.addProperty("cstart", Math.max(0, start) + page.size());
        answer.addProperty("has_more", end < found.size());
        answer.add("data", page);
        return answer;
    }

    /** What a shared link holds: the title, summary and image of the document at that address. */
    public synchronized JsonObject extractLink(String url) {
        for (JsonObject doc : docs.values()) {
            if (doc.get("url").getAsString().equals(url)) {
                JsonObject answer = new JsonObject();
                answer.add("parse_title", doc.get("title"));
                answer.addProperty("url", url);
                answer.add("text_content", doc.get("summary"));
                JsonArray images = new JsonArray();
                if (!doc.get("image").getAsString().isEmpty()) {
                    images.add(doc.get("image"));
                }
                answer.add("image_urls", images);
                return answer;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "nothing found at " + url);
    }

    /** The episodes of the show the given episode belongs to (podcast/list). */
    public synchronized JsonArray podcastEpisodes(String docid) {
        String show = null;
        for (JsonObject episode : podcasts) {
            if (episode.get("docid").getAsString().equals(docid)) {
                show = episode.get("show").getAsString();
            }
        }
        if (show == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown episode " + docid);
        }
        JsonArray episodes = new JsonArray();
        for (JsonObject episode : podcasts) {
            if (episode.get("show").getAsString().equals(show)) {
                episodes.add(episode.deepCopy());
            }
        }
        return episodes;
    }

    /** A page (cstart to cend) of the short videos that follow the given one in the stream: every other video. */
    public synchronized JsonArray relatedVideos(String docid, int start, int end) {
        doc(docid);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            if (!video.get("docid").getAsString().equals(docid)) {
                others.add(video);
            }
        }
        return slice(others, start, end);
    }

    /** A page of the short videos, as the Videos tab streams them (contents/get-video-list). */
    public synchronized JsonArray videoList(int start, int end) {
        return slice(new ArrayList<>(videos.values()), start, end);
    }

    /** A page of the short videos tagged with a hashtag, by its id (ugc/news-list-for-hashtag): "total_count" and "documents". */
    public synchronized JsonObject hashtagVideos(String hashtag, int offset, int size) {
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            for (JsonElement tag : video.has("mp_tags_manual") ? video.getAsJsonArray("mp_tags_manual") : new JsonArray()) {
                JsonObject t = tag.getAsJsonObject();
                if ((t.has("id") ? t.get("id") : t.get("name")).getAsString().equalsIgnoreCase(hashtag)) {
                    tagged.add(video);
                    break;
                }
            }
        }
        if (tagged.isEmpty()) {
            throw new ApiError(CODE_NOT_FOUND, "unknown hashtag " + hashtag);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total_count", tagged.size());
        page.add("documents", slice(tagged, offset, offset + size));
        return page;
    }

    /** A page of the short videos taken at a place, found by its id, else by its address (ugc/news-list-for-place): the place and "documents". */
    public synchronized JsonObject placeVideos(String placeId, String placeAddress, int offset, int size) {
        JsonObject place = null;
        List<JsonObject> taken = new ArrayList<>();
        for (JsonObject video : videos.values()) {
            JsonObject at = video.has("picked_location") ? video.getAsJsonObject("picked_location") : null;
            if (at != null && (placeId != null && !placeId.isEmpty()
                    ? placeId.equals(at.get("id").getAsString()) : at.get("address").getAsString().equals(placeAddress))) {
                place = at;
                taken.add(video);
            }
        }
        if (place == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown place " + (placeId != null && !placeId.isEmpty() ? placeId : placeAddress));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total_count", taken.size());
        page.addProperty("place_name", place.get("name").getAsString());
        page.addProperty("place_address", place.get("address").getAsString());
        page.addProperty("place_type", place.get("type").getAsString());
        String[] coord = place.get("coord").getAsString().split(",");
        page.addProperty("place_lat", Double.parseDouble(coord[0]));
        page.addProperty("place_lng", Double.parseDouble(coord[1]));
        page.add("documents", slice(taken, offset, offset + size));
        return page;
    }

    /** One page of the mini dramas from offset on (drama/get-drama-list): "list" and whether more follow. */
    public synchronized JsonObject dramaPage(int offset, int count) {
        JsonObject page = new JsonObject();
        page.add("list", slice(dramas, offset, offset + count));
        page.addProperty("has_more", offset + count < dramas.size());
        return page;
    }

    /**
     * A mini drama's free episodes as videos (contents/get-video-drama), cstart to cend (none given: all); the locked
     * ones after them are the app's lock page. An unknown drama is not found.
     */
    public synchronized JsonArray dramaVideos(String dramaId, int start, int end) {
        JsonObject drama = null;
        for (JsonObject candidate : dramas) {
            if (candidate.get("drama_id").getAsString().equals(dramaId)) {
                drama = candidate;
            }
        }
        if (drama == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown drama " + dramaId);
        }
        List<JsonObject> episodes = dramaEpisodes.getOrDefault(dramaId, new ArrayList<>());
        int free = drama.has("free_episodes_count") ? drama.get("free_episodes_count").getAsInt() : episodes.size();
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject episode : episodes.subList(0, Math.min(free, episodes.size()))) {
            JsonObject metadata = drama.deepCopy();
            metadata.add("chapter_id", episode.get("chapter_id"));
            JsonObject video = new JsonObject();
            video.addProperty("docid", dramaId + "-" + episode.get("chapter_id").getAsInt());
            video.addProperty("ctype", "native_video");
            video.add("title", episode.get("title"));
            video.add("source", drama.get("drama_name"));
            video.add("video_file", episode.get("video_file"));
            video.add("image", drama.get("cover_img"));
            video.add("duration", episode.get("duration"));
            video.add("drama_metadata", metadata);
            videos.add(video);
        }
        return end > start ? slice(videos, start, end) : slice(videos, 0, videos.size());
    }

    /**
     * The mini drama tab's header (drama/feed): one carousel card whose documents are the store's dramas, each a
     * news item carrying its drama's metadata.
     */
    public synchronized JsonObject dramaFeed() {
        JsonArray documents = new JsonArray();
        for (JsonObject drama : dramas) {
            JsonObject news = new JsonObject();
            news.addProperty("docid", "drama-" + drama.get("drama_id").getAsString());
            news.add("title", drama.get("drama_name"));
            news.add("image", drama.get("cover_img"));
            news.add("drama_metadata", drama.deepCopy());
            documents.add(news);
        }
        JsonObject card = new JsonObject();
        card.addProperty("ctype", "video_cover_carousel");
        card.addProperty("title", "Mini dramas");
        card.addProperty("moduleId", "drama_trending");
        card.add("documents", documents);
        JsonArray result = new JsonArray();
        result.add(card);
        JsonObject feed = new JsonObject();
        feed.add("result", result);
        feed.addProperty("stream_end", "true");
        return feed;
    }

    /** The name ("City, ST") of one of the store's places by postal code; an unknown code is not found. */
    private static String placeName(String zip) {
        String code = required(zip, "zip");
        for (String[] place : PLACES) {
            if (place[0].equals(code)) {
                return place[1];
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "unknown zip " + code);
    }

    /**
     * The weekly crime report of a place (map/crime-reports): its city's crime markers counted by category,
     * the most first, over the dates they span.
     */
    public synchronized JsonObject crimeReport(String zip) {
        String city = placeName(zip).split(", ")[0];
        Map<String, Integer> counts = new LinkedHashMap<>();
        String first = null;
        String last = null;
        for (JsonObject marker : safetyMarkersList) {
            if (!"crimes".equals(marker.get("type").getAsString()) || !city.equals(marker.get("city").getAsString())) {
                continue;
            }
            counts.merge(marker.get("category").getAsString(), 1, Integer::sum);
            String date = marker.get("date").getAsString();
            first = first == null || date.compareTo(first) < 0 ? date : first;
            last = last == null || date.compareTo(last) > 0 ? date : last;
        }
        JsonArray crimes = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JsonObject crime = new JsonObject();
            crime.addProperty("category_name", entry.getKey());
            crime.addProperty("count", entry.getValue());
            crimes.add(crime);
        });
        JsonObject report = new JsonObject();
        report.addProperty("title", "Crime in " + city + " this week");
        report.addProperty("city_name", city);
        report.addProperty("zip", zip);
        report.addProperty("date_range", first == null ? "" : first + " - " + last);
        report.add("crime_types_list", crimes);
        return report;
    }

    /**
     * The precipitation radar's time frames for a map area (map/get-map-tile-frames): every ten minutes, the
     * last hour past and the next half hour forecast, each with the address of its tiles.
     */
    public synchronized JsonArray radarFrames(Map<String, String> params) {
        for (String bound : new String[]{"sw_lat", "sw_lng", "ne_lat", "ne_lng", "zoom"}) {
            required(params.get(bound), bound);
        }
        long step = 600;
        long now = System.currentTimeMillis() / 1000 / step * step;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray frames = new JsonArray();
        for (long time = now - 6 * step; time <= now + 3 * step; time += step) {
            String date = format.format(new Date(time * 1000));
            JsonObject frame = new JsonObject();
            frame.addProperty("date", date);
            frame.addProperty("indicator", time <= now ? "past" : "future");
            frame.addProperty("url", "http://127.0.0.1:8642/radar/" + date + "/{z}/{x}/{y}.png");
            frames.add(frame);
        }
        return frames;
    }

    /** The local top picks of a place (localtoppicks/get-detail): the local channel's stories, the most liked first. */
    public synchronized JsonObject localTopPicks(String zip) {
        String city = placeName(zip).split(", ")[0];
        List<JsonObject> local = new ArrayList<>();
        for (JsonObject doc : docs.values()) {
            if ("k1174".equals(doc.get("channel_id").getAsString())) {
                local.add(doc);
            }
        }
        local.sort((a, b) -> b.get("up").getAsInt() - a.get("up").getAsInt());
        JsonObject picks = new JsonObject();
        picks.addProperty("title", "Top picks in " + city);
        picks.add("topPicksList", slice(local, 0, local.size()));
        picks.add("editorsList", new JsonArray());
        return picks;
    }

    private JsonObject doc(String docid) {
        JsonObject doc = docid == null ? null : docs.containsKey(docid) ? docs.get(docid)
                : posts.containsKey(docid) ? posts.get(docid) : videos.containsKey(docid) ? videos.get(docid)
                : topics.get(docid);
        if (doc == null) {
            throw new ApiError(CODE_NOT_FOUND, "unknown docid " + docid);
        }
        return doc;
    }

    private JsonObject session(String token) {
        JsonObject account = token == null ? null : sessions.get(token);
        if (account == null) {
            throw new ApiError(CODE_NOT_FOUND, "not signed in");
        }
        return account;
    }

    private JsonObject startSession(JsonObject account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JsonObject answer = publicAccount(account);
        answer.addProperty("cookie", COOKIE_NAME + "=" + token);
        answer.addProperty("freshuser", false);
        return answer;
    }

    private static JsonObject publicAccount(JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "missing " + name);
        }
        return value;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
