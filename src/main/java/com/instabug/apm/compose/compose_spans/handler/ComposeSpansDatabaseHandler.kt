/*
 * Stores compose spans in the apm_compose_spans table through the DatabaseManager. On insert, the
 * mapper turns each span and session id into ContentValues, and on read the parser turns query
 * cursors back into spans. Each operation runs in runCatching, and a failure goes to reportError.
 * The failed method then returns a fallback value: -1 for insert, 0 for the session trim and null
 * for the read. The database getter opens the database again on every access.
 */
package com.instabug.apm.compose.compose_spans.handler

import android.content.ContentValues
import android.database.Cursor
import com.instabug.apm.compose.compose_spans.model.a as ComposeSpan
import com.instabug.apm.logger.internal.a as InternalLogger
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.map.Mapper
import com.instabug.library.parse.Parser

internal class ComposeSpansDatabaseHandler(
    private val databaseManager: DatabaseManager,
    private val modelContentValuesMapper: Mapper<Pair<ComposeSpan, String>, ContentValues>,
    private val cursorParser: Parser<Cursor?, List<ComposeSpan>?>,
    private val logger: InternalLogger
) : ComposeSpansCacheHandler {

    override fun deleteAll() {
        runCatching {
            // A null where clause deletes every row of the table.
            database.delete("apm_compose_spans", null, null)
        }.onFailure(::reportError)
    }

    override fun insertSpan(model: ComposeSpan, sessionId: String): Long {
        return runCatching {
            database.insert(
                "apm_compose_spans",
                null,
                modelContentValuesMapper.map(model to sessionId)
            )
        }.onFailure(::reportError).getOrElse { -1L }
    }

    /**
     * Logs the failure and sends it as a non-fatal diagnostic, using one shared message for every
     * operation.
     */
    private fun reportError(e: Throwable) {
        logger.a("ComposeSpans Database error", e)
        IBGDiagnostics.reportNonFatal(e, "ComposeSpans Database error")
    }

    // Keeps only the newest request_limit spans of the given session
    override fun trimSessionSpans(sessionId: String, request_limit: Int): Int {
        // Both placeholders take the session id, and the limit is bound as a string. For example,
        // span ids 1 to 205 in one session with limit 200 delete ids 1 to 5 and return 5.
        return runCatching {
            database.delete(
                "apm_compose_spans",
                "session_id = ? AND span_id NOT IN " +
                        "(SELECT span_id FROM apm_compose_spans " +
                        "WHERE session_id = ? " +
                        "ORDER BY span_id DESC " +
                        " LIMIT ?)",
                arrayOf(sessionId, sessionId, request_limit.toString())
            )
        }.onFailure(::reportError).getOrElse { 0 }
    }

    // Keeps only the newest storeLimit spans across all sessions
    override fun trimSpans(storeLimit: Int) {
        // Counts rows from every session. For example, 1003 rows with limit 1000 delete the three
        // lowest span ids, and the deleted count is not returned.
        runCatching {
            database.delete(
                "apm_compose_spans",
                "span_id NOT IN " +
                        "(SELECT span_id FROM apm_compose_spans " +
                        "ORDER BY span_id DESC " +
                        " LIMIT ?)",
                arrayOf(storeLimit.toString())
            )
        }.onFailure(::reportError)
    }

    override fun getSpansBySession(sessionId: String): List<ComposeSpan>? {
        return runCatching {
            val cursor: Cursor? = database.query(
                "apm_compose_spans",
                null,
                "session_id = ?",
                arrayOf(sessionId),
                null,
                null,
                null
            )
            // The cursor is closed in finally even when parsing throws, and that exception is then
            // caught by the outer runCatching.
            val results = try {
                cursorParser.parse(cursor)
            } finally {
                cursor?.close()
            }
            results
        }.onFailure(::reportError).getOrNull()
    }

    private val database: SQLiteDatabaseWrapper
        get() = databaseManager.openDatabase()
}
