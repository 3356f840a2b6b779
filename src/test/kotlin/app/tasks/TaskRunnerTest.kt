package app.tasks

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.analytics3.DeviceIdManager
import app.push.AppState
import com.renteto.ParticleApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A session's start keeps the device's id, whatever the session started from. */
@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {

    private val server = ApiServer.start()
    private val deviceId = AppState.getDeviceId()

    @After
    fun restore() {
        AppState.setDeviceId(deviceId, false)
    }

    @Test
    fun sessionStartKeepsTheDevicesId() {
        LocalServerConfig.install()
        // The app's start picks the device's id on a worker.
        waitFor { DeviceIdManager.cachedAdId != null }
        assertNotNull(DeviceIdManager.cachedAdId)

        // The app's first resume starts the session this way.
        TaskRunner(11, ParticleApplication.instance, "init").run()

        assertEquals(DeviceIdManager.cachedAdId, AppState.getDeviceId())
    }
}
