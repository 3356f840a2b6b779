package com.renteto.feature.appwidget.topstories_4_2

import android.widget.FrameLayout
import android.widget.TextView
import appcontext.AppContextHolder
import app.util.GsonHolder
import app.util.SpUtils
import com.renteto.R
import com.renteto.data.News
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Top Stories widget's list shows the stories its worker cached, one row each. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesAppWidgetFactoryTest {

    @Test
    fun rowsComeFromTheCachedStories() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        val stories = arrayListOf(
            News().apply { docid = "0aAAa001"; title = "City council approves new park on the riverfront" },
            News().apply { docid = "0aAAa002"; title = "Storm brings heavy rain to the coast tonight" },
        )
        SpUtils.getDefault().putString("app_widget_newest_top_stories", GsonHolder.toJson(stories))

        val factory = TopStoriesAppWidgetFactory(context, null)
        factory.onCreate()

        assertEquals(2, factory.count)
        assertNotNull(factory.getViewAt(1))
        assertNull(factory.getViewAt(2))
    }

    @Test
    fun aRefreshShowsTheNewStories() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        SpUtils.getDefault().putString("app_widget_newest_top_stories",
            GsonHolder.toJson(arrayListOf(News().apply { docid = "0aAAa001"; title = "Old story" })))
        val factory = TopStoriesAppWidgetFactory(context, null)
        factory.onCreate()
        factory.getViewAt(0)

        SpUtils.getDefault().putString("app_widget_newest_top_stories",
            GsonHolder.toJson(arrayListOf(News().apply { docid = "0aAAa002"; title = "New story" })))
        factory.onDataSetChanged()

        val row = factory.getViewAt(0)!!.apply(context, FrameLayout(context))
        assertEquals("New story", row.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
