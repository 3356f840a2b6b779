package app.util

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import appcontext.AppContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SpUtilsTest {

    @Test
    fun settingsMoveFromSharedPreferencesAndSurviveARestart() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        // What an older version of the app left in SharedPreferences.
        app.getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit()
            .putString("push_token_gcm", "token-1")
            .putInt("font_size", 2)
            .commit()

        val settings = SpUtils.getInstanceWithAppContext("user_settings")
        assertEquals("token-1", settings.getString("push_token_gcm", null))
        assertEquals(2, settings.getInt(0, "font_size"))
        assertTrue(app.getSharedPreferences("user_settings", Context.MODE_PRIVATE).all.isEmpty())

        settings.putLong(42L, "appInstallTime")
        val stored = File(app.filesDir, "datastore/user_settings.preferences_pb")
        val deadline = System.currentTimeMillis() + 10_000
        while (!(stored.exists() && String(stored.readBytes(), Charsets.ISO_8859_1).contains("appInstallTime"))) {
            assertTrue("the value never reached the disk", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }

        // A new process opens the same file: one store a file per process, so the restart reads a copy.
        stored.copyTo(File(app.filesDir, "datastore/user_settings_restarted.preferences_pb"))
        val afterRestart = SpUtils.getInstanceWithAppContext("user_settings_restarted")
        assertEquals(42L, afterRestart.getLong(0L, "appInstallTime"))
        assertEquals("token-1", afterRestart.getString("push_token_gcm", null))
        assertEquals(2, afterRestart.getInt(0, "font_size"))
    }

    @Test
    fun aLongStoredThroughTheLambdaIsReadBack() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val settings = SpUtils.getInstanceWithAppContext("lambda_settings")
        settings.putLong(1L, "last_refresh")

        runBlocking { SetLongPrefLambda(settings, longPreferencesKey("last_refresh"), 2L)() }
        assertEquals(2L, settings.getLong(0L, "last_refresh"))
    }
}
