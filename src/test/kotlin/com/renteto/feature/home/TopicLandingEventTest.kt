package com.renteto.feature.home

import android.content.Intent
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import com.renteto.R
import com.renteto.common.web.NBWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A topic card of the feed opens TopicLandingActivity, which shows the event the server has for the topic and opens its page. */
@RunWith(RobolectricTestRunner::class)
class TopicLandingEventTest {

    @Test
    fun showsTheTopicsEventAndOpensItsPage() {
        ApiServer.start()
        LocalServerConfig.install()
        // As RecyclerListFragment starts it for a card of content type GENERIC_TOPIC.
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicLandingActivity::class.java)
            .putExtra("internalTag", "k1174")
            .putExtra("docId", "tp-1")
        val controller = Robolectric.buildActivity(TopicLandingActivity::class.java, intent).setup()
        val activity = controller.get()

        waitFor { "Holiday Lights Parade" in shownTexts(activity.window.decorView) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.containsAll(listOf("Holiday Lights Parade", "Floats and marching bands light up the square.",
            "Old State Capitol Plaza, Springfield, IL", "Sat, Dec 20, 6:00 PM", "Springfield Parks District")))

        activity.findViewById<android.view.View>(R.id.label_two).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("https://events.example/ev-1", (web.getSerializableExtra("param") as NBWebActivity.WebParams).url)
        controller.pause().stop().destroy()
    }
}
