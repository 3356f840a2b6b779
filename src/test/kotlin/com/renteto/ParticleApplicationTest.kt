package com.renteto

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.startLauncher
import apiserver.waitFor
import app.analytics3.DeviceIdManager
import app.jsbridge.FileCacheAndLocationHandler
import app.startup2.NetworkMonitorInitializer
import app.startup2.ServiceStarter
import app.util.SpUtils
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.infra.ui.AppSessionTracker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The app starts as the manifest makes it: ParticleApplication keeps a new install id in its
 * settings, its activity plugin lets AppSessionTracker follow the screens, and the launcher's
 * RootActivity becomes the current activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ParticleApplication::class)
class ParticleApplicationTest {

    private var root: ActivityController<RootActivity>? = null

    @After
    fun restore() {
        root?.close()
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount())
    }

    @Test
    fun startKeepsItsStateAndReachesRootActivity() {
        val app = ParticleApplication.instance
        shadowOf(Looper.getMainLooper()).idle()

        val installId = DeviceIdManager.installId
        assertFalse(installId.isNullOrEmpty())
        assertEquals(installId, SpUtils.getInstanceWithAppContext("app_setting_file").getString("installId", null))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        root = Robolectric.buildActivity(RootActivity::class.java, launch).setup()
        assertSame(root!!.get(), AppSessionTracker.InstanceHolder.instance.currentActivity)
    }

    /**
     * The start's plugins build the shake detector and hand on the shared stores; the first screen starts the
     * session, whose modules listen for network changes and schedule the log upload and, for a signed-in reader,
     * the notification pull.
     */
    @Test
    fun startRunsThePluginsAndTheSessionModules() {
        val app = ParticleApplication.instance
        val answer = ApiServer.start().store().register("starter" + System.nanoTime() + "@example.com", "starter-pass", "Starter")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setActiveAccount(ParticleAccount.fromJSON(JSONObject(answer.toString())))
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())

        root = startLauncher()

        assertSame(app, ServiceStarter.serviceConfig!!.context)
        val work = WorkManager.getInstance(app)
        fun state(name: String) = work.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state
        waitFor {
            FileCacheAndLocationHandler.application === app && state("send_log") != null && state("fetch_notification") != null &&
                shadowOf(app).registeredReceivers.any { it.broadcastReceiver === NetworkMonitorInitializer.networkReceiver }
        }
        assertSame(app, FileCacheAndLocationHandler.application)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === NetworkMonitorInitializer.networkReceiver })
        assertEquals(WorkInfo.State.ENQUEUED, state("send_log"))
        assertEquals(WorkInfo.State.ENQUEUED, state("fetch_notification"))
    }
}
