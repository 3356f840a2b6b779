/*
 * Provides the home-screen top-stories widget: each update binds the widget's list to
 * TopStoriesAppWidgetService, whose factory draws rows from stored stories, and asks the list to
 * reload. The first update after an add that recorded a source description also reports the add,
 * marks the widget installed and schedules a periodic TopStoriesAppWidgetWorker refresh under one
 * unique name. onDisabled cancels that name when the last widget goes away.
 */
package com.renteto.feature.appwidget.topstories_4_2

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.Toast
import app.common.ui.ToastUtils
import app.util.SpUtils
import com.renteto.R
import com.renteto.feature.appwidget.AppWidgetUtils
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper
import java.util.concurrent.TimeUnit

open class TopStoriesAppWidget : AppWidgetProvider() {

    /**
     * Set false after the first-install block runs; that block is also gated on the stored source
     * description, which is cleared at its end.
     */
    private var isFirstInstallWidget: Boolean = true

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each widget instance gets a fresh layout whose list view is backed by the remote views
        // service.
        for (appWidgetId in appWidgetIds) {
            val remoteViews = RemoteViews(context.packageName, R.layout.layout_top_stroies_app_widget)
            remoteViews.setRemoteAdapter(R.id.lv_container, Intent(context, TopStoriesAppWidgetService::class.java))

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

        // update listview of widget
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_container)

        // Runs only while a non-empty source description is stored, so a cleared or never-set
        // value skips reporting and scheduling.
        if (isFirstInstallWidget && !SpUtils.getDefault().getString("temp_store_widget_src_desc", null).isNullOrEmpty()) {
            if (AppWidgetUtils.needPinWidgetSuccessToast()) {
                ToastUtils.showToastResource(R.string.app_widget_add_success, Toast.LENGTH_LONG, false)
            }
            SpUtils.getDefault().putBoolean("has_top_stories_widget_installed", true)
            // report the successful widget install together with its source
            AppWidgetTrackerHelper.reportAddWidgetButtonClick(
                true,
                SpUtils.getDefault().getString("temp_store_widget_src_desc", null)
            )
            // refresh every 30 minutes
            val builder = PeriodicWorkRequestBuilder<TopStoriesAppWidgetWorker>(
                1800000L, TimeUnit.MILLISECONDS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(false)
                        .setRequiresStorageNotLow(false)
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
                ).build()
            // REPLACE swaps any existing schedule under WORKER_NAME for this one, so repeated
            // installs keep a single periodic job.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORKER_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                builder
            )
            isFirstInstallWidget = false
            SpUtils.getDefault().putString("temp_store_widget_src_desc", "")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // ACTION_UPDATE_WIDGET is the standard update action, so each update broadcast also queues
        // a one-off fetch after super has dispatched onUpdate.
        if (intent.action == ACTION_UPDATE_WIDGET) {
            val workManager = WorkManager.getInstance(context)
            val workRequest = OneTimeWorkRequestBuilder<TopStoriesAppWidgetWorker>().build()
            workManager.enqueue(workRequest)
        }
    }

    override fun onDisabled(context: Context) {
        // remove the workers when user removed the widget.
        WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME)
    }

    companion object {
        const val ACTION_UPDATE_WIDGET = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        private const val WORKER_NAME = "TopStoriesAppWidgetWorker"

        const val TOP_STORIES_APP_WIDGET_REQUEST_CODE = 10003
    }
}
