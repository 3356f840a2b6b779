/*
 * Decides, for each request, which W3C trace id record to produce. It returns nothing when the
 * feature is off, a captured record when an id is passed in, and otherwise a record generated from
 * the format provider. Configuration flags decide whether the captured or generated id is also
 * kept as syncable.
 */
package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.configuration.c as ApmConfigurationProvider
import com.instabug.apm.di.g as DependencyProvider
import com.instabug.library.factory.ParameterizedFactory

internal class W3CTraceInfoFactory(
    private val configProvider: ApmConfigurationProvider,
    private val formatProvider: DependencyProvider
) : ParameterizedFactory<W3CTraceIdInfo?, String?> {
    companion object {
        private const val TRACE_PARENT = "traceparent"
    }

    override fun create(params: String?): W3CTraceIdInfo? = createTraceInfo(params)

    fun createTraceInfo(input: String?): W3CTraceIdInfo? {
        if (!configProvider.isW3CNetworkExternalTraceIdEnabled) return null

        // A non-null input is marked as captured and gets no headers or generated fields.
        return if (input != null) {
            W3CTraceIdInfo(
                true,
                syncableCapturedTraceId = input.takeIf { configProvider.isAttachingCapturedW3CExternalTraceIdEnabled }
            )
        } else {
            createGeneratedTraceInfo()
        }
    }

    private fun createGeneratedTraceInfo(): W3CTraceIdInfo {
        // Destructuring goes by position, so timestamp here receives the pid and randomNumber
        // receives the timestamp. The field assignments below still match.
        val (timestamp, randomNumber, formattedTraceId) = formatProvider() as W3CFormatDetails
        return W3CTraceIdInfo(
            false,
            pid = timestamp,
            timestampSeconds = randomNumber,
            fullyGeneratedId = formattedTraceId,
            syncableGeneratedTraceId = formattedTraceId.takeIf {
                configProvider.isAttachingGeneratedW3CExternalTraceIdEnabled
            },
            headers = listOf(TRACE_PARENT to formattedTraceId)
        )
    }
}
