/*
 * Keeps the set of dismissed drama ids in memory, loaded once from a JSON array in PreferenceStore
 * when the object first initializes and rewritten whole to that key after each change.
 * markDismissed adds an id, saves only when the id is new, and then notifies listeners either way;
 * isDismissed reads only the in-memory set. Listeners are held weakly, and cleared references are
 * pruned on register, on unregister and before each notification.
 */
package com.renteto.feature.minidrama.util

import app.util.PreferenceStore
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DramaDismissManager {
    private const val KEY = "dismissed_drama_ids_v1"
    // in-memory cache (fast read)
    private val cache: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply {
        addAll(loadFromDisk())
    }
    // simple listener registry
    interface Listener { fun onDramaDismissed(id: String) }
    private val listeners = CopyOnWriteArrayList<WeakReference<Listener>>()
    fun register(l: Listener) { listeners.add(WeakReference(l)); listeners.removeAll { it.get() == null } }
    /**
     * Matching is by identity (===), so an equal but distinct listener object is not removed.
     */
    fun unregister(l: Listener) { listeners.removeAll { it.get() == null || it.get() === l } }

    private fun loadFromDisk(): Set<String> {
        val json = PreferenceStore.getString(KEY, null)
        if (json.isNullOrEmpty()) return emptySet()
        // Malformed JSON yields an empty set rather than an error, and empty array entries are
        // skipped.
        return runCatching {
            val arr = JSONArray(json)
            buildSet(arr.length()) {
                for (i in 0 until arr.length()) {
                    val id = arr.optString(i)
                    if (!id.isNullOrEmpty()) add(id)
                }
            }
        }.getOrDefault(emptySet())
    }

    private fun persist() {
        // A failed write is silently dropped, so the stored list can lag behind the in-memory set
        // until the next successful persist.
        runCatching {
            val arr = JSONArray()
            for (id in cache) arr.put(id)
            PreferenceStore.putString(KEY, arr.toString())
        }
    }

    fun isDismissed(dramaId: String?): Boolean =
        !dramaId.isNullOrBlank() && cache.contains(dramaId)

    fun markDismissed(dramaId: String?) {
        if (dramaId.isNullOrBlank()) return
        // A duplicate id makes add return false, which skips the write but still notifies
        // listeners.
        if (cache.add(dramaId)) {
            persist()
            notifyDismissed(dramaId)
        } else {
            notifyDismissed(dramaId)
        }
    }

    private fun notifyDismissed(id: String) {
        listeners.removeAll { it.get() == null }
        for (wr in listeners) wr.get()?.onDramaDismissed(id)
    }

    fun clearAll() {
        cache.clear()
        persist()
    }
}
