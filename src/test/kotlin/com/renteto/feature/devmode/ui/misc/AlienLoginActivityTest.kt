package com.renteto.feature.devmode.ui.misc

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import apiserver.ApiServer
import app.misc.ServerConfig
import app.util.SpUtils
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.RootActivity
import config.DebugModeConfig
import kotlinx.coroutines.runBlocking
import network.ApiContext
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import tweak.TweakConfigLoader
import tweak.TweakSyncLambda

/** Developer mode's alien login: on the stage server, a typed user id is kept for the next login and the user is signed out; on production it is refused. */
@RunWith(RobolectricTestRunner::class)
class AlienLoginActivityTest {

    @Before
    fun signedInOnStage() {
        val app = RuntimeEnvironment.getApplication()
        val answer = ApiServer.start().store().register("alien" + System.nanoTime() + "@example.com", "alien-pass", "Alien")
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        SpUtils.getInstanceWithAppContext("app_setting_file").remove("alien_user_login_id")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The app's own server setting, read again as at a start.
        ServerConfig.instance = null
        AppContextHolder.appConfig = ApiContext.callbacks
    }

    /** The server tweak cleared once its background write has reached the tweak store. */
    @After
    fun prodServer() {
        DebugModeConfig.tweakLoader?.let { loader ->
            val key = "Debug Mode/0 - POPULAR/Server API"
            val deadline = System.currentTimeMillis() + 5_000
            while (TweakConfigLoader(loader.context).tweakCache[key] != loader.tweakCache[key] && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
            }
            runBlocking { TweakSyncLambda(loader)() }
        }
        DebugModeConfig.tweakLoader = null
        ServerConfig.instance = null
    }

    @Test
    fun typedUserIdIsKeptAndTheUserSignedOut() {
        // Stage as the dev-mode server switch stores it; the app started again reads the server table under it.
        DebugModeConfig.putInt(2, "Debug Mode", "0 - POPULAR", "Server API")
        ServerConfig.instance = null
        val intent = Intent(RuntimeEnvironment.getApplication(), AlienLoginActivity::class.java)
        val activity = Robolectric.buildActivity(AlienLoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.uid_input).setText("31415")
        tap(activity.findViewById(R.id.login_btn))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("31415", SpUtils.getInstanceWithAppContext("app_setting_file").getString("alien_user_login_id", null))
        assertTrue(GlobalDataCache.getInstance().activeAccount.isGuestAccount)
        assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun productionServerRefusesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlienLoginActivity::class.java)
        val activity = Robolectric.buildActivity(AlienLoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.uid_input).setText("31415")
        tap(activity.findViewById(R.id.login_btn))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This setting only apply for staging api", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(SpUtils.getInstanceWithAppContext("app_setting_file").getString("alien_user_login_id", null))
        assertFalse(GlobalDataCache.getInstance().activeAccount.isGuestAccount)
    }

    /** A tap lands on the button's inner view that holds its listener. */
    private fun tap(button: View) {
        fun target(view: View): View? = view.takeIf { it.hasOnClickListeners() }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { target(group.getChildAt(it)) } }
        target(button)!!.performClick()
    }
}
