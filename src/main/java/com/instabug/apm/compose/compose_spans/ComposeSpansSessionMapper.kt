package com.instabug.apm.compose.compose_spans

import com.instabug.apm.cache.model.SessionCacheLimits
import com.instabug.apm.cache.model.SessionCacheModel
import com.instabug.apm.networking.mapping.sessions.SessionJsonMapper
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

internal class ComposeSpansSessionMapper(private val mapper: Mapper) : SessionJsonMapper {

    override fun mapSession(model: SessionCacheModel, sessionJsonObject: JSONObject) {
        // Sessions with no limits or a zero total count add no "cps" key at all.
        val limits: SessionCacheLimits = model.composeSpansLimits()?.takeIf { it.totalCount() > 0 } ?: return
        JSONObject().apply {
            val composes = model.composeSpans()
            // Dropped counts are written only when positive; for example 0 dropped by store limit
            // omits "dcsl" entirely.
            limits.storeLimitDroppedCount(composes?.count() ?: 0).takeIf { it > 0 }?.let { put("dcsl", it) }
            limits.requestLimitDroppedCount().takeIf { it > 0 }?.let { put("dcrl", it) }

            (mapper.map(composes) as JSONArray?)?.let { put("cl", it) }
        }.let { composeSpansJson ->
            sessionJsonObject.put("cps", composeSpansJson)
        }
    }
}
