/*
 * Works like the boolean job, but stores an Int under the given key in the tweak preferences
 * DataStore.
 */
package tweak

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

internal class IntPrefWriteJob(private val owner: TweakConfigLoader, private val key: String, private val value: Int) {
    suspend fun write() {
        owner.context.tweakStore.edit {
            try {
                it[intPreferencesKey(key)] = value
            } catch (ignored: Exception) {}
        }
    }
}
