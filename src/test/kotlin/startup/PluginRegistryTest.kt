package startup

import apiserver.waitFor
import com.renteto.ParticleApplication
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's plugin registry: a plugin starts only once the plugins it depends on have done their work; a cycle never starts. */
@RunWith(RobolectricTestRunner::class)
class PluginRegistryTest {

    @Test
    fun aPluginStartsAfterItsDependencies() {
        started.clear()
        val builder = PluginRegistry.PluginRegistryBuilder(ParticleApplication.instance)
        builder.add(Feed())
        builder.add(Store())
        PluginRegistry(builder).start()

        waitFor { started.size == 2 }
        assertEquals(listOf("store", "feed"), started)

        val cycle = PluginRegistry.PluginRegistryBuilder(ParticleApplication.instance)
        cycle.add(Ping())
        cycle.add(Pong())
        assertThrows(RuntimeException::class.java) { PluginRegistry(cycle).start() }
    }

    /** Takes a while, on a worker thread. */
    private class Store : DeviceFlags() {
        override fun initialize(context: ParticleApplication) {
            Thread.sleep(300)
            started.add("store")
        }
    }

    private class Feed : DeviceFlags() {
        override fun dependencies(): List<Class<out DeviceFlags>> = listOf(Store::class.java)
        override fun initialize(context: ParticleApplication) {
            started.add("feed")
        }
    }

    private class Ping : DeviceFlags() {
        override fun dependencies(): List<Class<out DeviceFlags>> = listOf(Pong::class.java)
        override fun initialize(context: ParticleApplication) {}
    }

    private class Pong : DeviceFlags() {
        override fun dependencies(): List<Class<out DeviceFlags>> = listOf(Ping::class.java)
        override fun initialize(context: ParticleApplication) {}
    }

    companion object {
        val started: MutableList<String> = Collections.synchronizedList(mutableListOf())
    }
}
