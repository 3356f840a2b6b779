/*
 * Loads and saves a list cache file in the background and passes each result to a subclass
 * callback. loadCache and saveCache each launch a coroutine on the IO dispatcher, which runs
 * doLoad or doSave on the Default dispatcher and then calls onCacheLoaded or onCacheSaved from
 * that coroutine. Subclasses supply the file path and decide which items count toward
 * maxCacheCount.
 */
package com.renteto.feature.newslist.dataSource

import app.focus.AssetReader
import dispatchers.AppDispatchers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ListDataSource base Class for cache related operations
 */
abstract class BaseCacheListDataSource<T> : NewsBaseDataSource() {

    /**
     * Only items that pass isCountType count toward this limit.
     */
    var maxCacheCount = 15

    abstract fun isCountType(item: T): Boolean

    /**
     * Return the save path of the cache of this ListDataSource
     */
    abstract fun getCachePath(): String

    /**
     * Trigger cache loading , call back [onCacheLoaded] after loading finished
     */
    fun loadCache() {
        CoroutineScope(AppDispatchers.IO).launch {
            val result = withContext(AppDispatchers.Default) {
                doLoad()
            }
            // This callback runs on the coroutine's IO dispatcher, not the main thread.
            onCacheLoaded(result)
        }
    }

    /**
     * Trigger cache saving , call back [onCacheSaved] after saving finished
     */
    fun saveCache(newsList: List<T>?) {
        CoroutineScope(AppDispatchers.IO).launch {
            val result = withContext(AppDispatchers.Default) {
                doSave(newsList)
            }
            onCacheSaved(result)
        }
    }

    abstract fun onCacheLoaded(result: List<T>?)

    abstract fun onCacheSaved(result: List<T>?)

    private fun clearCache() {
        val file = File(getCachePath())
        if (file.exists()) {
            file.delete()
        }
    }

    internal fun doLoad(): List<T> {
        return try {
            if (File(getCachePath()).exists()) {
                // Any read or cast failure falls through to the catch and yields an empty list.
                AssetReader.readObjectFromFile(getCachePath()) as MutableList<T>
            } else {
                ArrayList()
            }
        } catch (e: Exception) {
            ArrayList()
        }
    }

    internal fun doSave(newsList: List<T>?): List<T> {
        // A null or empty list deletes the cache file instead of writing one.
        if (newsList.isNullOrEmpty()){
            clearCache()
            return ArrayList()
        }

        val savedList = ArrayList<T>()
        var count = 0
        newsList.forEach {
            if (isCountType(it)) count++
            if (count > maxCacheCount) return@forEach
            savedList.add(it)
        }
        AssetReader.writeObjectToFile(savedList, getCachePath())
        return savedList
    }

}
