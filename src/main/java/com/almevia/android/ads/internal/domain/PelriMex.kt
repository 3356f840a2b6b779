/*
 * Read-only string lookup over a map; get returns null only for absent keys.
 */
package com.almevia.android.ads.internal.domain

data class PelriMex(private val entries: Map<String, String>) {
    fun has(key: String): Boolean = entries.containsKey(key)
    operator fun get(key: String): String? = entries[key]
}
