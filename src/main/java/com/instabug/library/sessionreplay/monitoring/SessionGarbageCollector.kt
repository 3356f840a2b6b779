/*
 * Deletes stored monitoring session directories whose session is no longer in the session cache:
 * it reads the cached session ids once, then hands the data store a selector that, given the
 * operations directory, picks each session directory whose id is not among them.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.logscollection.GarbageCollector
import com.instabug.library.sessionV3.cache.SessionCacheManager
import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.extenstions.logVerbose

internal class SessionGarbageCollector(
    private val sessionCacheManager: SessionCacheManager,
    private val dataStore: SessionReplayDataStore
) : GarbageCollector {

    override fun invoke() {
        logDebug("[Monitoring] Garbage collector running...", "IBG-SR")
        val cachedSessionsIds = sessionCacheManager.querySessions().map { it.id }

        logVerbose("[Monitoring] Found sessions $cachedSessionsIds in cache", "IBG-SR")
        // The lambda serves as the span selector; it runs against whatever directory the store
        // passes in, using the ids captured just above.
        dataStore.deleteSpans { directory ->
            findIrrelevantDirectories(cachedSessionsIds, directory)
        }
    }

    companion object {
        private fun findIrrelevantDirectories(
            cachedSessionsIds: List<String?>,
            directory: OperationsDirectory
        ): List<SessionDirectoryItem> {
            val irrelevantDirectories = directory.sessionDirectories.filter { directory ->
                val monitoringSessionRelated = cachedSessionsIds.contains(directory.sessionId)

                !monitoringSessionRelated
            }

            logVerbose("[Monitoring] Deduced irrelevant directories ${irrelevantDirectories.map { it.sessionId }}", "IBG-SR")
            return irrelevantDirectories
        }
    }
}
