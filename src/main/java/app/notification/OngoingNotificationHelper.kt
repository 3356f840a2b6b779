/*
 * Builds and rotates one persistent news notification, which showNext posts under id 10001.
 * OngoingNewsListener fills the object's three fields, and showNext steps through them, building
 * and posting the next item. A remote flag picks one of two styles in buildNotification: a
 * standard push notification rebuilt to be silent and not auto-cancelling, or a custom layout with
 * a title, a thumbnail, and next and close buttons that broadcast to NextNewsReceiver. Both
 * callers store each built notification on OngoingNotificationWorker.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.RemoteViews
import app.glide.ImageUrlHelper
import app.news.routing.NewsIntents
import app.source.SourcePage
import app.util.PreferenceStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.NotificationHelper
import com.renteto.feature.push.PushUtil
import com.renteto.push.service.NextNewsReceiver
import com.renteto.push.service.OngoingNotificationWorker
import androidx.core.content.ContextCompat
import app.work3.DisplayUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import config.RemoteConfig

object OngoingNotificationHelper {
    /**
     * OngoingNewsListener replaces this list whenever a non-empty page arrives. While it is empty,
     * showNext requests a refresh instead of rotating.
     */
    var newsList: List<News> = emptyList()
    var currentIndex = 0
    var baseIndex = 0

    @SuppressLint("MissingPermission")
    fun buildNotification(news: News): Notification? {
        // With this flag on, the shared push helper builds the notification from a PushData
        // carrying the document id, title and image, and a null result from it makes this method
        // return null.
        if (RemoteConfig.isEnabled("push_ongoing_normal_style")) {
            val pushData = PushData().apply {
                rid = news.docid
                pushId = "10001"
                mNotifyId = 10001
                rtype = "news"
                subtitle = "Headlines"
                image = news.image
                desc = news.title
                style = PushData.STYLE.DEFAULT
                source = "nonlocal_topheadline"
                reason = "history"
            }

            val notification = NotificationHelper.getNotification(
                ParticleApplication.instance,
                pushData
            ) ?: return null

            val builder = NotificationCompat.Builder(
                ParticleApplication.instance,
                notification
            )
            // Both branches apply the same settings: no auto cancel, high priority, silent, no sound
            // and no vibration.
            builder.setAutoCancel(false)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSilent(true)
            builder.setSound(null)
            builder.setVibrate(null)
            return builder.build()
        } else {
            val context = ParticleApplication.instance
            val contentView =
                RemoteViews(context.packageName, R.layout.layout_ongong_notification_news_break)
            contentView.setTextViewText(R.id.title, news.title)

            val clickIntent = NewsIntents.buildNewsDetailIntent(
                context,
                news,
                null,
                null
            ).apply {
                putExtra("doc_id", news.docid)
                putExtra(
                    "action_source_val_str",
                    SourcePage.toSourceValue(SourcePage.PUSH)
                )
                putExtra("pushSrc", "nonlocal_topheadline")
                putExtra("no_cjv", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The task stack places NewsDetailActivity's declared parents under the detail screen,
            // so pressing Back after opening from the notification stays inside the app.
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(NewsDetailActivity::class.java)
            stackBuilder.addNextIntent(clickIntent)
            // The request code is the story's hash, so each story gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras when the same story is rebuilt.
            val clickPendingIntent = stackBuilder.getPendingIntent(
                news.hashCode(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val nextIntent = Intent(context, NextNewsReceiver::class.java).apply {
                putExtra("action_type", "com.dalnelin.push.next")
            }
            // Next and close target the same receiver and differ only in their extras, which
            // PendingIntent matching ignores. The separate request codes 1 and 2 keep them from
            // replacing each other.
            val nextPendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            contentView.setOnClickPendingIntent(R.id.next, nextPendingIntent)

            val closeIntent = Intent(context, NextNewsReceiver::class.java).apply {
                putExtra("action_type", "com.dalnelin.push.close")
            }
            val closePendingIntent = PendingIntent.getBroadcast(
                context,
                2,
                closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            contentView.setOnClickPendingIntent(R.id.close, closePendingIntent)

            val notificationManager = ParticleApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            PushUtil.createNotificationChannels(notificationManager, null, 3)

            val builder = NotificationCompat.Builder(
                context,
                "news_break_other"
            )
            builder.setSmallIcon(R.drawable.icon_notification)
            builder.setContentIntent(clickPendingIntent)
            builder.setCustomContentView(contentView)
            builder.setCustomBigContentView(contentView)

            builder.setAutoCancel(false)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSilent(true)
            builder.setSound(null)
            builder.setVibrate(null)

            // When this flag is on, swiping the notification away sends the same broadcast as the
            // close button.
            if (RemoteConfig.isEnabled("push_ongoing_dismiss_block_1d")) {
                builder.setDeleteIntent(closePendingIntent)
            }

            val notification = builder.build()

            // The thumbnail is loaded asynchronously into the already built notification.
            val target = NotificationTarget(context, R.id.image, contentView, notification, 10001)

            val requestBuilder = Glide.with(context.applicationContext)
                .asBitmap()
                .load(
                    ImageUrlHelper.getSizedImageUrl(
                        DisplayUtils.dpToPx(40),
                        DisplayUtils.dpToPx(54),
                        news.image
                    )
                )
                .apply(
                    RequestOptions().transform(RoundedCorners(DisplayUtils.dpToPx(6)))
                )
            requestBuilder.into(target)

            return notification
        }
    }

    /**
     * Advances to the next story. With force false the index wraps: with 3 items and currentIndex
     * 2, it becomes 3, then 0, and item 0 is shown. With force true it stays at 3, so the else
     * branch requests the next page at baseIndex + 3.
     */
    fun showNext(context: Context, force: Boolean) {
        if (newsList.isEmpty()) {
            // The refresh count is 10 plus the stored start. For example, a stored 20 gives 30,
            // and an absent value gives 10.
            val aggressiveTimes = 10 + PreferenceStore.getInt(0, "news_current_start")
            PushUtil.initRefreshNewsService(aggressiveTimes)
            return
        }
        currentIndex++
        if (!force && currentIndex >= newsList.size) {
            currentIndex = 0
        }
        if (currentIndex < newsList.size) {
            // A null build returns here with currentIndex already advanced, so the next call moves
            // past this item.
            val notification = buildNotification(newsList[currentIndex]) ?: return
            OngoingNotificationWorker.notification = notification

            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // The worker's copy is updated even without the POST_NOTIFICATIONS grant; only posting
            // waits for it.
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                notificationManagerCompat.notify(10001, notification)
            }
        } else {
            // This is reached only when force pushed the index past the end. For example,
            // baseIndex 20 with 10 items asks for 30.
            PushUtil.initRefreshNewsService(baseIndex + newsList.size)
        }
    }
}
