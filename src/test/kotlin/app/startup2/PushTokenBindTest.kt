package app.startup2

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.push.AppState
import app.util.PreferenceStore
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.push.FcmListenerService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start's push token bind: a new messaging token of a signed-in reader is bound to the device on the server, and the bind is kept so the next start waits a day before binding again. */
@RunWith(RobolectricTestRunner::class)
class PushTokenBindTest {

    private val store = ApiServer.start().store()
    private val deviceId = AppState.getDeviceId()

    @After
    fun restore() {
        AppState.setDeviceId(deviceId, false)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    @Test
    fun aNewTokenIsBoundToTheDevice() {
        val answer = store.register("token" + System.nanoTime() + "@example.com", "token-pass", "Token")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        val device = "device-" + System.nanoTime()
        AppState.setDeviceId(device, true)

        // Firebase Messaging hands the app its new token.
        Robolectric.setupService(FcmListenerService::class.java).onNewToken("fcm-token-1")

        waitFor { PreferenceStore.getLong("last_bind_time") > 0 }
        assertEquals("GCPPfcm-token-1", store.pushToken(device))
        assertTrue(System.currentTimeMillis() - PreferenceStore.getLong("last_bind_time") < 60_000)
    }
}
