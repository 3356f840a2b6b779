package com.almevia.msp.api

import com.almevia.msp.adapter.AdNetworkAdapter

/**
 * Native ads are ads whose assets are presented using native UI components. The assets get
 * presented using a [NativeAdView].
 *
 * The SDK provides the required resources for a native ad view, but it is up to the app to
 * determine how these resources will be displayed on this native ad view.
 *
 * A helper class [NativeAdView] is provided for convenience of presenting the assets. You can also
 * create your own layout for laying out the attributes.
 */
abstract class NativeAd(
    adNetworkAdapter: AdNetworkAdapter,
    builder: Builder
) : MSPAd(adNetworkAdapter) {
    val title: String
    val body: String
    val advertiser: String
    val iconUrl: String?
    val callToAction: String
    /**
     * Typed as Any so each network can supply its own view class. NativeAdView only uses these
     * when they are an android View and ignores them otherwise.
     */
    val optionsView: Any?
    val mediaView: Any?
    val mediaController: MediaController?
    var nativeAdView: Any? = null

    /**
     * Registers the given native ad view so that its clickable views interact with this ad.
     */
    abstract fun prepareViewForInteraction(nativeAdView: Any)

    /**
     * Assets are copied from the builder once, here. Setting builder fields after construction
     * does not change this ad.
     */
    init {
        title = builder.title
        body = builder.body
        advertiser = builder.advertiser
        iconUrl = builder.iconUrl
        callToAction = builder.callToAction
        optionsView = builder.optionsView
        mediaView = builder.mediaView
        mediaController = builder.mediaController
    }

    /**
     * Text assets default to empty strings, never null, so they can be assigned to TextViews
     * directly. Views and the icon URL stay null when the network provides none.
     */
    abstract class Builder(private val adNetworkAdapter: AdNetworkAdapter) {
        var title = ""
        var body = ""
        var advertiser = ""
        var iconUrl: String? = null
        var callToAction = ""
        var optionsView: Any? = null
        var mediaView: Any? = null
        var mediaController: MediaController? = null

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun body(body: String): Builder {
            this.body = body
            return this
        }

        fun advertiser(advertiser: String): Builder {
            this.advertiser = advertiser
            return this
        }

        fun iconUrl(iconUrl: String?): Builder {
            this.iconUrl = iconUrl
            return this
        }

        fun callToAction(callToAction: String): Builder {
            this.callToAction = callToAction
            return this
        }

        /**
         * Takes a non-null value. Leaving the setter uncalled is the only way to keep this asset
         * null.
         */
        fun optionsView(optionsView: Any): Builder {
            this.optionsView = optionsView
            return this
        }

        fun mediaView(mediaView: Any): Builder {
            this.mediaView = mediaView
            return this
        }

        fun mediaController(mediaController: MediaController): Builder {
            this.mediaController = mediaController
            return this
        }

        /**
         * Subclasses return their concrete ad, and the NativeAd constructor takes this builder to
         * copy its fields.
         */
        abstract fun build(): NativeAd
    }
}
