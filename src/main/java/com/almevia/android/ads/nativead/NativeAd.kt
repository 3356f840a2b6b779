package com.almevia.android.ads.nativead

import com.almevia.android.ads.BaseAd

/**
 * A native ad: its assets for the app's own layout, bound to the screen through NativeAdView.
 */
interface NativeAd : BaseAd {
    val creativeType: CreativeType

    var addonListener: AddonListener?

    var mediaListener: MediaListener?

    val addon: Addon?

    val advertiser: String

    val body: String

    val callToAction: String

    val headline: String

    val icon: Image?

    val images: List<Image>

    val mediaLayoutType: MediaLayoutType

    val starRating: Double

    fun destroy()

    fun setAdListener(listener: NativeAdListener)

    enum class CreativeType {
        SPONSORED_IMAGE,
        IMAGE,
        VIDEO,
        CAROUSEL,
        UNKNOWN
    }

    enum class MediaLayoutType {
        HORIZONTAL,
        VERTICAL,
        TALLER,
        INTER_SCROLLER,
        VERTICAL_NO_TEXT,
        VERTICAL_CANCEL_TOP_RIGHT,
        HORIZONTAL_CANCEL_TOP_RIGHT
    }

    /**
     * A part shown beside the ad for a while, e.g. a display card; duration is in seconds.
     */
    interface Addon {
        val duration: Int
    }

    interface Image {
        val height: Int

        val uri: String

        val width: Int
    }
}
