package com.renteto.feature.trendingtopic.ui

import android.os.Looper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trending topics page lists the server's trending topics, the most liked first. */
@RunWith(RobolectricTestRunner::class)
class TrendingTopicListActivityTest {

    @Test
    fun listsTheTrendingTopics() {
        ApiServer.start()
        LocalServerConfig.install()
        val activity = Robolectric.buildActivity(TrendingTopicListActivity::class.java).setup().get()

        val mostLiked = "Local bakery wins state pie contest"
        repeat(100) {
            if (texts(activity.window.decorView).contains(mostLiked)) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains(mostLiked))
        assertTrue(shown.indexOf(mostLiked) < shown.indexOf("High school robotics team heads to nationals"))
    }
}
