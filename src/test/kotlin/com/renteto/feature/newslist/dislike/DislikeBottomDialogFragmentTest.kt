package com.renteto.feature.newslist.dislike

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.newslist.NewsListFragment
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Not interested" on a short video card's dislike sheet takes the card out of the feed and tells the server, which hides it for the user. */
@RunWith(RobolectricTestRunner::class)
class DislikeBottomDialogFragmentTest {

    @Test
    fun notInterestedInAVideoCardRemovesItAndHidesItOnTheServer() {
        val store = ApiServer.start().store()
        val account = store.login("neighbor@example.com", "neighbor-pass")
        LocalServerConfig.install(account.get("cookie").asString)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("-999", "For you", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContent) as NewsListFragment<*>
        waitFor(Duration.ofMillis(50)) { texts(activity.window.decorView).contains("City council approves new park on the riverfront") }
        val list = fragment.mListView as RecyclerView
        val title = "Harbor fireworks light up the bay"
        val card = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            waitFor(Duration.ofMillis(50)) { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { texts(it).contains(title) }
        }

        card.findViewById<View>(R.id.feedCardHeaderBtnFeedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.fragments.first { it is DislikeBottomDialogFragment }
        waitFor(Duration.ofMillis(50)) { find(sheet.requireView(), "Not interested in this video") != null }
        generateSequence(find(sheet.requireView(), "Not interested in this video")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val hidden = { store.hidden(account.get("profile_id").asString).contains("vid-1") }
        waitFor(Duration.ofMillis(50)) { hidden() && (0 until list.childCount).none { texts(list.getChildAt(it)).contains(title) } }

        assertTrue(hidden())
        assertFalse((0 until list.childCount).any { texts(list.getChildAt(it)).contains(title) })
    }
}
