/*
 * Starts a set of DeviceFlags once, in dependency order. The builder collects them, and start
 * indexes them by class. It then stores each one's dependency count in pendingDependencies and
 * lists it among each dependency's dependents. Finally it starts those with no dependencies. Each
 * DeviceFlags.start decrements its dependents' counts and starts any that reach zero.
 */
package startup

import com.renteto.ParticleApplication

class PluginRegistry(private val builder: PluginRegistryBuilder) {
    private var started = false

    fun start() {
        if (started) {
            throw RuntimeException("Startup can only be started once.")
        }
        // Set before the empty check, so even a run with no initializers counts as the single
        // allowed start.
        started = true

        val initializers = builder.initializers
        if (initializers.isEmpty()) {
            return
        }

        val initializerMap: MutableMap<Class<out DeviceFlags>, DeviceFlags> = mutableMapOf()
        for (initializer in initializers) {
            // Keyed by concrete class, so two separate instances of one class are rejected.
            val previous = initializerMap.put(initializer.javaClass, initializer)
            if (previous != null) {
                throw RuntimeException("$initializer can only be added once.")
            }
        }

        val rootInitializers = mutableListOf<DeviceFlags>()
        for (initializer in initializers) {
            val dependenciesClazzes: List<Class<out DeviceFlags>> = initializer.dependencies()
            if (dependenciesClazzes.isEmpty()) {
                rootInitializers.add(initializer)
            } else {
                val size = dependenciesClazzes.size
                // Example: B depends on A, so B's count becomes 1 and A's dependents become [B].
                // When A's coroutine finishes, the count drops to 0 and B starts.
                initializer.pendingDependencies.set(size)

                for (clazz in dependenciesClazzes) {
                    val dependency = initializerMap[clazz]
                        ?: throw RuntimeException("${clazz.name} not added.")
                    dependency.dependents.add(initializer)
                }
            }
        }

        // Passes as long as at least one initializer lists no dependencies.
        if (rootInitializers.isEmpty()) {
            throw RuntimeException("There is a circular dependency, at least one rootInitializer must exist.")
        }

        // Starts the execution.
        for (rootInitializer in rootInitializers) {
            rootInitializer.start(builder.context)
        }
    }

    class PluginRegistryBuilder(val context: ParticleApplication) {
        val initializers = mutableListOf<DeviceFlags>()

        fun add(initializer: DeviceFlags) {
            initializers.add(initializer)
        }
    }

    companion object {
        val defaultPriority = 0
    }
}
