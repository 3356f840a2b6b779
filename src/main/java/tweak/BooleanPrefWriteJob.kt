/*
 * Writes one boolean under the given key into the tweak preferences DataStore, and swallows any
 * exception raised while setting the value.
 */
package tweak

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

internal class BooleanPrefWriteJob(private val owner: TweakConfigLoader, private val key: String, private val value: Boolean) {
    suspend fun write() {
        owner.context.tweakStore.edit {
            try {
                it[booleanPreferencesKey(key)] = value
            } catch (ignored: Exception) {}
        }
    }
}
