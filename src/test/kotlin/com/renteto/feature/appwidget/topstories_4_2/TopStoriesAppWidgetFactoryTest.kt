package com.renteto.feature.appwidget.topstories_4_2

import appcontext.AppContextHolder
import app.util.GsonHolder
import app.util.SpUtils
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
}
