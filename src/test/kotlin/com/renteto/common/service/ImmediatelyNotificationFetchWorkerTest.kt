package com.renteto.common.service

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import app.misc.EventReceiverHolder
import appcontext.AppContextHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Unlocking the screen queues the notification pull; once the network is there, the server's next news push is shown. */
@RunWith(RobolectricTestRunner::class)
class ImmediatelyNotificationFetchWorkerTest {

    @Test
    fun unlockPullsAndShowsTheServersNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val server = ApiServer.start()
        AppContextHolder.appConfig = LocalServerConfig()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())
        // the app's start registers the unlock receiver
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(app).registeredReceivers.any { it.broadcastReceiver === EventReceiverHolder.instance?.userPresentReceiver }) break
            Thread.sleep(20)
        }

        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("fetch_notification_immediately").get().single()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(0, manager.allNotifications.size)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // the app posts the notification 2 s after it is built
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (manager.allNotifications.isNotEmpty()) break
            Thread.sleep(50)
        }

        assertTrue(server.requests().any { it.endsWith("push/fetch-notification") })
        // a pulled news push is titled with its document's source
        val sources = server.store().feed(null, 0, 100, null).mapNotNull { it.asJsonObject.get("source")?.asString }
        val shown = manager.allNotifications.single().extras.getCharSequence("android.text")?.toString()
        assertTrue("$shown", shown in sources)
    }
}
