package com.instabug.apm.appflow

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.appflow.model.AppFlowModel
import com.instabug.apm.cache.model.SessionCacheLimits
import com.instabug.apm.cache.model.SessionCacheModel
import com.instabug.apm.networking.mapping.sessions.SessionCacheListener

internal class AppFlowSessionTrimmer(
    private val handler: AppFlowHandler,
    private val configurationProvider: AppFlowConfiguration
) : SessionCacheListener {

    override fun onSessionUpdate(sessionId: String, sessionCacheModel: SessionCacheModel) {
        val appFlowFromDatabase = handler.getAppFlows(sessionId)
        // Only the highest-occurrence flows, up to requestLimit, are kept for sending.
        val appFlowToSend = trimToLimit(appFlowFromDatabase, configurationProvider.requestLimit)
        // Records how many were dropped so the JSON writer can report them; nothing changes when
        // no trimming happened.
        applyCountDifference(
            limits = sessionCacheModel.limits,
            trimmedCount = appFlowToSend.size,
            originalCount = appFlowFromDatabase.size
        )
        sessionCacheModel.appFlows = appFlowToSend
    }

    private fun trimToLimit(sessions: List<AppFlowModel>, limit: Int): List<AppFlowModel> {
        // Sorting happens only when over the limit, so an untrimmed list keeps its stored order.
        val sortedSessions = if (sessions.size > limit) {
            sessions
                .sortedWith(AppFlowModelComparator())
                .take(limit)
        } else {
            sessions
        }
        return sortedSessions
    }

    private fun applyCountDifference(
        limits: SessionCacheLimits?,
        trimmedCount: Int,
        originalCount: Int
    ) {
        // Null limits leave the counts untouched. Example: 12 stored, limit 10 gives total 12 and
        // dropped 2.
        limits?.takeIf { trimmedCount < originalCount }?.let {
            it.appFlowTotalCount = originalCount
            it.appFlowRequestLimitDroppedCount = originalCount - trimmedCount
        }
    }

    /**
     * Comparator class for sorting [AppFlowModel] objects based on their occurrence.
     *
     * This comparator sorts AppFlow objects in descending order based on their occurrence,
     * so objects with higher occurrence values appear earlier in a sorted collection.
     */
    private class AppFlowModelComparator : Comparator<AppFlowModel> {
        /**
         * Compares two [AppFlowModel] objects based on their occurrence, in descending order.
         *
         * @param a The first AppFlow model to compare
         * @param b The second AppFlow model to compare
         *
         * @return Integer result of the comparison:
         *         - A negative integer if a's occurrence is higher (a should appear earlier)
         *         - A positive integer if b's occurrence is higher (b should appear earlier)
         *         - Zero if both AppFlow objects have the same occurrence
         */
        override fun compare(a: AppFlowModel, b: AppFlowModel): Int {
            // Arguments are swapped to sort descending; equal occurrences keep their order because
            // sortedWith is stable.
            return compareValues(b.occurrence, a.occurrence)
        }
    }
}
