/*
 * Lists the ad formats, with UNKNOWN for one that matches none.
 */
package com.almevia.android.ads

enum class AdFormat {
    APP_OPEN,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED,
    UNKNOWN
}
