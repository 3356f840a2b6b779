package com.renteto.feature.newslist

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pulling a channel's list down loads it again from the server replacement and keeps showing its cards. */
@RunWith(RobolectricTestRunner::class)
class NewsListFragmentTest {

    @Test
    fun pullToRefreshReloadsTheChannel() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val title = "Road work closes Elm Street for two weeks"
        waitFor(Duration.ofMillis(20)) { texts(activity.window.decorView).contains(title) }
        val loads = server.requests().count { it.contains("channel/news-list-for-channel") }

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContent) as NewsListFragment<*>
        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        NewsListFragment.runPullToRefresh(fragment)
        waitFor(Duration.ofMillis(20)) { server.requests().count { it.contains("channel/news-list-for-channel") } > loads && !refresh.isRefreshing }

        assertTrue(server.requests().count { it.contains("channel/news-list-for-channel") } > loads)
        assertFalse(refresh.isRefreshing)
        assertTrue(texts(activity.window.decorView).contains(title))
    }
}
