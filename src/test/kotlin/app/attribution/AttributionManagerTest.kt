package app.attribution

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Install attribution: the token of a clicked app-install ad waits on disk; when that app is
 * installed, the token is used up and the tracking call is queued for the network.
 */
@RunWith(RobolectricTestRunner::class)
class AttributionManagerTest {

    @Test
    fun installOfTheAdvertisedAppIsReported() {
        val app = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        val token = File(File(app.filesDir, "nova-app-attribution").apply { mkdirs() }, "com.example.game")
        token.writeText("""{"app_id": "com.example.game", "ad_unit_id": "unit-7", "ad_token": "tok-7", "created_at": ${now - 60_000}, "expires_at": ${now + 3_600_000}}""")

        // Made at start (AdSdkPlugin, on a worker thread; until then the static holds an earlier
        // test's manager); it reads the waiting tokens once the main thread runs.
        var manager: AttributionManager? = null
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            manager = AttributionManager.instance?.takeIf { it.storage.context === app }
            if (manager?.receiver?.receiver != null) break
            Thread.sleep(20)
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(token.exists())
        val queued = WorkManager.getInstance(app).getWorkInfosByTag("com.renteto.ad.nb.attribution.core.TrackingWorker").get()
        assertEquals(1, queued.size)
    }
}
