/*
 * Creates a network log sanitizer only when the configuration is present and its e() returns true,
 * and returns null otherwise. The sanitizer matches hosts against the Instabug and APM domains
 * from the static provider calls and drops the query names that g() returns.
 */
package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.networkinterception.configuration.a as NetworkInterceptionConfiguration
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.factory.Factory
import com.instabug.library.networkv2.utils.IBGDomainProvider

internal class NetworkLogSanitizerFactory(
    private val configuration: NetworkInterceptionConfiguration?,
    private val domainProvider: IBGDomainProvider
) : Factory<Sanitizer<APMNetworkLog>?> {

    override fun create(): Sanitizer<APMNetworkLog>? {
        configuration?.takeIf { it.e() }?.let { configs ->
            val instabugDomains = setOf(
                IBGDomainProvider.getInstabugDomain(),
                IBGDomainProvider.getAPMDomain()
            )

            return NetworkLogSanitizer(
                instabugDomains,
                configs.g() as Set<String>
            )
        }
        return null
    }
}
