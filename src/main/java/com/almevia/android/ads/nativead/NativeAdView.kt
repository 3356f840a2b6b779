package com.almevia.android.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.almevia.android.ads.internal.NativeAdImpl

/**
 * The app's layout of a native ad: it names which of its views show which asset, and once an ad
 * is set (and the view is in a window) it binds the ad: clicks, media, addon and impressions.
 */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val helper by lazy { NativeAdViewHelper(this) }
    private var nativeAd: NativeAdImpl? = null
    private var registered = false

    private var headline: View? = null
    private var body: View? = null
    private var icon: View? = null
    private var starRating: View? = null
    private var callToAction: View? = null
    private var advertiser: View? = null
    private var adTag: View? = null
    private var media: MediaView? = null
    private var addon: AddonView? = null

    val headlineView: View? get() = headline
    val bodyView: View? get() = body
    val iconView: View? get() = icon
    val starRatingView: View? get() = starRating
    val callToActionView: View? get() = callToAction
    val advertiserView: View? get() = advertiser
    val adTagView: View? get() = adTag
    val mediaView: MediaView? get() = media
    val addonView: AddonView? get() = addon

    fun setHeadlineView(view: View?) { headline = view }

    fun setBodyView(view: View?) { body = view }

    fun setIconView(view: View?) { icon = view }

    fun setStarRatingView(view: View?) { starRating = view }

    fun setCallToActionView(view: View?) { callToAction = view }

    fun setAdvertiserView(view: View?) { advertiser = view }

    fun setAdTagView(view: View?) { adTag = view }

    fun setMediaView(view: MediaView?) { media = view }

    fun setAddonView(view: AddonView?) { addon = view }

    /**
     * A new ad replaces the bound one; null unbinds it.
     */
    fun setNativeAd(ad: NativeAd?) {
        unregister()
        nativeAd = ad as? NativeAdImpl
        if (isAttachedToWindow) {
            register()
        }
    }

    private fun register() {
        val ad = nativeAd ?: return
        if (!registered) {
            registered = true
            helper.register(ad)
        }
    }

    private fun unregister() {
        if (registered) {
            registered = false
            helper.unregister()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregister()
    }
}
