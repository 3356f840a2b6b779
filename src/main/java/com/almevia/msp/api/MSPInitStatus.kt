/*
 * Enumerates SDK initialization outcomes, each paired with a readable message.
 */
package com.almevia.msp.api

enum class MSPInitStatus(val message: String) {
    SUCCESS("MSP SDK is successfully initialized")
}
