package com.renteto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Looper;

import apiserver.ApiServer;
import apiserver.ApiStore;
import app.misc.ArticleSaveManager;
import appcontext.AppContextHolder;

import app.weather.Location2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonObject;
import com.renteto.api.account.DeleteAccountApi;
import com.renteto.api.account.EmailLookUp;
import com.renteto.api.account.EmailResetApi;
import com.renteto.api.account.EmailResetApiResponse;
import com.renteto.api.account.GetAllInterestsV1Api;
import com.renteto.api.account.GetHintLocationApi2;
import com.renteto.api.account.GetOnbroadInfoApi;
import com.renteto.api.account.SetInterestsV1Api;
import com.renteto.api.account.SetInterestsV2Api;
import com.renteto.api.channel.DiscoverMeidaApi;
import com.renteto.api.channel.SearchChannelForLocalApi;
import com.renteto.api.doc.CheckDocStatusApi;
import com.renteto.api.doc.ContentEngagementService;
import com.renteto.api.doc.GetContentQueryApi;
import com.renteto.api.doc.GetRelatedVideoApi;
import com.renteto.api.doc.LinkSharingSummaryApi;
import com.renteto.api.doc.ThumbsDownApi;
import com.renteto.api.doc.ThumbsUpApi;
import com.renteto.api.local.toppicks.TopPicksListApi;
import com.renteto.api.map.RadarTimeFramesApi;
import com.renteto.api.map.SafetyMapReportApi;
import com.renteto.api.map.WeatherAlertsApi;
import com.renteto.api.newslist.InstantFeedbackApi;
import com.renteto.api.map.WeatherGeometryApi;
import com.renteto.api.newslist.GetSavedListApi;
import com.renteto.api.profile.ReactionPrivacyApi;
import com.renteto.api.search.SearchTrendingApi;
import com.renteto.api.share.GetShareUrlApi;
import com.renteto.api.subscription.SubscriptionService;
import com.renteto.data.News;
import com.renteto.data.account.InterestInfoV1;
import com.renteto.data.card.DramaSelectionCard;
import com.renteto.data.map.MapWeeklyReport;
import com.renteto.data.map.RadarTimeFrame;
import com.renteto.data.map.WeatherAlertItem;
import com.renteto.feature.audio.radio.RadioViewModel;
import com.renteto.feature.comment.emoji.api.AddEmojiApi;
import com.renteto.feature.minidrama.data.DramaRepository;
import com.renteto.feature.profile.v1.GetReactionResult;
import com.renteto.feature.search.magic.SearchService;
import com.renteto.feature.search.magic.model.QueryCompletion;
import com.renteto.feature.trendingtopic.api.TopicContentApi;
import com.renteto.feature.trendingtopic.api.TopicReactionsListApi;
import com.renteto.feature.trendingtopic.api.TopicRelatedDocsApi;
import com.renteto.feature.videocreator.model.VoidResponse;

import config.AppConfig;

import contents.v1.ContentEngagement;

import interact.v1.CommentPermission;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import subscription.v1.FreeSubscription;

/**
 * Request classes against the API server replacement: each builds its call, the answer is parsed
 * into the request's result, and an error answer reaches the listener as a failed result.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /** The app's server setting for these tests: the local server, no session. */
    private static final class LocalServerConfig extends AppConfig {
        @Override public String getServerPath() { return "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX; }
        @Override public boolean isDebugVersion() { return false; }
        @Override public boolean enableLog() { return false; }
        @Override public boolean isNBApi(String url) { return url.startsWith(getServerPath()); }
        @Override public Map<String, String> getBasicRequestParams(String path) { return Collections.singletonMap("platform", "1"); }
        @Override public String getCookie() { return cookie; }
        @Override public String getAuthorization() { return null; }
        @Override public void handleEncryptError(int code) { }
        @Override public void reportIssue(String name, ContentValues values) { }
        @Override public void reportNetworkError(JsonObject params) { }
    }

    /** The signed-in user's session cookie, none unless a test signs in. */
    private static String cookie;

    @BeforeClass
    public static void startServer() {
        // A device always has its HTTP user agent; the JVM host does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        ApiServer.start();
    }

    @Before
    public void setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppContextHolder.appConfig = new LocalServerConfig();
        cookie = null;
        synchronized (ArticleSaveManager.savedDocIds) {
            ArticleSaveManager.savedDocIds.clear();
        }
    }

    private static String signIn() {
        cookie = ApiServer.start().store().login("reader@example.com", "reader-pass").get("cookie").getAsString();
        return cookie.substring(cookie.indexOf('=') + 1);
    }

    /** Dispatches the request and runs the main looper until its listener is told. */
    private static BaseAPI finish(BaseAPI api) {
        AtomicReference<BaseAPI> done = new AtomicReference<>();
        api.setListener(done::set);
        api.dispatch();
        long deadline = System.currentTimeMillis() + 10_000;
        while (done.get() == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return done.get();
    }

    @Test
    public void shareUrlIsParsedAndUnknownDocumentFails() {
        GetShareUrlApi api = new GetShareUrlApi(null).setDocid("0aAAa001");
        finish(api);
        assertTrue(api.isSuccessful());
        assertTrue(api.isResultReadyForMail());
        assertEquals("http://127.0.0.1:8642/s/0aAAa001", api.getShareUrl());
        assertEquals("City council approves new park on the riverfront", api.getShareTitle());

        GetShareUrlApi unknown = new GetShareUrlApi(null).setDocid("nope");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertEquals(404, unknown.getAPIResult().getErrorCode());
        assertFalse(unknown.isResultReady());
    }

    @Test
    public void articleQueryCarriesTheDocumentAndUnknownDocumentFails() {
        GetContentQueryApi api = new GetContentQueryApi("0aAAa001", null);
        finish(api);
        assertTrue(api.isSuccessful());
        assertEquals("Riverside Daily", api.getResult().getQuery());
        assertEquals("0aAAa001", api.getResult().getDocid());
        assertEquals("imp-0aAAa001", api.getResult().getImp_id());

        GetContentQueryApi unknown = new GetContentQueryApi("nope", null);
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertEquals(null, unknown.getResult());
    }

    @Test
    public void mediaSearchGivesProfilesAndAMissingKeywordFails() {
        DiscoverMeidaApi api = new DiscoverMeidaApi(null);
        api.setQueryKeyword("neigh");
        api.setPageSize(20);
        finish(api);
        assertTrue(api.isSuccessful());
        assertEquals(1, api.getData().size());
        assertEquals("Neighbor", api.getData().get(0).getName());

        DiscoverMeidaApi missing = new DiscoverMeidaApi(null);
        finish(missing);
        assertFalse(missing.isSuccessful());
        assertEquals(null, missing.getData());
    }

    @Test
    public void weatherAlertsOfAPlaceAndTheirShapes() {
        WeatherAlertsApi inside = new WeatherAlertsApi(null);
        inside.setParams(new LatLng(33.95, -117.39));
        finish(inside);
        assertTrue(inside.isSuccessful());
        assertEquals("Riverside", inside.getWeatherAlert().city);
        WeatherAlertItem alert = inside.getWeatherAlert().alerts.get(0);
        assertEquals("Flood Watch", alert.description.localized);
        assertEquals("Riverside County", alert.areaList.get(0).text);

        WeatherGeometryApi shapes = new WeatherGeometryApi(null);
        shapes.setParams(alert.geometryIds);
        finish(shapes);
        assertTrue(shapes.isSuccessful());
        assertEquals("Polygon", shapes.getWeatherGeometryList().get(0).getGeometry().getGeometryType());

        WeatherAlertsApi outside = new WeatherAlertsApi(null);
        outside.setParams(new LatLng(40.7, -74.0));
        finish(outside);
        assertTrue(outside.getWeatherAlert().alerts.isEmpty());

        WeatherGeometryApi unknown = new WeatherGeometryApi(null);
        unknown.setParams("g-404");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
    }

    @Test
    public void removedDocumentsAreReported() {
        CheckDocStatusApi api = new CheckDocStatusApi(null);
        api.addDocId("0aAAa002");
        api.addDocId("gone-1");
        finish(api);
        assertTrue(api.isSuccessful());
        assertEquals(Collections.singletonList("gone-1"), api.getRemovedDocIds());
    }

    @Test
    public void deletingAnAccountNeedsASignedInUser() {
        DeleteAccountApi api = new DeleteAccountApi(null);
        finish(api);
        assertFalse(api.isSuccessful());
        assertEquals(404, api.getAPIResult().getErrorCode());
    }

    @Test
    public void emailLookupFlowGivesTheSignInPlatforms() throws Exception {
        assertEquals(Collections.singletonList("email"), lookup("reader@example.com"));
        assertEquals(Collections.emptyList(), lookup("nobody@example.com"));
    }

    @Test
    public void thumbsGiveTheDocumentsNewCountsAndUnknownDocumentFails() throws Exception {
        JsonObject doc = ApiServer.start().store().documents("0aAAa003").get(0).getAsJsonObject();
        int up = doc.get("up").getAsInt();
        int down = doc.get("down").getAsInt();
        ThumbsUpApi thumbsUp = new ThumbsUpApi(null, null);
        thumbsUp.setParams("0aAAa003", false, false);
        finish(thumbsUp);
        assertTrue(thumbsUp.isSuccessful());
        assertEquals(up + 1, thumbsUp.getUpCount());
        assertEquals(down, thumbsUp.getDownCount());

        ThumbsDownApi thumbsDown = new ThumbsDownApi(null, null);
        thumbsDown.setParams("0aAAa003", false, false);
        finish(thumbsDown);
        assertEquals(up + 1, thumbsDown.getUpCount());
        assertEquals(down + 1, thumbsDown.getDownCount());

        ThumbsUpApi unknown = new ThumbsUpApi(null, null);
        unknown.setParams("nope", false, false);
        finish(unknown);
        assertFalse(unknown.isSuccessful());

        ContentEngagementService engagement = ContentEngagementService.Companion.getService();
        ContentEngagement.Engagement counts = ((ContentEngagement.ContentEngagementResp) data(last(engagement.getContentEngagement("0aAAa003")))).getData();
        assertEquals(up + 1, counts.getLikeCount());
        assertEquals(doc.get("comment_count").getAsInt(), counts.getCommentCount());
        assertTrue(last(engagement.getContentEngagement("nope")) instanceof ApiResponse.Error);
    }

    @Test
    public void savedListSyncGivesTheUsersSavedDocumentsAndNeedsASession() {
        GetSavedListApi guest = new GetSavedListApi(null);
        guest.setQueryParameters(0, 100, "news", false);
        guest.executeWithSynchronized();
        assertFalse(guest.getAPIResult().isSuccessful());

        ApiServer.start().store().save(signIn(), "0aAAa003", true);
        GetSavedListApi api = new GetSavedListApi(null);
        api.setQueryParameters(0, 100, "news", false);
        api.executeWithSynchronized();
        assertTrue(api.getAPIResult().isSuccessful());
        assertEquals("0aAAa003", api.getResultList().get(0).docid);
        assertTrue(api.getResultList().get(0).isSaved);
        assertTrue(ArticleSaveManager.savedDocIds.contains("0aAAa003"));
    }

    @Test
    public void pickedTopicsAreListedAsPickedAndAnUnknownTopicIsRefused() {
        signIn();
        SetInterestsV1Api set = new SetInterestsV1Api(null);
        set.add(Collections.singletonList(new InterestInfoV1("t3", null, false, null, null, null)));
        finish(set);
        assertTrue(set.isSuccessful());

        GetAllInterestsV1Api all = new GetAllInterestsV1Api(null);
        finish(all);
        for (InterestInfoV1 topic : all.getInterestInfoList()) {
            assertEquals(topic.getId(), "t3".equals(topic.getId()), topic.isPicked());
        }

        SetInterestsV1Api unknown = new SetInterestsV1Api(null);
        unknown.add(Collections.singletonList(new InterestInfoV1("t404", null, false, null, null, null)));
        finish(unknown);
        assertFalse(unknown.isSuccessful());

        // A topic card of the feed picks one topic and unpicks another.
        InterestInfoV1 sports = new InterestInfoV1("t3", null, false, null, null, null);
        InterestInfoV1 weather = new InterestInfoV1("t4", null, true, null, null, null);
        weather.setPicked(true);
        SetInterestsV2Api card = new SetInterestsV2Api(null);
        card.add(Arrays.asList(sports, weather), 1200L);
        finish(card);
        assertTrue(card.isSuccessful());
        GetAllInterestsV1Api after = new GetAllInterestsV1Api(null);
        finish(after);
        for (InterestInfoV1 topic : after.getInterestInfoList()) {
            assertEquals(topic.getId(), "t4".equals(topic.getId()), topic.isPicked());
        }
    }

    @Test
    public void localPlaceSearchGivesTheMatchingPlacesAndAMissingWordFails() {
        SearchChannelForLocalApi api = new SearchChannelForLocalApi(null);
        api.setQueryKeyword("spring");
        finish(api);
        assertEquals(Arrays.asList("Springfield, IL", "Springfield, MA"),
                Arrays.asList(api.getChannels().get(0).name, api.getChannels().get(1).name));

        SearchChannelForLocalApi missing = new SearchChannelForLocalApi(null);
        finish(missing);
        assertFalse(missing.isSuccessful());
        assertEquals(null, missing.getChannels());
    }

    @Test
    public void onboardingGetsThePlacesToPickAndTheDeferredLinksAction() {
        GetHintLocationApi2 hints = new GetHintLocationApi2(null);
        finish(hints);
        assertTrue(hints.isSuccessful());
        assertEquals("62701", hints.getLocations().get(0).postalCode);
        assertEquals("Springfield", hints.getLocations().get(0).locality);

        GetOnbroadInfoApi linked = new GetOnbroadInfoApi(null);
        linked.setDeferredLink("newsbreak://opendoc?docid=0aAAa001&s=a b");
        finish(linked);
        assertEquals("newsbreak://opendoc?docid=0aAAa001&s=a b", linked.getAction());

        GetOnbroadInfoApi organic = new GetOnbroadInfoApi(null);
        organic.setDeferredLink("organic");
        finish(organic);
        assertTrue(organic.isSuccessful());
        assertEquals(null, organic.getAction());
    }

    @Test
    public void trendingTopicPageGivesItsStoryRelatedStoriesAndReactionsAndAnUnknownTopicFails() {
        ApiStore store = ApiServer.start().store();
        String neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").getAsString().split("=")[1];
        store.addComment("0aAAa005", "The detour adds ten minutes", null, neighbor);
        JsonObject doc = store.documents("0aAAa005").get(0).getAsJsonObject();

        TopicContentApi content = new TopicContentApi("topic_0aAAa005", api -> { });
        finish(content);
        assertEquals(doc.get("title").getAsString(), content.getContent().getTitle());
        assertEquals(doc.get("comment_count").getAsInt(), content.getContent().getPost_count());

        TopicRelatedDocsApi related = new TopicRelatedDocsApi("topic_0aAAa005", api -> { });
        finish(related);
        assertEquals(store.related("0aAAa005").get(0).getAsJsonObject().get("docid").getAsString(),
                related.getRelatedDocList().get(0).docid);

        TopicReactionsListApi reactions = new TopicReactionsListApi("topic_0aAAa005", "", 0, 10, api -> { });
        finish(reactions);
        assertEquals("The detour adds ten minutes", reactions.getReactionList().get(0).getComment().comment);

        TopicContentApi unknown = new TopicContentApi("topic_nope", api -> { });
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertEquals(null, unknown.getContent());
    }

    @Test
    public void profileReactionsListTheUsersCommentsUnlessMadePrivateWhichNeedsASession() throws Exception {
        ReactionPrivacyApi guest = new ReactionPrivacyApi(null).reactionPrivacy(false);
        finish(guest);
        assertFalse(guest.isSuccessful());

        JsonObject author = ApiServer.start().store().register("reactions" + System.nanoTime() + "@example.com", "author-pass", "Author");
        String profileId = author.get("profile_id").getAsString();
        ApiServer.start().store().addComment("0aAAa005", "Count me in for the cleanup", null, author.get("cookie").getAsString().split("=")[1]);
        GetReactionResult shown = reactionsOf(profileId);
        assertEquals("Count me in for the cleanup", shown.getReactionList().get(0).getComment());
        assertEquals("0aAAa005", shown.getReactionList().get(0).getDoc().docid);

        cookie = author.get("cookie").getAsString();
        ReactionPrivacyApi hide = new ReactionPrivacyApi(null).reactionPrivacy(false);
        finish(hide);
        assertTrue(hide.isSuccessful());
        assertEquals(1, reactionsOf(profileId).getReactionList().size());
        cookie = null;
        GetReactionResult hidden = reactionsOf(profileId);
        assertTrue(hidden.getReactionList().isEmpty());
        assertFalse(hidden.isAll());
    }

    @Test
    public void passwordResetMailGoesToARegisteredEmailOnly() throws Exception {
        assertEquals(0, ((EmailResetApiResponse) lastValue(new EmailResetApi().reset("reader@example.com"))).getCode());
        assertTrue(ApiServer.start().store().passwordResets().contains("reader@example.com"));
        assertEquals(404, ((EmailResetApiResponse) lastValue(new EmailResetApi().reset("nobody@example.com"))).getCode());
    }

    @Test
    public void searchSuggestsTheMostSearchedQueriesAndCompletesWhatIsTyped() throws Exception {
        ApiStore store = ApiServer.start().store();
        for (int i = 0; i < 5; i++) {
            store.searchDocs("Harbor lights", "all", 0, 10);
        }
        store.searchDocs("harbor lanes", "all", 0, 10);

        SearchTrendingApi trending = new SearchTrendingApi(null);
        finish(trending);
        assertEquals("harbor lights", trending.getResultList().get(0).query);

        QueryCompletion typed = (QueryCompletion) await((scope, continuation) ->
                SearchService.Companion.getService().getQueryCompletion("harbor l", continuation));
        assertEquals(Arrays.asList("harbor lights", "harbor lanes"),
                Arrays.asList(typed.getSuggestions().get(0).getQuery(), typed.getSuggestions().get(1).getQuery()));
        // nothing typed is refused, in the status headers the app's Retrofit layer reads
        ExecutionException empty = assertThrows(ExecutionException.class, () -> await((scope, continuation) ->
                SearchService.Companion.getService().getQueryCompletion("", continuation)));
        assertEquals(400, ((APIException) empty.getCause()).mErrorCode);
    }

    @Test
    public void freeSubscriptionsAreListedOnBothSidesAndOnlyTheCreatorSeesItsSubscribers() throws Exception {
        ApiStore store = ApiServer.start().store();
        JsonObject creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Creator");
        String creatorId = creator.get("profile_id").getAsString();
        signIn();
        String reader = cookie;
        SubscriptionService subscriptions = SubscriptionService.Companion.getService();

        assertTrue(last(subscriptions.setSubscribeEmail("letters@example.com")) instanceof ApiResponse.Success);
        FreeSubscription.SubscriptionEmail email = ((FreeSubscription.GetSubscriptionEmailResp) data(last(subscriptions.getSubscribeEmail()))).getData();
        assertEquals("letters@example.com", email.getEmail());
        assertTrue(email.getConfirmed());

        assertTrue(last(subscriptions.freeSubscribe(creatorId)) instanceof ApiResponse.Success);
        FreeSubscription.SubscriberPage mine = ((FreeSubscription.FreeSubscribeListResp) data(last(subscriptions.getFreeSubscribeList(10, null)))).getData();
        assertEquals(creatorId, mine.getSubscribers(mine.getSubscribersCount() - 1).getProfileId());
        assertTrue(last(subscriptions.getMediaFreeSubscribes(creatorId, 10, null)) instanceof ApiResponse.Error);

        cookie = creator.get("cookie").getAsString();
        FreeSubscription.SubscriberPage theirs = ((FreeSubscription.FreeSubscribersResp) data(last(subscriptions.getMediaFreeSubscribes(creatorId, 10, null)))).getData();
        assertEquals(store.login("reader@example.com", "reader-pass").get("profile_id").getAsString(),
                theirs.getSubscribers(0).getProfileId());

        cookie = reader;
        assertTrue(last(subscriptions.freeUnsubscribe(creatorId)) instanceof ApiResponse.Success);
        assertTrue(last(subscriptions.freeUnsubscribe(creatorId)) instanceof ApiResponse.Error);
        assertTrue(last(subscriptions.freeSubscribe("p404404")) instanceof ApiResponse.Error);
    }

    @Test
    public void onlyAPostsAuthorPinsACommentOnTopAndABlockedReaderMayNotComment() throws Exception {
        ApiStore store = ApiServer.start().store();
        JsonObject author = store.register("pins" + System.nanoTime() + "@example.com", "author-pass", "Author");
        String authorToken = author.get("cookie").getAsString().split("=")[1];
        JsonObject body = new JsonObject();
        body.addProperty("ctype", "com_post");
        body.addProperty("content", "Yard sale on Saturday");
        String post = "ugc" + store.addPost(authorToken, body);
        String me = signIn();
        String reader = cookie;
        String first = store.addComment(post, "What time?", null, me).get("comment_id").getAsString();
        store.addComment(post, "Any furniture?", null, me);
        CommentService comments = CommentService.Companion.getService();

        ExecutionException refused = assertThrows(ExecutionException.class,
                () -> await((scope, continuation) -> comments.pinComment(post, first, true, continuation)));
        assertEquals(400, ((APIException) refused.getCause()).mErrorCode);
        cookie = author.get("cookie").getAsString();
        assertEquals(0, ((VoidResponse) await((scope, continuation) -> comments.pinComment(post, first, true, continuation))).getCode());
        assertEquals(first, store.comments(post).get(0).getAsJsonObject().get("comment_id").getAsString());

        cookie = reader;
        CommentService flows = CommentService.Companion.getProtobufService();
        String authorId = author.get("profile_id").getAsString();
        assertTrue(((CommentPermission.CommentPermissionResp) data(last(flows.getCommentPermission(authorId)))).getData().getAllowComment());
        store.block(authorToken, store.login("reader@example.com", "reader-pass").get("profile_id").getAsString(), true);
        assertFalse(((CommentPermission.CommentPermissionResp) data(last(flows.getCommentPermission(authorId)))).getData().getAllowComment());
    }

    @Test
    public void articlesRelatedVideosAreParsedAndAnUnknownArticleFails() {
        GetRelatedVideoApi api = new GetRelatedVideoApi("0aAAa001", null);
        finish(api);
        assertEquals(ApiServer.start().store().relatedVideos("0aAAa001", 0, 10).get(0).getAsJsonObject().get("docid").getAsString(),
                api.getRelatedVideos().getRelatedDocs().get(0).docid);

        GetRelatedVideoApi unknown = new GetRelatedVideoApi("nope", null);
        finish(unknown);
        assertFalse(unknown.isSuccessful());
    }

    @Test
    public void emojiReactionsAreCountedOncePerReaderAndTakenBack() throws Exception {
        signIn();
        AddEmojiApi love = new AddEmojiApi(null);
        love.addId("love", "0aAAa004");
        finish(love);
        assertTrue(love.isSuccessful());
        AddEmojiApi again = new AddEmojiApi(null);
        again.addId("love", "0aAAa004");
        finish(again);
        JsonObject count = ApiServer.start().store().documents("0aAAa004").get(0).getAsJsonObject()
                .getAsJsonArray("emoji_count").get(0).getAsJsonObject();
        assertEquals("love", count.get("emoji_id").getAsString());
        assertEquals(1, count.get("count").getAsInt());

        NBProtobufService reactions = NBProtobufService.Companion.getService();
        assertTrue(last(reactions.cancelEmoji("0aAAa004", "love")) instanceof ApiResponse.Success);
        assertEquals(0, ApiServer.start().store().documents("0aAAa004").get(0).getAsJsonObject().getAsJsonArray("emoji_count").size());
        assertTrue(last(reactions.cancelEmoji("0aAAa004", "love")) instanceof ApiResponse.Error);

        AddEmojiApi unknown = new AddEmojiApi(null);
        unknown.addId("love", "nope");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
    }

    @Test
    public void commentLikesAreCountedAndOnlyItsAuthorDeletesAComment() throws Exception {
        ApiStore store = ApiServer.start().store();
        String neighbor = store.login("neighbor@example.com", "neighbor-pass").get("cookie").getAsString().split("=")[1];
        String theirs = store.addComment("0aAAa005", "Parking is free on Sundays", null, neighbor).get("comment_id").getAsString();
        String me = signIn();
        CommentService comments = CommentService.Companion.getProtobufService();

        assertTrue(last(comments.likeComment(theirs, false, "0aAAa005", null)) instanceof ApiResponse.Success);
        assertEquals(1, store.commentWithReplies(theirs).get("like").getAsInt());
        last(comments.likeComment(theirs, false, "0aAAa005", "liked"));
        assertEquals(0, store.commentWithReplies(theirs).get("like").getAsInt());
        assertTrue(last(comments.likeComment("c404404", false, "0aAAa005", null)) instanceof ApiResponse.Error);

        assertTrue(last(comments.deleteComment(theirs, "0aAAa005", null, false)) instanceof ApiResponse.Error);
        String reply = store.addComment("0aAAa005", "Good to know", theirs, me).get("comment_id").getAsString();
        assertTrue(last(comments.deleteComment(reply, "0aAAa005", theirs, false)) instanceof ApiResponse.Success);
        assertEquals(0, store.commentWithReplies(theirs).getAsJsonArray("replies").size());
        assertEquals(0, store.commentWithReplies(theirs).get("reply_n").getAsInt());
    }

    @Test
    public void instantFeedbackGivesTheReadArticlesRelatedStoriesNotYetCheckedAndAnUnknownArticleFails() {
        InstantFeedbackApi more = new InstantFeedbackApi(null);
        more.setParam("0aAAa001", 30_000L, "0aAAa002");
        finish(more);
        List<String> docids = new ArrayList<>();
        for (News news : more.getResults()) {
            docids.add(news.docid);
        }
        assertEquals(Collections.singletonList("0aAAa003"), docids);

        InstantFeedbackApi unknown = new InstantFeedbackApi(null);
        unknown.setParam("nope", 30_000L, "");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertTrue(unknown.getResults().isEmpty());
    }

    @Test
    public void dramaTabHeaderCardListsTheDramas() throws Exception {
        DramaSelectionCard header = (DramaSelectionCard) await((scope, continuation) ->
                new DramaRepository().loadHeaderCard(continuation));
        JsonObject first = ApiServer.start().store().dramaPage(0, 1).getAsJsonArray("list").get(0).getAsJsonObject();
        News drama = header.getDocuments().get(0);
        assertEquals(first.get("drama_name").getAsString(), drama.title);
        assertEquals(first.get("drama_id").getAsString(), drama.dramaMetadata.dramaId);
        assertEquals(ApiServer.start().store().dramaPage(0, 100).getAsJsonArray("list").size(), header.getDocuments().size());
    }

    @Test
    public void weeklyCrimeReportCountsThePlacesCrimesAndAnUnknownZipFails() {
        RadioViewModel radio = new RadioViewModel();
        radio.fetchWeeklyReport(new Location2("92501", "Riverside"));
        long deadline = System.currentTimeMillis() + 10_000;
        while (radio.getLiveWeeklyReport().getValue() == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        MapWeeklyReport report = radio.getLiveWeeklyReport().getValue();
        assertEquals("Riverside", report.getCityName());
        assertEquals("92501", report.getZip());
        assertEquals(Arrays.asList("Theft", "Assault"), Arrays.asList(report.getCrimeTypesList().get(0).getCateGoryName(),
                report.getCrimeTypesList().get(1).getCateGoryName()));
        assertEquals(2, report.getCrimeTypesList().size());

        SafetyMapReportApi unknown = new SafetyMapReportApi(null).setParams("00000");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertNull(unknown.getMapWeeklyReport());
    }

    @Test
    public void radarFramesOfAnAreaRunFromPastToForecastAndAnAreaIsNeeded() {
        RadarTimeFramesApi radar = new RadarTimeFramesApi(null);
        radar.setParams(new LatLngBounds(new LatLng(33.9, -117.5), new LatLng(34.1, -117.2)), 7.6f);
        finish(radar);
        List<RadarTimeFrame> frames = radar.getFrameList();
        assertEquals("past", frames.get(0).indicator);
        assertEquals("future", frames.get(frames.size() - 1).indicator);
        assertEquals(600, Instant.parse(frames.get(1).date).getEpochSecond() - Instant.parse(frames.get(0).date).getEpochSecond());
        assertTrue(frames.get(0).url.endsWith(frames.get(0).date + "/{z}/{x}/{y}.png"));

        RadarTimeFramesApi nowhere = new RadarTimeFramesApi(null);
        finish(nowhere);
        assertFalse(nowhere.isSuccessful());
        assertNull(nowhere.getFrameList());
    }

    @Test
    public void localTopPicksAreThePlacesLocalStoriesMostLikedFirstAndAnUnknownZipFails() {
        TopPicksListApi picks = new TopPicksListApi(null).setParams("92501");
        finish(picks);
        assertEquals("Top picks in Riverside", picks.getData().title);
        List<News> stories = picks.getData().topPicksList;
        assertEquals(2, stories.size());
        assertTrue(stories.get(0).up >= stories.get(1).up);
        assertTrue(Arrays.asList("0aAAa004", "0aAAa005").containsAll(Arrays.asList(stories.get(0).docid, stories.get(1).docid)));

        TopPicksListApi unknown = new TopPicksListApi(null).setParams("00000");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertNull(unknown.getData());
    }

    /** A link summary answered before its flow is collected still reaches the collector. */
    @Test
    public void linkSummaryAnsweredBeforeItsFlowIsCollectedIsDelivered() throws Exception {
        LinkSharingSummaryApi api = new LinkSharingSummaryApi();
        // The answer is in before extractSummary returns.
        api.isSyncCall = true;
        Flow<String> summary = api.extractSummary("Congratulations to the bakers");
        assertNotNull(await((scope, continuation) ->
                TimeoutKt.withTimeoutOrNull(2000, (inner, next) -> FlowKt.first(summary, next), continuation)));
    }

    /** The link summary's flow ends once the whole answer is in, so collecting all of it returns. */
    @Test
    public void linkSummaryFlowEndsOnceTheAnswerIsIn() throws Exception {
        Flow<String> summary = new LinkSharingSummaryApi().extractSummary("Congratulations to the bakers");
        Object chunks = await((scope, continuation) ->
                TimeoutKt.withTimeoutOrNull(5000, (inner, next) -> FlowKt.toList(summary, new ArrayList<String>(), next), continuation));
        assertNotNull(chunks);
        assertFalse(((List<?>) chunks).isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<String> lookup(String email) throws Exception {
        return (List<String>) await((scope, continuation) -> FlowKt.first(new EmailLookUp().lookup(email), continuation));
    }

    /** Runs a flow service's call on a background thread as the app's scopes do, and gives what it ended with. */
    private static ApiResponse<?> last(Flow<? extends ApiResponse<?>> call) throws Exception {
        return (ApiResponse<?>) lastValue(call);
    }

    private static Object data(ApiResponse<?> response) {
        return ((ApiResponse.Success<?>) response).getData();
    }

    private static Object lastValue(Flow<?> call) throws Exception {
        return await((scope, continuation) -> FlowKt.last(call, continuation));
    }

    private static GetReactionResult reactionsOf(String profileId) throws Exception {
        return (GetReactionResult) await((scope, continuation) ->
                NBService.Companion.getService().getReactionList(null, profileId, null, 10, continuation));
    }

    /** Runs a coroutine call on a background thread, as the app's scopes do, while the main looper runs. */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws Exception {
        CompletableFuture<Object> result = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.runBlocking(Dispatchers.getIO(), block);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (!result.isDone() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result.get();
    }
}
