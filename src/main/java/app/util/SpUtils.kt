/*
 * Keeps named key-value preference files, each stored in a DataStore and mirrored in an in-memory
 * map that every read comes from. The companion's lookup creates one object per file name. On
 * construction, the object blocks until old SharedPreferences of the same name are migrated and
 * every stored entry is copied into the map. Each put or remove changes the map at once, then
 * queues the matching DataStore edit on one background thread, so a read right after a write
 * already sees the new value. Getters cast the mapped value and return the caller's default when
 * the key is missing or holds another type.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * 全局SP工具
 */
class SpUtils(@PublishedApi internal val context: Context, private val prefsName: String) {
    /**
     * Keys are the preference names; values keep the type they were stored with (Boolean, Int,
     * Long, Double, String or Set<String>), and the typed getters cast to that type.
     */
    @PublishedApi
    internal val cache = ConcurrentHashMap<String?, Any?>()//缓存

    /** Every entry of this file by key, as last loaded or written. */
    val values: Map<String?, Any?>
        get() = cache

    companion object {
        /**
         * One SpUtils per file name, shared by every caller that asks for that name.
         */
        private val instances = ConcurrentHashMap<String, SpUtils>()

        // Disk writes are started one at a time, in the order they were made.
        private val writeScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

        @JvmStatic
        fun getDefault(): SpUtils {
            // getInstance replaces an empty name with "spUtils", so this returns the same object
            // as getInstance(ctx, null).
            return getInstanceWithAppContext("")
        }

        @JvmStatic
        fun getInstance(context: Context, name: String?): SpUtils {
            // Null, empty and whitespace-only names all map to "spUtils"; for example, "  " and ""
            // give the same instance.
            val actualName = if (name == null || name.isBlank()) "spUtils" else name
            var instance = instances[actualName]
            if (instance == null) {
                // The map is checked again under the lock so that two threads missing at once
                // create only one instance; the constructor's blocking load runs while the lock is
                // held.
                synchronized(SpUtils::class.java) {
                    instance = instances[actualName]
                    if (instance == null) {
                        instance = SpUtils(context, actualName)
                        instances[actualName] = instance!!
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getInstanceWithAppContext(name: String?): SpUtils {
            // Throws if the holder has no application context yet.
            return getInstance(AppContextHolder.getAppCtx()!!, name)
        }
    }

    // Existing SharedPreferences with the same name are migrated into the DataStore
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = prefsName,
        produceMigrations = {
            listOf(SharedPreferencesMigration(AppContextHolder.getAppCtx(), prefsName))
        }
    )

    // The JVM name keeps it apart from the getter of the dataStore property.
    @PublishedApi
    @JvmName("dataStoreOf")
    internal fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

    /**
     * Runs after the dataStore delegate above is set up, and blocks the creating thread until the
     * cache is filled, so getters never see a half-loaded file.
     */
    init {
        runBlocking {
            CacheLoadLambda()
        }
    }

    private suspend fun CacheLoadLambda(){
        // This first access runs the SharedPreferences migration before entries are read; the
        // block changes nothing and only copies each entry into the cache under its key name.
        context.dataStore.edit {
            it.asMap().forEach{ entry ->
                cache.put(entry.key.name, entry.value)
            }
        }
    }

    /**
     * The cache is emptied at once; the disk clear is queued, and any failure is dropped.
     */
    fun clearAll(){
        this.cache.clear()
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit {
                    it.clear()
                }
            }
        }
    }

    /**
     * The return inside runCatching leaves the method with the cast value. A missing key or a
     * value of another type makes the cast throw, so the default is returned instead. The getters
     * below follow the same pattern.
     */
    fun getBoolean(name: String?, defaultValue: Boolean): Boolean {
        return runCatching {
            val data = cache[name]
            return data as Boolean
        }.getOrDefault(defaultValue)
    }

    /**
     * The default comes first and the name second, the same order as getLong, putInt and putLong.
     */
    fun getInt(defaultValue: Int, name: String?): Int {
        return runCatching {
            return cache[name] as Int
        }.getOrDefault(defaultValue)
    }

    fun getLong(defaultValue: Long, name: String?): Long {
        return runCatching {
            return cache[name] as Long
        }.getOrDefault(defaultValue)
    }

    fun getDouble(name: String?, defaultValue: Double): Double {
        return runCatching {
            return cache[name] as Double
        }.getOrDefault(defaultValue)
    }

    fun getString(name: String?, defaultValue: String?): String? {
        return runCatching {
            return cache[name] as String
        }.getOrDefault(defaultValue)
    }

    /**
     * Reads a JSON object string written by putMap. An absent or empty string gives null; text
     * that is not valid JSON prints the error and also gives null.
     */
    fun getMap(name: String?): HashMap<String, String>? {
        val json: String? = this.getString(name, null)
        var map: HashMap<String, String>? = null
        if (!TextUtils.isEmpty(json)) {
            try {
                map = JsonUtils.toHashMap(JSONObject(json!!))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return map
    }

    fun getStringSet(name: String?, set: HashSet<String>?): Set<String>? {
        return runCatching {
            val data = cache[name]
            // Returns a new set, so changes made by the caller do not alter the cached set.
            return HashSet(data as Set<String>)
        }.getOrDefault(set)
    }

    /**
     * The cache entry is removed at once. On disk, the key is found by name regardless of its
     * type, so this also removes values written by any of the typed puts.
     */
    fun remove(name: String?) {
        cache.remove(name)
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit{
                    val key = it.asMap().keys.find { key ->
                        key.name == name
                    }
                    if (key != null)
                        it.remove(key)
                }
            }
        }
    }

    /**
     * A null name is ignored. The cache is written before the disk write is queued, so getBoolean
     * reflects the value right away; errors from the queued edit are discarded and never reach the
     * caller.
     */
    fun putBoolean(name: String?, value: Boolean) {
        if(name == null)
            return
        val key = booleanPreferencesKey(name)
        cache.put(name, value)
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit {
                    it[key] = value
                }
            }
        }
    }

    fun putDouble(name: String?, value: Double) {
        if(name == null)
            return
        val key = doublePreferencesKey(name)
        cache.put(name, value)
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit {
                    it[key] = value
                }
            }
        }
    }

    fun putInt(value: Int, name: String?) {
        if(name == null)
            return
        val key = intPreferencesKey(name)
        cache.put(name, value)
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit {
                    it[key] = value
                }
            }
        }
    }

    fun putLong(value: Long, name: String?) {
        if(name == null)
            return
        val key = longPreferencesKey(name)
        cache.put(name, value)
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit {
                    it[key] = value
                }
            }
        }
    }

    fun putString(name: String?, value: String?) {
        // A null value deletes the entry instead of storing it; a null name with a non-null value
        // does nothing.
        if(value == null)
            this.remove(name)
        else if(name != null){
            val key = stringPreferencesKey(name)
            cache.put(name, value)
            writeScope.launch {
                runCatching {
                    this@SpUtils.context.dataStore.edit {
                        it[key] = value
                    }
                }
            }
        }

    }

    /**
     * Behaves exactly like putString.
     */
    fun setString(name: String?, value: String?) {
        putString(name, value)
    }

    fun putMap(name: String?, map: Map<String, String>?) {
        if(name == null)
            return
        // A null or empty map is stored as an empty string, which getMap reads back as null; for
        // example, mapOf("a" to "1") is stored as {"a":"1"}.
        val json: String = if (null == map || map.isEmpty()) {
            ""
        } else {
            val obj = JSONObject()
            try {
                for ((key, value) in map) {
                    obj.put(key, value)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            obj.toString()
        }
        this.putString(name, json)
    }

    fun putStringSet(name: String?, value: Set<String>) {
        if(name == null)
            return
        val key = stringSetPreferencesKey(name)
        // The caller's set is cached as given, not copied; getStringSet copies it on read.
        cache.put(name, value)
        writeScope.launch {
            runCatching {
                this@SpUtils.context.dataStore.edit {
                    it[key] = value
                }
            }
        }
    }
}
