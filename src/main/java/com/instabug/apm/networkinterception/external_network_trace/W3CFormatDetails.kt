/*
 * Holds one generated W3C trace: its pid, timestamp and header string.
 */
package com.instabug.apm.networkinterception.external_network_trace

internal data class W3CFormatDetails(
    val pid: Long,
    val timestampSeconds: Long,
    val traceFormat: String
)
