/*
 * Holds the details recorded for one ad click.
 */
package com.almevia.android.ads.browser

data class AdTrackingInfo(
    val adUnitId: String,
    val adClickedAt: Long,
    val encryptedAdToken: String,
    val isAppInstall: Boolean,
    val adBundleId: String?
)
