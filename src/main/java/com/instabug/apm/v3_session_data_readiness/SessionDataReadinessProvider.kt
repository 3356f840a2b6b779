package com.instabug.apm.v3_session_data_readiness

import com.instabug.apm.v3_session_data_readiness.b as SessionReadinessListener
import com.instabug.apm.v3_session_data_readiness.f as SessionReadinessFlag
import com.instabug.library.sessionV3.providers.FeatureSessionLazyDataProvider

import java.util.Collections
import java.util.WeakHashMap

/**
 * This class is a [FeatureSessionLazyDataProvider] that is responsible for providing data readiness handlers to check
 * if the features can provide its cache data for a particular session.
 */
internal class SessionDataReadinessProvider : FeatureSessionLazyDataProvider {

    /**
     * Handlers are held weakly, so a listener that nobody else references drops out without
     * removeHandler being called.
     */
    private val handlers = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<SessionReadinessListener, Boolean>()))

    private fun notifyHandlers(flagByFeatureName: Map<String, SessionReadinessFlag>) {
        // Iterating a synchronized set needs its own monitor held, or a concurrent add or remove
        // can throw during the loop.
        synchronized(handlers) {
            handlers.forEach { handler: SessionReadinessListener ->
                handler.a(flagByFeatureName)
            }
        }
    }

    fun addHandler(handler: SessionReadinessListener) {
        handlers.add(handler)
    }

    fun removeHandler(handler: SessionReadinessListener) {
        handlers.remove(handler)
    }

    override fun isDataReady(sessionIds: List<String>): Map<String, Boolean> {
        // Each session gets a fresh flag that handlers mark during notification; readiness is read
        // only after every handler has run.
        val readinessFlags = sessionIds.associateWith { SessionReadinessFlag() }
        notifyHandlers(readinessFlags)
        return readinessFlags.mapValues { (_, value) -> value.a() }
    }
}
