/*
 * Holds the verified flag and the email read from the response.
 */
package com.renteto.api.account

data class EmailAccountInfoResponse (val emailVerified: Boolean, val email: String)
