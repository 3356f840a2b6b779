package com.renteto.feature.settings

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.settingsRow
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.infra.ui.ThemeManager
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Settings: the dark mode switch turns the app dark; a signed-in user's sign-out row leaves a guest at the start, and offline nothing. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val store = ApiServer.start().store()

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        val answer = store.register("settler" + System.nanoTime() + "@example.com", "settler-pass", "Settler")
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        // As a new install: the theme follows the system; the phone is on wifi.
        ThemeManager.currentThemeMode = 0
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun lightAgain() {
        ThemeManager.currentThemeMode = 0
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun darkModeSwitchTurnsTheAppDark() {
        val row = settingsRow(Robolectric.buildActivity(SettingsActivity::class.java).setup().get(), SettingItem.SettingId.DarkMode)
        val switch = row.findViewById<SwitchCompat>(R.id.switch_view)
        assertFalse(switch.isChecked)

        switch.performClick()
        // The screens read the theme from here (the switch, the feed's cards); AppCompat recreates them in night mode.
        assertTrue(ThemeManager.isNightMode(RuntimeEnvironment.getApplication()))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun signOutLeavesAGuest() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settingsRow(activity, SettingItem.SettingId.SignOff).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(GlobalDataCache.getInstance().activeAccount.isGuestAccount)
        assertTrue(activity.isFinishing)
        assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun signOutOfflineKeepsTheUser() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settingsRow(activity, SettingItem.SettingId.SignOff).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(GlobalDataCache.getInstance().activeAccount.isGuestAccount)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
