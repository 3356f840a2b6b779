package com.renteto.feature.appwidget.channels_1_1

import android.app.PendingIntent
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
import com.renteto.feature.appwidget.ChannelInfoForWidget
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper
import com.renteto.feature.home.HomeActivity

/**
 * A 1x1 home-screen shortcut to one channel: its icon and name; a tap opens the app on that
 * channel (HomeActivity reads channelid, default_tab and channels_widget).
 */
open class ChannelAppWidget(private val channel: ChannelInfoForWidget) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra("channelid", channel.channelId)
            putExtra("default_tab", "channel")
            putExtra("channels_widget", channel.channelWidget)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            context, channel.channelRequestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        for (appWidgetId in appWidgetIds) {
            val remoteViews = RemoteViews(context.packageName, R.layout.layout_channel_app_widget)
            remoteViews.setImageViewResource(R.id.channel_widget_icon, channel.channelIconRes)
            remoteViews.setTextViewText(R.id.channel_widget_name, channel.channelName)
            remoteViews.setOnClickPendingIntent(R.id.channel_widget_container, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
        // The pin request of AppWidgetUtils stored its source: this update is the widget just added.
        val src = SpUtils.getDefault().getString("temp_store_widget_src_desc", null)
        if (src == channel.channelSrc) {
            if (AppWidgetUtils.needPinWidgetSuccessToast()) {
                ToastUtils.showToastResource(R.string.app_widget_add_success, Toast.LENGTH_LONG, false)
            }
            AppWidgetTrackerHelper.reportAddWidgetButtonClick(true, src)
            SpUtils.getDefault().putString("temp_store_widget_src_desc", "")
        }
    }
}

class LocalAppWidget : ChannelAppWidget(ChannelInfoForWidget.LOCAL)

class CrimeMapAppWidget : ChannelAppWidget(ChannelInfoForWidget.CRIME_MAP)

class HeadlinesAppWidget : ChannelAppWidget(ChannelInfoForWidget.HEADLINES)

class TrendingAppWidget : ChannelAppWidget(ChannelInfoForWidget.TRENDING)
