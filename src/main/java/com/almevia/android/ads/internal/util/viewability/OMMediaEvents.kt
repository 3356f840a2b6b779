package com.almevia.android.ads.internal.util.viewability

import com.iab.omid.library.newsbreak1.adsession.AdSession
import com.iab.omid.library.newsbreak1.adsession.media.MediaEvents

/**
 * The OM media events of one measured video ad; a milestone is reported once per play.
 */
internal class OMMediaEvents(adSession: AdSession) {
    private val mediaEvents = MediaEvents.createMediaEvents(adSession)

    fun start(duration: Long, volume: Float) {
        mediaEvents.start(duration / 1000f, volume)
    }

    fun firstQuartile() = mediaEvents.firstQuartile()

    fun midpoint() = mediaEvents.midpoint()

    fun thirdQuartile() = mediaEvents.thirdQuartile()

    fun complete() = mediaEvents.complete()

    fun pause() = mediaEvents.pause()

    fun resume() = mediaEvents.resume()

    fun volumeChange(volume: Float) = mediaEvents.volumeChange(volume)
}
