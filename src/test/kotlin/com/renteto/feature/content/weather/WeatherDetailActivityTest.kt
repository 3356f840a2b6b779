package com.renteto.feature.content.weather

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import app.util.GsonHolder
import app.weather.Location2
import com.google.gson.JsonArray
import com.renteto.feature.content.weather.bean.Weather
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The weather page of a place asks the server replacement for its forecast and shows it. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailActivityTest {

    @Test
    fun showsTheForecastOfThePlace() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity::class.java)
            .putExtra("location", Location2("62701", "Springfield"))
            .putExtra("source", "test")
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent).setup().get()

        repeat(100) {
            if (texts(activity.window.decorView).contains("No rain for the hour.")) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains("Partly Cloudy"))
        assertTrue(shown.contains("No rain for the hour."))
        assertTrue(ApiServer.start().requests().any { it.contains("weather/get-weather-detail") })
    }

    @Test
    fun aForecastWithNoHoursShowsAnEmptyHourlyList() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity::class.java)
            .putExtra("location", Location2("62701", "Springfield"))
            .putExtra("source", "test")
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent).setup().get()
        val served = ApiServer.start().store().weather("62701").getAsJsonObject("weather")
        served.getAsJsonObject("hourly").add("data", JsonArray())
        val weather = GsonHolder.fromJson(Weather::class.java, served.toString())!!
        weather.setupCalendar()

        val header = WeatherDetailActivity.WeatherHeaderVH.TAG.inflate(LayoutInflater.from(activity), FrameLayout(activity))
        header.setData(weather)

        assertEquals(0, header.hourlyVH.sectionData.container.adapter!!.itemCount)
    }
}
