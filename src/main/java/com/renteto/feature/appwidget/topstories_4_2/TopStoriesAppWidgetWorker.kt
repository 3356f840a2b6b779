/*
 * Fetches the latest top stories for the widget, saves the first three as JSON in shared
 * preferences and rebuilds every placed widget so its list rereads them. The fetch is dispatched
 * with a listener callback. Storage and the widget update run from that callback, while doWork
 * returns success once the request is dispatched.
 */
package com.renteto.feature.appwidget.topstories_4_2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.GsonHolder
import app.util.SpUtils
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.appwidget.GetTopStoriesNewsListApi
import com.renteto.data.News
import com.renteto.feature.appwidget.service.bean.NewsList
import com.renteto.infra.router.NewsStartActivity
import app.source.SourcePage

class TopStoriesAppWidgetWorker(context: Context, workerParams: WorkerParameters) : Worker(context,
    workerParams
) {

    override fun doWork(): Result {
        GetTopStoriesNewsListApi(object : EasyListener() {
            override fun onAllFinish(task: BaseAPI?) {
                val task = task as GetTopStoriesNewsListApi
                val newsList = task.newsList
                // A null result still refreshes the widget, which then shows whatever stories were
                // stored before.
                if (newsList != null) {
                    storeTopStoriesNewsItems(newsList)
                }
                updateWidget(applicationContext)
            }
        }).dispatch()
        return Result.success()
    }

    private fun storeTopStoriesNewsItems(newsList: NewsList) {
        // An empty result leaves the previously stored stories in place.
        if (newsList.news.isNotEmpty()) {
            SpUtils.getDefault().remove("app_widget_newest_top_stories")
            val tempData = arrayListOf<News>()
            // Indices 0 to 2 are kept, so a ten-item response stores three stories.
            newsList.news.forEachIndexed { index, item ->
                if (index <= 2) {
                    tempData.add(item)
                }
            }
            SpUtils.getDefault().putString(
                "app_widget_newest_top_stories",
                GsonHolder.toJson(tempData)
            )
        }
    }

    private fun updateWidget(context: Context) {
        val serviceIntent = Intent(context, TopStoriesAppWidgetService::class.java).apply {
            // Putting the intent's own URI encoding into its data gives it a data value, which
            // Intent.filterEquals compares, unlike extras.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.layout_top_stroies_app_widget)
        remoteViews.setRemoteAdapter(R.id.lv_container, serviceIntent)
        // setup the jump action when user click the items
        val activityIntent = Intent(context, NewsStartActivity::class.java).apply {
            putExtra("action_source", SourcePage.TOP_STORIES_WIDGET)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        // The template launches NewsStartActivity tagged with the widget source; each row's
        // fill-in intent supplies the story.
        remoteViews.setPendingIntentTemplate(
            R.id.lv_container, PendingIntent.getActivity(context,
                TopStoriesAppWidget.TOP_STORIES_APP_WIDGET_REQUEST_CODE, activityIntent,
                // Mutable: each row's fill-in intent is merged into this template.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, TopStoriesAppWidget::class.java)
        appWidgetManager.updateAppWidget(componentName, remoteViews)
        // Updating by component name covers every placed instance, and notifying their list makes
        // the factory's onDataSetChanged reload the stored stories.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.lv_container)
    }
}
