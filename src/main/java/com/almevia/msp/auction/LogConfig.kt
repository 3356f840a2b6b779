package com.almevia.msp.auction

/**
 * The server's sampling of ad event logging: whitelisted user ids always log, the others at
 * log_sample_rate (0 to 1).
 */
data class LogConfig(
    val log_sample_rate: Double,
    val msp_id_whitelist: List<String>
)
