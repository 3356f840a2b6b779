package pelrimex

import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class PelriMexManagerTest {

    /** The app's server setting: the server replacement on this machine. */
    @Test
    fun abConfigIsFetchedAndApplied() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        val server = ApiServer.start()
        server.store().abExperiments["feed_cdn_image"] = "b"
        server.store().abConfigs["downgrade_cache_hours"] = "12"
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig()

        var finished = false
        assertTrue(PelriMexManager.requestPelriMex(app, true, false) { finished = true })
        // A second request while the first is on its way is not sent.
        assertFalse(PelriMexManager.requestPelriMex(app, false, true, null))
        val deadline = System.currentTimeMillis() + 10_000
        while (!finished && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }

        assertTrue(finished)
        assertEquals("12", PelriMexManager.getInstance().getValue("downgrade_cache_hours"))
        assertEquals(12, RemoteConfig.getInt(24, "downgrade_cache_hours"))
        assertEquals(mapOf("feed_cdn_image" to "b"), AbExpManager.getAbExpMap())
        assertEquals("feed_cdn_image-b", AbExpManager.getAbTestGroups()[0].asString)
    }
}
