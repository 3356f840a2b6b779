/*
 * Schedules two periodic WorkManager jobs when the app starts: a notification fetch and a daily
 * weather notification, each only for an active account with a positive user id. Each job is first
 * cancelled by its unique name and then enqueued with KEEP, so every start replaces the earlier
 * schedule with freshly computed timing. The fetch job's delay and interval come from the user id
 * and two AdFeatureFlag switches, while the weather job's first run is aimed at an hour of day
 * read from RemoteConfig. The system notification status is synced at the end in every case.
 */
package app.startup2

import config.RemoteConfig
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import app.push.AppState
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.renteto.ParticleApplication
import com.renteto.common.service.NotificationFetchWorker
import com.renteto.common.service.NotificationWeatherWorker
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.push.PushUtil
import com.renteto.infra.ui.AppSessionTracker
import flags.AdFeatureFlag
import java.time.Duration
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.TimeUnit
import lifecycle.AppLifecycleModule

class NotificationScheduler : AppLifecycleModule() {
    override fun init(application: ParticleApplication?) {
    }

    override fun onAppStart(source: String?) {
        // The fetch job is left untouched while the current activity is one that PushUtil treats
        // as a dialog push activity; the weather job and the status sync below still run.
        if (!PushUtil.isDialogPushActivity(AppSessionTracker.InstanceHolder.instance.currentActivity)) {
            val userId: Int = GlobalDataCache.getInstance().activeAccount.userId
            if (userId > 0) {
                val initialDelay: Int
                var flexMinutes: Int
                // The delay is fixed per user: userId % 50 + 10 lies between 10 and 59 minutes, so
                // user 1234 waits 44 minutes and user 1250 waits 10.
                initialDelay = userId % 50 + 10
                flexMinutes = initialDelay
                if (AdFeatureFlag.RandomNotificationWorkerInit.isEnabled) {
                    // With the flag on, the per-user delay is replaced by a random one in the same
                    // 10 to 59 minute range.
                    flexMinutes = Random().nextInt(50) + 10
                }
                var interval = 30
                if (AdFeatureFlag.RandomNotificationWorkerInterval.isEnabled) {
                    // With this flag on, the interval becomes 30 to 34 minutes instead of a fixed
                    // 30.
                    interval = 30 + Random().nextInt(5)
                }
                val fetchNotificationParams: NetworkType = NetworkType.CONNECTED
                // The value in flexMinutes is used as the initial delay, not as a flex window. The
                // constraints require a connected network and set no charging, idle, battery or
                // storage requirement and no content URI triggers.
                val periodicWorkRequest: PeriodicWorkRequest =
                    PeriodicWorkRequest.Builder(
                        NotificationFetchWorker::class.java,
                        interval.toLong(),
                        TimeUnit.MINUTES
                    ).setInitialDelay(flexMinutes.toLong(), TimeUnit.MINUTES)
                        .setConstraints(
                            Constraints(
                                fetchNotificationParams,
                                false,
                                false,
                                false,
                                false,
                                -1L,
                                -1L,
                                LinkedHashSet<Constraints.ContentUriTrigger>()
                                    .toSet()
                            )
                        ).build()

                val instance: ParticleApplication = ParticleApplication.instance
                WorkManager.getInstance(instance)
                    .cancelUniqueWork("fetch_notification")
                WorkManager.getInstance(instance).enqueueUniquePeriodicWork(
                    "fetch_notification",
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodicWorkRequest
                )
            }
        }

        val activeAccount: ParticleAccount = GlobalDataCache.getInstance().activeAccount
        if (activeAccount.userId > 0 && AdFeatureFlag.CLIENT_WEATHER_PUSH.isEnabled) {
            // The config value is an hour of day as text; a blank value leaves the weather job as
            // it was.
            val config: String =
                RemoteConfig.instance.getStringPelriMex("client_p_lh", "")
            if (config.isNotBlank()) {
                try {
                    val instance: ParticleApplication = ParticleApplication.instance
                    // The initial delay is computed inside run. config.toInt() throws
                    // NumberFormatException on non-numeric text, which is caught below, so nothing
                    // is rescheduled. Calendar is lenient by default, so an hour above 23 rolls
                    // into the next day.
                    val request: PeriodicWorkRequest =
                        PeriodicWorkRequest.Builder(NotificationWeatherWorker::class.java, 24L, TimeUnit.HOURS)
                            .setInitialDelay(
                                Duration.ofMillis(
                                    run {
                                        // 获取配置的小时数
                                        val hour: Int =
                                            config.toInt() // 将字符串类型的配置转为int类型
                                        // 设置目标时间为今日的指定小时数
                                        val targetTime: Calendar = Calendar.getInstance()
                                        targetTime.setTimeInMillis(System.currentTimeMillis())
                                        targetTime.set(
                                            Calendar.HOUR_OF_DAY,
                                            hour
                                        ) // 设置小时为配置的小时数
                                        targetTime.set(
                                            Calendar.MINUTE,
                                            0
                                        ) // 设置分钟为0
                                        targetTime.set(
                                            Calendar.SECOND,
                                            0
                                        ) // 设置秒为0
                                        targetTime.set(
                                            Calendar.MILLISECOND,
                                            0
                                        ) // 设置毫秒为0
                                        // 如果当前时间晚于目标时间，通知发送到明天的同一时间
                                        if (targetTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            // At 14:30, a configured "9" gives today at 09:00,
                                            // which has already passed, so the target moves to
                                            // tomorrow at 09:00 and the delay is 18.5 hours; "20"
                                            // gives 5.5 hours.
                                            targetTime.add(
                                                Calendar.DAY_OF_YEAR,
                                                1
                                            ) // 如果已过目标时间，选择明天的时间
                                        }
                                        // 计算从当前时间到目标时间的延迟时间
                                        (targetTime.getTimeInMillis() - System.currentTimeMillis())
                                    })
                            )
                            .build()

                    // Uses the same cancel-then-KEEP replacement as the fetch job, under its own
                    // unique name.
                    WorkManager.getInstance(instance).cancelUniqueWork("fetch_weather")
                    WorkManager.getInstance(instance).enqueueUniquePeriodicWork(
                        "fetch_weather",
                        ExistingPeriodicWorkPolicy.KEEP,
                        request
                    )
                } catch (e: java.lang.Exception) {
                    // 处理异常
                    e.printStackTrace()
                }
            }
        }

        // Runs on every start, whichever branches above were taken.
        AppState.syncSystemNotificationStatus(source, true)
    }
}
