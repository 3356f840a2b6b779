package com.renteto.feature.newslist

import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import com.renteto.data.channel.Channel
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A channel's page loads the channel's news from the server replacement and shows its cards. */
@RunWith(RobolectricTestRunner::class)
class NewsChannelListActivityTest {

    @Before
    fun setUp() {
        ApiServer.start()
        LocalServerConfig.install()
    }

    @Test
    fun showsTheChannelsNews() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()

        val title = "High school robotics team heads to nationals"
        repeat(100) {
            if (texts(activity.window.decorView).contains(title)) return@repeat
            // the main looper's clock runs as on a phone: the list shows its loading state for at least 1.5 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(50)
        }
        assertTrue(texts(activity.window.decorView).contains(title))
        assertTrue(ApiServer.start().requests().any { it.contains("channel/news-list-for-channel") })
    }
}
