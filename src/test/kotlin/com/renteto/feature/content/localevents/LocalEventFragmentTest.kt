package com.renteto.feature.content.localevents

import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The local events channel opens LocalEventFragment, which lists the events the server replacement has. */
// A phone-sized window: the popular row fills the default one (470 px high), and the list composes only the rows it holds.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class LocalEventFragmentTest {

    @Test
    fun listsTheLocalEvents() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k122725", "Local Events", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()

        repeat(100) {
            if (texts(activity.window.decorView).contains("Winter Farmers Market")) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains("Winter Farmers Market"))
        assertTrue(shown.contains("Illinois State Fairgrounds, Springfield, IL"))
        assertTrue(ApiServer.start().requests().any { it.contains("events/list") })
    }
}
