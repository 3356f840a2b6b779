package apiserver;

// Stand-in for the app's own API server (not available): a small HTTP server on this machine
// that serves the endpoints the app's request classes call, from its own data store
// (ApiStore, seeded from SeedData). The app's server table
// (assets/server_config.json) points at it. Started by the start command and the tests.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.util.JsonFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import common.v1.Base;
import contents.v1.ContentEngagement;
import contents.v1.GrowthCardOuterClass;
import contents.v1.HashtagSuggestions;
import contents.v1.PostConfigOuterClass;
import interact.v1.CommentPermission;
import interact.v1.Message;
import subscription.v1.FreeSubscription;
import subscription.v1.PaidSubscription;
import user.v1.SetDialogPushSetting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class ApiServer {
    public static final int PORT = 8642;
    /** The API's base path; the server table's "api" entry is http://127.0.0.1:8642/Website/. */
    public static final String API_PREFIX = "/Website/";

    private static ApiServer running;

    private final HttpServer server;
    private final ApiStore store;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    private ApiServer(ApiStore store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process (later calls return the running one). */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                running = new ApiServer(ApiStore.seeded());
            } catch (IOException e) {
                throw new IllegalStateException("API server could not listen on port " + PORT, e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public ApiStore store() {
        return store;
    }

    /** "METHOD path" of each request served, in order. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("API server on http://127.0.0.1:" + PORT + API_PREFIX);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requestLog.add(exchange.getRequestMethod() + " " + path);
        JsonObject answer;
        try {
            if (path.startsWith("/upload/") && exchange.getRequestMethod().equals("GET")) {
                // The same address serves back the file it was sent (a preload worker fetches it there).
                byte[] file = store.uploadedVideo(path.substring("/upload/".length()));
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                }
                return;
            }
            if (path.startsWith("/share-image/")) {
                // The story image get-share-image points at.
                byte[] image;
                try {
                    image = store.shareImage(path.substring("/share-image/".length()));
                } catch (ApiStore.ApiError e) {
                    exchange.sendResponseHeaders(e.code, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(image);
                }
                return;
            }
            if (path.startsWith("/upload/")) {
                // The upload address init-ugc-video-upload hands out: the video file is the raw body.
                try (InputStream in = exchange.getRequestBody()) {
                    store.receiveVideo(path.substring("/upload/".length()), in.readAllBytes());
                } catch (ApiStore.ApiError e) {
                    exchange.sendResponseHeaders(e.code, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            if (path.startsWith("/image/") && exchange.getRequestMethod().equals("GET")) {
                // An uploaded image (a post's picture, a profile photo) at the address its upload answered.
                byte[] image = store.uploadedImage(path.substring("/image/".length()));
                exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
                if (image != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(image);
                    }
                }
                return;
            }
            if (path.equals(API_PREFIX + "ugc/ugc-upload")) {
                receiveImage(exchange, "pic");
                return;
            }
            if (path.equals(API_PREFIX + "user/upload-profile-image")) {
                receiveImage(exchange, "file");
                return;
            }
            if (path.equals(API_PREFIX + "user/set-dialog-push-setting")) {
                // The dialog-push switch: a protobuf request body, answered with protobuf's BaseResp.
                byte[] bytes;
                try (InputStream in = exchange.getRequestBody()) {
                    store.setDialogPush(cookieToken(exchange), SetDialogPushSetting.SetDialogPushSettingReq.parseFrom(in).getDialogPushSwitch());
                    bytes = Base.BaseResp.newBuilder().setCode(0).setStatus("success").build().toByteArray();
                } catch (ApiStore.ApiError e) {
                    exchange.sendResponseHeaders(e.code, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/protobuf");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String text = readText(exchange);
            String api = path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path.substring(1);
            if (api.equals("log/android")) {
                // The offline event log's upload: one event a line, not one JSON body.
                store.recordLogEvents(text);
                text = "";
            }
            JsonObject body = readBody(text, params);
            // The local-events service, the report sheet's reasons, the comment service's flow calls and the inbox's unread counts answer in
            // protobuf's binary form (the app's NBProtobufService, BaseResp for a comment's report, like, its list's session or
            // deletion); such a call that fails answers with the error's HTTP status, which the flow services read.
            MessageLite proto;
            try {
                String accept = exchange.getRequestHeaders().getFirst("Accept");
                proto = protoRoute(api, params, cookieToken(exchange), accept != null && accept.contains("protobuf"));
            } catch (ApiStore.ApiError e) {
                exchange.sendResponseHeaders(e.code, -1);
                return;
            }
            if (proto != null) {
                byte[] bytes = proto.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "application/protobuf");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            answer = route(api, params, body, cookieToken(exchange));
        } catch (ApiStore.ApiError e) {
            answer = error(exchange, e.code, e.getMessage());
        } catch (RuntimeException e) {
            answer = error(exchange, 500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private MessageLite protoRoute(String api, Map<String, String> params, String token, boolean protobuf) {
        switch (api) {
            case "interact/get-feedback-menu":
                return store.feedbackMenu();
            case "interact/add-emoji":
            case "interact/cancel-emoji":
                // The JSON API calls these too: its calls go on to the JSON routes.
                if (!protobuf) {
                    return null;
                }
                store.react(token, params.get("docid"), params.get("emoji_id"), api.endsWith("/add-emoji"));
                break;
            case "interact/report-comment":
                store.reportComment(token, params.get("comment_id"), params.get("reason"));
                break;
            case "interact/like-comment":
                // A like the user had already given ("liked") is taken back.
                store.likeComment(token, params.get("comment_id"), !"liked".equals(params.get("prev_state")));
                break;
            case "interact/dislike-comment":
                // A dislike takes back the user's like of the comment, if any.
                store.likeComment(token, params.get("comment_id"), false);
                break;
            case "interact/delete-comment":
                store.deleteComment(token, params.get("comment_id"));
                break;
            case "interact/clear-comment-session":
                store.clearCommentSession(params.get("cmts_session_id"));
                break;
            case "community/growth-card":
                return proto(GrowthCardOuterClass.GrowCardResp.newBuilder(), store.growthCard(token, params.get("card_types")));
            case "community/ack-growth-card":
                store.ackGrowthCard(token, params.get("card_type"));
                break;
            case "community/post-config": {
                JsonObject answer = ok();
                answer.add("post_config", store.postConfig());
                return proto(PostConfigOuterClass.PostConfigResp.newBuilder(), answer);
            }
            case "community/hashtag-suggestions":
                return proto(HashtagSuggestions.HashtagSuggestionsResp.newBuilder(), withOk(store.hashtagSuggestions(params.get("query"))));
            case "message/get-unread-message-count": {
                Map<String, Integer> counts = store.unreadMessageCounts(token);
                return Message.UnreadMessageCountResp.newBuilder().setCode(0).setStatus("success")
                        .setLikesCount(counts.get("likes")).setRepliesCount(counts.get("replies"))
                        .setFollowsCount(counts.get("follows")).setOtherCount(counts.get("other")).build();
            }
            case "interact/get-comment-permission":
                return CommentPermission.CommentPermissionResp.newBuilder().setCode(0).setStatus("success")
                        .setData(CommentPermission.CommentPermissionData.newBuilder()
                                .setAllowComment(store.mayComment(token, params.get("profile_id")))).build();
            case "contents/content-engagement":
                return proto(ContentEngagement.ContentEngagementResp.newBuilder(), withData(store.engagement(params.get("docid"))));
            case "subscription/get-subscribe-email":
                return proto(FreeSubscription.GetSubscriptionEmailResp.newBuilder(), withData(store.subscriptionEmail(token)));
            case "subscription/set-subscribe-email":
                store.setSubscriptionEmail(token, params.get("email"));
                break;
            case "subscription/free-subscribe":
            case "subscription/free-unsubscribe":
                store.freeSubscribe(token, params.get("media_id"), api.endsWith("/free-subscribe"));
                break;
            case "subscription/android-paid-subscribe":
                store.paidSubscribe(token, params.get("media_id"), params.get("subscription_id"), params.get("purchase_token"));
                break;
            case "subscription/free-subscribe-list":
                return proto(FreeSubscription.FreeSubscribeListResp.newBuilder(),
                        withData(store.subscriptions(token, params.get("cursor"), intParam(params, "count", 10))));
            case "subscription/free-subscribers":
                return proto(FreeSubscription.FreeSubscribersResp.newBuilder(),
                        withData(store.subscribers(token, params.get("media_id"), params.get("cursor"), intParam(params, "count", 10))));
            case "subscription/paid-subscribers":
                return proto(PaidSubscription.PaidSubscribersResp.newBuilder(),
                        withData(store.paidSubscriberPage(token, params.get("media_id"), params.get("cursor"), intParam(params, "count", 10))));
            case "subscription/paid-subscribe-list":
                return proto(PaidSubscription.PaidSubscribeListResp.newBuilder(),
                        withData(store.paidSubscriptions(token, params.get("cursor"), intParam(params, "count", 10))));
            default:
                return api.startsWith("events/") ? store.events(api, params) : null;
        }
        return Base.BaseResp.newBuilder().setCode(0).setStatus("success").build();
    }

    /**
     * An image upload: a multipart form whose part named [part] is the image; answers its address. A post's
     * image (ugc/ugc-upload, part "pic") or the user's new profile photo (user/upload-profile-image, part "file").
     */
    private void receiveImage(HttpExchange exchange, String part) throws IOException {
        byte[] form;
        try (InputStream in = exchange.getRequestBody()) {
            form = in.readAllBytes();
        }
        String latin = new String(form, StandardCharsets.ISO_8859_1);
        int header = latin.indexOf("name=\"" + part + "\"");
        if (header < 0 && part.equals("pic")) {
            // The image picker's uploader (FileUploader) sends a post's image as part "file".
            header = latin.indexOf("name=\"file\"");
        }
        JsonObject answer;
        try {
            if (header < 0 || !latin.startsWith("--")) {
                throw new ApiStore.ApiError(ApiStore.CODE_BAD_REQUEST, "no " + part);
            }
            int start = latin.indexOf("\r\n\r\n", header) + 4;
            int end = latin.indexOf("\r\n" + latin.substring(0, latin.indexOf("\r\n")), start);
            byte[] image = Arrays.copyOfRange(form, start, end);
            answer = withOk(part.equals("pic") ? store.receiveImage(cookieToken(exchange), image)
                    : store.setProfileImage(cookieToken(exchange), image));
        } catch (ApiStore.ApiError e) {
            answer = error(exchange, e.code, e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String api, Map<String, String> params, JsonObject body, String token) {
        String userToken = token;
        switch (api) {
            case "channel/news-list-for-channel":
            case "channel/news-list-for-android-widget":
            case "channel/news-list-for-module": {
                JsonObject answer = ok();
                int start = intParam(params, "cstart", 0);
                int end = intParam(params, "cend", start + 10);
                JsonArray result = store.feed(params.get("channel_id"), start, end, userToken);
                answer.add("result", result);
                // Every item served is up to date: the app drops a page of only videos and posts that counts none.
                answer.addProperty("up2date_count", result.size());
                answer.addProperty("channel_id", params.getOrDefault("channel_id", ApiStore.DEFAULT_CHANNEL));
                JsonObject local = "k1174".equals(params.get("channel_id")) ? store.localChannel(userToken) : null;
                if (local != null) {
                    answer.add("local_channel", local);
                }
                return answer;
            }
            case "pushcdn/content": {
                // The push CDN (the server table's "pushcdn") serves a pushed document before it is opened: no read.
                JsonObject answer = ok();
                answer.add("documents", store.documents(params.get("docid")));
                return answer;
            }
            case "contents/content": {
                JsonObject answer = ok();
                try {
                    answer.add("documents", store.documents(params.get("docid")));
                } catch (ApiStore.ApiError e) {
                    // A document the store does not hold is a removed one (as check-doc-status says): the app's code 102.
                    throw e.code == ApiStore.CODE_NOT_FOUND ? new ApiStore.ApiError(102, e.getMessage()) : e;
                }
                store.recordRead(userToken, params.get("docid"));
                return answer;
            }
            case "social/get-profile-by-type":
                // A media's page is asked for by its media id (mediaId, or profile_id on a refresh), a user's by profile_id.
                return withOk(store.profileByType(params.getOrDefault("profile_id", params.get("mediaId")), userToken));
            case "social/get-profile-by-type-more-docs":
                return withOk(store.profileMoreDocs(params.get("mediaId"), params.get("type"),
                        intParam(params, "size", 10), intParam(params, "offset", 0)));
            case "history/list": {
                JsonObject answer = ok();
                answer.add("list", store.history(userToken));
                answer.addProperty("cursor", "");
                return answer;
            }
            case "search/list": {
                JsonObject answer = ok();
                int offset = intParam(params, "offset", 0);
                JsonArray result = store.searchDocs(params.get("query"), params.get("type"), offset, intParam(params, "size", 10));
                answer.addProperty("impid", "search-" + params.get("qid"));
                answer.addProperty("offset", offset + result.size());
                answer.add("result", result);
                return answer;
            }
            case "search/query-suggestion": {
                JsonObject answer = ok();
                answer.addProperty("impid", "trending-" + params.get("mode"));
                answer.add("queries", store.trendingQueries(10));
                return answer;
            }
            case "search/query-completion": {
                JsonObject answer = ok();
                answer.addProperty("impid", "completion-" + params.get("query"));
                answer.add("sug_queries", store.completions(params.get("query")));
                return answer;
            }
            case "contents/content-query": {
                JsonObject answer = ok();
                String docid = params.get("docid");
                answer.addProperty("docid", docid);
                answer.addProperty("imp_id", "imp-" + docid);
                answer.add("query_list", store.contentQueries(docid));
                return answer;
            }
            case "map/get-weather-alerts": {
                JsonObject answer = ok();
                answer.add("result", store.weatherAlerts(params.get("lat"), params.get("lng")));
                return answer;
            }
            case "map/get-weather-geometry": {
                JsonObject answer = ok();
                answer.add("result", store.weatherGeometries(params.get("geometryIds")));
                return answer;
            }
            case "map/search-places": {
                JsonObject answer = ok();
                answer.add("data", store.safetyPlaces(params.get("keyword")));
                return answer;
            }
            case "map/get-place-location": {
                JsonObject answer = ok();
                answer.add("data", store.safetyPlaceLocation(params.get("place_id")));
                return answer;
            }
            case "map/get-markers": {
                JsonObject answer = ok();
                answer.add("markers", store.safetyMarkers(params));
                return answer;
            }
            case "map/get-markers-by-bound": {
                // The local map's safety mode: the crime markers of the box, as a scattered list.
                JsonObject points = new JsonObject();
                points.add("markers", store.safetyMarkers(params));
                JsonObject result = new JsonObject();
                result.add("scatteredPointsList", points);
                JsonObject answer = ok();
                answer.add("result", result);
                return answer;
            }
            case "map/get-marker-details": {
                JsonObject answer = ok();
                answer.add("result", store.safetyMarkerDetail(params.get("marker_id")));
                return answer;
            }
            case "map/get-agg-markers": {
                JsonArray areas = store.safetyAreas(params);
                JsonObject answer = ok();
                answer.add("data", areas);
                answer.add("all", areas.deepCopy());
                return answer;
            }
            case "map/get-area-markers": {
                JsonObject answer = ok();
                answer.add("markers", store.safetyAreaMarkers(params));
                return answer;
            }
            case "map/get-marker": {
                JsonArray markers = new JsonArray();
                markers.add(store.safetyMarker(params.get("marker_id")));
                JsonObject answer = ok();
                answer.add("markers", markers);
                return answer;
            }
            case "map/get-saved-locations": {
                JsonObject answer = ok();
                answer.add("data", store.savedPlaces(userToken));
                return answer;
            }
            case "map/save-location":
                store.savePlace(userToken, params);
                return ok();
            case "map/delete-location":
                store.deleteSavedPlace(userToken, params);
                return ok();
            case "map/edit-location":
                store.editSavedPlace(userToken, params);
                return ok();
            case "map/get-sex-offender-contact": {
                JsonObject answer = ok();
                answer.add("data", store.sexOffenderContact(params.get("state")));
                return answer;
            }
            case "map/crime-radio": {
                int offset = intParam(params, "offset", 0);
                JsonArray feeds = store.radioFeeds(offset, intParam(params, "count", 30));
                JsonObject answer = ok();
                answer.add("radio_feeds", feeds);
                answer.addProperty("offset", offset + feeds.size());
                answer.addProperty("has_more", offset + feeds.size() < store.radioFeedCount());
                return answer;
            }
            case "contents/trending-topic-list": {
                JsonObject data = new JsonObject();
                data.add("topics", store.trendingTopics());
                JsonObject answer = ok();
                answer.add("data", data);
                return answer;
            }
            case "contents/trending-topic-landing-page":
                return withData(store.topic(params.get("topic_id")));
            case "contents/trending-topic-related-docs": {
                JsonObject data = new JsonObject();
                data.add("articles", store.topicDocs(params.get("topic_id")));
                return withData(data);
            }
            case "contents/trending-topic-reaction-list": {
                int start = intParam(params, "start", 0);
                int count = intParam(params, "count", 10);
                JsonObject data = new JsonObject();
                data.add("reactions", store.topicReactions(params.get("topic_id"), start, count));
                data.addProperty("stream_end", store.topicReactions(params.get("topic_id"), start + count, 1).size() == 0);
                return withData(data);
            }
            case "contents/related-content": {
                JsonObject answer = ok();
                answer.add("related_docs", store.related(params.get("docid")));
                return answer;
            }
            case "contents/article-related-video": {
                // The videos under an article's page.
                JsonObject answer = ok();
                int start = intParam(params, "cstart", 0);
                answer.add("related_docs", store.relatedVideos(params.get("docid"), start, intParam(params, "cend", start + 10)));
                return answer;
            }
            case "contents/get-video-list": {
                // The Videos tab's stream: a page of the short videos.
                JsonObject answer = ok();
                int start = intParam(params, "cstart", 0);
                answer.add("result", store.videoList(start, intParam(params, "cend", start + 10)));
                return answer;
            }
            case "contents/related-video": {
                JsonObject answer = ok();
                int start = intParam(params, "cstart", 0);
                answer.add("result", store.relatedVideos(params.get("docid"), start, intParam(params, "cend", start + 10)));
                return answer;
            }
            case "ugc/news-list-for-hashtag":
                return withOk(store.hashtagVideos(params.get("hashtag"), intParam(params, "offset", 0), intParam(params, "size", 24)));
            case "ugc/news-list-for-place":
                return withOk(store.placeVideos(params.get("place_id"), params.get("place_address"),
                        intParam(params, "offset", 0), intParam(params, "size", 24)));
            case "drama/get-drama-list": {
                JsonObject answer = ok();
                answer.add("data", store.dramaPage(intParam(params, "offset", 0), intParam(params, "count", 20)));
                return answer;
            }
            case "channel/instant_feedback": {
                // More like the article just read: its related stories, less those the feed has already checked.
                List<String> checked = Arrays.asList(params.getOrDefault("d2d_checked_docids", "").split(","));
                JsonArray result = new JsonArray();
                for (JsonElement doc : store.related(params.get("docid"))) {
                    if (!checked.contains(doc.getAsJsonObject().get("docid").getAsString())) {
                        result.add(doc);
                    }
                }
                JsonObject answer = ok();
                answer.add("result", result);
                return answer;
            }
            case "contents/get-video-drama": {
                // A drama's episodes, as the drama stream asks for them.
                JsonObject answer = ok();
                answer.add("result", store.dramaVideos(params.get("drama_id"), intParam(params, "cstart", 0), intParam(params, "cend", 0)));
                return answer;
            }
            case "drama/feed":
                return withOk(store.dramaFeed());
            case "map/crime-reports":
                return withData(store.crimeReport(params.get("zip")));
            case "map/get-map-tile-frames": {
                JsonObject result = new JsonObject();
                result.add("frames", store.radarFrames(params));
                JsonObject answer = ok();
                answer.add("result", result);
                return answer;
            }
            case "localtoppicks/get-detail": {
                JsonObject answer = ok();
                answer.add("result", store.localTopPicks(params.get("zip")));
                return answer;
            }
            case "contents/comments": {
                JsonObject answer = ok();
                JsonArray comments = store.comments(params.get("docid"), userToken);
                if (params.containsKey("cmts_session_id")) {
                    store.openCommentSession(params.get("cmts_session_id"), params.get("docid"));
                }
                // A next page (last_comment_id) holds the comments after that one: none once it is the last or is gone.
                String cursor = params.get("last_comment_id");
                JsonArray page = new JsonArray();
                boolean after = cursor == null;
                for (JsonElement comment : comments) {
                    if (after) {
                        page.add(comment);
                    }
                    after |= comment.getAsJsonObject().get("comment_id").getAsString().equals(cursor);
                }
                answer.add("comments", page);
                answer.addProperty("total", comments.size());
                answer.add("reports", new JsonArray());
                return answer;
            }
            case "interact/add-emoji":
            case "interact/cancel-emoji":
                store.react(userToken, params.get("docid"), params.get("emoji_id"), api.endsWith("/add-emoji"));
                return ok();
            case "interact/pin-comment":
                store.pinComment(userToken, params.get("docid"), params.get("comment_id"), "true".equals(params.get("pin")));
                return ok();
            case "contents/comment-replies": {
                JsonObject answer = ok();
                answer.add("comment", store.commentWithReplies(params.get("comment_id")));
                return answer;
            }
            case "interact/add-comment": {
                JsonObject answer = ok();
                answer.add("comment", store.addComment(params.get("docid"), params.get("comment"),
                        params.get("reply"), userToken));
                return answer;
            }
            case "interact/pre-check-comment": {
                JsonObject answer = ok();
                answer.add("data", store.preCheckComment(params.get("docid"), params.get("comment")));
                return answer;
            }
            case "web/get-doc-topic": {
                JsonObject answer = ok();
                answer.add("data", store.docHashtags(params.get("doc_id")));
                return answer;
            }
            case "web/search-prefix-hashtag": {
                JsonObject answer = ok();
                answer.add("data", store.hashtagsStartingWith(params.get("prefix")));
                return answer;
            }
            case "interact/thumbs-up":
            case "interact/thumbs-down": {
                JsonObject counts = store.thumb(params.get("docid"), api.endsWith("up"));
                JsonObject answer = ok();
                answer.add("up", counts.get("up"));
                answer.add("down", counts.get("down"));
                return answer;
            }
            case "user/email-lookup":
            case "user/email-lookup-v2": {
                String email = params.containsKey("email") ? params.get("email") : string(body, "email");
                JsonObject answer = ok();
                boolean registered = store.isRegistered(email);
                answer.addProperty("registered", registered);
                // The sign-in platform the email is tied to.
                answer.addProperty("platform", registered ? store.platform(email) : "");
                return answer;
            }
            case "user/email-register": {
                JsonObject account = store.register(string(body, "email"), string(body, "password"),
                        string(body, "name"));
                return withOk(account);
            }
            case "user/login-with-token":
                return withOk(store.tokenLogin(params.get("token_from"), params.get("sid"), params.get("token")));
            case "user/login-as-guest":
                return withOk(store.guestLogin(params.get("username")));
            case "user/login-as-alien":
                return withOk(store.alienLogin(params.get("alien_userid")));
            case "user/create-firebase-app-instance-id":
                store.recordAppInstance(userToken, params);
                return ok();
            case "user/login":
                return withOk(store.relogin(params.get("username"), params.get("password"), params.get("credits")));
            case "user/email-login":
                return withOk(store.login(string(body, "email"), string(body, "password")));
            case "user/delete-account":
                store.deleteAccount(userToken);
                return ok();
            case "user/fetch-profile":
                return withOk(store.fetchProfile(userToken, params.get("token")));
            case "user/email-account-info":
                return withOk(store.account(userToken));
            case "user/get-key":
                // No encryption key is handed out: the app then sends its payloads unencrypted.
                return ok();
            case "profile/user-info": {
                JsonObject answer = ok();
                answer.add("result", store.profile(params.get("profile_id"), userToken));
                return answer;
            }
            case "history/del": {
                store.deleteHistory(userToken, params.get("docids"));
                return ok();
            }
            case "user/set-device-info":
            case "user/set-install-info":
            case "user/create-device":
            case "user/create-device-new":
                store.recordDevice(api.substring(api.indexOf('/') + 1), params);
                return ok();
            case "interact/save-doc":
                // The app sends it for a save and for an unsave alike (its "save" flag always true): it turns
                // the document's saved state over.
                store.toggleSaved(userToken, params.get("docid"));
                return ok();
            case "interact/get-like": {
                long lastTs = params.get("last_ts") == null ? 0 : Long.parseLong(params.get("last_ts"));
                return withOk(store.savedSince(userToken, lastTs, intParam(params, "count", 100)));
            }
            case "contents/check-doc-status": {
                JsonObject answer = ok();
                answer.add("removed", store.unknownDocs(params.get("docids")));
                return answer;
            }
            case "push/bind-token":
                store.bindPushToken(params.get("deviceid"), params.get("token"), !"0".equals(params.get("enable")));
                return ok();
            case "profile/set-profile":
                store.setProfile(userToken, params);
                return ok();
            case "interest/get-all-interests-v1": {
                JsonObject answer = ok();
                answer.add("interests", store.interests(userToken));
                return answer;
            }
            case "user/get-push-setting":
                return withOk(store.pushSetting(userToken));
            case "user/set-push-setting":
                store.setPushSetting(userToken, params);
                return ok();
            case "interest/set-interests-v2":
                store.pickInterests(userToken, string(body, "interests"), string(body, "unselected_interests"));
                return ok();
            case "interest/set-interests-v1":
                store.setInterests(userToken, params.get("interest_ids"));
                return ok();
            case "interact/appeal":
                store.appeal(userToken, params.get("msgid"), params.get("comment_id"), params.get("type"), params.get("reason"));
                return ok();
            case "user/get-hint-locations": {
                JsonObject answer = ok();
                answer.add("locations", store.hintLocations());
                return answer;
            }
            case "profile/report-user":
                store.reportUser(params.get("profile_id"), params.get("type"));
                return ok();
            case "profile/block-user":
                store.block(userToken, params.get("profile_id"), !"false".equals(params.get("block")));
                return ok();
            case "profile/block/list":
                return withOk(store.blockedUsers(userToken, intParam(params, "offset", 0), intParam(params, "count", 10)));
            case "profile/set-location-privacy":
                store.setLocationPrivacy(userToken, intParam(params, "location_privacy", 0));
                return ok();
            case "profile/reaction":
                return withOk(store.reactions(params.get("profile_id"), userToken, params.get("cursor"), intParam(params, "count", 10)));
            case "profile/set-private":
                store.setReactionPrivacy(userToken, intParam(params, "reaction_privacy", 0));
                return ok();
            case "user/email-reset":
                store.resetPassword(params.get("email"));
                return ok();
            case "config/get-app-config": {
                JsonObject upgrade = new JsonObject();
                upgrade.addProperty("upgrade_cv", ApiStore.LATEST_APP_VERSION);
                upgrade.addProperty("notice_type", "dialog");
                upgrade.addProperty("upgrade_type", "normal");
                upgrade.addProperty("upgrade_flag", false);
                upgrade.addProperty("force_upgrade_versions", "");
                JsonObject answer = ok();
                answer.add("upgrade", upgrade);
                return answer;
            }
            case "abtest/get-config":
                return withOk(store.abConfig());
            case "interact/negative-feedback":
            case "push/negative-feedback":
                store.negativeFeedback(userToken, params.get("docid"), params.get("tags"));
                return ok();
            case "interact/negative-feedback-v2":
                store.reportDoc(params.get("docid"), body);
                return ok();
            case "newsletter/check-subbox-status":
                return withOk(store.subboxStatus(params.get("media_id")));
            case "newsletter/subscribe-publisher-newsletter":
                store.subscribeNewsletter(string(body, "media_id"), string(body, "email"));
                return ok();
            case "interact/close-card":
                store.closeCard(userToken, params.get("id"));
                return ok();
            case "interact/dislike-follow-rec":
                store.dislikeFollowSuggestion(userToken, params.get("media_id"));
                return ok();
            case "channel/set-feed-preferences":
                store.setFeedPreference(userToken, params.get("docid"), body);
                return ok();
            case "interact/hide-survey":
                store.hideSurvey(userToken, params.get("survey_id"));
                return ok();
            case "channel/search-for-local": {
                JsonObject answer = ok();
                answer.add("channels", store.searchPlaces(params.get("word")));
                return answer;
            }
            case "weather/get-related-news": {
                // The news under a postal code's weather: a page of the local feed.
                JsonObject answer = ok();
                int start = intParam(params, "cstart", 0);
                int end = intParam(params, "cend", start + 10);
                answer.add("result", store.feed(null, start, end, userToken));
                return answer;
            }
            case "weather/get-weather-detail":
                return withOk(store.weather(params.get("zip")));
            case "channel2/news-list-weather":
                return withOk(store.weatherCard(params.get("zip")));
            case "social/follow-media":
            case "social/unfollow-media":
                store.follow(userToken, params.get("mediaId"), api.endsWith("/follow-media"));
                return ok();
            case "social/get-following-list": {
                JsonObject answer = ok();
                answer.add("result", store.following(userToken));
                return answer;
            }
            case "social/get-media-followers": {
                // A media account's followers, a page of count from cursor (an offset; none at the end).
                JsonObject answer = ok();
                int offset = params.get("cursor") == null ? 0 : Integer.parseInt(params.get("cursor"));
                int count = intParam(params, "count", 10);
                JsonArray followers = store.mediaFollowers(params.get("mediaId"));
                JsonArray page = new JsonArray();
                for (int i = offset; i < Math.min(followers.size(), offset + count); i++) {
                    page.add(followers.get(i));
                }
                answer.add("followers", page);
                answer.addProperty("cursor", offset + count < followers.size() ? String.valueOf(offset + count) : null);
                return answer;
            }
            case "social/discover-media": {
                JsonObject answer = ok();
                answer.add("result", store.searchProfiles(params.get("word")));
                return answer;
            }
            case "user/get-tab-info-v2":
                return withOk(store.tabInfo(userToken));
            case "user/set-tab-list-v2":
                store.setTabList(userToken, params.get("selected"), params.get("deleted"));
                return ok();
            case "user/set-location-order":
                store.setLocations(userToken, params.get("locations"));
                return ok();
            case "user/set-conversion":
                store.recordDevice("set-conversion", withDevice(params, userToken));
                return ok();
            case "user/set-referrer":
                store.recordDevice("set-referrer", withDevice(params, userToken));
                return ok();
            case "user/set-languages":
                store.recordDevice("set-languages", withDevice(params, userToken));
                return ok();
            case "user/set-media-source":
                store.recordDevice("set-media-source", withDevice(params, userToken));
                return ok();
            case "user/bind-location":
                store.recordDevice("bind-location", withDevice(params, userToken));
                return ok();
            case "user/get-onboard-info": {
                // A deferred deep link of the app's own scheme is where the new user lands.
                String link = params.get("deferred_link");
                JsonObject answer = ok();
                if (link != null && link.contains("://")) {
                    answer.addProperty("action", link);
                }
                return answer;
            }
            case "push/get-notification-sample": {
                JsonObject answer = ok();
                answer.add("result", store.pushSample(params.get("zip")));
                return answer;
            }
            case "push/fetch-notification":
            case "push/fetch-weather-notification": {
                JsonObject answer = ok();
                answer.add("payload", store.pullNotification(api.endsWith("weather-notification")));
                return answer;
            }
            case "user/email-reactive": {
                String email = params.get("email");
                if (!store.isRegistered(email)) {
                    throw new ApiStore.ApiError(ApiStore.CODE_NOT_FOUND, "unknown email");
                }
                JsonObject answer = ok();
                answer.addProperty("email", email);
                return answer;
            }
            case "log/logmeta":
                store.announceLogFile(params);
                return ok();
            case "log/android":
                return ok();
            case "proxy/real-time-log":
                store.recordRealTimeLog(userToken, params.get("log"));
                return ok();
            case "ad/nb-ad-event":
                store.recordAdEvent(params);
                return ok();
            case "interact/get-share-url":
                return withOk(store.shareInfo(params.get("docid")));
            case "interact/get-share-image":
                return withOk(store.shareImageInfo(params.get("docid")));
            case "ugcpost/add-ugc-short-post-submission": {
                JsonObject data = new JsonObject();
                data.addProperty("post_id", store.addPost(userToken, body));
                JsonObject answer = ok();
                answer.add("data", data);
                return answer;
            }
            case "ugcpost/edit-com-post": {
                JsonObject data = new JsonObject();
                data.addProperty("post_id", store.editPost(userToken, body));
                JsonObject answer = ok();
                answer.add("data", data);
                return answer;
            }
            case "ugcvideo/get-post-url":
                return withOk(store.postUrl(params.get("post_id")));
            case "contents/related-short-post": {
                JsonObject answer = ok();
                answer.add("result", store.relatedShortPosts(params.get("docid"), intParam(params, "offset", 0), intParam(params, "count", 10)));
                return answer;
            }
            case "contents/article-related-short-post": {
                // The short posts under an article's page.
                JsonObject answer = ok();
                int start = intParam(params, "cstart", 0);
                answer.add("related_docs", store.articleShortPosts(params.get("docid"), start, intParam(params, "cend", start + 10)));
                return answer;
            }
            case "ugcvideo/add-upload-video-permission":
                return withOk(store.makeCreator(userToken));
            case "ugcvideo/link-sharing-extract":
                return withOk(store.extractLink(string(body, "url")));
            case "ugcvideo/init-ugc-video-upload": {
                String vuid = store.reserveVideoUpload(userToken, params.get("filename"));
                JsonObject answer = ok();
                answer.addProperty("bucket", "videos");
                answer.addProperty("object", vuid + "/" + params.get("filename"));
                answer.addProperty("presigned_url", "http://127.0.0.1:" + PORT + "/upload/" + vuid);
                answer.addProperty("content_type", "video/mp4");
                answer.addProperty("vuid", vuid);
                return answer;
            }
            case "ugcvideo/add-ugc-video-submission": {
                JsonObject data = new JsonObject();
                data.addProperty("post_id", store.addVideoPost(userToken, params.get("vuid"), params.get("caption"), params.get("prompt_id"),
                        params.get("location_raw")));
                JsonObject answer = ok();
                answer.add("data", data);
                return answer;
            }
            case "ugcvideo/update-ugc-video-submission":
                store.updateVideoPost(userToken, string(body, "post_id"), string(body, "title"), string(body, "location_raw"));
                return ok();
            case "ugcvideo/get-my-ugc-video-list": {
                int offset = intParam(params, "offset", 0);
                int size = intParam(params, "size", 10);
                JsonArray documents = store.ownPosts(userToken, params.get("ctype"), offset, size);
                JsonObject answer = ok();
                answer.add("documents", documents);
                answer.addProperty("offset", offset + documents.size());
                // A size of 0 tells the list there is no further page.
                answer.addProperty("size", store.ownPosts(userToken, params.get("ctype"), offset + size, 1).size() > 0 ? size : 0);
                return answer;
            }
            case "contents/get-short-post-list": {
                JsonObject answer = ok();
                answer.add("documents", store.shortPosts(intParam(params, "offset", 0), intParam(params, "count", 10)));
                return answer;
            }
            case "contents/get-short-post-following": {
                JsonObject answer = ok();
                answer.add("documents", store.followingShortPosts(userToken, intParam(params, "offset", 0), intParam(params, "count", 10)));
                return answer;
            }
            case "message/get-message-by-tab": {
                JsonObject answer = ok();
                answer.add("messages", store.messages(userToken, params.get("tab"), params.get("last_msg_id")));
                return answer;
            }
            case "ugcvideo/delete":
                store.deletePost(userToken, params.get("post_id"));
                return ok();
            case "ugccamp/get-campaign-by-id":
                return withOk(store.promptDetail(params.get("prompt_id")));
            case "ugcvideo/get-onboarding-slides": {
                JsonObject answer = ok();
                answer.add("data", store.onboardingSlides());
                return answer;
            }
            case "tenor/v2/categories":
                // The GIF search's service (the app's "tenor" server setting points here).
                return store.gifCategories();
            case "tenor/v2/search":
                return store.gifSearch(params.get("q"), intParam(params, "pos", 0), intParam(params, "limit", 50));
            case "maps/api/place/autocomplete/json":
                // The place search's service (the app's "maps" server setting points here; the Places stand-in asks it).
                return store.placePredictions(params.get("input"));
            case "maps/api/geocode/json":
                return store.placeGeocode(params.get("place_id"));
            case "ugccamp/get-prompt-hub":
                return withOk(store.promptHub(intParam(params, "offset", 0), intParam(params, "size", 10)));
            case "community/content": {
                JsonArray documents = new JsonArray();
                documents.add(store.post(params.get("docid")));
                JsonObject answer = ok();
                answer.add("documents", documents);
                return answer;
            }
            case "community/d2d":
                return withOk(store.communityPosts(params.get("docid"), null,
                        intParam(params, "cstart", 0), intParam(params, "cend", 10)));
            case "community/hashtag":
                return withOk(store.communityPosts(null, params.get("hashtag"),
                        intParam(params, "cstart", 0), intParam(params, "cend", 10)));
            case "community/feed":
                return withOk(store.communityFeed(params.get("posted_docid"),
                        intParam(params, "cstart", 0), intParam(params, "cend", 10)));
            case "podcast/list": {
                JsonObject data = new JsonObject();
                data.add("podcast_list", store.podcastEpisodes(params.get("docid")));
                JsonObject answer = ok();
                answer.add("data", data);
                return answer;
            }
            case "interact/share-doc":
                store.recordShare(params.get("docid"), params.get("share_to"));
                return ok();
            case "agent/stream":
                // The assistant's agent service (the server table's "agent"): its own status codes, 1000 for a bad request.
                return store.assistantReply(body.has("inputText") ? body.get("inputText").getAsString() : null);
            case "assistant/options":
                return withOk(store.assistantOptions(params.get("source"), params.get("docid")));
            case "assistant/topic":
                return withOk(store.assistantTopic(params.get("topic_id")));
            case "assistant/topic/related-docs": {
                JsonObject answer = ok();
                answer.add("related_docs", store.topicDocs(params.get("topic_id")));
                return answer;
            }
            case "assistant/topic/comments": {
                JsonObject answer = ok();
                answer.add("list", store.topicReactions(params.get("topic_id"), 0, 10));
                return answer;
            }
            case "assistant/location-hints": {
                JsonObject answer = ok();
                answer.add("channels", store.locationHints(params.get("input")));
                return answer;
            }
            case "assistant/survey":
                // GET asks for the user's survey; POST (a body with its action) sends the answers.
                if (body.has("action")) {
                    store.answerSurvey(body);
                    return ok();
                }
                return withOk(store.assistantSurvey(params.get("user_id")));
            default:
                throw new ApiStore.ApiError(404, "no such api: " + api);
        }
    }

    /** Requests that carry no device id are kept under the session's. */
    private static Map<String, String> withDevice(Map<String, String> params, String token) {
        if (!params.containsKey("deviceid")) {
            params.put("deviceid", token == null ? "unknown" : token);
        }
        return params;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("status", "success");
        return answer;
    }

    private static JsonObject withOk(JsonObject content) {
        JsonObject answer = ok();
        for (Map.Entry<String, JsonElement> entry : content.entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        return answer;
    }

    /** The answer in a response message's binary form: JSON fields by their proto names. */
    private static MessageLite proto(com.google.protobuf.Message.Builder builder, JsonObject answer) {
        try {
            JsonFormat.parser().merge(answer.toString(), builder);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
        return builder.build();
    }

    private static JsonObject withData(JsonObject data) {
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    /** A failed call: its code in the status headers (the Retrofit layer's) and in the body (the old API classes'). */
    private static JsonObject error(HttpExchange exchange, int code, String reason) {
        exchange.getResponseHeaders().set("X-Status-Code", String.valueOf(code));
        exchange.getResponseHeaders().set("X-Status-Message", String.valueOf(reason));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("status", "failure");
        answer.addProperty("reason", reason);
        return answer;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String cookieToken(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(ApiStore.COOKIE_NAME)) {
                return pair[1];
            }
        }
        return null;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            params.put(key, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    /** The request body as text; a gzip body is unzipped. */
    private static String readText(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
            try (InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                gzip.transferTo(out);
                bytes = out.toByteArray();
            }
        }
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /** A JSON body is returned; a form body is merged into params. */
    private static JsonObject readBody(String text, Map<String, String> params) {
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        params.putAll(parseQuery(text));
        return new JsonObject();
    }
}
