/*
 * Names five test-ad setting categories, mirroring the KEY_ constants except placement ID.
 */
package com.almevia.msp.debug

enum class AdDebugCategory {
    NETWORK,
    FORMAT,
    CREATIVE_TYPE,
    LAYOUT,
    HIGH_ENGAGEMENT,
}
