package com.almevia.android.ads

import com.almevia.android.ads.internal.domain.PelriMex

/**
 * What every Nova ad format tells about its ad, and the extras the app attaches to its events.
 */
interface BaseAd {
    val pelriMex: PelriMex

    val adId: String

    val adSetId: String

    val adUnitId: String

    val price: Double

    val requestId: String

    val shareLink: String

    fun addExtra(key: String, value: Any?)

    fun isAvailable(): Boolean

    /** The reader hid the ad (the reason: the feedback picked); reported once until unhidden. */
    fun onAdHidden(reason: String?)

    /** The reader undid hiding the ad. */
    fun onAdUnhidden()

    fun setExtras(extras: Map<String, Any?>?)
}
