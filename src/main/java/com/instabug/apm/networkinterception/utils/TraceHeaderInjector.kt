package com.instabug.apm.networkinterception.utils

import com.instabug.apm.networkinterception.APMNetworkLogWrapper
import com.instabug.library.diagnostics.IBGDiagnostics
import java.net.URLConnection

private const val HEADER_TRACE_PARENT = "traceparent"
private const val ERROR_INJECTING_TRACE_ID = "UrlConnection Error occurred while injecting \"IBG-TRACE-ID\""

/**
 * Adds the headers returned by [APMNetworkLogWrapper.getInjectableHeader] for the connection's current
 * `traceparent` header to the request properties of the given [connection].
 * Any failure is reported using [IBGDiagnostics.reportNonFatal].
 */
fun injectTraceHeader(
    connection: URLConnection,
    networkLogWrapper: APMNetworkLogWrapper
) {
    // A failure here is reported and swallowed, so the request still goes out without the extra
    // headers.
    runCatching {
        // A null result from the wrapper adds nothing; headers are added, not replaced, so
        // existing values stay.
        networkLogWrapper.getInjectableHeader(
            connection.getRequestProperty(HEADER_TRACE_PARENT)
        )?.forEach { pair ->
            connection.addRequestProperty(pair.first, pair.second)
        }
    }.onFailure {
        IBGDiagnostics.reportNonFatal(it, ERROR_INJECTING_TRACE_ID)
    }
}
