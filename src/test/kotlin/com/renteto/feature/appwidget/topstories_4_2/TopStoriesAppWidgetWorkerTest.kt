package com.renteto.feature.appwidget.topstories_4_2

import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.R
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The system's widget update broadcast runs the Top Stories worker: the widget's rows become the server's first three stories. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesAppWidgetWorkerTest {

    private class LocalServerConfig : AppConfig() {
        override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
        override fun isDebugVersion() = false
        override fun enableLog() = false
        override fun isNBApi(url: String) = url.startsWith(getServerPath())
        override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
        override fun getCookie(): String? = null
        override fun getAuthorization(): String? = null
        override fun handleEncryptError(code: Int) {}
        override fun reportIssue(name: String, values: ContentValues) {}
        override fun reportNetworkError(params: JsonObject) {}
    }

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
