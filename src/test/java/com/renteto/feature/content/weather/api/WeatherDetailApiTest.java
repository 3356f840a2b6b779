package com.renteto.feature.content.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import apiserver.ApiServer;
import apiserver.LocalServerConfig;
import appcontext.AppContextHolder;

import com.renteto.api.BaseAPI;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The weather page's forecast request against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailApiTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        ApiServer.start();
    }

    @Before
    public void setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppContextHolder.appConfig = new LocalServerConfig();
    }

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
    public void forecastOfAPlaceIsReadyForThePageAndAnUnknownCodeFails() {
        WeatherDetailApi api = new WeatherDetailApi(null).setZipCode("62701");
        finish(api);
        assertTrue(api.isSuccessful());
        assertTrue(api.getWeather().isValid());
        assertEquals(7, api.getWeather().daily.data.length);
        assertTrue(api.getWeather().alertGroups.isEmpty());

        WeatherDetailApi unknown = new WeatherDetailApi(null).setZipCode("00000");
        finish(unknown);
        assertFalse(unknown.isSuccessful());
        assertNull(unknown.getWeather());
    }
}
