package com.renteto.push.service

import android.Manifest
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import com.google.firebase.messaging.RemoteMessage
import com.renteto.R
import com.renteto.feature.push.FcmListenerService
import org.json.JSONObject
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push that asks for the ongoing news notification queues its worker; once online, it fetches the top headlines and keeps the first up as a foreground notification. */
@RunWith(RobolectricTestRunner::class)
class OngoingNotificationWorkerTest {

    @Test
    fun ongoingPushShowsTheFirstHeadline() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val server = ApiServer.start()
        AppContextHolder.appConfig = LocalServerConfig()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())
        val payload = JSONObject().put("pushId", "push-ongoing-1").put("rid", "0aAAa001").put("rtype", "news")
            .put("reason", "local").put("importance", 3).put("title", "City council approves new park on the riverfront")
            .put("showOngoingNewsPush", true)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("message", JSONObject().put("payload", payload).toString()).build()
        val service = Robolectric.setupService(FcmListenerService::class.java)
        thread { service.onMessageReceived(message) }.join()
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("OngoingNotificationWorker").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        var started = shadowOf(app).nextStartedService
        for (i in 0 until 60) {
            if (started?.component?.className == OngoingNotificationService::class.java.name) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            started = shadowOf(app).nextStartedService
        }
        val ongoing = Robolectric.buildService(OngoingNotificationService::class.java, started).create().startCommand(0, 1).get()

        val shown = shadowOf(ongoing).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        val headline = server.store().feed(null, 0, 1, null)[0].asJsonObject.get("title").asString
        assertEquals(headline, shown.findViewById<TextView>(R.id.title).text.toString())
    }
}
