/*
 * Adds a "cps" object to a session's JSON only when model.j() is non-null and its f() is above
 * zero; otherwise the session JSON is left unchanged. Inside it, "dcsl" and "dcrl" are written
 * only when their values are positive, and "cl" holds the mapper's output for model.c() when that
 * output is non-null.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.cache.model.e as SessionCacheModel
import com.instabug.apm.cache.model.f as SessionCacheLimits
import com.instabug.apm.networking.mapping.sessions.a as SessionJsonMapper
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

internal class ComposeSpansSessionMapper(private val mapper: Mapper<Any?, Any?>) : SessionJsonMapper {

    override fun a(model: SessionCacheModel, sessionJsonObject: JSONObject) {
        val limits: SessionCacheLimits = model.j()?.takeIf { it.f() > 0 } ?: return
        JSONObject().apply {
            val composes = model.c()
            // A null c() is counted as 0 before being passed to limits.a.
            limits.a(composes?.count() ?: 0).takeIf { it > 0 }?.let { put("dcsl", it) }
            limits.e().takeIf { it > 0 }?.let { put("dcrl", it) }

            (mapper.map(composes) as JSONArray?)?.let { put("cl", it) }
        }.let { composeSpansJson ->
            sessionJsonObject.put("cps", composeSpansJson)
        }
    }
}
