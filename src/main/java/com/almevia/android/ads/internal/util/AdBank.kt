/*
 * Keeps ads in memory under a requestId/adId key for 30 seconds by default, and get hands each
 * entry out once by removing it.
 */
package com.almevia.android.ads.internal.util

import com.almevia.android.ads.BaseAd

object AdBank {
    data class Entry(
        val key: String,
        val ad: BaseAd,
        val expires: Long,
    )

    private val entries = mutableListOf<Entry>()

    fun get(key: String): BaseAd? {
        trim()
        val data = entries.find { it.key == key }
        data?.let { entries.remove(it) }
        return data?.ad
    }

    fun put(
        ad: BaseAd,
        expires: Long = System.currentTimeMillis() + 30 * 1000,
    ): String {
        // Putting the same ad twice stores two entries, and get returns and removes only the first
        // match.
        val key = "${ad.requestId}/${ad.adId}"
        entries.add(Entry(key, ad, expires))
        return key
    }

    fun trim() {
        val now = System.currentTimeMillis()
        entries.removeIf { it.expires < now }
    }
}
