package startup

import app.startup3.ActivityPlugin
import com.renteto.ParticleApplication
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DeviceFlags {

    /**
     * Set by PluginRegistry to the number of dependencies. This flag starts when the count reaches
     * zero.
     */
    val pendingDependencies: AtomicInteger = AtomicInteger(0)

    val dependents: MutableList<DeviceFlags> = mutableListOf()

    open fun runsOnMainThread(): Boolean {
        return this is ActivityPlugin
    }

    /**
     * All the dependencies that the flag relies on. It prevents initialize happens before dependencies
     * are initialized.
     */
    open fun dependencies(): List<Class<out DeviceFlags>> {
        return emptyList()
    }

    /**
     * Names checked against the startup tag to decide whether [initialize] runs.
     */
    open fun dependencyNames(): List<String> {
        return emptyList()
    }

    /**
     * Performs the work of this flag.
     */
    abstract fun initialize(context: ParticleApplication)

    fun start(context: ParticleApplication) {
        // Main.immediate runs without redispatch when the caller is already on the main thread.
        CoroutineScope(if (runsOnMainThread()) Dispatchers.Main.immediate else Dispatchers.Default)
            .launch {
                // While debugMode is true, every flag initializes. Otherwise only flags whose
                // dependencyNames include startupTag initialize.
                val isStartup = debugMode || dependencyNames().contains(startupTag)

                if (isStartup) {
                    initialize(context)
                }

                // Dependents are released even when initialize was skipped, so the chain always
                // continues.
                if (dependents.isNotEmpty()) {
                    val iterator = dependents.iterator()
                    while (iterator.hasNext()) {
                        val dependent = iterator.next()
                        // Dependencies may finish on different threads. Only the decrement that
                        // reaches zero starts the dependent, so it starts once.
                        val dependencyNum = dependent.pendingDependencies.decrementAndGet()
                        if (dependencyNum == 0) {
                            dependent.start(context)
                        }
                    }
                }
            }
    }

    companion object {

        /** Whether this process is the app's main one, and its name (set by the application). */
        @JvmField
        var isMainProcess = false

        @JvmField
        var processName = ""

        private var startupTag = ""

        private var debugMode = true
    }
}
