/*
 * Carries the single result code parsed from the email-reset reply.
 */
package com.renteto.api.account

data class EmailResetApiResponse(
    val code: Int,
)
