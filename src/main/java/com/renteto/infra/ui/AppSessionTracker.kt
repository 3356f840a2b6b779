package com.renteto.infra.ui

import app.ads.AdUtils
import app.ads.EventParams
import app.ads.AdLog
import app.ads.AdManager
import analytics.EventUploader
import app.logging.TaskScheduler
import app.source.SourcePage
import app.feature.AppInitializer
import adtracking.AdTracker
import util.HashUtil
import app.work3.MainThreadHandler
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.ads.AdActivity
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.api.account.InstallInfoApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.PushData
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.push.PushUtil
import com.renteto.feature.video.cache.VideoCacheManager
import com.renteto.infra.router.NewsStartActivity
import com.almevia.android.ads.internal.rendering.video.NovaVideoCacheManager
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import app.config2.LocaleManager
import app.util.PreferenceStore
import events.EventLogger
import ads.events.EventReporterBase
import ads.events.FeedEventLogger
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

/**
 * 跟踪 Activity 生命周期、前后台状态与应用会话
 */
class AppSessionTracker {
    /**
     * 带生命周期状态的 Activity 弱引用。
     * state：-1 已销毁，0 初始，1 已创建/已停止，2 已启动/已暂停，3 已恢复
     */
    class ActivityEntry(activity: Activity?) : WeakReference<Activity?>(activity) {
        /**
         * Lifecycle callbacks set this to 1 on create and stop, 2 on start and pause, 3 on resume
         * and -1 on destroy; the value 0 is overwritten before the entry is added.
         */
        var state: Int = 0
    }

    /**
     * 会话状态监听器。
     */
    interface SessionListener {

        /**
         * 会话状态改变回调
         * @param isSessionActive 是否活跃
         */
        fun onSessionChanged(isSessionActive: Boolean)
    }

    interface VisibilityListener {
        fun onVisibilityChanged(isInForeground: Boolean)
    }

    interface ActiveStateListener {
        fun onActiveStateChanged()
    }

    /**
     * Posted when the app goes to background away from the home screen: once it has stayed there
     * 30 s, the next start counts as a hot start, which may show an interstitial (onActivityCreated).
     */
    val delayedAdTask = Runnable { ParticleApplication.instance.adPrefetchPending = true }
    var ignoreCheckInProgress = false

    /**
     * Rebuilt on every read, so it is a snapshot: entries whose activity was collected or
     * destroyed are dropped, and the list is never a live view of activityEntries.
     */
    val activities: ArrayList<Activity?>
        get() {
            val collapsingActiveActivities: ArrayList<ActivityEntry> = ArrayList<ActivityEntry>()
            for (entry in activityEntries) {
                if (entry.get() != null && entry.state != -1) {
                    collapsingActiveActivities.add(entry)
                }
            }
            val activities = ArrayList<Activity?>(
                collapsingActiveActivities.size
            )
            for (entry in collapsingActiveActivities) {
                val activity: Activity? = entry.get()
                if (activity != null) {
                    activities.add(activity)
                }
            }
            return activities
        }

    /**
     * Entries are pruned only when the next activity is created; destroyed ones stay with state -1
     * until their referent is collected.
     */
    val activityEntries = ArrayList<ActivityEntry>()
    val activityCallbacks: Application.ActivityLifecycleCallbacks =
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (isIgnoredActivity(activity)) {
                        return
                    }
                    val entry = ActivityEntry(activity)
                    entry.state = 0
                    val now = System.currentTimeMillis()
                    entry.state = 1
                    activityEntries.add(entry)
                    // Walks backwards so that removeAt does not shift the indices still to be
                    // visited.
                    for (i in activityEntries.indices.reversed()) {
                        if (activityEntries.get(i).get() == null) {
                            activityEntries.removeAt(i)
                        }
                    }
                    inBackground = false
                    // A zero count here means no tracked activity is started, so this creation
                    // opens a new session and resets openSource.
                    if (this@AppSessionTracker.startedActivityCount == 0) {
                        sessionStartTime = System.currentTimeMillis()
                        openSource = "organic"
                        val intent = activity.getIntent()
                        if (intent != null) {
                            // A VIEW intent wins over a pushId extra, so a deep link that also
                            // carries pushId is still recorded as "deeplink".
                            if (Intent.ACTION_VIEW == intent.getAction()) {
                                openSource = "deeplink"
                            } else {
                                // Failures while reading the extras or building PushData are
                                // swallowed, and openSource stays "push" if it was already set.
                                try {
                                    if (!TextUtils.isEmpty(intent.getStringExtra("pushId"))) {
                                        openSource = "push"
                                        val tmpPushData = PushData.fromIntent(
                                            intent,
                                            AppSessionTracker::class.java.getSimpleName()
                                        )
                                        if (tmpPushData != null) {
                                            pushData = tmpPushData
                                        }
                                    }
                                } catch (ignore: Throwable) {
                                }
                            }
                        }
                        // The feed session cache is cleared only when more than 300000 ms (5
                        // minutes) have passed since the last recorded session start; quicker
                        // returns keep it.
                        if (lastSessionStartTime == 0L || sessionStartTime - lastSessionStartTime > 300000L) {
                            lastSessionStartTime = sessionStartTime
                            GlobalDataCache.sSessionStartInFeedRequest.clear()
                        }
                        // 每次新会话生成一个随机 id
                        sessionId = UUID.randomUUID().toString()
                        val sourcePageStr: String? = openSource
                        val appOpenParams = EventParams.create("app_open_session_id", sessionId)
                        AdLog.logEvent(TrackingEvent2.APP_OPEN, appOpenParams)
                        EventRouter.logEvent(TrackingEvent2.APP_OPEN, appOpenParams)
                        val todayData = Date()
                        val now_dateFormat: java.text.SimpleDateFormat =
                                SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        // Formatted with Locale.US so that the stored date string compares stably
                        // across locales, for example "2024-01-31".
                        val todayDateStr: String? = now_dateFormat.format(todayData)
                        val lastDateStr: String? =
                                PreferenceStore.getString("open_app_last_log_date", null)
                        // open app 每天只打点一次
                        if (lastDateStr == null || lastDateStr != todayDateStr) {
                            var sourcePage: JsonObject = JsonObject()
                            var sp: String? = sourcePageStr
                            // Capitalises only the first character, so "deeplink" becomes
                            // "Deeplink"; a null or empty source is sent unchanged.
                            if (sp != null && sp.length > 0) {
                                val capitalLetter: Char = sp.get(0)
                                sp = capitalLetter.uppercaseChar()
                                    .toString() + (if (sp.length > 1) sp.substring(1)
                                    .lowercase(
                                        Locale.getDefault()
                                    ) else "")
                            }
                            sourcePage.addProperty("Source Page", sp)
                            AdLog.logEvent(TrackingEvent2.OPEN_APP, sourcePage)
                            EventRouter.logEvent(TrackingEvent2.OPEN_APP, sourcePage)
                            PreferenceStore.putString("open_app_last_log_date", todayDateStr)
                        }
                        if (PushUtil.isLaunchedByBreakingNews(activity) || AdUtils.isAdLaunch(activity)) {
                            // 由突发新闻推送或 deeplink 启动时，热启动不展示插屏广告
                        } else { // 热启动时按需展示插屏广告
                            val app: ParticleApplication = ParticleApplication.instance
                            // Only reloads when a prefetch is pending and the manager does not
                            // already need a load; it clears the flag before loading.
                            if (app.adPrefetchPending && !AdManager.getInstance()
                                    .needLoadInterstitial
                            ) {
                                AdManager.getInstance().updateNeedLoadInterstitial(false)
                                if (AdManager.getInstance().isWaitInSplash) {
                                    val updateConfigSuccess: Boolean =
                                            ParticleApplication.shouldPreload()
                                    app.loadInterstitialAd(updateConfigSuccess, false)
                                    app.waitForInterstitialAds()
                                }
                            } else if (!app.adPrefetchPending) {
                                // 冷启动，跳过
                            } else {
                                // 插屏广告已在加载中，跳过
                            }
                        }
                    }
                    // Guarded in memory per process and by a preference, so first-open-by-push is
                    // checked at most once per process and logged at most once per install.
                    if (firstOpenLogState == 0) {
                        firstOpenLogState = 1
                        // 首次由推送打开 App 时打点，只记录一次
                        if (!PreferenceStore.getBoolean("isLogFirstOpenByPush", false)) {
                            PreferenceStore.putBoolean("isLogFirstOpenByPush", true)
                            // 仅当首装版本号不低于 23340000 时打点
                            if (PreferenceStore.getInt(
                                    25420017,
                                    "first_version_code"
                                ) >= 23340000
                            ) {
                                try {
                                    val sourcePage_client: SourcePage? =
                                            SourcePage.fromIntent(activity.getIntent())
                                    if (sourcePage_client == SourcePage.PUSH || sourcePage_client == SourcePage.PULL || sourcePage_client == SourcePage.PUSH_DIALOG) {
                                        EventRouter.logEvent(
                                            TrackingEvent2.EVENT_FIRST_OPEN_BY_PUSH,
                                            null
                                        )
                                        // 确保语言配置已加载
                                        if (!LocaleManager.getInstance().isLoaded()) {
                                            LocaleManager.getInstance().load()
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // AppInitializer.initOnce(1) runs only on the first tracked creation in this
                    // process.
                    if (!this@AppSessionTracker.hasReportedLaunch) {
                        this@AppSessionTracker.hasReportedLaunch = true
                        AppInitializer.initOnce(1)
                    }
                    updateStartedState(this@AppSessionTracker)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (isIgnoredActivity(activity)) {
                        return
                    }

                    // A HomeActivity destroyed while onHomeScreen is false flushes any pending
                    // quit event, so it is not lost when the app closes.
                    if (!onHomeScreen && activity is HomeActivity) {
                        val pendingQuitEvent: JSONObject? =
                                AdTracker.pendingQuitEvent
                        if (pendingQuitEvent != null) {
                            EventLogger.trackEvent(
                                "quit_app_when_full_screen_ads",
                                pendingQuitEvent,
                                false,
                                false
                            )
                            AdTracker.pendingQuitEvent = null
                        }
                    }
                    // Marks every entry that refers to this instance; there may be more than one
                    // if the same object was added twice.
                    for (entry in this@AppSessionTracker.activityEntries) {
                        if (entry.get() === activity) {
                            val now = System.currentTimeMillis()
                            entry.state = -1
                        }
                    }
                    updateStartedState(this@AppSessionTracker)
                    // The video caches are released only once no entry remains in states 1 to 3,
                    // meaning no live created activity is left.
                    if (!this@AppSessionTracker.hasStartedActivity) {
                        VideoCacheManager.release()
                        NovaVideoCacheManager.release()
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    if (isIgnoredActivity(activity)) {
                        return
                    }
                    // resumedActivity is cleared only if it still points at this activity, so a
                    // later resume of another activity is kept.
                    if ((resumedActivity != null && resumedActivity!!.get() === activity)) {
                        resumedActivity = null
                    }
                    pausedActivity = WeakReference<Activity>(activity)
                    for (entry in activityEntries) {
                        if (entry.get() === activity) {
                            entry.state = 2
                        }
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    AdLog.log(
                        "onActivityResumed: " +
                            describeActivity(activity)
                    )
                    if (isIgnoredActivity(activity)) {
                        return
                    }
                    // lastForegroundTime is stamped only when moving from another screen onto
                    // AppOpenAdActivity; repeated resumes of it keep the first stamp.
                    if (!onHomeScreen && activity is AppOpenAdActivity) {
                        onHomeScreen = true
                        lastForegroundTime = System.currentTimeMillis()
                    } else {
                        onHomeScreen = activity is AppOpenAdActivity
                    }
                    // 消耗开屏事件
                    if (onHomeScreen && activity !is RootActivity && activity !is NewsDetailActivity && activity !is NewsStartActivity) {
                        ParticleApplication.instance
                            .consumeAppOpenEvent(describeActivity(activity))
                    }
                    resumedActivity = WeakReference<Activity>(activity)
                    for (entry in activityEntries) {
                        if (entry.get() === activity) {
                            entry.state = 3
                        }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStarted(activity: Activity) {
                    if (isIgnoredActivity(activity)) {
                        return
                    }
                    inBackground = false
                    // This block runs only on the first started activity after none were started,
                    // which is the return from background.
                    if (this@AppSessionTracker.startedActivityCount == 0) {
                        // Returning within the 30000 ms window cancels the delayed ad task posted
                        // on the stop that sent the app to background.
                        MainThreadHandler.removeCallbacks(delayedAdTask)

                        // 通过应用链接打开时记为 deeplink 来源
                        if ("organic" == this@AppSessionTracker.openSource && (activity is RootActivity) && activity.isAppLink()) {
                            this@AppSessionTracker.openSource = "deeplink"
                        }
                        val openSource: String? = this@AppSessionTracker.openSource
                        if (!PreferenceStore.getBoolean("logFirstOpenSource", false)) {
                            EventUploader.trackJsonField(openSource, "FirstOpenSource")
                            InstallInfoApi.setFirstOpenSource(openSource)
                            val installInfoApi = InstallInfoApi(null)
                            installInfoApi.dispatch()
                            PreferenceStore.putBoolean("logFirstOpenSource", true)
                        }

                        val now = System.currentTimeMillis()
                        // Resets the start time only when the session began more than 10000 ms
                        // ago, so a start right after onActivityCreated keeps its time.
                        if (now - sessionStartTime > 10000) {
                            sessionStartTime = now
                        }
                        if (lastSessionStartTime == 0L || sessionStartTime - lastSessionStartTime > 300000L) {
                            lastSessionStartTime = sessionStartTime
                            GlobalDataCache.sSessionStartInFeedRequest.clear()
                        }

                        val sessionReason = this@AppSessionTracker.openSource
                        val pushData = this@AppSessionTracker.pushData
                        val source = describeActivity(activity)
                        FeedEventLogger.impressionKeys
                        val jObject: JsonObject = HashUtil.buildStringMap(
                            "reason",
                            sessionReason,
                            "source",
                            source
                        )
                        // The push fields are attached only when the session source is push and
                        // PushData was parsed; pushData is cleared after this session is reported.
                        if (pushData != null && "push" == sessionReason) {
                            EventReporterBase.addStringProperty(
                                jObject,
                                "docid",
                                pushData.rid
                            )
                            EventReporterBase.addStringProperty(
                                jObject,
                                "push_id",
                                pushData.pushId
                            )
                            EventReporterBase.addStringProperty(
                                jObject,
                                "pushSrc",
                                pushData.source
                            )
                            EventReporterBase.addStringProperty(
                                jObject,
                                "rtype",
                                pushData.rtype
                            )
                        }
                        TaskScheduler.scheduleEvent(
                            TrackingEvent2.NEW_SESSION,
                            jObject
                        )

                        // 顶层 Activity 为 AdActivity 时不产生开屏事件
                        var skipProduce = false
                        // Any failure, including an empty task list from getAppTasks().get(0),
                        // leaves skipProduce false so the open event is still produced.
                        try {
                            val activityManager: ActivityManager =
                                    ParticleApplication.instance
                                            .getSystemService(
                                                Context.ACTIVITY_SERVICE
                                            ) as ActivityManager
                            val topActivity: ComponentName? =
                                    activityManager.getAppTasks()
                                            .get(0)
                                            .getTaskInfo().topActivity
                            val topActivityClassName: String? =
                                    if (topActivity == null) null else topActivity.getClassName()
                            skipProduce =
                                    (topActivityClassName != null
                                            && (topActivityClassName == AdActivity::class.java.name))
                        } catch (ignore: Exception) {
                        }

                        if (!skipProduce) {
                            val app: ParticleApplication =
                                    ParticleApplication.instance
                            AdLog.log(
                                "produceAppOpenEvent by: $source"
                            )
                            // 记录开屏事件时间戳
                            app.appOpenStartTime = System.currentTimeMillis()
                        }
                        GlobalDataCache.getInstance().sessionReason =
                            this@AppSessionTracker.openSource
                        this@AppSessionTracker.pushData = null
                        for (sessionListener in sessionListeners) {
                            sessionListener!!.onSessionChanged(true)
                        }
                    }
                    // Incremented after the zero check above, so the session-start block runs only
                    // on the first started activity.
                    this@AppSessionTracker.startedActivityCount++
                    for (entry in activityEntries) {
                        if (entry.get() === activity) {
                            entry.state = 2
                        }
                    }
                    updateForegroundState(this@AppSessionTracker)
                }

                override fun onActivityStopped(activity: Activity) {
                    if (isIgnoredActivity(activity)) {
                        return
                    }
                    // The counter only moves for activities that are not ignored, so created and
                    // stopped calls must pass the same ignore check to stay balanced.
                    this@AppSessionTracker.startedActivityCount--
                    if (this@AppSessionTracker.startedActivityCount == 0) {
                        // 回到前台 5 秒内又退到后台时，上报待发送的全屏广告退出事件
                        if (onHomeScreen && lastForegroundTime > 0) {
                            val elapsed = System.currentTimeMillis() - lastForegroundTime
                            // Only a background within 5000 ms of the home screen's foreground
                            // stamp flushes the quit event; later ones leave it pending.
                            if (elapsed <= 5000) {
                                val pendingQuitEvent: JSONObject? =
                                        AdTracker.pendingQuitEvent
                                if (pendingQuitEvent != null) {
                                    EventLogger.trackEvent(
                                        "quit_app_when_full_screen_ads",
                                        pendingQuitEvent,
                                        false,
                                        false
                                    )
                                    AdTracker.pendingQuitEvent = null
                                }
                            }
                        } else if (!onHomeScreen) {
                            // When not on the home screen, the ad task runs unless an activity
                            // starts again within 30000 ms and cancels it.
                            MainThreadHandler.postDelayed(
                                30000,
                                delayedAdTask
                            )
                        }
                        this@AppSessionTracker.inBackground = true
                        // Duration is measured from sessionStartTime, which onActivityStarted may
                        // have reset, for example 12000 ms after a reset session start.
                        val duration = System.currentTimeMillis() - sessionStartTime
                        FeedEventLogger.impressionKeys
                        val properties = JsonObject()
                        properties.addProperty("time_elapsed", duration)
                        EventReporterBase.addStringProperty(
                            properties,
                            "reason",
                            "gotoBackground"
                        )
                        TaskScheduler.scheduleEvent(
                            TrackingEvent2.USAGE_DURATION, properties
                        )
                        if (pausedActivity != null && pausedActivity!!.get() === activity) {
                            pausedActivity = null
                        }
                        for (sessionListener in sessionListeners) {
                            sessionListener!!.onSessionChanged(false)
                        }
                    }
                    for (entry in activityEntries) {
                        if (entry.get() === activity) {
                            entry.state = 1
                        }
                    }
                    updateForegroundState(this@AppSessionTracker)
                }
            }
    val visibilityListeners: CopyOnWriteArrayList<VisibilityListener?> =
            CopyOnWriteArrayList<VisibilityListener?>()
    val activeListeners: CopyOnWriteArrayList<ActiveStateListener?> =
            CopyOnWriteArrayList<ActiveStateListener?>()
    val sessionListeners: CopyOnWriteArrayList<SessionListener?> =
            CopyOnWriteArrayList<SessionListener?>()
    val ignoredActivityClasses: CopyOnWriteArrayList<Class<*>?> =
            CopyOnWriteArrayList<Class<*>?>()

    /**
     * Activity 是否正在前台
     */
    var foreground = false
    var resumedActivity: WeakReference<Activity>? = null
    var pausedActivity: WeakReference<Activity>? = null

    /**
     * 是否存在已创建且未销毁的 Activity
     */
    var hasStartedActivity = false
    var hasReportedLaunch = false

    var openSource: String? = null

    /**
     * 会话起始时间；处于后台且已超过 5 分钟时返回 -1
     */
    val lastSessionTime: Long
        get() {
            val now = System.currentTimeMillis()
            // After more than 300000 ms in background the session counts as expired and -1 is
            // returned instead of the old start time.
            if (inBackground && now - lastSessionStartTime > 300000L) {
                return -1
            }
            return lastSessionStartTime
        }
    var sessionId: String? = null

    var sessionStartTime: Long = 0
    var lastSessionStartTime: Long = 0
    var pushData: PushData? = null
    var startedActivityCount = 0

    /**
     * Volatile so that reads from other threads see the latest foreground or background flip.
     */
    @Volatile
    var inBackground = true
    var onHomeScreen = true
    var lastForegroundTime = 0L

    var firstOpenLogState = 0

    fun addIgnoredActivityClass(activityClass: Class<out Activity>?) {
        ignoredActivityClasses.add(activityClass)
    }

    val currentActivity: Activity?
        get() = if (this.resumedActivity != null) this.resumedActivity!!.get() else null

    fun isIgnoredActivity(activity: Activity?): Boolean {
        // The flag stays true after a null activity or an ignored match returns early; it is
        // cleared only when the activity is not ignored.
        ignoreCheckInProgress = true
        if (activity == null) {
            return true
        } else {
            val iterator: Iterator<*> = this.ignoredActivityClasses.iterator()
            while (iterator.hasNext()) {
                val activityClass = iterator.next() as Class<*>?
                if (activityClass!!.isInstance(activity)) {
                    return true
                }
            }
            ignoreCheckInProgress = false
            return false
        }
    }

    companion object {
        @JvmStatic
        fun describeActivity(activity: Activity?): String {
            return if (activity == null) "Activity: null" else "Activity: " + activity.javaClass.getSimpleName()
        }

        @JvmStatic
        fun recreateActivitiesExcept(activityClassName: String?) {
            for (activity in InstanceHolder.instance.activities) {
                // Matches on simple class name, so classes with the same simple name in different
                // packages are all skipped.
                if (activity != null && activity.javaClass.getSimpleName() != activityClassName) {
                    activity.recreate()
                }
            }
        }

        @JvmStatic
        fun updateForegroundState(particleFramework: AppSessionTracker) {
            var foreground = false

            for (entry in particleFramework.activityEntries) {
                // States 2 and 3 count as foreground; state 1, which covers created and stopped
                // activities, does not.
                if (entry.get() != null && (entry.state == 2 || entry.state == 3)) {
                    foreground = true
                }
            }
            // Listeners are called only on a change, not on every lifecycle event.
            if (foreground != particleFramework.foreground) {
                particleFramework.foreground = foreground

                for (visibilityListener in particleFramework.visibilityListeners) {
                    visibilityListener!!.onVisibilityChanged(foreground)
                }
            }
        }

        @JvmStatic
        fun updateStartedState(particleFramework: AppSessionTracker) {
            var visible = false
            for (entry in particleFramework.activityEntries) {
                // Any live entry in states 1 to 3 counts; only destroyed (-1) or collected entries
                // do not.
                if (entry.get() != null && (entry.state == 1 || entry.state == 2 || entry.state == 3)) {
                    visible = true
                }
            }
            if (visible != particleFramework.hasStartedActivity) {
                particleFramework.hasStartedActivity = visible
                for (activeListener in particleFramework.activeListeners) {
                    activeListener!!.onActiveStateChanged()
                }
            }
        }
    }

    object InstanceHolder {
        @JvmField
        val instance: AppSessionTracker = AppSessionTracker()
    }
}
