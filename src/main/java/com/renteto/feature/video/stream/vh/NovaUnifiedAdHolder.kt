/*
 * Picks, per ad, which of three holders shows it: a playable ad whose pelriMex
 * "immersive_playable_ui" is "exp1" goes to the playable holder, "exp2" to the two-page holder,
 * and any other ad to the native holder. Each holder is made on first use and then reused, all
 * drawing into the same container. clear empties whichever holders exist and drops the ad and
 * card.
 */
package com.renteto.feature.video.stream.vh

import android.view.View
import android.view.ViewGroup
import com.renteto.data.card.NativeAdCard
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.util.PlayableUtils
import com.almevia.android.ads.nativead.NativeAd

class NovaUnifiedAdHolder(private val container: ViewGroup) {
    var onFeedbackClick: ((View) -> Unit)? = null

    private var nativeAdHolder: NovaNativeAdHolder? = null
    private var playableAdHolder: NovaPlayableAdHolder? = null
    private var twoPartsAdHolder: NovaTwoPartsAdHolder? = null

    private var bottomBarVisibility = false
    private var ad: NativeAd? = null
    private var adCard: NativeAdCard? = null
    private var position = 0

    /**
     * The bottom-bar flag and feedback callback are copied into a holder only here, at creation;
     * later changes to either do not reach a holder that already exists.
     */
    private fun createNativeAdHolder(container: ViewGroup): NovaNativeAdHolder {
        return NovaNativeAdHolder(container).also {
            it.setBottomBarVisibility(bottomBarVisibility)
            it.onFeedbackClick = onFeedbackClick
        }
    }

    private fun createPlayableAdHolder(container: ViewGroup): NovaPlayableAdHolder {
        return NovaPlayableAdHolder(container).also {
            it.setBottomBarVisibility(bottomBarVisibility)
            it.onFeedbackClick = onFeedbackClick
        }
    }

    private fun createTwoPartsAdHolder(container: ViewGroup): NovaTwoPartsAdHolder {
        return NovaTwoPartsAdHolder(container).also {
            it.setBottomBarVisibility(bottomBarVisibility)
            it.onFeedbackClick = onFeedbackClick
        }
    }

    fun clear() {
        nativeAdHolder?.clear()
        playableAdHolder?.clear()
        twoPartsAdHolder?.clear()
        // Detaches the media listener before the ad reference is dropped.
        ad?.mediaListener = null

        ad = null
        adCard = null
    }

    fun render(ad: NativeAd, adCard: NativeAdCard?, position: Int) {
        this.ad = ad
        this.adCard = adCard
        this.position = position

        ad.addExtra("position", position)
        AdFeatures.setPopupCtaEnabled(ad, true)

        // An ad that is not a BaseAdImpl is never treated as playable, so it always falls through
        // to the native holder.
        val isPlayableAd = ad is BaseAdImpl && PlayableUtils.isPlayableAd(ad as BaseAdImpl)
        if (isPlayableAd && (ad as BaseAdImpl).pelriMex["immersive_playable_ui"] == "exp1") {
            playableAdHolder = (playableAdHolder ?: createPlayableAdHolder(container))
                .also { it.render(ad, adCard, position) }
        } else if (isPlayableAd && (ad as BaseAdImpl).pelriMex["immersive_playable_ui"] == "exp2") {
            twoPartsAdHolder = (twoPartsAdHolder ?: createTwoPartsAdHolder(container))
                .also { it.render(ad, adCard, position) }
        } else {
            nativeAdHolder = (nativeAdHolder ?: createNativeAdHolder(container))
                .also { it.render(ad, adCard, position) }
        }
    }

    /**
     * Only the native and two-page holders take page resets; the plain playable holder is not
     * told.
     */
    fun resetOnPageSelected() {
        nativeAdHolder?.resetOnPageSelected()
        twoPartsAdHolder?.resetOnPageSelected()
    }

    fun resetOnPageUnselected() {
        nativeAdHolder?.resetOnPageUnselected()
        twoPartsAdHolder?.resetOnPageUnselected()
    }

    fun setBottomBarVisibility(visible: Boolean) {
        // Only stored, to be applied to holders created after this call.
        bottomBarVisibility = visible
    }
}
