package sharedprefs.migration

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataMigration
import java.io.IOException

/** Passing this very set as the keys selects every key of the file. */
internal val MIGRATE_ALL_KEYS: Set<String> = mutableSetOf()

/**
 * A [DataMigration] that migrates the [MigrationParams.keys] set from [SharedPreferences].
 *
 * If [MigrationParams.keys] is `null` during a migration, then all keys in [SharedPreferences] will be migrated.
 *
 * @param context Used to get the [SharedPreferences].
 * @param prefsName The name of the [SharedPreferences] to open.
 * @param keys The keys to migrate. If this is [MIGRATE_ALL_KEYS] then all keys in [SharedPreferences] will be migrated.
 * @param shouldRunMigration A method that can be used to check if the migration should run at all.
 * @param migrator A method that can do additional migrations from the shared preferences instance.
 */
class SharedPrefsMigration<T>(
    private val context: Context,
    private val prefsName: String,
    keys: Set<String>,
    private val shouldRunMigration: suspend (currentData: T) -> Boolean,
    private val migrator: suspend (params: MigrationParams, currentData: T) -> T,
) : DataMigration<T> {
    /**
     * Opened lazily so constructing the migration does not touch disk; the first read happens in
     * shouldMigrate.
     */
    private val prefs: SharedPreferences by lazy(SharedPrefsProvider(context, prefsName))

    /**
     * Identity check, not equality: only the MIGRATE_ALL_KEYS instance itself selects all keys
     * (null). An equal but different set is copied as explicit keys, so `clear()` in cleanUp never
     * alters the caller's set.
     */
    private val keysToMigrate: MutableSet<String>? = if (keys !== MIGRATE_ALL_KEYS) keys.toMutableSet() else null

    override suspend fun shouldMigrate(currentData: T): Boolean =
        shouldRunMigration(currentData) && (
            if (keysToMigrate == null) {
                prefs.all.isNotEmpty()
            } else {
                // Migrates only if a listed key still exists; an empty key set never migrates.
                keysToMigrate.any(predicate = prefs::contains)
            }
        )

    override suspend fun migrate(currentData: T): T {
        return migrator(
            MigrationParams(prefs, keysToMigrate),
            currentData,
        )
    }

    override suspend fun cleanUp() {
        val committed = prefs.edit().apply {
            // With explicit keys only those are removed; a null set clears the whole file.
            // `forEach` returns Unit, so `clear()` runs only for null.
            keysToMigrate?.forEach { key -> remove(key) } ?: clear()
        }.commit()
        if (!committed) {
            throw IOException("Unable to delete migrated keys from SharedPreferences.")
        }

        // The file is deleted from disk only once nothing else remains in it.
        if (prefs.all.isEmpty()) {
            PrefsDeleter.delete(context, prefsName)
        }

        // Emptied so a later shouldMigrate on this instance returns false.
        keysToMigrate?.clear()
    }

    object PrefsDeleter {
        @JvmStatic
        fun delete(context: Context, name: String): Boolean {
            return context.deleteSharedPreferences(name)
        }
    }
}
