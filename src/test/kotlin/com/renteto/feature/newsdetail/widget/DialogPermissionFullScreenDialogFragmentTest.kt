package com.renteto.feature.newsdetail.widget

import android.Manifest
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import apiserver.ApiServer
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.feature.newsdetail.NewsDetailActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Leaving an article asks for what pushes need: with notifications off, the system's notification
 * permission; with full-screen alerts off, once, the full-screen alert sheet, whose yes opens the
 * system's full-screen alert setting and whose close lets the next back leave the article.
 */
@RunWith(RobolectricTestRunner::class)
class DialogPermissionFullScreenDialogFragmentTest {

    private class LocalServerConfig : AppConfig() {
        override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
        override fun isDebugVersion() = false
        override fun enableLog() = false
        override fun isNBApi(url: String) = url.startsWith(getServerPath())
        override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
        override fun getCookie(): String? = null
        override fun getAuthorization(): String? = null
        override fun handleEncryptError(code: Int) {}
        override fun reportIssue(name: String, values: ContentValues) {}
        override fun reportNetworkError(params: JsonObject) {}
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun newInstall() {
        PreferenceStore.putBoolean("full_screen_alert_dialog_shown", false)
        ApiServer.start()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig()
    }

    private fun article(): NewsDetailActivity {
        val intent = Intent(app, NewsDetailActivity::class.java).putExtra("doc_id", "0aAAa001")
        return Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun sheet(activity: NewsDetailActivity) =
        activity.supportFragmentManager.findFragmentByTag(DialogPermissionFullScreenDialogFragment.TAG) as DialogPermissionFullScreenDialogFragment?

    @Test
    fun notificationsOffAskTheirPermission() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val activity = article()
        activity.onBackPressed()

        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fullScreenSheetOpensTheSystemSetting() {
        val activity = article()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = sheet(activity)!!
        assertFalse(activity.isFinishing)

        shown.requireView().findViewById<View>(R.id.tv_open).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, started.intent.action)
        assertEquals(4006, started.requestCode)
    }

    @Test
    fun closedSheetLetsTheNextBackLeave() {
        val activity = article()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        sheet(activity)!!.requireView().findViewById<View>(R.id.iv_alarm_img_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet(activity))

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
