/*
 * Describes one request's trace id, either captured from its input or generated with a pid, a
 * timestamp, the full id and headers.
 */
package com.instabug.apm.networkinterception.external_network_trace

internal data class W3CTraceIdInfo(
    val isCaptured: Boolean,
    val pid: Long? = null,
    val timestampSeconds: Long? = null,
    val fullyGeneratedId: String? = null,
    val syncableGeneratedTraceId: String? = null,
    val syncableCapturedTraceId: String? = null,
    val headers: List<Pair<String, String>>? = null
)
