package com.renteto.common.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.startLauncher
import apiserver.waitFor
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.PushData
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import config.RemoteConfig
import java.io.File
import java.time.Duration
import java.util.LinkedList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The workers the app's start and close queue for a signed-in reader: the periodic notification pull, the daily
 * weather notification, and the save of the received pushes when the app is left.
 */
@RunWith(RobolectricTestRunner::class)
class StartupWorkersTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ApiServer.start()
    private var root: ActivityController<RootActivity>? = null

    @Before
    fun signIn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val answer = server.store().register("puller" + System.nanoTime() + "@example.com", "puller-pass", "Puller")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())
    }

    @After
    fun restore() {
        root?.close()
        RemoteConfig.values.remove("android_client_weather_push")
        RemoteConfig.values.remove("client_p_lh")
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
        GlobalDataCache.getInstance().mPushDataList = LinkedList()
        GlobalDataCache.getInstance().bestNewsList = null
    }

    @Test
    fun scheduledPullShowsTheServersNotification() {
        root = startLauncher()
        runWhenDue("fetch_notification")

        val shown = waitForNotifications()
        assertTrue(server.requests().any { it.endsWith("push/fetch-notification") })
        // a pulled news push is titled with its document's source
        val sources = server.store().feed(null, 0, 100, null).mapNotNull { it.asJsonObject.get("source")?.asString }
        assertTrue("$shown", shown.any { it.extras.getCharSequence("android.text")?.toString() in sources })
    }

    @Test
    fun dailyWeatherPullShowsTheWeatherAlert() {
        RemoteConfig.values["android_client_weather_push"] = "true"
        RemoteConfig.values["client_p_lh"] = "8"
        root = startLauncher()
        runWhenDue("fetch_weather")

        val shown = waitForNotifications()
        assertTrue(server.requests().any { it.endsWith("push/fetch-weather-notification") })
        val texts = shown.flatMap { listOf(it.extras.getCharSequence("android.title"), it.extras.getCharSequence("android.text")) }
        // the server's weather alert, shown under its place
        assertTrue("$texts", texts.any { it?.toString() == "Riverside" })
    }

    @Test
    fun leavingTheAppKeepsTheReceivedPushesForTheNextStart() {
        root = startLauncher()
        val push = PushData().apply { pushId = "kept-" + System.nanoTime(); rid = "doc-kept"; rtype = "news" }
        val cache = GlobalDataCache.getInstance()
        cache.addPushDataToList(push, false)
        cache.bestNewsList = LinkedList(listOf(News().apply { docid = "best-1"; title = "Council passes budget" }))

        // the process lifecycle reports the app left 0.7 s after its last screen stops; the close work runs 3 s later
        root!!.pause().stop()
        val saved = File(app.filesDir, "best_news_list")
        waitFor(Duration.ofMillis(500)) { saved.exists() && saved.length() > 0 }
        waitFor { File(app.filesDir, "push_data_list").length() > 0 }

        cache.mPushDataList = LinkedList()
        cache.bestNewsList = null
        cache.restoreFromCache()
        assertEquals(listOf(push.pushId), cache.mPushDataList.map { it.pushId })
        assertEquals(listOf("best-1"), cache.bestNewsList.map { it.docid })
    }

    /** Waits for the session's start to schedule [name], then lets its delay, period and network be there. */
    private fun runWhenDue(name: String) {
        val work = WorkManager.getInstance(app)
        waitFor { work.getWorkInfosForUniqueWork(name).get().isNotEmpty() }
        val id = work.getWorkInfosForUniqueWork(name).get().single().id
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(id)
        driver.setInitialDelayMet(id)
        driver.setPeriodDelayMet(id)
    }

    /** The app posts a pulled notification 2 s after it is built. */
    private fun waitForNotifications(): List<Notification> {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor(Duration.ofMillis(500), 60) { manager.allNotifications.isNotEmpty() }
        return manager.allNotifications
    }
}
