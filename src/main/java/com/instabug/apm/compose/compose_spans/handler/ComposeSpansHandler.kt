/*
 * Declares saving one span for a session, reading a session's spans, and clearing all stored
 * spans.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.compose.compose_spans.model.a as ComposeSpan

internal interface ComposeSpansHandler {
    fun clear()
    fun getSpans(sessionId: String): List<ComposeSpan>
    fun saveSpans(model: ComposeSpan, sessionId: String?)
}
