// Stand-in for OMID's MediaEvents (OMID is not served): the video progress events of a session;
// the last one is kept and nothing is sent.
package com.iab.omid.library.newsbreak1.adsession.media

import com.iab.omid.library.newsbreak1.adsession.AdSession

class MediaEvents private constructor(private val adSession: AdSession) {
    var lastEvent: String? = null
        private set

    private fun event(name: String) {
        if (adSession.isStarted && !adSession.isFinished) {
            lastEvent = name
        }
    }

    fun start(duration: Float, mediaPlayerVolume: Float) = event("start")
    fun firstQuartile() = event("firstQuartile")
    fun midpoint() = event("midpoint")
    fun thirdQuartile() = event("thirdQuartile")
    fun complete() = event("complete")
    fun pause() = event("pause")
    fun resume() = event("resume")
    fun skipped() = event("skipped")
    fun volumeChange(mediaPlayerVolume: Float) = event("volumeChange")
    fun adUserInteraction(interactionType: InteractionType) = event("adUserInteraction")

    companion object {
        @JvmStatic
        fun createMediaEvents(adSession: AdSession): MediaEvents = MediaEvents(adSession)
    }
}
