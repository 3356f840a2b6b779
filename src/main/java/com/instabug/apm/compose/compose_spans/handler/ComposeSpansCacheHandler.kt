/*
 * Declares storage for compose spans keyed by session: insert, read per session, delete all, and
 * trim to per-session or total limits.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.compose.compose_spans.model.a as ComposeSpan

internal interface ComposeSpansCacheHandler {
    fun getSpansBySession(sessionId: String): List<ComposeSpan>?
    fun deleteAll()
    fun insertSpan(model: ComposeSpan, sessionId: String): Long
    fun trimSessionSpans(sessionId: String, request_limit: Int): Int
    fun trimSpans(storeLimit: Int)
}
