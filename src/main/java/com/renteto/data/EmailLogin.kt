package com.renteto.data

/**
 * The body of an email sign-in, sent as JSON when the credentials go unencrypted.
 */
data class EmailLogin(
    val email: String,
    val password: String,
    val recaptcha_token: String?,
    val action: String,
)
