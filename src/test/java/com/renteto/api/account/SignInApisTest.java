package com.renteto.api.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import apiserver.ApiServer;
import apiserver.LocalServerConfig;
import appcontext.AppContextHolder;

import com.renteto.api.BaseAPI;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.GuestAccountLogin;
import com.renteto.feature.guide.login.account.ParticleAccount;

import java.lang.reflect.Field;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The sign-in requests share one answer head (BaseLoginApi.parseAccount): a guest signs in, signs
 * in again with its credits, and a wrong password leaves no account and keeps the session cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInApisTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        ApiServer.start();
    }

    @Before
    public void setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppContextHolder.appConfig = new LocalServerConfig() {
            @Override public String getCookie() { return GlobalDataCache.getInstance().getCookie(); }
        };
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
    public void guestSignsInAgainWithItsCreditsAndAWrongPasswordFails() {
        NoGuideLoginApi guest = new NoGuideLoginApi(null);
        guest.setLoginInfo("guest-signin-test", true, "test");
        finish(guest);
        assertTrue(guest.isSuccessful());
        assertEquals("guest-signin-test", guest.getAccount().username);
        assertFalse(guest.getChnList().isEmpty());
        String guestCookie = GlobalDataCache.getInstance().getCookie();
        assertNotNull(guestCookie);

        LoginApi again = new LoginApi(null);
        again.setCredits("guest-signin-test", BaseLoginApi.encryptCredits("guest-signin-test", "guest-signin-test"));
        finish(again);
        assertTrue(again.isSuccessful());
        assertEquals(guest.getAccount().userId, again.getAccount().userId);
        String newCookie = GlobalDataCache.getInstance().getCookie();
        assertFalse(guestCookie.equals(newCookie));

        LoginApi wrong = new LoginApi(null);
        wrong.setLoginInfo("guest-signin-test", "not-the-password");
        finish(wrong);
        assertFalse(wrong.isSuccessful());
        assertNull(wrong.getAccount());
        assertEquals(newCookie, GlobalDataCache.getInstance().getCookie());
    }

    /**
     * A guest signed in by the app's guest login is saved: after a restart (a new process state) the account and
     * its session cookie are read back from the account and session stores.
     */
    @Test
    public void signedInAccountAndSessionAreRestoredAfterARestart() throws Exception {
        GlobalDataCache running = GlobalDataCache.getInstance();
        AtomicReference<Integer> finished = new AtomicReference<>();
        GuestAccountLogin login = new GuestAccountLogin(null);
        login.setListener(finished::set);
        login.createGuestAccount(true, "test");
        long deadline = System.currentTimeMillis() + 10_000;
        while (finished.get() == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(Integer.valueOf(GuestAccountLogin.ERR_SUCCESS), finished.get());
        ParticleAccount signedIn = running.getActiveAccount();
        String cookie = running.getCookie();
        assertNotNull(cookie);

        Field instance = GlobalDataCache.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            GlobalDataCache restarted = GlobalDataCache.getInstance();
            assertNotSame(running, restarted);
            assertEquals(signedIn.userId, restarted.getActiveAccount().userId);
            assertEquals(signedIn.username, restarted.getActiveAccount().username);
            assertEquals(cookie, restarted.getCookie());
        } finally {
            instance.set(null, running);
        }
    }
}
