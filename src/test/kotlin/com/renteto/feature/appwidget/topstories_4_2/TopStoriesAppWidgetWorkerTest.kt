package com.renteto.feature.appwidget.topstories_4_2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The system's widget update broadcast runs the Top Stories worker: the widget's rows become the server's first three stories. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesAppWidgetWorkerTest {

    @Test
    fun updateBroadcastRefreshesTheStoriesFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val server = ApiServer.start()
        AppContextHolder.appConfig = LocalServerConfig()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())
        val widgetIds = shadowOf(AppWidgetManager.getInstance(app))
            .createWidgets(TopStoriesAppWidget::class.java, R.layout.layout_top_stroies_app_widget, 1)

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, TopStoriesAppWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds))
        shadowOf(Looper.getMainLooper()).idle()

        val stories = server.store().feed(null, 0, 3, null).map { it.asJsonObject.get("title").asString }
        val factory = TopStoriesAppWidgetFactory(app, null)
        factory.onCreate()
        val rows = (0 until factory.count).map {
            factory.getViewAt(it)!!.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_title).text.toString()
        }
        assertEquals(3, stories.size)
        assertEquals(stories, rows)
    }
}
