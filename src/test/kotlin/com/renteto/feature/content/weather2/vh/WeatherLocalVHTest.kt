package com.renteto.feature.content.weather2.vh

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.clickable
import apiserver.waitFor
import app.weather.Location2
import com.renteto.data.channel.Channel
import com.renteto.feature.content.weather.WeatherDetailActivity
import com.renteto.feature.newslist.NewsChannelListActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The local channel of a reader with a saved place starts with the weather card of that place, as the server sends it;
 * a tap on the card opens the weather page of that place.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherLocalVHTest {

    private var controller: ActivityController<NewsChannelListActivity>? = null

    @After
    fun closeTheChannel() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun localFeedShowsTheWeatherOfTheDefaultPlaceAndATapOpensItsWeatherPage() {
        val store = ApiServer.start().store()
        val cookie = store.register("weather" + System.nanoTime() + "@example.com", "weather-pass", "Weather").get("cookie").asString
        store.setLocations(cookie.substringAfter("="), """[{"zip":"62701","city":"Springfield","state":"IL"}]""")
        LocalServerConfig.install(cookie)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        controller = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup()
        val page = controller!!.get().window.decorView
        waitFor(Duration.ofMillis(50)) { "Springfield, IL" in composeTexts(page) }

        val condition = store.weatherCard("62701").getAsJsonObject("weather").get("condition").asString
        assertTrue(composeTexts(page).toString(), composeTexts(page).containsAll(listOf("Springfield, IL", condition)))

        clickable(page, "Springfield, IL")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(controller!!.get()).nextStartedActivity
        assertEquals(WeatherDetailActivity::class.java.name, started.component!!.className)
        assertEquals("62701", (started.getSerializableExtra("location") as Location2).postalCode)
        // the page stays open once the server has answered its weather (without a place it closes at once)
        val asked = { ApiServer.start().requests().count { it.contains("weather/get-weather-detail") } }
        val before = asked()
        val weather = Robolectric.buildActivity(WeatherDetailActivity::class.java, started).setup()
        waitFor { asked() > before }
        waitFor(times = 20) { weather.get().isFinishing }
        assertFalse(weather.get().isFinishing)
        weather.pause().stop().destroy()
    }

    /** The texts of the Compose content under a view. */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { all(it) }
}
