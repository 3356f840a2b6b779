package com.renteto.feature.appwidget.topstories_4_2

import android.appwidget.AppWidgetManager
import android.widget.ListView
import android.widget.TextView
import app.util.GsonHolder
import app.util.SpUtils
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.data.News
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Top Stories widget the launcher adds lists the cached stories through the widget's service, one row each. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesAppWidgetTest {

    @Before
    fun newInstall() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        SpUtils.getDefault().remove("temp_store_widget_src_desc")
    }

    @After
    fun forgetStories() {
        SpUtils.getDefault().remove("app_widget_newest_top_stories")
    }

    @Test
    fun anAddedWidgetListsTheCachedStories() {
        val app = RuntimeEnvironment.getApplication()
        val titles = listOf("Bridge reopens after repairs", "School board race draws five candidates")
        SpUtils.getDefault().putString("app_widget_newest_top_stories",
            GsonHolder.toJson(titles.mapIndexed { i, t -> News().apply { docid = "0aAAa00$i"; title = t } }))

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The launcher's host applies each update to a fresh view (the shadow's reapply has no host to bind the list to).
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val id = widgets.createWidget(TopStoriesAppWidget::class.java, R.layout.layout_top_stroies_app_widget)

        val list = widgets.getViewFor(id).findViewById<ListView>(R.id.lv_container)
        val rows = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.tv_title).text.toString()
        }
        assertEquals(titles, rows)
    }
}
