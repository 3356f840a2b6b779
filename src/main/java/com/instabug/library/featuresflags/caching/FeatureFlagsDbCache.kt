/*
 * Keeps feature flags as key/value rows in the features_flags table and reads, deletes and trims
 * them through an optional IBGDbManager. Inserting first reads back up to the store limit of rows,
 * deletes stored rows whose keys match incoming flags, then writes all incoming flags in one
 * statement. With a null manager nothing is written or deleted, reads return an empty list and
 * trimming reports zero.
 */
package com.instabug.library.featuresflags.caching

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg
import com.instabug.library.core.InstabugCore
import com.instabug.library.featuresflags.caching.a as FeatureFlagsDbManager
import com.instabug.library.util.InstabugSDKLogger
import kotlin.math.roundToInt

internal class FeatureFlagsDbCache(
    private val dbManager: IBGDbManager?
) : FeatureFlagsDbManager {

    /**
     * Any failure in the read, delete or insert step is caught, reported through InstabugCore and
     * logged, so this method does not throw to its caller.
     */
    override fun a(vararg ibgFeatureFlags: IBGFeatureFlag) {
        dbManager?.let { manager ->
            runCatching {
                // A tolerance of 1.0f reads at most storeLimit rows (200 by default), and only
                // those rows are checked for matching keys.
                deleteDuplicateFlags(a(1.0f), ibgFeatureFlags.toList())
                val sql = buildInsertQuery(ibgFeatureFlags)
                val params = ibgFeatureFlags.toSqlArgs()
                manager.execSQL(sql, params)
            }.onFailure {
                val message = "Inserting features flags to DataBase failed. " + (it.message ?: "")
                InstabugCore.reportError(it, message)
                InstabugSDKLogger.e("IBG-Core", message)
            }
        }
    }

    /**
     * Deletes the keys of incoming flags that already appear among the stored flags; for stored
     * keys a, b and incoming b, c only b is deleted. An empty stored list or no overlap skips
     * deletion.
     */
    private fun deleteDuplicateFlags(
        featureFlags: List<IBGFeatureFlag>,
        featureFlagsToCache: List<IBGFeatureFlag>
    ) {
        if (featureFlags.isEmpty()) return
        featureFlagsToCache.distinct().filter { flagToCache ->
            featureFlags.any { it.key == flagToCache.key }
        }.takeIf { duplicates ->
            duplicates.isNotEmpty()
        }?.map { it.key }
            ?.let { duplicates ->
                a(duplicates)
            }
    }

    /**
     * Runs one delete per distinct key, removing every row with that key. A non-String element,
     * including null, makes the cast throw.
     */
    override fun a(featureFlagKeys: List<*>) {
        featureFlagKeys.distinct().forEach { flagKey ->
            val arguments = listOf(IBGWhereArg(flagKey as String, false))
            dbManager?.delete(
                "features_flags",
                "features_flags_key = ?",
                arguments
            )
        }
    }

    /**
     * splitSize is storeLimit times tolerance rounded to the nearest integer, e.g. 200 × 0.5 gives
     * LIMIT 100. Any exception is reported as non-fatal, the rows read before it are still
     * returned, and the cursor is closed in every case.
     */
    override fun a(tolerance: Float): List<IBGFeatureFlag> {
        var cursor: IBGCursor? = null
        val result = mutableListOf<IBGFeatureFlag>()
        val splitSize = (FeaturesFlagServiceLocator.featuresFlagsConfigsProvider.storeLimit * tolerance).roundToInt()
        try {
            cursor = dbManager?.query(
                "features_flags",
                null,
                null,
                null,
                null,
                null,
                null,
                splitSize.toString()
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    val featureFlagKey =
                        cursor.getString(cursor.getColumnIndexOrThrow("features_flags_key"))
                    val ffValue =
                        cursor.getString(cursor.getColumnIndexOrThrow("features_flags_value"))
                    result.add(
                        IBGFeatureFlag(
                            featureFlagKey,
                            ffValue
                        )
                    )
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            IBGDiagnostics.reportNonFatalAndLog(
                e,
                "Error while getting Features flags from DB:  ${e.message}",
                "IBG-Core"
            )
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Flattens the flags to key, value, key, value, so each pair binds to one (?, ?) group from
     * buildInsertQuery; three flags give VALUES (?, ?), (?, ?), (?, ?) and six arguments.
     */
    private fun Array<out IBGFeatureFlag>.toSqlArgs(): Array<String?> {
        val args = mutableListOf<String?>()
        forEach {
            args += listOf(
                it.key,
                it.value
            )
        }
        return args.toTypedArray()
    }

    private fun buildInsertQuery(ibgFeatureFlags: Array<out IBGFeatureFlag>): String {
        return """
        INSERT INTO features_flags
        (features_flags_key,features_flags_value)
        Values ${ibgFeatureFlags.joinToString(separator = ", ") { "(?, ?)" }}
        """.trimIndent()
    }

    /**
     * A null where clause deletes every row in the table.
     */
    override fun deleteAll() {
        dbManager?.delete("features_flags", null, null)
    }

    /**
     * Returns the row count the delete reports, or 0 when the manager is null or the delete fails.
     */
    override fun trimToLimit(limit: Int): Int {
        var deletedCount = 0
        runCatching {
            // Binds LIMIT -1 OFFSET limit; SQLite treats a negative LIMIT as unbounded, so with
            // 250 rows and limit 200 the subquery skips the 200 highest ids and deletes the other
            // 50.
            val whereArgs = mutableListOf(
                IBGWhereArg("-1", true),
                IBGWhereArg(limit.toString(), true)
            )
            // Removes every row except the newest [limit] ones
            dbManager?.let { manager ->
                deletedCount = manager.delete(
                    "features_flags",
                    "features_flags_id IN (SELECT features_flags_id \nFROM features_flags\nORDER BY features_flags_id DESC LIMIT ? OFFSET ?)",
                    whereArgs
                )
            }
        }.onFailure {
            val message = "Delete features flags from DataBase when reached limit failed" + (it.message ?: "")
            InstabugCore.reportError(it, message)
            InstabugSDKLogger.e("IBG-Core", message)
        }
        return deletedCount
    }
}
