package com.instabug.apm.appflow

import com.instabug.apm.appflow.configuration.b as AppFlowConfiguration
import com.instabug.apm.appflow.handler.c as AppFlowHandler
import com.instabug.apm.appflow.model.c as AppFlowModel
import com.instabug.apm.cache.model.e as SessionCacheModel
import com.instabug.apm.cache.model.f as SessionCacheLimits
import com.instabug.apm.networking.mapping.sessions.d as SessionCacheListener

internal class AppFlowSessionTrimmer(
    private val handler: AppFlowHandler,
    private val configurationProvider: AppFlowConfiguration
) : SessionCacheListener {

    override fun a(sessionId: String, sessionCacheModel: SessionCacheModel) {
        val appFlowFromDatabase = handler.b(sessionId) as List<AppFlowModel>
        // Only the highest-occurrence flows, up to requestLimit, are kept for sending.
        val appFlowToSend = trimToLimit(appFlowFromDatabase, configurationProvider.a())
        // Records how many were dropped so the JSON writer can report them; nothing changes when
        // no trimming happened.
        applyCountDifference(
            limits = sessionCacheModel.j(),
            trimmedCount = appFlowToSend.size,
            originalCount = appFlowFromDatabase.size
        )
        sessionCacheModel.a(appFlowToSend)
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
            it.g(originalCount)
            it.f(originalCount - trimmedCount)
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
            return compareValues(b.f(), a.f())
        }
    }
}
