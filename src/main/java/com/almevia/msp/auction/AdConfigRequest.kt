/*
 * Request body carrying the app id, the org id and the API key as token.
 */
package com.almevia.msp.auction

data class AdConfigRequest(
    val app_id: Int,
    val org_id: Int,
    val token: String
)
