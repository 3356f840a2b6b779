package com.renteto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import apiserver.ApiServer;
import apiserver.LocalServerConfig;
import appcontext.AppContextHolder;

import com.google.android.gms.maps.model.LatLng;
import com.renteto.api.account.DeleteAccountApi;
import com.renteto.api.account.EmailLookUp;
import com.renteto.api.channel.DiscoverMeidaApi;
import com.renteto.api.doc.CheckDocStatusApi;
import com.renteto.api.doc.GetContentQueryApi;
import com.renteto.api.map.WeatherAlertsApi;
import com.renteto.api.map.WeatherGeometryApi;
import com.renteto.api.share.GetShareUrlApi;
import com.renteto.data.map.WeatherAlertItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Request classes against the API server replacement: each builds its call, the answer is parsed
 * into the request's result, and an error answer reaches the listener as a failed result.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /** The app's server setting for these tests: the local server, no session. */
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

    private static List<String> lookup(String email) throws Exception {
        CompletableFuture<List<String>> result = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.runBlocking(Dispatchers.getIO(),
                        (scope, continuation) -> FlowKt.first(new EmailLookUp().lookup(email), continuation));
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
