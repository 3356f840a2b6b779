package com.renteto.feature.newslist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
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
import org.robolectric.Shadows.shadowOf

/** Pulling a channel's list down loads it again from the server replacement and keeps showing its cards. */
@RunWith(RobolectricTestRunner::class)
class NewsListFragmentTest {

    @Test
    fun pullToRefreshReloadsTheChannel() {
        val server = ApiServer.start()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val title = "Road work closes Elm Street for two weeks"
        waitFor { texts(activity.window.decorView).contains(title) }
        val loads = server.requests().count { it.contains("channel/news-list-for-channel") }

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContent) as NewsListFragment<*>
        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        NewsListFragment.runPullToRefresh(fragment)
        waitFor { server.requests().count { it.contains("channel/news-list-for-channel") } > loads && !refresh.isRefreshing }

        assertTrue(server.requests().count { it.contains("channel/news-list-for-channel") } > loads)
        assertFalse(refresh.isRefreshing)
        assertTrue(texts(activity.window.decorView).contains(title))
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            // the main looper's clock runs as on a phone: the list shows its loading state for at least 1.5 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
