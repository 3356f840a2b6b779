// Stand-in for OMID's AdEvents (OMID is not served): the loaded and impression events of a
// session, accepted once each while the session runs, as the SDK does; they go nowhere.
package com.iab.omid.library.newsbreak1.adsession

import com.iab.omid.library.newsbreak1.adsession.media.VastProperties

class AdEvents private constructor(private val adSession: AdSession) {
    var isLoaded = false
        private set
    var isImpressionOccurred = false
        private set

    fun loaded() {
        check(adSession.isStarted && !adSession.isFinished) { "AdSession is not started" }
        isLoaded = true
    }

    fun loaded(vastProperties: VastProperties) {
        loaded()
    }

    fun impressionOccurred() {
        check(adSession.isStarted && !adSession.isFinished) { "AdSession is not started" }
        isImpressionOccurred = true
    }

    companion object {
        @JvmStatic
        fun createAdEvents(adSession: AdSession): AdEvents = AdEvents(adSession)
    }
}
