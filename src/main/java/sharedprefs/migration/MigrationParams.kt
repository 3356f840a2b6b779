/*
 * Pairs a SharedPreferences file with the keys to migrate; null keys select every key.
 */
package sharedprefs.migration

import android.content.SharedPreferences

class MigrationParams(
    val prefs: SharedPreferences,
    val keys: Set<String>?,
)
