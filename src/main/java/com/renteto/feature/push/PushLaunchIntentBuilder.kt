package com.renteto.feature.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.source.SourcePage
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity

/**
 * The intents a push notification starts: the article it announces, the home inbox for the
 * feedback button, and the broadcast that reports a cleared or dismissed notification.
 */
object PushLaunchIntentBuilder {

    /**
     * Opens the push's article (rid) in the detail page, with the push's extras; null when the
     * push names no article.
     */
    @JvmStatic
    fun buildLaunchIntent(context: Context, pushData: PushData, sourcePage: SourcePage, pushSrc: String?): Intent? {
        if (pushData.rid.isNullOrEmpty()) {
            return null
        }
        val news = News()
        news.docid = pushData.rid
        news.title = pushData.desc
        news.image = pushData.image
        return Intent(context, NewsDetailActivity::class.java).apply {
            putExtra("news", news)
            putExtra("source_type", 10)
            putExtra("pushId", pushData.pushId)
            putExtra("notifyId", pushData.notifyId)
            putExtra("title", pushData.title ?: "")
            putExtra("pushSrc", pushData.source)
            putExtra("reason", pushData.reason)
            putExtra("push_launch", pushData.pushLaunch)
            putExtra("push_data_json", pushData.payloadJsonStr)
            putExtra("push_action_buitton", pushSrc)
            putExtra("action_source", sourcePage)
        }
    }

    /** The feedback button opens the home inbox, which then asks what was wrong with the push. */
    @JvmStatic
    fun getUserFeedbackNotificationIntent(context: Context, pushData: PushData): PendingIntent {
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra("push_action_buitton", "user_feedback")
            putExtra("pushId", pushData.pushId)
            putExtra("notifyId", pushData.notifyId)
            putExtra("push_data_json", pushData.payloadJsonStr)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        return PendingIntent.getActivity(
            context,
            pushData.notifyId + 1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** The "not interested" button: reported like a cleared notification. */
    @JvmStatic
    fun getDismissIntent(context: Context, pushData: PushData): PendingIntent {
        return clearBroadcast(context, pushData, "not_interest", pushData.notifyId + 2)
    }

    /** Sent when the user swipes the notification away. */
    @JvmStatic
    fun getClearNotificationIntent(context: Context, pushData: PushData): PendingIntent {
        return clearBroadcast(context, pushData, "clear", pushData.notifyId)
    }

    private fun clearBroadcast(context: Context, pushData: PushData, action: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, ClearNotificationReceiver::class.java).apply {
            this.action = action
            putExtra("pushId", pushData.pushId)
            putExtra("notifyId", pushData.notifyId)
            putExtra("push_data_json", pushData.payloadJsonStr)
        }
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
