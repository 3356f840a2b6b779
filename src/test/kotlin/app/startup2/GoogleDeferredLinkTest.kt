package app.startup2

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.feature.AppInitializer
import app.push.AppState
import com.renteto.feature.guide.RootActivity
import com.renteto.infra.ui.AppSessionTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The start's link modules: the Google Ads deferred deep link that Firebase keeps for a new install goes to the server with the install's device, and becomes the app's deferred link. */
@RunWith(RobolectricTestRunner::class)
class GoogleDeferredLinkTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = ApiServer.start().store()
    private val deviceId = AppState.getDeviceId()
    private val initialized = AppInitializer.initialized
    private val reportedLaunch = AppSessionTracker.InstanceHolder.instance.hasReportedLaunch
    private var root: ActivityController<RootActivity>? = null

    @After
    fun restore() {
        root?.close()
        AppState.setDeferredLink(null)
        AppState.setDeviceId(deviceId, false)
        AppInitializer.initialized = initialized
        AppSessionTracker.InstanceHolder.instance.hasReportedLaunch = reportedLaunch
    }

    @Test
    fun theDeferredLinkIsSentAtTheFirstStart() {
        LocalServerConfig.install()
        val device = "device-" + System.nanoTime()
        AppState.setDeviceId(device, true)
        AppState.setDeferredLink(null)
        val link = "dalnelin://openlocalevent?id=ev-1"
        // What Firebase Analytics keeps when a Google Ads click brought the install.
        app.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit().putString("deeplink", link).commit()

        // A new process: the link modules start with its first screen.
        AppInitializer.initialized = false
        AppSessionTracker.InstanceHolder.instance.hasReportedLaunch = false
        root = Robolectric.buildActivity(RootActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        waitFor { store.device(device)?.get("create-device-new.deferred_link") != null }
        val sent = store.device(device)!!
        assertEquals(link, sent["create-device-new.deferred_link"])
        assertEquals("google ads", sent["create-device-new.deferred_source"])
        assertEquals("ga4f", sent["create-device-new.deferred_type"])
        assertEquals(link, AppState.deferredLink)
    }
}
