package com.almevia.android.ads.internal

/**
 * The callbacks every ad format's listener shares.
 */
interface AdListener {
    fun onAdClicked()

    fun onAdImpressed()
}
