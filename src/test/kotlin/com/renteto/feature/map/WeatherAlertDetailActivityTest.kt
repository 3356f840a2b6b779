package com.renteto.feature.map

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.google.android.gms.maps.model.LatLng
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.map.WeatherAlertsApi
import com.renteto.data.map.WeatherAlert
import com.renteto.feature.map.alert.WeatherAlertBottomLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The weather alert map's panel lists the alerts the server has for the place; a row opens the alert's detail page. */
@RunWith(RobolectricTestRunner::class)
class WeatherAlertDetailActivityTest {

    @Test
    fun alertRowOpensTheAlertsDetail() {
        ApiServer.start()
        LocalServerConfig.install()
        val map = Robolectric.buildActivity(LocalMapActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LocalMapActivity::class.java).putExtra("type", "alert")).setup().get()
        // What the alert map's helper asks for the map's centre and hands to its panel (the map itself is Google's).
        var fetched: BaseAPI? = null
        val api = WeatherAlertsApi { fetched = it }
        api.setParams(LatLng(33.95, -117.35))
        api.dispatch()
        waitFor(Duration.ZERO) { fetched != null }
        val panel = WeatherAlertBottomLayout(map)
        panel.setData(api.weatherAlert as WeatherAlert)
        assertEquals("Riverside", panel.findViewById<TextView>(R.id.title).text.toString())

        panel.findViewById<ViewGroup>(R.id.alert_layout).getChildAt(0).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(WeatherAlertDetailActivity::class.java, intent).setup().get()
        assertEquals("Flood Watch", detail.findViewById<TextView>(R.id.alert_name).text.toString())
        assertEquals("Riverside County", detail.findViewById<TextView>(R.id.detail).text.toString())
    }
}
