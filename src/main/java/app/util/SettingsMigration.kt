/*
 * Copies each reserved key from the "settings" preferences into the init preferences, choosing the
 * write call by the value's runtime type. After the loop it marks the migration done with
 * "isRecovered". Values that are null or of any other type are skipped without error.
 */
package app.util

import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SettingsMigration {
    fun migrate() {
        val settings = SpUtils.getInstanceWithAppContext("settings")
        val cache = settings.cache
        reservedKeys.forEach { str ->
            val value = cache.get(str)

            when (value) {
                is Boolean -> {
                    putBoolean(str, value)
                }

                is String -> {
                    putString(str, value)
                }

                is Int -> {
                    putInt(value, str)
                }

                is Long -> {
                    getInitPrefs().putLong(value, str)
                }

                is Float -> {
                    val prefs = getInitPrefs()
                    val key = floatPreferencesKey(str)
                    prefs.cache.put(str, value)
                    // Persist in the background; the in-memory cache is already updated
                    CoroutineScope(Dispatchers.IO).launch {
                        prefs.saveSettings(key, value)
                    }
                }

                is Double -> {
                    getInitPrefs().putDouble(str, value)
                }

                is Set<*> -> {
                    // Any failure while writing the set is ignored, so the remaining keys still
                    // migrate.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        getInitPrefs().putStringSet(str, value as Set<String>)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        // Set after the loop, even when a set write failed or a float write is still running in
        // the background.
        putBoolean("isRecovered", true)
    }
}
