package com.instabug.apm.networkinterception.cp

/**
 * Represents logs related to a network request.
 */
internal class APMCPNetworkLog {
    /**
     * This object represents the attributes that are presented in the W3C External trace
     * implementation.
     *
     *  @property isCaptured Denotes whether the request network is captured during any of the APM
     * sessions
     *  @property pid The generated id for the transaction.
     *  @property timestampSeconds The time when the transaction was created in seconds.
     *  @property fullyGeneratedTrace The fully re-constructed W3C trace
     *  @property fullyCapturedTrace The fully captured W3C trace in the API response
     */
    data class W3CExternalTraceAttributes(
        val isCaptured: Boolean,
        val pid: Long?,
        val timestampSeconds: Long?,
        val fullyGeneratedTrace: String?,
        val fullyCapturedTrace: String?
    )
}
