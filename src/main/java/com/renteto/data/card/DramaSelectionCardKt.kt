/*
 * Recursively converts org.json objects and arrays into Kotlin maps and lists, so callers get
 * plain values with JSONObject.NULL turned into null.
 */
@file:JvmName("DramaSelectionCardKt")

package com.renteto.data.card

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { key ->
    when (val value = opt(key)) {
        is JSONObject -> value.toMap()
        is JSONArray -> value.toList()
        JSONObject.NULL -> null
        else -> value
    }
}

private fun JSONArray.toList(): List<Any?> = (0 until length()).map { i ->
    when (val value = opt(i)) {
        is JSONObject -> value.toMap()
        is JSONArray -> value.toList()
        JSONObject.NULL -> null
        else -> value
    }
}
