/*
 * Preferences DataStore named "tweak_preferences", created once by the delegate and reachable from
 * any Context.
 */
package tweak

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.tweakStore: DataStore<Preferences> by preferencesDataStore(name = "tweak_preferences")
