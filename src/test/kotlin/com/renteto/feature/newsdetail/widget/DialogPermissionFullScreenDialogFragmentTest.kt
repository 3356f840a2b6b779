package com.renteto.feature.newsdetail.widget

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.shownTexts
import apiserver.startLauncher
import apiserver.texts
import apiserver.waitFor
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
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
 * permission; with full-screen alerts off, once, the full-screen alert sheet, which says what the alerts are
 * for, whose yes opens the system's full-screen alert setting and whose close lets the next back leave the
 * article for home's feed.
 */
@RunWith(RobolectricTestRunner::class)
class DialogPermissionFullScreenDialogFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The application stays in AppContextHolder for the tests after this one, which post notifications. */
    @After
    fun notificationsOnAgain() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
    }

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
        // home's For you feed, as the launcher opens it after the onboarding, opens the article its card's tap opens
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        GlobalDataCache.getInstance().clearNewsList()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(startLauncher().get()).nextStartedActivity).setup()
        val title = "City council approves new park on the riverfront"
        waitFor { find(home.get().window.decorView, title) != null }
        generateSequence(find(home.get().window.decorView, title)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val opened = shadowOf(home.get()).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val words = shownTexts(sheet(activity)!!.dialog!!.window!!.decorView)
        assertTrue(words.toString(), app.getString(R.string.full_screen_alert_dialog_title) in words)
        sheet(activity)!!.requireView().findViewById<View>(R.id.iv_alarm_img_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet(activity))

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(title in texts(home.get().window.decorView))
        home.pause().stop().destroy()
    }
}
