package com.renteto.feature.map

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import appcontext.AppContextHolder
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.map.WeatherAlertsApi
import com.renteto.data.map.WeatherAlert
import com.renteto.feature.map.alert.WeatherAlertBottomLayout
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The weather alert map's panel lists the alerts the server has for the place; a row opens the alert's detail page. */
@RunWith(RobolectricTestRunner::class)
class WeatherAlertDetailActivityTest {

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

    @Test
    fun alertRowOpensTheAlertsDetail() {
        ApiServer.start()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig()
        val map = Robolectric.buildActivity(LocalMapActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LocalMapActivity::class.java).putExtra("type", "alert")).setup().get()
        // What the alert map's helper asks for the map's centre and hands to its panel (the map itself is Google's).
        var fetched: BaseAPI? = null
        val api = WeatherAlertsApi { fetched = it }
        api.setParams(LatLng(33.95, -117.35))
        api.dispatch()
        waitFor { fetched != null }
        val panel = WeatherAlertBottomLayout(map)
        panel.setData(api.weatherAlert as WeatherAlert)
        assertEquals("Riverside", panel.findViewById<TextView>(R.id.title).text.toString())

        panel.findViewById<ViewGroup>(R.id.alert_layout).getChildAt(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(WeatherAlertDetailActivity::class.java, intent).setup().get()
        assertEquals("Flood Watch", detail.findViewById<TextView>(R.id.alert_name).text.toString())
        assertEquals("Riverside County", detail.findViewById<TextView>(R.id.detail).text.toString())
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
