/*
 * Inflates an app-supplied layout inside this FrameLayout and fills it with one native ad's
 * assets, finding each child by the resource ids held in a NativeAdViewBinder. The ad-binding
 * constructor copies the text fields into whichever text views exist, moves the ad's media and
 * options views into their containers, loads the icon URL into a new ImageView with Glide, and
 * finally hands itself to the ad's prepareViewForInteraction. The read-only properties then expose
 * the located children, each null when the layout lacks that id or when a plain framework
 * constructor built the view.
 */
package com.almevia.msp.api

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

/**
 * A convenience view for displaying a [NativeAd].
 */
class NativeAdView : FrameLayout {
    /**
     * Only the ad-binding constructor assigns these child references; the three framework
     * constructors leave every one of them null.
     */
    private var titleTextView: TextView? = null
    private var bodyTextView: TextView? = null
    private var advertiserTextView: TextView? = null
    private var callToActionTextView: TextView? = null
    private var mediaView: ViewGroup? = null
    private var optionsView: ViewGroup? = null

    private var iconView: ViewGroup? = null
    private var view: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    )

    @SuppressLint("CheckResult")
    constructor(
        nativeAd: NativeAd,
        nativeAdViewBinder: NativeAdViewBinder,
        context: Context
    ) : super(context) {
        // Inflated with attachToRoot false, so the root gets layout params from this FrameLayout
        // but is added explicitly on the next line.
        view = LayoutInflater.from(context).inflate(
            nativeAdViewBinder.layoutResourceId, this, false
        )
        addView(view)
        titleTextView = findViewById(nativeAdViewBinder.titleTextViewId)
        titleTextView?.text = nativeAd.title
        bodyTextView = findViewById(nativeAdViewBinder.bodyTextViewId)
        bodyTextView?.text = nativeAd.body
        advertiserTextView = findViewById(nativeAdViewBinder.advertiserTextViewId)
        advertiserTextView?.text = nativeAd.advertiser
        callToActionTextView = findViewById(nativeAdViewBinder.callToActionViewId)
        callToActionTextView?.text = nativeAd.callToAction
        mediaView = findViewById(nativeAdViewBinder.mediaViewId)
        if (mediaView != null) {
            // The ad's media view is typed Any, so it is placed only when it really is an Android
            // View; otherwise the container keeps whatever children the layout gave it.
            val currentMediaView = nativeAd.mediaView as? View
            if (currentMediaView != null) {
                // Cleared first so the container ends up holding just the ad's view rather than
                // layout placeholders.
                mediaView?.removeAllViews()
                mediaView?.addView(currentMediaView)
            }
        }
        optionsView = findViewById(nativeAdViewBinder.optionsViewId)
        if (optionsView != null) {
            val currentOptionsView = nativeAd.optionsView as? View
            if (currentOptionsView != null) {
                optionsView?.removeAllViews()
                optionsView?.addView(currentOptionsView)
            }
        }
        iconView = findViewById(nativeAdViewBinder.iconViewId)
        if (iconView != null) {
            // A null or empty URL adds nothing; unlike the media and options containers, existing
            // children are not removed, so the icon is appended after them.
            if (!nativeAd.iconUrl.isNullOrEmpty()) {
                val imageView = ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // Glide fetches the image asynchronously into the ImageView; the CheckResult
                // suppression on this constructor covers the ignored return value of into.
                Glide.with(context)
                    .load(nativeAd.iconUrl)
                    .into(imageView)
                iconView?.addView(imageView)
            }
        }
        // Called last, once every child is in place, so the ad registers against the fully
        // populated view.
        nativeAd.prepareViewForInteraction(this)
    }

    /**
     * This method will return the title text view.
     */
    val adTitleView: TextView? get() = titleTextView

    /**
     * This method will return the body text view.
     */
    val adBodyView: TextView? get() = bodyTextView

    /**
     * This method will return the advertiser text view.
     */
    val advertiserView: TextView? get() = advertiserTextView

    /**
     * This method will return the call to action text view.
     */
    val adCallToActionView: TextView? get() = callToActionTextView

    /**
     * This method will return the media view.
     */
    val adMediaView: ViewGroup? get() = mediaView

    /**
     * This method will return the options view.
     */
    val adOptionsView: ViewGroup? get() = optionsView

    /**
     * This method will return the icon view.
     */
    val adIconView: ViewGroup? get() = iconView

}
