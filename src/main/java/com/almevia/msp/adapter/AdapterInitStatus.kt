package com.almevia.msp.adapter

/**
 * Result of adapter initialization, each with a readable message.
 */
enum class AdapterInitStatus(val message: String) {
    SUCCESS("adapter is successfully init"),
    FAILURE("adapter failed to init")
}
