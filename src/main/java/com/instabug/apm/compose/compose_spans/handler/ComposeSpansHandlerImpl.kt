/*
 * Coordinates saving and reading compose spans. Each save is gated on the configuration and stored
 * through the cache handler, then followed by session metadata updates and trimming to the
 * configured limits. Reads turn a null lookup result into an empty list.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.cache.handler.session.c as SessionMetaDataCacheHandler
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfiguration
import com.instabug.apm.compose.compose_spans.model.a as ComposeSpan
import com.instabug.apm.logger.internal.a as InternalLogger

internal class ComposeSpansHandlerImpl(
    private val composeSpansCacheHandler: ComposeSpansCacheHandler,
    private val metaDataCacheHandler: SessionMetaDataCacheHandler,
    private val configurations: ComposeSpansConfiguration,
    private val logger: InternalLogger
) : ComposeSpansHandler {
    override fun clear() {
        composeSpansCacheHandler.deleteAll()
        metaDataCacheHandler.g()
    }

    override fun getSpans(sessionId: String): List<ComposeSpan> {
        return composeSpansCacheHandler.getSpansBySession(sessionId).orEmpty()
    }

    override fun saveSpans(model: ComposeSpan, sessionId: String?) {
        sessionId?.let { id ->
            val insertedId = if (configurations.getEnabled()) {
                composeSpansCacheHandler.insertSpan(model, id)
            } else {
                null
            }
            // -1 is the insert failure value, so a failed insert neither updates metadata nor
            // trims.
            if (insertedId != null && insertedId != -1L) {
                // increase the session spans
                metaDataCacheHandler.e(id, 1)
                // Trimming comes after the insert so the new span counts toward the limit. For
                // example, with requestLimit 200 and 200 already stored, the insert makes 201 and
                // one is dropped. Only this per-session count is passed to k.
                val droppedCount = composeSpansCacheHandler.trimSessionSpans(id, configurations.requestLimit)
                composeSpansCacheHandler.trimSpans(configurations.storeLimit)
                if (droppedCount > 0) {
                    metaDataCacheHandler.k(id, droppedCount)
                    logger.d("Composable spans dropped count: $droppedCount")
                }
            }
        } ?: logger.e("No sessions found, skipping saving compose spans")
    }
}
