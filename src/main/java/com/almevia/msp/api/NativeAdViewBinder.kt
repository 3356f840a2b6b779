/*
 * Holds the layout resource id and the child view ids that NativeAdView uses to inflate and fill
 * its layout, and can only be created through the nested fluent Builder. Every id defaults to 0
 * until its setter is called, and build copies the current values, so one builder can produce
 * several binders.
 */
package com.almevia.msp.api

/**
 * Responsible for binding the view elements that will be used to display a [NativeAd].
 *
 * This must be constructed using the builder.
 */
class NativeAdViewBinder private constructor(
    val layoutResourceId: Int,
    val titleTextViewId: Int,
    val advertiserTextViewId: Int,
    val bodyTextViewId: Int,
    val callToActionViewId: Int,
    val mediaViewId: Int,
    val iconViewId: Int,
    val optionsViewId: Int
) {

    /**
     * Each setter stores its argument unchecked and returns this same builder so calls can be
     * chained in any order.
     */
    class Builder {
        /**
         * A layout id of 0 names no resource, so it must be set before NativeAdView inflates with
         * it.
         */
        private var layoutResourceId = 0
        private var titleTextViewId = 0
        private var advertiserTextViewId = 0
        private var bodyTextViewId = 0
        private var callToActionViewId = 0
        private var mediaViewId = 0
        private var iconViewId = 0
        private var optionsViewId = 0

        fun layoutResourceId(layoutResourceId: Int): Builder {
            this.layoutResourceId = layoutResourceId
            return this
        }

        fun titleTextViewId(titleTextViewId: Int): Builder {
            this.titleTextViewId = titleTextViewId
            return this
        }

        fun advertiserTextViewId(advertiserTextViewId: Int): Builder {
            this.advertiserTextViewId = advertiserTextViewId
            return this
        }

        fun bodyTextViewId(bodyTextViewId: Int): Builder {
            this.bodyTextViewId = bodyTextViewId
            return this
        }

        fun callToActionViewId(callToActionViewId: Int): Builder {
            this.callToActionViewId = callToActionViewId
            return this
        }

        fun mediaViewId(mediaViewId: Int): Builder {
            this.mediaViewId = mediaViewId
            return this
        }

        fun iconViewId(iconViewId: Int): Builder {
            this.iconViewId = iconViewId
            return this
        }

        fun optionsViewId(optionsViewId: Int): Builder {
            this.optionsViewId = optionsViewId
            return this
        }

        /**
         * Arguments are positional and follow the private constructor, which lists advertiser
         * before body; reordering two of them here would silently swap those ids.
         */
        fun build(): NativeAdViewBinder {
            return NativeAdViewBinder(
                layoutResourceId, titleTextViewId, advertiserTextViewId, bodyTextViewId,
                callToActionViewId, mediaViewId, iconViewId, optionsViewId
            )
        }

    }
}
