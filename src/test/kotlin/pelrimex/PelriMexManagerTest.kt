package pelrimex

import android.content.ContentValues
import android.os.Looper
import apiserver.ApiServer
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import config.AppConfig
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
    private class LocalServerConfig : AppConfig() {
        override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
        override fun isDebugVersion() = false
        override fun enableLog() = false
        override fun isNBApi(url: String) = url.startsWith(serverPath)
        override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
        override fun getCookie(): String? = null
        override fun getAuthorization(): String? = null
        override fun handleEncryptError(code: Int) {}
        override fun reportIssue(name: String, values: ContentValues) {}
        override fun reportNetworkError(params: JsonObject) {}
    }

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
