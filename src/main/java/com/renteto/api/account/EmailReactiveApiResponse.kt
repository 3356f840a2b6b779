/*
 * Holds a single email string.
 */
package com.renteto.api.account

data class EmailReactiveApiResponse (
    val email: String
)
