package com.renteto.feature.newslist.dislike

import android.content.Intent
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.NewsChannelListActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Not interested" on a card's feedback sheet takes the card out of the list and reports it to the server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {

    @Test
    fun notInterestedRemovesTheCardAndReportsIt() {
        val server = ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("k1174", "Local", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val title = "Road work closes Elm Street for two weeks"
        waitFor(Duration.ofMillis(20)) { texts(activity.window.decorView).contains(title) }

        val card = generateSequence(find(activity.window.decorView, title)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.feedCardHeaderBtnFeedback) != null }
        card.findViewById<View>(R.id.feedCardHeaderBtnFeedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is FeedbackFragment } as FeedbackFragment
        generateSequence(find(sheet.requireView(), "Not interested in this story")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor(Duration.ofMillis(20)) { server.requests().any { it.contains("interact/negative-feedback") } && !texts(activity.window.decorView).contains(title) }

        assertFalse(texts(activity.window.decorView).contains(title))
        assertTrue(texts(activity.window.decorView).contains("High school robotics team heads to nationals"))
        assertTrue(server.requests().any { it.contains("interact/negative-feedback") })
    }
}
