/*
 * Keyword set used as the stored default and written back on reset.
 */
package com.instabug.apm.networkinterception.configuration

internal object SanitizationDefaults {
    val defaultKeywords: Set<String> =
        setOf("application_token", "uuid")
}
