package com.renteto.common.service

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.evsano.OfflineLogger
import app.evsano.ReportLogFilter
import app.logsend.LogSendTask
import com.google.gson.JsonObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The periodic "send_log" work announces and uploads the events the offline log stored to the log server, and the stored
 * files go; an event marked for it is also sent to the server at once.
 */
@RunWith(RobolectricTestRunner::class)
class EvsaNoSendWorkerTest {

    private val server = ApiServer.start()
    private val logDir = File(OfflineLogger.LOG_DIR)

    @Before
    fun newInstall() {
        shadowOf(Looper.getMainLooper()).idle()
        OfflineLogger.INSTANCE = null
        logDir.listFiles(ReportLogFilter())?.forEach { it.delete() }
    }

    /** Later tests' apps start without the upload the worker switched on. */
    @After
    fun uploadOff() {
        OfflineLogger.INSTANCE = null
    }

    @Test
    fun storedEventsAreUploadedAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build())
        for (i in 1..2) {
            EventRouter.logEvent(TrackingEvent2.PUSH_REQ_CONTENT, JsonObject().apply { addProperty("doc_id", "evsano-$i") })
        }
        shadowOf(Looper.getMainLooper()).idle()
        val own = stored()
        assertEquals(2, own.size)
        val announced = server.store().logAnnouncements().size
        val uploaded = server.store().logEvents().size

        LogSendTask(1).run()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("send_log").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.run {
            setAllConstraintsMet(work.id)
            setInitialDelayMet(work.id)
        }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (own.none { it.exists() } && !OfflineLogger.getInstance().flushing && server.store().logAnnouncements().size > announced) break
            Thread.sleep(50)
        }

        val sent = server.store().logEvents().drop(uploaded)
        assertEquals(listOf("evsano-1", "evsano-2"), sent.map { it.getAsJsonObject("context")?.get("doc_id")?.asString }.filter { it?.startsWith("evsano-") == true })
        assertEquals(emptyList<File>(), own.filter { it.exists() })
        // Each file was announced to the log server with its line count before its upload: as many lines as were
        // uploaded (an event the app's start logs late may share a file with the test's).
        val lines = server.store().logAnnouncements().drop(announced).sumOf { it.substringAfterLast(':').toInt() }
        assertEquals(sent.map { it.get("subType")?.asString }.toString(), sent.size, lines)
    }

    @Test
    fun anEventMarkedForItIsAlsoSentAtOnce() {
        LocalServerConfig.install()
        EventRouter.logEvent(TrackingEvent2.PROFILE_PAGE_ENTER, JsonObject().apply { addProperty("profile_id", "realtime-1") })
        waitFor { server.store().realTimeLogs().any { it.get("profile_id")?.asString == "realtime-1" } }

        val sent = server.store().realTimeLogs().filter { it.get("profile_id")?.asString == "realtime-1" }
        assertEquals(listOf("profile_page_enter"), sent.map { it.get("subType").asString })
    }

    /** The log files that still hold events. */
    private fun stored() = logDir.listFiles(ReportLogFilter())!!.filter { it.length() > 0 }
}
