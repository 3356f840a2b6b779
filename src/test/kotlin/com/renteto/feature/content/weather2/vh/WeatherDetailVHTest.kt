package com.renteto.feature.content.weather2.vh

import android.content.Intent
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The weather channel, opened for a zip code as the weather push dialog opens it: its header card shows the server's weather of that place. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailVHTest {

    private var controller: ActivityController<NewsChannelListActivity>? = null

    @After
    fun closeTheChannel() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun headerShowsTheServedWeatherOfTheZipCode() {
        val store = ApiServer.start().store()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k122723", "Weather", "category"))
            .putExtra("zipcode", "62701")
        controller = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup()
        val page = controller!!.get().window.decorView
        waitFor(Duration.ofMillis(50), times = 300) { "Springfield, IL" in texts(page) }

        val shown = texts(page)
        val condition = store.weatherCard("62701").getAsJsonObject("weather").get("condition").asString
        assertTrue(shown.toString(), "Springfield, IL" in shown)
        assertTrue(shown.toString(), shown.any { it.endsWith(" $condition") })
    }
}
