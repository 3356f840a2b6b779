/*
 * Wraps a flow cache so that flows, their attributes and their session links are kept per app
 * launch, and passes each call through only while the app-flow configuration is enabled. Most
 * public methods return null when disabled and otherwise turn the cache's numeric result into a
 * Boolean or pass it on. Every scoped cache call shares one launch id, read once from the span
 * provider. When sessions change, onNewSession links the current session before reassigning flows,
 * and replaceSessionId syncs the old session's count, trims it to the request limit, reports
 * drops, then trims the new session to the store limit.
 */
package com.instabug.apm.appflow.handler

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.log.logFlowsDroppedCount
import com.instabug.apm.appflow.model.FlowRecord
import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler
import com.instabug.apm.handler.session.SessionController
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.library.SpanIDProvider

class AppFlowHandlerImpl(
    private val cacheHandler: AppFlowCacheHandler,
    private val sessionMetaDataCacheHandler: SessionMetaDataCacheHandler,
    private val sessionHandler: SessionController,
    private val configurations: AppFlowConfiguration,
    private val logger: InternalLogger,
    appLaunchIdProvider: SpanIDProvider,
) : AppFlowHandler {

    /**
     * Lazy, so the span id is read on first use and then reused, keeping every later insert,
     * update and clear tied to the same launch.
     */
    private val appLaunchId by lazy { appLaunchIdProvider.spanId }

    /**
     * Returns null when disabled, otherwise true unless the cache insert returned -1.
     */
    override fun createFlow(
        name: String,
        startTime: Long,
        endTime: Long,
        isActive: Boolean,
    ) = if (configurations.enabled) {
        insertFlow(name, startTime, endTime, isActive)
    } else {
        null
    }

    override fun setFlowLong(name: String, endTime: Long) = if (configurations.enabled) {
        val result = cacheHandler.setEndTime(
            name = name,
            endTime = endTime,
            appLaunchId = appLaunchId,
        )
        // Any positive result counts as success, so a 0 result (for example, no flow with that
        // name in this launch) gives false.
        result > 0
    } else {
        null
    }

    /**
     * A null isActive is passed to the cache as is, and the cache call receives no flow name.
     */
    override fun setFlowStatus(status: Int, isActive: Boolean?) = if (configurations.enabled) {
        val result = cacheHandler.setStatus(
            status = status,
            isActive = isActive,
            appLaunchId = appLaunchId,
        )
        result > 0
    } else {
        null
    }

    override fun setFlowActive(isActive: Boolean) = if (configurations.enabled) {
        cacheHandler?.setActive(
            isActive = isActive,
            appLaunchId = appLaunchId,
        )?.let { result -> result > 0 }
    } else {
        null
    }

    override fun getFlowsForSessions(sessionIds: List<String>) = if (configurations.enabled) {
        cacheHandler?.getFlowsForSessions(
            sessionIds = sessionIds,
            appLaunchId = appLaunchId,
        )
    } else {
        null
    }

    /**
     * The link is stored first, so the session the controller reports as current at this moment is
     * tied to the launch before flows are assigned to newSession; the result of assignNewSession
     * is returned as is.
     */
    override fun onNewSession(newSession: String) = if (configurations.enabled) {
        storeSessionLink()
        cacheHandler.assignNewSession(
            sessionId = newSession,
            appLaunchId = appLaunchId,
        )
    } else {
        null
    }

    /**
     * Not gated on the configuration, so stored flows are cleared even while the feature is
     * disabled.
     */
    override fun clear() {
        cacheHandler.clear()
    }

    override fun getAttributeCount(name: String) = if (configurations.enabled) {
        cacheHandler.getAttributeCount(
            name = name,
            appLaunchId = appLaunchId,
        )
    } else {
        null
    }

    /**
     * Neither gated nor limited to this launch: flows for the session are read whatever the
     * configuration says.
     */
    override fun getSessionFlows(sessionId: String): List<FlowRecord> {
        return cacheHandler.retrieveSessionFlows(sessionId = sessionId)
    }

    override fun clearAppLaunchFlows() {
        if (configurations.enabled) {
            cacheHandler.clearAppLaunchFlows(appLaunchId = appLaunchId)
        }
    }

    override fun addFlowAttribute(
        name: String,
        key: String,
        value: String,
    ) = if (configurations.enabled) {
        val result = cacheHandler.addAttribute(
            name = name,
            key = key,
            value = value,
            appLaunchId = appLaunchId,
        )
        // Unlike the update methods, success here is anything other than -1, so a 0 result still
        // gives true.
        result != -1L
    } else {
        null
    }

    override fun removeFlowAttribute(name: String, key: String) =
        if (configurations.enabled) {
            val result = cacheHandler.removeAttribute(
                name = name,
                key = key,
                appLaunchId = appLaunchId,
            )
            result > 0
        } else {
            null
        }

    override fun setFlowIntAttribute(name: String, intValue: Int) =
        if (configurations.enabled) {
            val result = cacheHandler.setIntValue(
                name = name,
                intValue = intValue,
                appLaunchId = appLaunchId,
            )
            result > 0
        } else {
            null
        }

    override fun updateFlowAttribute(
        name: String,
        key: String,
        newValue: String,
    ) = if (configurations.enabled) {
        val result = cacheHandler.updateAttribute(
            name = name,
            key = key,
            value = newValue,
            appLaunchId = appLaunchId,
        )
        result > 0
    } else {
        null
    }

    override fun checkFlowDurationLimit(
        startTime: Long,
        endTime: Long,
        status: Int,
    ): Boolean? = if (configurations.enabled) {
        // Strictly greater: with a threshold of 1000, start 500 and end 2000 give 1500 and end the
        // active flows; end 1500 gives exactly 1000 and ends nothing.
        val isDiff = (endTime - startTime) > configurations.getDurationThreshold()

        if (isDiff) {
            cacheHandler.endActiveFlows(
                appLaunchId = appLaunchId,
                status = status,
            )
        }

        isDiff
    } else {
        null
    }

    /**
     * An explicit oldSession wins over the controller's previous session for newSessionId; if
     * neither exists, it returns false and the cache is left untouched.
     */
    override fun replaceSessionId(newSessionId: String, oldSession: String?): Boolean? =
        if (configurations.enabled) {
            val previous = resolveSessionId(oldSession, newSessionId)

            previous?.let { sessionId ->
                migrateSession(newSessionId, sessionId)
                true
            } ?: false
        } else {
            null
        }

    /**
     * The count is read before trimming, so the metadata keeps the pre-trim flow count while the
     * trimmed-away part is stored separately as the dropped count.
     */
    private fun migrateSession(newSessionId: String, previousSessionId: String) {
        syncCachedCount(previousSessionId)
        reportDroppedFlows(previousSessionId)
        getTraceAttributeCount(newSessionId)
    }

    private fun insertFlow(
        name: String,
        startTime: Long,
        endTime: Long,
        isActive: Boolean,
    ): Boolean {
        // Both session values are read at insert time, and either may be null when no session is
        // current.
        val insertResult = cacheHandler.insert(
            flow = FlowRecord(
                name,
                startTime,
                endTime,
                appLaunchId,
                sessionHandler.getCurrentSession()?.id,
                sessionHandler.getCurrentSessionId(),
                isActive,
            ),
        )

        return insertResult != -1L
    }

    private fun syncCachedCount(sessionId: String) {
        val cachedCount = cacheHandler.getFlowsCount(sessionId = sessionId)
        sessionMetaDataCacheHandler.updateFlowsCount(sessionId, cachedCount)
    }

    private fun storeSessionLink() {
        // With no current session, nothing is linked.
        sessionHandler.getCurrentSessionId()?.let { sessionId ->
            cacheHandler.linkSession(sessionId = sessionId, appLaunchId = appLaunchId)
        }
    }

    /**
     * The trim result is used as the dropped count: if it returns 2, the value 2 is saved in the
     * session metadata and logged, while 0 or null records and logs nothing.
     */
    private fun reportDroppedFlows(sessionId: String): Int? =
        cacheHandler.trimSessionFlows(
            sessionId = sessionId,
            limit = configurations.getRequestLimit(),
        )
            ?.takeIf { it > 0 }
            ?.also { count ->
                sessionMetaDataCacheHandler.updateDroppedFlowsCount(sessionId, count)
                logger.logFlowsDroppedCount(count = count)
            }

    /**
     * Trims the new session against the store limit, not the request limit; migrateSession ignores
     * the value returned.
     */
    private fun getTraceAttributeCount(newSession: String) =
        cacheHandler.trimToLimit(
            sessionId = newSession,
            limit = configurations.getStoreLimit(),
        )

    private fun resolveSessionId(oldSession: String?, newSession: String) =
        oldSession ?: sessionHandler.getPreviousSessionId(newSession)
}
