/*
 * Plain holder pairing organisation and app ids with an ad configuration string.
 */
package com.almevia.msp.auction

data class AdConfigSettings(
    val org_id: Int,
    val app_id: Int,
    val ad_config: String
)
