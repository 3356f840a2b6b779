package com.renteto.feature.profile.v1

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import apiserver.forgetEarlierScreens
import apiserver.openMeTab
import apiserver.settingsRow
import apiserver.waitFor
import app.analytics3.DeviceIdManager
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.api.account.EmailLoginApi
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.page.LoginSignUpActivity
import com.renteto.feature.guide.v1.UserGuideActivity
import com.renteto.feature.settings.DeleteAccountActivity
import com.renteto.feature.settings.SettingItem
import com.renteto.feature.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.ApiContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * One who leaves their e-mail account, by deleting it or signing out: the next start's onboarding signs a guest in,
 * and home's Me tab is the guest's page, whose login button (shown only to a guest, worded) opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabAfterSignOutTest {

    @Before
    fun signedInByEmail() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The app's own settings: its server table points at the server replacement, the session is the app's.
        AppContextHolder.appConfig = ApiContext.callbacks
        forgetEarlierScreens()
        // the phone's advertising id, as the start's DeviceIdPlugin reads it
        DeviceIdManager.adId = "38400000-8cf0-11bd-b23e-10b96e40000d"
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val email = "leaver" + System.nanoTime() + "@example.com"
        ApiServer.start().store().register(email, "leaver-pass", "Leaver")
        // as the login screen's e-mail login leaves the app (EmailLoginResultCollector)
        var account: ParticleAccount? = null
        CoroutineScope(Dispatchers.Unconfined).launch { account = EmailLoginApi().login(email, "leaver-pass").first().account }
        waitFor { account != null }
        GlobalDataCache.getInstance().activeAccount = account
        account!!.saveAccount()
    }

    @After
    fun noAdId() {
        DeviceIdManager.adId = ""
    }

    @Test
    fun deletedAccountLeavesTheGuestsMeTab() {
        // as the Me page's delete row opens it
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        waitFor { delete.findViewById<View>(R.id.hint).visibility == View.VISIBLE }
        val app = RuntimeEnvironment.getApplication()
        assertNextStartShowsTheGuestsMeTab(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Test
    fun signOutLeavesTheGuestsMeTab() {
        val (signedIn, header) = openMeTab()
        waitFor { header.findViewById<TextView>(R.id.tv_name_new).text.toString() == "Leaver" }
        assertEquals("Leaver", header.findViewById<TextView>(R.id.tv_name_new).text.toString())
        assertFalse(header.findViewById<View>(R.id.btn_login).isShown)
        signedIn.pause().stop().destroy()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settingsRow(settings, SettingItem.SettingId.SignOff).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNextStartShowsTheGuestsMeTab(shadowOf(settings).nextStartedActivity)
    }

    /** The start [intent] opens runs the onboarding, which signs a guest in; then home's Me tab is the guest's page. */
    private fun assertNextStartShowsTheGuestsMeTab(intent: Intent) {
        val root = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        waitFor { shadowOf(root).peekNextStartedActivity() != null }
        val next = shadowOf(root).nextStartedActivity
        assertEquals(UserGuideActivity::class.java.name, next.component?.className)
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java, next).setup()
        waitFor { GlobalDataCache.getInstance().activeAccount.userId > 0 }
        guide.pause().stop().destroy()

        val (home, header) = openMeTab()
        val login = header.findViewById<TextView>(R.id.btn_login)
        waitFor { header.findViewById<View>(R.id.guest_area).isShown && login.width > 0 }
        assertTrue(login.isShown)
        assertTrue(login.text.isNotBlank())
        assertTrue(login.width > 0)
        login.performClick()
        assertEquals(LoginSignUpActivity::class.java.name, shadowOf(home.get()).nextStartedActivity?.component?.className)
    }
}
