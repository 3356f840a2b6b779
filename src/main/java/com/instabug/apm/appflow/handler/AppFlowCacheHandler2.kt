/*
 * Stores app flows and their key/value attributes in the SQLite tables apm_flow and
 * apm_flow_attribute, scoped by app launch id and by APM session. Each public operation opens the
 * database through the manager and runs inside runDatabaseCatching. A failure is therefore logged
 * and reported as a non-fatal, and the caller gets a fallback value (-1L for inserts, 0 for
 * counts, an empty list) instead of an exception. A flow counts as active while is_ended = 0, and
 * attribute operations target only the newest active flow with a given name in the launch. Flows
 * are later attached to sessions, trimmed, and read back joined with their attributes.
 */
package com.instabug.apm.appflow.handler

import android.content.ContentValues
import android.database.Cursor

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.internal.storage.cache.db.contract.apm.ApmAppFlowEntry
import com.instabug.library.internal.storage.cache.dbv2.joinToArgs
import com.instabug.library.map.Mapper
import com.instabug.library.parse.Parser
import com.instabug.apm.appflow.model.FlowAttribute
import com.instabug.apm.appflow.model.FlowRecord
import com.instabug.apm.logger.internal.InternalLogger

class AppFlowCacheHandler2(
    private val databaseManager: DatabaseManager,
    private val logger: InternalLogger,
    private val appFlowContentValuesMapper: Mapper<FlowRecord, ContentValues>,
    private val attributeContentValuesMapper: Mapper<FlowAttribute, ContentValues>,
    private val parser: Parser<Cursor?, List<FlowRecord>>,
) : AppFlowCacheHandler {

    /**
     * Yields the row id returned by insert, or -1L when the insert threw.
     */
    override fun insertAppFlow(insertionModel: FlowRecord): Long = runDatabaseCatching("insert new app flow") {
        db().insert(
            "apm_flow",
            null,
            appFlowContentValuesMapper.map(insertionModel),
        )
    } ?: -1L

    override fun endFlowWithDuration(name: String, durationInUs: Long, appLaunchId: String): Int =
        runDatabaseCatching("end app flow with duration") {
            // Matches every active flow with this name in the launch, so duplicate active names
            // are all ended together, and the duration is written to end_time_mu; the result is
            // the updated row count.
            db().update(
                "apm_flow",
                ContentValues().apply {
                    put("end_time_mu", durationInUs)
                    put("is_ended", true)
                },
                "apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(name, appLaunchId),
            )
        } ?: 0

    override fun endFlowWithReason(name: String, reason: Int, appLaunchId: String): Int =
        runDatabaseCatching("end app flow with reason") {
            // Uses the same matching as endFlowWithDuration but stores the end reason instead of a
            // duration; already ended flows are left unchanged.
            db().update(
                "apm_flow",
                ContentValues().apply {
                    put("end_reason", reason)
                    put("is_ended", true)
                },
                "apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(name, appLaunchId),
            )
        } ?: 0

    /**
     * Resolves the flow id first; if there is no active flow with this name or the lookup fails,
     * nothing is inserted and the result is -1L. For example, with active flows "checkout" at ids
     * 4 and 7, the attribute goes to flow 7.
     */
    override fun insertAttribute(
        name: String,
        key: String,
        value: String,
        appLaunchId: String,
    ): Long = getFlowIdByName(name, appLaunchId)?.let { flowId ->
        runDatabaseCatching("add app flow attribute") {
            db().insert(
                "apm_flow_attribute",
                null,
                attributeContentValuesMapper.map(FlowAttribute(flowId, key, value)),
            )
        }
    } ?: -1L

    override fun updateFlowAttribute(
        name: String,
        key: String,
        newValue: String,
        appLaunchId: String,
    ): Int = runDatabaseCatching("update app flow attribute") {
        // The subquery yields at most one id, the newest active flow with this name, so only that
        // flow's attribute with a matching key changes; the result is 0 when the key or the flow
        // is absent.
        db().update(
            "apm_flow_attribute",
            ContentValues().apply { put("value", newValue) },
            "flow_id IN (SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1) AND key = ?",
            arrayOf(name, appLaunchId, key),
        )
    } ?: 0

    override fun removeFlowAttribute(
        name: String,
        key: String,
        appLaunchId: String,
    ): Int = runDatabaseCatching("remove app flow attribute") {
        // Targets the same single newest active flow as updateFlowAttribute and deletes only the
        // matching key.
        db().delete(
            "apm_flow_attribute",
            "flow_id IN (SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1) AND key = ?",
            arrayOf(name, appLaunchId, key),
        )
    } ?: 0

    override fun countAttributes(name: String, appLaunchId: String): Int =
        runDatabaseCatching("getting attribute count") {
            // COUNT(*) always returns one row, so a missing flow gives 0 rather than an empty
            // cursor.
            db().rawQuery(
                "SELECT COUNT(*) FROM apm_flow_attribute WHERE flow_id IN (SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1)",
                arrayOf(name, appLaunchId),
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } ?: 0

    override fun migrateFlowsSession(newSession: String, appLaunchId: String): Int =
        runDatabaseCatching("migrate app flows") {
            // Moves every active flow of the launch to the new session, whatever its name; ended
            // flows keep their session.
            db().update(
                "apm_flow",
                ContentValues().apply { put("apm_session_id", newSession) },
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(appLaunchId),
            )
        } ?: 0

    override fun getFlows(sessionId: String): List<FlowRecord> = runDatabaseCatching("retrieve app flows") {
        // The LEFT JOIN gives one row per attribute, or a single row with null key and value for a
        // flow without attributes, and ORDER BY id keeps each flow's rows adjacent for the parser.
        db().rawQuery(
            "SELECT apm_flow.*, apm_flow_attribute.key, apm_flow_attribute.value FROM apm_flow LEFT JOIN apm_flow_attribute ON apm_flow_attribute.flow_id = apm_flow.id WHERE apm_flow.apm_session_id = ? ORDER BY apm_flow.id",
            arrayOf(sessionId),
        ).use { cursor ->
            parser.parse(cursor)
        }
    } ?: emptyList()

    override fun countFlowsForSession(sessionId: String): Int = runDatabaseCatching("get app flows count") {
        // Counts every flow of the session, ended or not.
        db().rawQuery(COUNT_FLOWS, arrayOf(sessionId))?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    } ?: 0

    override fun getUnreadyCoreSessionIds(sessionIds: List<String>, launchId: String): List<String> {
        // The list is filled row by row, so if reading fails partway, the ids collected before the
        // failure are still returned.
        val coreIds = mutableListOf<String>()
        runDatabaseCatching("get unready core session ids") {
            val sql = buildUnreadyQuery(sessionIds)
            // The argument order must follow the placeholders: one per session id, then the launch
            // id, then the version. For example, ["a","b"] with launch "L" gives
            // ["a","b","L","V3"].
            val args = arrayOf(*sessionIds.toTypedArray(), launchId, "V3")
            queryCoreSessionIds(coreIds, sql, args)
        }
        return coreIds
    }

    override fun trimFlowsForSession(sessionId: String, maxAllowed: Int): Int =
        runDatabaseCatching("trim app flows") {
            // Keeps the newest maxAllowed flows of the session by id and deletes the others. For
            // example, ids 1 to 5 with maxAllowed 2 deletes 1, 2 and 3; maxAllowed 0 deletes the
            // whole session.
            db().delete(
                "apm_flow",
                "apm_session_id = ? AND id NOT IN (SELECT id FROM apm_flow WHERE apm_session_id = ? ORDER BY id DESC LIMIT ?)",
                arrayOf(sessionId, sessionId, maxAllowed.toString()),
            )
        } ?: 0

    override fun trimFlowsExcludingSession(sessionId: String, maxAllowed: Int): Int =
        runDatabaseCatching("trim app flows") {
            // SESSION_IS_NOT_ACTIVE holds one placeholder and appears twice, so sessionId is bound
            // twice. Flows with a null session count as outside the session and are trimmed along
            // with the rest.
            db().delete(
                "apm_flow",
                "($SESSION_IS_NOT_ACTIVE)  AND id NOT IN (SELECT id FROM apm_flow WHERE ($SESSION_IS_NOT_ACTIVE) ORDER BY id DESC LIMIT ?)",
                arrayOf(sessionId, sessionId, maxAllowed.toString()),
            )
        } ?: 0

    override fun dropDanglingFlows(launchId: String): Int =
        runDatabaseCatching("drop dangling flows") {
            // Deletes flows never attached to a session when they belong to another launch or have
            // already ended; active unattached flows of the current launch survive.
            db().delete(
                "apm_flow",
                "apm_session_id IS NULL AND (app_launch_id != ? OR is_ended == 1)",
                arrayOf(launchId),
            )
        } ?: 0

    override fun setFlowsCoreSessionId(coreSessionId: String, appLaunchId: String): Int =
        runDatabaseCatching("set active flows coreSessionId") {
            // Only rows whose first_core_session_id is still null are written, so the first core
            // session recorded for a flow is never overwritten.
            db().update(
                "apm_flow",
                ContentValues().apply { put("first_core_session_id", coreSessionId) },
                "first_core_session_id IS NULL AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(appLaunchId),
            )
        } ?: 0

    override fun endAbandonedFlows(appLaunchId: String, reason: Int): Int =
        runDatabaseCatching("end abandoned active app flows") {
            // Ends only the active flows that already carry this end reason, such as one recorded
            // earlier by endActiveFlows.
            db().update(
                "apm_flow",
                ContentValues().apply { put("is_ended", true) },
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 AND end_reason = ?",
                arrayOf(appLaunchId, reason.toString()),
            )
        } ?: 0

    override fun setFlowsBackground(background: Boolean, appLaunchId: String): Int =
        runDatabaseCatching("set active flows background state") {
            // The != filter skips flows already in the requested state, so the returned count
            // covers only real changes.
            db().update(
                "apm_flow",
                ContentValues().apply { put("is_background", background) },
                "is_background != ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(background.toFlag(), appLaunchId),
            )
        } ?: 0

    override fun endActiveFlows(endReason: Int, background: Boolean?, appLaunchId: String): Int =
        runDatabaseCatching("set active app flows end reason") {
            // Records the end reason without setting is_ended, so these flows stay active until
            // something such as endAbandonedFlows marks them ended.
            db().update(
                "apm_flow",
                ContentValues().apply {
                    put("end_reason", endReason)
                    // A null background leaves the stored is_background unchanged.
                    background?.let { put("is_background", it) }
                },
                "apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0",
                arrayOf(appLaunchId),
            )
        } ?: 0

    override fun clear() {
        runDatabaseCatching("clear app flows") {
            // Runs the delete-all statement from the table contract; failures are swallowed like
            // every other operation here.
            db().execSQL(ApmAppFlowEntry.DELETE_ALL)
        }
    }

    /**
     * The IN list gets one placeholder per session id, and the launch id and version placeholders
     * follow it, matching the argument order built by the caller.
     */
    private fun buildUnreadyQuery(sessionIds: List<String>): String =
        "SELECT DISTINCT apm_session_table.core_session_id FROM apm_session_table INNER JOIN apm_flow ON apm_flow.apm_session_id = apm_session_table.session_id WHERE apm_session_table.core_session_id IN " +
            sessionIds.joinToArgs() +
            " AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 AND apm_session_table.core_session_version = ? "

    // Collects the first column of every row into coreIds; the returned cursor is already closed
    private fun queryCoreSessionIds(
        coreIds: MutableList<String>,
        sql: String,
        args: Array<String>,
    ): Cursor? = db().rawQuery(sql, args)?.also { cursor ->
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    coreIds.add(it.getString(0))
                } while (it.moveToNext())
            }
        }
    }

    /**
     * Returns the id of the newest active flow with this name, or null when there is none or the
     * query fails.
     */
    private fun getFlowIdByName(name: String, appLaunchId: String): Long? = runDatabaseCatching("get app flow by name") {
        db().rawQuery(
            "SELECT id FROM apm_flow WHERE apm_flow.name = ? AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 ORDER BY id DESC LIMIT 1",
            arrayOf(name, appLaunchId),
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("id")) else null
        }
    }

    /**
     * Asks the manager for the database on every call; no reference is kept in this class.
     */
    private fun db(): SQLiteDatabaseWrapper = databaseManager.openDatabase()

    // Runs a database operation, logging and reporting any failure and yielding null in that case
    private inline fun <T> runDatabaseCatching(operation: String, block: () -> T): T? {
        // runCatching catches any Throwable the block throws, and the inline function keeps the
        // block's return type.
        val result = runCatching(block)
        result.exceptionOrNull()?.let { logDatabaseError(it, operation) }
        return result.getOrNull()
    }

    private fun logDatabaseError(throwable: Throwable, operation: String?) {
        val message = "APM app flow database error ${if (operation != null) ": $operation" else null}"
        logger.logError(message, throwable)
        IBGDiagnostics.reportNonFatal(throwable, message)
    }

    /**
     * Gives the "1"/"0" string used to compare against the stored is_background value inside a
     * where clause.
     */
    private fun Boolean.toFlag(): String = if (this) "1" else "0"

    companion object {
        /**
         * Has a single placeholder; callers wrap it in parentheses so its OR does not bind with
         * the surrounding AND.
         */
        private const val SESSION_IS_NOT_ACTIVE = "apm_session_id != ? OR apm_session_id IS NULL"

        private const val COUNT_FLOWS = "SELECT COUNT(*) FROM apm_flow WHERE apm_session_id = ?"
    }

}
