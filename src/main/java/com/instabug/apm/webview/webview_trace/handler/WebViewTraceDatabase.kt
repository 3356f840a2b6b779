/*
 * Stores and prunes cached WebView trace rows in the apm_web_view_trace table, and reads the
 * session that owns a UI trace from apm_ui_traces. Every operation opens the database through the
 * manager and runs its statement inside runCatching. On failure it logs and reports the error
 * through logError, then returns a neutral default: -1 for an insert, 0 rows for a delete, or null
 * for a read.
 */
package com.instabug.apm.webview.webview_trace.handler

import android.content.ContentValues
import android.database.Cursor
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.webview.webview_trace.model.WebViewCacheContentMapper
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModelParser
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.map.Mapper
import com.instabug.library.parse.Parser

/**
 * The mapper turns a (model, UI trace id) pair into insert columns, and the parser turns a trace
 * cursor into models. Both have defaults, so only the manager and logger must be supplied.
 */
internal class WebViewTraceDatabase @JvmOverloads constructor(
    private val databaseManager: DatabaseManager,
    private val logger: InternalLogger,
    private val contentValuesMapper: Mapper<Pair<WebViewCacheModel, Long>, ContentValues> =
        WebViewCacheContentMapper(),
    private val cursorParser: Parser<Cursor, List<WebViewCacheModel>> =
        WebViewCacheModelParser(),
) : TraceStorage {

    private fun openDatabase(): SQLiteDatabaseWrapper = databaseManager.openDatabase()

    override fun deleteAll() {
        // The open happens outside runCatching, so a failure to open reaches the caller instead of
        // being logged and turned into a default.
        val database = openDatabase()

        runCatching {
            database.delete("apm_web_view_trace", null, null)
        }.onFailure(::logError)
    }

    override fun insert(webViewModel: WebViewCacheModel, uiTraceId: Long): Long {
        val database = openDatabase()

        return runCatching {
            // The row id from insert is returned, and a thrown error becomes -1.
            database.insert(
                "apm_web_view_trace",
                null,
                contentValuesMapper.map(webViewModel to uiTraceId)
            )
        }.onFailure(::logError).getOrDefault(-1L)
    }

    override fun deleteOldTracesForSession(sessionId: String, keepCount: Int): Int {
        openDatabase()

        return runCatching {
            // Deletes the session's traces except the newest keepCount by id. With ids 1 to 5 in
            // the session and keepCount 2, rows 1, 2 and 3 go. The three arguments fill the
            // clause's placeholders in order: session id, session id, keep count.
            openDatabase().delete(
                "apm_web_view_trace",
                sessionFilterClause(),
                arrayOf(sessionId, sessionId, keepCount.toString())
            )
        }.onFailure(::logError).getOrDefault(0)
    }

    override fun trimTraces(maxTraces: Int): Int {
        openDatabase()

        return runCatching {
            // Keeps only the newest maxTraces rows by id across all sessions. With ids 1 to 5 and
            // maxTraces 3, rows 1 and 2 are deleted, and maxTraces 0 empties the table.
            openDatabase().delete(
                "apm_web_view_trace",
                "id NOT IN (SELECT id FROM apm_web_view_trace ORDER BY id DESC  LIMIT ?)",
                arrayOf(maxTraces.toString()),
            )
        }.onFailure(::logError).getOrDefault(0)
    }

    override fun getSessionId(uiTraceId: Long): String? {
        val database = openDatabase()

        return runCatching {
            // A null cursor gives null. Otherwise readSessionId takes only the first row.
            database.query(
                "apm_ui_traces",
                arrayOf("session_id"),
                "id = ?",
                arrayOf(uiTraceId.toString()),
                null,
                null,
                null
            )?.let { cursor ->
                readSessionId(cursor)
            }
        }.onFailure(::logError).getOrNull()
    }

    override fun getTracesByUiTraceId(uiTraceId: Long): List<WebViewCacheModel>? {
        val database = openDatabase()

        return runCatching {
            database.query(
                "apm_web_view_trace",
                null,
                "ui_trace_id = ?",
                arrayOf(uiTraceId.toString()),
                null,
                null,
                null
            ).use { cursor ->
                cursorParser.parse(cursor)
            }
        }.onFailure(::logError).getOrNull()
    }

    private fun logError(throwable: Throwable) {
        logger.error("APM WebViewTraces Database error", throwable)
        IBGDiagnostics.reportNonFatal(throwable, "APM WebViewTraces Database error")
    }

    /**
     * The cursor is closed via use. The result is null for an empty result or when the session_id
     * column is absent.
     */
    private fun readSessionId(cursor: Cursor): String? = cursor.use {
        if (!cursor.moveToFirst()) {
            return@use null
        }

        val columnIndex = cursor.getColumnIndex("session_id")
        if (columnIndex < 0) {
            return@use null
        }

        cursor.getString(columnIndex)
    }

    private fun sessionFilterClause(): String {
        return "ui_trace_id IN (" +
                "SELECT id FROM apm_ui_traces WHERE session_id = ? ) AND " +
                "id NOT IN (" +
                "SELECT apm_web_view_trace.id FROM apm_web_view_trace " +
                "INNER JOIN apm_ui_traces ON apm_web_view_trace.ui_trace_id = apm_ui_traces.id " +
                "WHERE apm_ui_traces.session_id = ? " +
                "ORDER BY apm_web_view_trace.id DESC  LIMIT ?" +
                ")"
    }
}
