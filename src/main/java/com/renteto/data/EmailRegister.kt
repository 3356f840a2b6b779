package com.renteto.data

/**
 * The body of an email sign-up, sent as JSON when the credentials go unencrypted.
 */
data class EmailRegister(
    val email: String,
    val password: String,
    val name: String,
    val recaptcha_token: String?,
    val action: String,
    val birthday_v2: String?,
    val gender_v2: String?,
)
