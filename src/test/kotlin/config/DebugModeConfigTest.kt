package config

import appcontext.AppContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tweak.FlagValue
import tweak.TweakConfigLoader
import tweak.TweakSyncLambda

@RunWith(RobolectricTestRunner::class)
class DebugModeConfigTest {

    @Test
    fun serverTweakIsReadBackStoredAndReset() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val serverTweak = FlagValue.DEBUG_MODE_SERVER_API.config()
        assertEquals(0, ConfigReader.getInt(serverTweak))

        // The dev-mode server switch stores "Stage" as 2.
        DebugModeConfig.putInt(2, "Debug Mode", "0 - POPULAR", "Server API")
        assertEquals(2, ConfigReader.getInt(serverTweak))

        // The tweak store on disk gets it too: a loader made later (the next start) reads it.
        val deadline = System.currentTimeMillis() + 10_000
        while (TweakConfigLoader(app).tweakCache["Debug Mode/0 - POPULAR/Server API"] != 2) {
            assertTrue("the tweak never reached the store", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }

        // Reset tweaks empties the store, so the next start reads the default again.
        runBlocking { TweakSyncLambda(DebugModeConfig.tweakLoader!!)() }
        DebugModeConfig.tweakLoader = null
        assertEquals(0, ConfigReader.getInt(serverTweak))
    }
}
