/*
 * Holds behavior shared by all ad types. Read-only properties delegate to the AdSession. Click,
 * impression, dismiss and hide events update that session with the current extras, fire tracking
 * URLs and notify the listener.
 */
package com.almevia.android.ads.internal

import android.view.View

import com.almevia.android.ads.BaseAd
import com.almevia.android.ads.internal.domain.PelriMex
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.AdViewability
import com.almevia.android.ads.internal.tracking.EventTracker
import com.almevia.android.ads.internal.util.PlayableUtils

internal open class BaseAdImpl(val adSession: AdSession) : BaseAd {
    internal var adListener: AdListener? = null
    /**
     * Attached to every session event, so values set here travel with later clicks and
     * impressions.
     */
    val extras = mutableMapOf<String, Any?>()

    override fun addExtra(key: String, value: Any?) {
        extras[key] = value
    }

    override val pelriMex: PelriMex
        get() = adSession.ad.pelriMex

    override val adId: String
        get() = adSession.ad.adId

    override val adSetId: String
        get() = adSession.ad.adSetId

    override val adUnitId: String
        get() = adSession.adUnitId

    override val price: Double
        get() = adSession.ad.price

    override val requestId: String
        get() = adSession.id

    override val shareLink: String
        get() = adSession.ad.creative.clickThroughUrl

    override fun isAvailable(): Boolean {
        val now = System.currentTimeMillis()
        // Half-open window: with start 1000 and expire 2000, time 1999 is available and 2000 is
        // not.
        return now in adSession.ad.startTimeMillis until adSession.ad.expireTimeMillis
    }

    fun onAdClicked(view: View, clickAreaName: String? = null, url: String? = null) {
        // A playable creative may take over the click, and then nothing is recorded, opened or
        // tracked.
        if (PlayableUtils.showPlayableOnAdClicked(view.context, this, clickAreaName)) return
        adSession.onAdClicked(clickAreaName, extras)
        AdClickHandler(view).handleClick(this, url)
        EventTracker.fire(adSession.ad.creative.clickTrackingUrls)
        adListener?.onAdClicked()
    }

    open fun onAdDismissed(reason: String?) {
        // A recorded dismiss_ad time above zero means the dismissal was already logged, so repeats
        // are ignored.
        if (adSession.adEventTime("dismiss_ad") > 0) return
        adSession.onAdDismissed(reason, extras)
    }

    override fun onAdHidden(reason: String?) {
        // Hidden and unhidden events are sent only when the hidden state actually changes.
        if (!adSession.isAdHidden) {
            adSession.onAdHidden(reason, extras)
        }
    }

    fun onAdImpressed(view: View) {
        // Impressions, like viewable impressions below, are recorded once per session.
        if (adSession.adImpressedAt > 0) return
        adSession.onAdImpressed(extras)
        EventTracker.fire(adSession.ad.creative.impressionTrackingUrls)
        adListener?.onAdImpressed()
    }

    override fun onAdUnhidden() {
        if (adSession.isAdHidden) {
            adSession.onAdUnhidden(extras)
        }
    }

    fun onAdViewableImpressed(view: View, adViewability: AdViewability) {
        if (adSession.adViewableImpressedAt > 0) return
        adSession.onAdViewableImpressed(adViewability, extras)
    }

    override fun setExtras(extras: Map<String, Any?>?) {
        // Replaces rather than merges, and null simply empties the map.
        this.extras.clear()
        if (extras != null) this.extras.putAll(extras)
    }
}
