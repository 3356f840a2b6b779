package com.renteto.feature.content.weather2.calendar.widget.data

/**
 * Only get creates missing values; containsKey, size and iteration see stored entries alone.
 */
class DataStore<V>(
    private val store: MutableMap<Int, V> = HashMap(),
    private val create: (Int) -> V
) : MutableMap<Int, V> by store {
    // A missing key gets a value from create, which is stored before it is returned.
    override fun get(key: Int): V {
        return store[key] ?: create(key).also { put(key, it) }
    }
}
