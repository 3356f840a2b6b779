/*
 * Holds a parsed lookup-v2 reply: code, whether registered, the email and the platform string.
 */
package com.renteto.api.account

data class EmailLookupResponse(
    val code: Int,
    val registered: Boolean,
    val email: String,
    val platform: String
)
