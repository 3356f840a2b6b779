package com.instabug.apm.webview.webview_trace.model

import android.content.ContentValues
import com.instabug.library.map.Mapper

/**
 * Mapper to map WebViewCacheModel to ContentValues for Database persistence
 */
internal class WebViewCacheContentMapper : Mapper<Pair<WebViewCacheModel, Long>, ContentValues> {

    /**
     * Takes a pair of the cache model and the UI trace id.
     */
    private fun toContentValues(from: Pair<WebViewCacheModel, Long>) =
        ContentValues().apply {
            val (to, uiTraceId) = from
            put("url", to.url)
            put("start_timestamp_micro", to.startTimeStampMicro)
            put("duration_micro", to.durationMicro)
            // A null vitals string is put as a null column value.
            put("vitals_json", to.vitalsJsonObject)
            put("is_full_screen", to.isFulScreen)
            put("ui_trace_id", uiTraceId)
        }

    override fun map(from: Pair<WebViewCacheModel, Long>) = toContentValues(from)
}
