/*
 * Verification entry needing a script URL; other fields default to null.
 */
package com.almevia.android.ads.internal.domain

data class AdVerification(
    val vendorKey: String? = null,
    val javascriptResourceUrl: String,
    val verificationParameters: String? = null,
)
