/*
 * Config server reply: code 0 means success, and either payload may be null.
 */
package com.almevia.msp.auction

data class AdConfigResponse(
    val message: String,
    val code: Int,
    val ad_config_settings: AdConfigSettings?,
    val log_config: LogConfig?
)
