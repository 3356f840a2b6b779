package com.almevia.android.ads.internal.data.mapper

import org.json.JSONObject

/**
 * The experiment values of an ad response, each as a string.
 */
internal object PelriMexJsonMapper {
    fun map(json: JSONObject): Map<String, String> {
        val entries = mutableMapOf<String, String>()
        json.keys().forEach { key -> entries[key] = json.optString(key) }
        return entries
    }
}
