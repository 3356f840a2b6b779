/*
 * Wraps one Open Measurement ad session around an ad view and drives its lifecycle events. The
 * companion factories build a native display, native video or HTML session through OMSDKUtil and
 * return null when no session is created or any exception is thrown. Construction registers the
 * view and its friendly obstructions with the session. Tracking then moves one way through idle,
 * started, impressed and stopped, and calls that arrive out of that order are ignored.
 */
package com.almevia.android.ads.internal.util.viewability

import android.view.View
import android.webkit.WebView
import com.iab.omid.library.newsbreak1.adsession.AdEvents
import com.iab.omid.library.newsbreak1.adsession.AdSession
import com.iab.omid.library.newsbreak1.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.newsbreak1.adsession.media.Position
import com.iab.omid.library.newsbreak1.adsession.media.VastProperties
import com.almevia.android.ads.internal.domain.AdVerification

internal class OMTracker(
    private val adView: View,
    private val adSession: AdSession,
    private val mediaExtras: MediaExtras? = null
) {

    /**
     * Supplying extras selects the video path: a media events object is created, and the loaded
     * event carries VAST properties.
     */
    data class MediaExtras(
        val isAutoPlay: Boolean = false,
        val skipOffset: Float = -1f // a non-negative value marks the media as skippable
    )

    companion object {
        const val STATE_IDLE = 0
        const val STATE_STARTED = 1
        const val STATE_IMPRESSED = 2
        const val STATE_STOPPED = 3

        /**
         * Each verification contributes its script URL, and any failure yields null, so callers
         * must cope with having no tracker.
         */
        fun createNativeDisplayTracker(adView: View, adVerifications: List<AdVerification>): OMTracker? {
            return try{
                val resourceUrls = adVerifications.map { it.javascriptResourceUrl }
                val adSession = OMSDKUtil.createNativeAdSession(adView.context, resourceUrls)?: return null
                OMTracker(adView, adSession)
            }catch (e: Exception){
                null
            }
        }

        fun createNativeVideoTracker(adView: View, adVerifications: List<AdVerification>, extras: MediaExtras): OMTracker? {
            return try{
                val resourceUrls = adVerifications.map { it.javascriptResourceUrl }
                val adSession = OMSDKUtil.createNativeVideoSession(adView.context, resourceUrls)?: return null
                OMTracker(adView, adSession, extras)
            }catch (e: Exception){
                null
            }
        }

        /**
         * By default the WebView itself is the registered view; pass a container to register a
         * different view.
         */
        fun createWebViewDisplayTracker(webView: WebView, adView: View = webView): OMTracker? {
            return try{
                val adSession = OMSDKUtil.createHtmlAdSession(webView)?: return null
                OMTracker(adView, adSession)
            }catch (e: Exception){
                null
            }
        }
    }

    private var state: Int = STATE_IDLE

    private val adEvents = AdEvents.createAdEvents(adSession)
    /**
     * Non-null only for trackers built with media extras, such as the native video factory.
     */
    val mediaEvents = if(mediaExtras !=null) OMMediaEvents(adSession) else null

    /**
     * Registration happens during construction, so the view and its obstructions are already
     * attached before startTracking calls start.
     */
    init {
        adSession.registerAdView(adView)
        OMSDKUtil.addFriendlyObstructions(adView, adSession)
    }

    fun addFriendlyObstruction(
        view: View,
        purpose: FriendlyObstructionPurpose,
        reason: String = ""
    ) {
        adSession.addFriendlyObstruction(view, purpose, reason)
    }

    fun removeFriendlyObstruction(view: View) {
        adSession.removeFriendlyObstruction(view)
    }

    fun startTracking() {
        changeState(STATE_STARTED)
    }

    fun stopTracking() {
        changeState(STATE_STOPPED)
    }

    fun trackImpression() {
        changeState(STATE_IMPRESSED)
    }

    /**
     * STARTED is accepted only from IDLE, IMPRESSED only from STARTED, and STOPPED only from
     * STARTED or IMPRESSED. Any other request is dropped and not remembered, so trackImpression
     * before startTracking reports nothing, and stopTracking on an idle tracker never finishes the
     * session.
     */
    private fun changeState(newState: Int) {
        when(newState){
            STATE_STARTED ->{
                if(state == STATE_IDLE){
                    // The session is started before the loaded event is sent.
                    adSession.start()
                    if (mediaExtras != null){
                        adEvents.loaded(createVastProperties(mediaExtras))
                    }else{
                        adEvents.loaded()
                    }
                    state = newState
                }
            }
            STATE_IMPRESSED -> {
                if(state == STATE_STARTED){
                    adEvents.impressionOccurred()
                    state = newState
                }
            }
            STATE_STOPPED -> {
                // This guard means finish runs at most once per tracker.
                if(state != STATE_IDLE && state != STATE_STOPPED){
                    adSession.finish()
                    state = newState
                }
            }
        }
    }

    private fun createVastProperties(extras: MediaExtras): VastProperties {
        // A skip offset of 0 counts as skippable, while the default of -1 selects the
        // non-skippable form; the position is always standalone.
        return if (extras.skipOffset >= 0) {
            VastProperties.createVastPropertiesForSkippableMedia(
                extras.skipOffset,
                extras.isAutoPlay,
                Position.STANDALONE
            )
        } else {
            VastProperties.createVastPropertiesForNonSkippableMedia(
                extras.isAutoPlay,
                Position.STANDALONE
            )
        }
    }
}
