/*
 * Loads and fetches banner ads for the video stream through AdManager and fans AdManager's
 * callbacks out to any number of registered listeners. loadBannerAd starts a request with one
 * shared forwarding listener, callers add and remove their own listeners to hear the outcome, and
 * getBannerAd later picks the winning result for the same card. The listener list is plain mutable
 * state shared by every caller of this singleton object.
 */
package com.renteto.feature.video.stream.ads

import app.ads.AdListener2
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdResult
import app.ads.AdUtils
import android.content.Context
import com.renteto.ParticleApplication
import com.renteto.data.card.AdListCard

object VideoBannerAdLoadHelper {
    private val context: Context
        get() = ParticleApplication.getApplication()

    private val listeners: MutableList<AdListener2> = mutableListOf()

    private val adManagerListener: AdListener2 =
        object : AdListener2 {
            // With no listeners registered, all() returns true, so the request reports itself
            // destroyed; otherwise it stays live while any one listener is not destroyed.
            override fun isDestroyed(): Boolean = listeners.all { it.isDestroyed() }

            override fun onAdError(placementId: String?, type: String?) {
                listeners.forEach { it.onAdError(placementId, type) }
            }

            // Price updates and dismissals are dropped rather than forwarded to the registered
            // listeners.
            override fun updatePrice(
                placementId: String?,
                price: Double,
            ) = Unit

            override fun onDismissed(
                placementId: String?,
                extra: Any?,
            ) = Unit

            override fun onAdsLoaded(placementId: String?, type: String?) = listeners.forEach { it.onAdsLoaded(placementId, type) }

            override fun onClicked(adObjectId: String?) {
                listeners.forEach { it.onClicked(adObjectId) }
            }

            override fun onOpened(adObjectId: String?) {
                listeners.forEach { it.onOpened(adObjectId) }
            }
        }

    fun addListener(listener: AdListener2) {
        listeners.add(listener)
    }

    fun removeListener(listener: AdListener2) {
        listeners.remove(listener)
    }

    fun loadBannerAd(bannerAd: AdListCard?) {
        // Nothing is requested while the user is ad free or when no card is given; both cases
        // return silently, logging only in debug builds of the ad log.
        if (AdUtils.isAdFree()) {
            if (AdLog.debugEnabled) {
                AdLog.logDebug("[video-banner] skip load banner due to ad free")
            }
            return
        }

        if (bannerAd == null) {
            if (AdLog.debugEnabled) {
                AdLog.logDebug("[video-banner] skip load banner due to adListCard is null")
            }
            return
        }

        if (AdLog.debugEnabled) {
            AdLog.logDebug("[video-banner] try to load banner via AdManager#loadAdListCard()")
        }

        // The same forwarding listener is passed on every load, so results reach whichever
        // listeners are registered at the moment AdManager calls back.
        AdManager.getInstance().loadAdListCard(context, bannerAd, adManagerListener, false)
    }

    fun getBannerAd(adListCard: AdListCard?): AdResult? {
        // Returns null both for a missing card and when AdManager finds no winner for the card's
        // name.
        if (adListCard == null) return null

        val ad =
            AdManager.getInstance().findWinnerAd(
                adListCard.name,
                false,
                adListCard,
            )
        if (ad == null) {
            if (AdLog.debugEnabled) {
                AdLog.logDebug("No fill")
            }
        } else {
            // The waterfall for the card's name is cleared only after a winner is found; a miss
            // leaves it in place.
            AdManager.getInstance().clearWaterfall(adListCard.name)
        }
        return ad
    }
}
