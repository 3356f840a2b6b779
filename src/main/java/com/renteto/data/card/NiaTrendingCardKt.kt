/*
 * Reads an optional JSON array as strings, returning an empty list when the key is absent.
 */
@file:JvmName("NiaTrendingCardKt")

package com.renteto.data.card

import org.json.JSONObject

fun JSONObject.getStringList(key: String): List<String> =
    optJSONArray(key)?.let { array -> (0 until array.length()).map { i -> array.optString(i) } }
        ?: emptyList()
