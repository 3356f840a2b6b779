package com.instabug.apm.networking.mapping.executiontraces

import com.instabug.apm.cache.model.b as ExecutionTraceCacheModel
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

class ExecutionTraceMapper : Mapper<Any?, Any?> {

    /**
     * This function maps [ExecutionTraceCacheModel] object to a json object.
     * @return A JsonObject.
     */
    private fun ExecutionTraceCacheModel.toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("n", e())
            put("st", f())
            put("dmus", c())
            // An empty or null attribute map leaves out "att" entirely instead of sending an empty
            // object.
            (b() as Map<String, Any?>?)?.takeIf { it.isNotEmpty() }?.let {
                put("att", it.toJsonObject())
            }
            put("bg", g())
        }
    }

    private fun Map<String, Any?>.toJsonObject(): JSONObject {
        return JSONObject().apply {
            for (key in keys) {
                // Values are put as they are, so a null value removes that key rather than storing
                // null.
                put(key, this@toJsonObject[key])
            }
        }
    }

    /**
     * Maps a list of ExecutionTraceCacheModel objects to json array object.
     * @return A JsonArray, or null when the list is null or empty.
     */
    fun List<ExecutionTraceCacheModel>?.toJsonArray(): JSONArray? {
        // Null and empty input both return null, so callers never get an empty array.
        return this?.takeIf { it.isNotEmpty() }?.map { it.toJsonObject() }?.let { JSONArray(it) }
    }

    override fun map(input: Any?): Any? {
        // Unchecked cast: any non-list input fails here with a ClassCastException.
        return (input as List<ExecutionTraceCacheModel>?).toJsonArray()
    }

    companion object {
        @JvmStatic
        fun getMapper(): Mapper<Any?, Any?> {
            return ExecutionTraceMapper()
        }
    }
}
