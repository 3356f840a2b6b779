/*
 * Builds a W3C traceparent value from a timestamp and a random number, each taken from its
 * provider and rendered as eight hex characters. The trace id repeats both values twice for 32
 * characters, the parent id is a fixed eight-character prefix followed by the pid, and the raw
 * numbers are returned alongside the header.
 */
package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.di.g as DependencyProvider
import kotlin.math.abs

internal class W3CFormatDetailsProvider(
    private val timestampProvider: DependencyProvider,
    private val randomIntProvider: DependencyProvider
) : DependencyProvider {
    companion object {
        private const val PLACEHOLDER_TIMESTAMP = "{timestamp}"
        private const val PLACEHOLDER_PID = "{pid}"
        private const val PLACEHOLDER_IGB = "4942472d"
        private const val HEADER_FORMAT = "00-{trace-id}-{parent-id}-01"
    }

    override operator fun invoke(): W3CFormatDetails {
        // These casts throw ClassCastException if a provider returns anything other than a Long.
        val timestamp = timestampProvider() as Long
        val randomNumber = randomIntProvider() as Long
        val formattedPID = randomNumber.toString(16).padToEightChars()
        val hexTimestamp = timestamp.toString(16).padToEightChars()
        // Timestamp 255 and pid 23456789 yield the trace id 000000ff23456789000000ff23456789, and
        // the header becomes 00-<trace id>-<parent id>-01.
        val traceId = "$PLACEHOLDER_TIMESTAMP$PLACEHOLDER_PID$PLACEHOLDER_TIMESTAMP$PLACEHOLDER_PID"
            .replace(PLACEHOLDER_TIMESTAMP, hexTimestamp)
            .replace(PLACEHOLDER_PID, formattedPID)
        val parentId = "$PLACEHOLDER_IGB$PLACEHOLDER_PID".replace(PLACEHOLDER_PID, formattedPID)
        val w3cTrace = HEADER_FORMAT
            .replace("{trace-id}", traceId)
            .replace("{parent-id}", parentId)
        return W3CFormatDetails(randomNumber, timestamp, w3cTrace)
    }

    private fun String.padToEightChars(): String {
        val requiredPadding = 8 - this.length
        return when {
            requiredPadding > 0 -> "0".repeat(requiredPadding) + this
            // Longer strings keep their last eight characters, so "123456789" becomes "23456789".
            requiredPadding < 0 -> this.substring(abs(requiredPadding))
            else -> this
        }
    }
}
