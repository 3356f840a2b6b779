/*
 * Exposes an ad session's creative through the NativeAd interface by mapping the creative's type
 * and layout strings to enum values and wrapping its image and addon data in small adapter
 * classes. Most properties are getters, so each read goes back to the creative captured at
 * construction and builds fresh wrapper objects. Listeners are held in plain fields set by
 * callers.
 */
package com.almevia.android.ads.internal

import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.Creative
import com.almevia.android.ads.internal.domain.DisplayCardAddon
import com.almevia.android.ads.nativead.AddonListener
import com.almevia.android.ads.nativead.MediaListener
import com.almevia.android.ads.nativead.NativeAd
import com.almevia.android.ads.nativead.NativeAdListener

internal class NativeAdImpl(adSession: AdSession) : BaseAdImpl(adSession), NativeAd {
    val creative: Creative = adSession.ad.creative
    /**
     * Worked once at construction: PLAYABLE_VIDEO folds into VIDEO and PLAYABLE_IMAGE into IMAGE,
     * while any other string, such as "NATIVE", gives UNKNOWN.
     */
    override val creativeType: NativeAd.CreativeType = creative.type.let {
        when (it) {
            "SPONSORED_IMAGE" -> NativeAd.CreativeType.SPONSORED_IMAGE
            "IMAGE" -> NativeAd.CreativeType.IMAGE
            "VIDEO" -> NativeAd.CreativeType.VIDEO
            "PLAYABLE_VIDEO" -> NativeAd.CreativeType.VIDEO
            "PLAYABLE_IMAGE" -> NativeAd.CreativeType.IMAGE
            "CAROUSEL" -> NativeAd.CreativeType.CAROUSEL
            else -> NativeAd.CreativeType.UNKNOWN
        }
    }

    var isInterstitial = false

    override var addonListener: AddonListener? = null

    override var mediaListener: MediaListener? = null

    /**
     * Only the ad listener is cleared; addonListener and mediaListener keep whatever was assigned.
     */
    override fun destroy() {
        adListener = null
    }

    /**
     * A new AddonImpl is built on every read, so two reads return distinct objects; null when the
     * creative has no addon.
     */
    override val addon: NativeAd.Addon? get() {
        return creative.addon?.let { AddonImpl(it) }
    }

    override val advertiser: String get() {
        return creative.advertiser
    }

    override val body: String get() {
        return creative.body
    }

    override val callToAction: String get() {
        return creative.callToAction
    }

    override val headline: String get() {
        return creative.headline
    }

    override val icon: NativeAd.Image? get() {
        return creative.icon?.let { ImageImpl(it) }
    }

    /**
     * Keeps the creative's image order; an empty image list yields an empty list.
     */
    override val images: List<NativeAd.Image> get() {
        return creative.images.map { ImageImpl(it) }
    }

    override val mediaLayoutType: NativeAd.MediaLayoutType get() {
        // Matching is exact and case-sensitive, so "Vertical" or an unknown value like "square"
        // falls back to HORIZONTAL.
        return when (creative.mediaLayoutType) {
            "vertical" -> NativeAd.MediaLayoutType.VERTICAL
            "taller" -> NativeAd.MediaLayoutType.TALLER
            "interscroller" -> NativeAd.MediaLayoutType.INTER_SCROLLER
            "vertical_no_text" -> NativeAd.MediaLayoutType.VERTICAL_NO_TEXT
            "vertical_cancel_top_right" -> NativeAd.MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT
            "horizontal_cancel_top_right" -> NativeAd.MediaLayoutType.HORIZONTAL_CANCEL_TOP_RIGHT
            else -> NativeAd.MediaLayoutType.HORIZONTAL
        }
    }

    override val starRating: Double get() {
        return creative.starRating
    }

    override fun setAdListener(listener: NativeAdListener) {
        adListener = listener
    }

    /**
     * Only a DisplayCardAddon carries a duration, taken from its displayTime; any other addon type
     * reports 0.
     */
    class AddonImpl(base: com.almevia.android.ads.internal.domain.Addon) : NativeAd.Addon {
        override val duration: Int = if (base is DisplayCardAddon) {
            base.displayTime
        } else {
            0
        }
    }

    /**
     * Each property reads straight through to the wrapped domain image, with uri taken from its
     * url field.
     */
    class ImageImpl(val base: com.almevia.android.ads.internal.domain.Image) : NativeAd.Image {
        override val height: Int get() {
            return base.height
        }

        override val uri: String get() {
            return base.url
        }

        override val width: Int get() {
            return base.width
        }
    }
}
