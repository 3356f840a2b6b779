/*
 * Removes configured query parameters from network log URLs whose host is in the given domain set,
 * and leaves other URLs as they are. The log is changed in place, and the same instance is
 * returned.
 */
package com.instabug.apm.networkinterception.sanitization

import android.net.Uri
import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.diagnostics.IBGDiagnostics

internal class NetworkLogSanitizer(
    private val instabugDomains: Set<String>,
    private val sanitizationQueries: Set<String>
) : Sanitizer<APMNetworkLog> {

    override fun sanitize(item: APMNetworkLog): APMNetworkLog {
        try {
            val uri = item.url?.let { Uri.parse(it) }

            if (uri?.hasInstabugHost() == true) {
                item.url = sanitize(uri).toString()
            }
        } catch (e: Exception) {
            IBGDiagnostics.reportNonFatal(e, "failed to parse string to uri: ${item.url}")
        }
        return item
    }

    private fun Uri.hasInstabugHost(): Boolean {
        // Host comparison ignores case, and a URI without a host never matches.
        return instabugDomains.any { this.host.equals(it, ignoreCase = true) }
    }

    // Rebuilds the query dropping the parameters named in sanitizationQueries (case-insensitive).
    private fun sanitize(url: Uri): Uri {
        val builder = url.buildUpon().clearQuery()
        val cleanedSanitizationQueries = sanitizationQueries.map {
            it.lowercase()
        }
        url.queryParameterNames.asSequence()
            .filterNot {
                it.lowercase() in cleanedSanitizationQueries
            }.forEach {
                // A name that repeats in the query is written back once, with its first value. For
                // example, ?a=1&Token=2&a=3 with "token" listed becomes ?a=1.
                builder.appendQueryParameter(it, url.getQueryParameter(it))
            }
        return builder.build()
    }
}
