/*
 * Watches one view through a ViewabilityTracker and tells the registered ad about its first
 * visible and first viewable state. Each of the two callbacks fires at most once per register
 * call. The register call resets both flags and starts tracking, and unregister stops tracking and
 * drops the ad.
 */
package com.almevia.android.ads.internal.util

import android.view.View

import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.domain.AdViewability
import com.almevia.android.ads.internal.util.viewability.ViewabilityTracker

internal class AdViewHelper(
    private val view: View,
) {
    /**
     * The flags are set even when no ad is attached, so a state seen with a null ad is not
     * reported later until register resets them.
     */
    private val tracker = ViewabilityTracker(view) {
        if (!visibleNotified && it.visible) {
            visibleNotified = true
            ad?.onAdImpressed(view)
        }
        if (!viewableNotified && it.viewable) {
            viewableNotified = true
            ad?.onAdViewableImpressed(
                view,
                AdViewability(
                    viewportWidth = it.viewportWidth,
                    viewportHeight = it.viewportHeight,
                    viewTop = it.viewTop,
                    viewLeft = it.viewLeft,
                    viewRight = it.viewRight,
                    viewBottom = it.viewBottom,
                    visibleTime100 = it.visibleTime100,
                    visibleTime75 = it.visibleTime75,
                    visibleTime50 = it.visibleTime50,
                    visibleTime25 = it.visibleTime25,
                    visibleTime1 = it.visibleTime1,
                )
            )
        }
    }

    private var visibleNotified = false
    private var viewableNotified = false
    private var ad: BaseAdImpl? = null

    /**
     * Resetting the flags lets a new or re-registered ad receive its own impression callbacks.
     */
    fun register(ad: BaseAdImpl?) {
        visibleNotified = false
        viewableNotified = false
        this.ad = ad
        tracker.startTracking()
    }

    fun unregister() {
        tracker.stopTracking()
        this.ad = null
    }
}
