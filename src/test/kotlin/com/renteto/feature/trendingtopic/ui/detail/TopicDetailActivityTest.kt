package com.renteto.feature.trendingtopic.ui.detail

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.find
import apiserver.texts
import apiserver.waitFor
import com.renteto.feature.trendingtopic.ui.TrendingTopicListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tapping a trending topic opens its topic page for that topic: its story, the related stories and the reactions. */
@RunWith(RobolectricTestRunner::class)
class TopicDetailActivityTest {

    @Test
    fun tappingATopicOpensItsPage() {
        ApiServer.start()
        LocalServerConfig.install()
        val list = Robolectric.buildActivity(TrendingTopicListActivity::class.java).setup().get()
        val topic = "Local bakery wins state pie contest"
        repeat(100) {
            if (find(list.window.decorView, topic) != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // A person's tap on the topic's title goes to the card under it.
        val title = find(list.window.decorView, topic)!!
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(0, 0, action, at[0] + title.width / 2f, at[1] + title.height / 2f, 0)
            list.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(list).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, next.component?.className)
        assertEquals("topic_0aAAa003", next.getStringExtra("topic_id"))
        assertEquals(topic, next.getStringExtra("topic_title"))

        // The topic's page shows its story and the related stories.
        val page = Robolectric.buildActivity(TopicDetailActivity::class.java, next).setup()
        val related = "City council approves new park on the riverfront"
        waitFor { find(page.get().window.decorView, related) != null }
        assertNotNull(find(page.get().window.decorView, topic))
        assertNotNull(find(page.get().window.decorView, related))

        // Under them, the reactions (the reader scrolls down to them): the comments readers made on the topic's story.
        val shown = { texts(page.get().window.decorView).any { it.contains("Best pie in the county.") } }
        waitFor { shown().also { if (!it) page.get().binding.list.scrollBy(0, 300) } }
        assertTrue(shown())
        page.pause().stop().destroy()
    }
}
