package app.misc

import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's server table: the block of the device's country, which points at this machine. */
@RunWith(RobolectricTestRunner::class)
class ServerConfigTest {

    @Test
    fun readsTheHostsOfTheDevicesCountry() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        ServerConfig.instance = null

        val config = ServerConfig.getInstance()

        assertEquals("http://127.0.0.1:8642/Website/", config.apiUrl)
        assertEquals("http://127.0.0.1:8642/", config.hostUrl)
        assertEquals("http://127.0.0.1:8642/log/", config.logUrl)
    }
}
