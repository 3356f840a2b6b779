/*
 * Adds a ts object to a session JSON holding the mapped execution traces and app flows under tl,
 * plus two dropped counts under dcsl and dcrl when they are positive. Nothing is written when j()
 * is null or when h(), b() and the app flow count sum to zero. Each count pair comes from a stored
 * total, the number of items present and a second value from the limits, and the parts of both
 * pairs are summed.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.model.c as AppFlowModel
import com.instabug.apm.cache.model.e as SessionCacheModel
import com.instabug.apm.cache.model.f as SessionCacheLimits
import com.instabug.apm.networking.mapping.sessions.a as SessionJsonMapper
import com.instabug.library.map.Mapper
import com.instabug.library.util.extenstions.plus
import org.json.JSONArray
import org.json.JSONObject

internal class AppFlowSessionJsonWriter(
    private val appFlowMapper: Mapper<List<AppFlowModel>?, JSONArray>,
    private val executionTraceMapper: Mapper<List<*>?, JSONArray>
) : SessionJsonMapper {

    companion object {
        private const val JSON_KEY_TRACE_LIST = "tl"
        private const val JSON_KEY_SESSION_TRACES = "ts"
        private const val JSON_KEY_DROPPED_COUNT = "dcsl"
        private const val JSON_KEY_APP_FLOW_DROPPED_COUNT = "dcrl"
    }

    override fun a(model: SessionCacheModel, sessionJsonObject: JSONObject) {
        val limits = model.j() ?: return
        val appFlowList = model.a()
        // Skip the ts wrapper when there is neither a stored total nor an app flow to send
        if (!hasSessionData(limits, appFlowList?.size ?: 0)) return
        val appFlowCount = appFlowList?.size ?: 0
        // Each pair holds (dropped count beyond the request-limit drops, request-limit drops)
        val droppedExecutionCount = limits.h()
            .takeIf { it > 0 }
            ?.minus(model.f()?.size ?: 0)
            ?.takeIf { it > 0 }
            ?.let { max ->
                limits.g()
                    .let { min -> if (max >= min) max to min else null }
                    ?.let { (max, min) -> (max - min) to min }
            } ?: (0 to 0)
        // Same rule as above for app flows: b()=10 with 4 flows leaves 6, so a()=2 gives (4, 2),
        // while a()=7 exceeds 6 and gives (0, 0), as do b() of 0 or no remainder.
        val droppedAppFlowCount = limits.b()
            .takeIf { it > 0 }
            ?.minus(appFlowCount)
            ?.takeIf { it > 0 }
            ?.let { max ->
                limits.a()
                    .let { min -> if (max >= min) max to min else null }
                    ?.let { (max, min) -> (max - min) to min }
            } ?: (0 to 0)
        val executionTraceLimit = droppedExecutionCount.first + droppedAppFlowCount.first
        val flowLimit = droppedExecutionCount.second + droppedAppFlowCount.second
        // Both mapped arrays are joined with the plus extension; a null or empty result leaves out
        // tl, though ts itself is still put even when it ends up empty.
        val traceList = executionTraceMapper.map(model.f()) + appFlowMapper.map(model.a() as List<AppFlowModel>?)
        sessionJsonObject.put(
            JSON_KEY_SESSION_TRACES,
            JSONObject().apply {
                executionTraceLimit.takeIf { it > 0 }
                    ?.let { put(JSON_KEY_DROPPED_COUNT, it) }
                flowLimit.takeIf { it > 0 }
                    ?.let { put(JSON_KEY_APP_FLOW_DROPPED_COUNT, it) }
                traceList
                    ?.takeIf { it.length() > 0 }
                    ?.let { put(JSON_KEY_TRACE_LIST, it) }
            }
        )
    }

    /**
     * Check if the session has stored trace totals or app flows to include:
     * execution trace total + app flow total + app flow count > 0
     */
    private fun hasSessionData(limits: SessionCacheLimits, tracesCount: Int): Boolean {
        val droppedSessions = limits.h() + limits.b()
        return droppedSessions + tracesCount > 0
    }
}
