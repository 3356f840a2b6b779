/*
 * Converts a list of entries into a JSONArray holding one JSONObject per entry. Null or empty
 * input gives null.
 */
package com.instabug.apm.appflow.map

import com.instabug.apm.appflow.model.c as AppFlowEntry
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

internal class AppFlowMapper : Mapper<List<AppFlowEntry>?, JSONArray?> {

    private fun toReasonString(entry: AppFlowEntry): String? {
        // Codes other than 1 and 2 return null, so no er key is written.
        return when (entry.c()) {
            1 -> "abandonment"
            2 -> "force_abandonment"
            else -> null
        }
    }

    private fun toJsonObject(entry: AppFlowEntry): JSONObject {
        return JSONObject().apply {
            put("bg", entry.g())
            put("n", entry.e())
            put("st", entry.f())
            put("if", true)

            put("fsid", entry.d())

            // dmus is written when entry.b() is non-null, and er only otherwise, so both never
            // appear.
            entry.b()?.let { put("dmus", it) } ?: run {
                toReasonString(entry)?.let { put("er", it) }
            }

            (entry.a() as Map<*, *>).takeIf { it.isNotEmpty() }?.let {
                put("att", JSONObject(it))
            }
        }
    }

    override fun map(input: List<AppFlowEntry>?): JSONArray? =
        input
            ?.takeIf { it.isNotEmpty() }
            ?.map(::toJsonObject)
            ?.let(::JSONArray)
}
