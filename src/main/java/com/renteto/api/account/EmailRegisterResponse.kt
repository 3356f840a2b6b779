/*
 * Holds the code, verification flag and token returned by email registration.
 */
package com.renteto.api.account

data class EmailRegisterResponse(
    val code: Int,
    val emailVerified: Boolean,
    val idToken: String
)
