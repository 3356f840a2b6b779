/*
 * Shows a native ad as a full-screen interstitial inside an AdActivity. onCreate builds a
 * NativeAdImpl on the given ad's session and picks a layout from its media layout type. It then
 * binds that layout's views, wires the volume, skip, click, dismiss and feedback controls, and
 * finally calls render to hand the views and ad to the NativeAdView. Clicks and impressions from
 * the inner ad are forwarded to the outer ad's listener, and each dismissal reports a reason
 * string to the outer ad. Pause and resume stop and start the skip holder, and a resume that
 * follows onStop closes the activity.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.util.Themes
import com.almevia.android.ads.nativead.MediaView
import com.almevia.android.ads.nativead.NativeAd
import com.almevia.android.ads.nativead.NativeAdListener
import com.almevia.android.ads.nativead.NativeAdView

/**
 * ad is the outer ad that receives the dismiss and click calls and owns the listener; the
 * NativeAdImpl built in onCreate is what gets rendered.
 */
internal class NativeInterstitialDelegate(activity: AdActivity, private val ad: BaseAdImpl) :
    BaseActivityDelegate(activity) {
    private var adView: NativeAdView? = null
    private var adSkipViewHolder: SkipViewHolder? = null

    private var adIconView: ImageView? = null
    private var advertiserView: TextView? = null
    private var adMediaView: MediaView? = null
    private var adHeadlineView: TextView? = null
    private var adBodyView: TextView? = null
    private var adCallToActionView: TextView? = null
    private var adTagView: TextView? = null
    private var adDismissView: View? = null
    private var adFeedbackView: View? = null
    private var adVolumeOnView: View? = null
    private var adVolumeOffView: View? = null

    /**
     * Set in onStop and read in onResume, so coming back after the activity has left the screen
     * dismisses it with auto_close instead of starting the skip holder again.
     */
    private var shouldAutoClose: Boolean = false

    /**
     * The text views are filled directly, and every asset view is registered with the NativeAdView
     * before setNativeAd, so the ad view already has its views when it receives the ad.
     */
    private fun render(ad: NativeAdImpl) {
        adIconView?.let {
            val uri = ad.icon?.uri
            // An empty or null icon URI hides the icon, but the Glide load still runs; the
            // application context means the request is not bound to this activity's lifecycle.
            it.visibility = if (!uri.isNullOrEmpty()) View.VISIBLE else View.GONE
            Glide.with(it.context.applicationContext).load(uri).circleCrop().into(it)
        }
        advertiserView?.text = ad.advertiser
        adHeadlineView?.text = ad.headline
        adBodyView?.text = ad.body
        adCallToActionView?.text = ad.callToAction

        adView?.setAdvertiserView(advertiserView)
        adView?.setIconView(adIconView)
        adView?.setHeadlineView(adHeadlineView)
        adView?.setBodyView(adBodyView)
        adView?.setMediaView(adMediaView)
        adView?.setCallToActionView(adCallToActionView)
        adView?.setAdTagView(adTagView)

        adView?.setNativeAd(ad)
    }

    /**
     * Exactly one toggle is visible: true shows the on view and hides the off view, and false does
     * the reverse.
     */
    private fun setVolumeOnOff(isOn: Boolean) {
        adVolumeOnView?.visibility =
            if (isOn) View.VISIBLE else View.GONE
        adVolumeOffView?.visibility =
            if (isOn) View.GONE else View.VISIBLE
    }

    /**
     * Content draws behind the system bars under a transparent status bar; only the horizontal
     * layouts call this, before setContentView.
     */
    private fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Light bars are set only when night mode is off, so the icons stay readable.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            !Themes.isNightModeActive(activity)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The base call finishes the activity, and then the outer ad is told it was dismissed with
     * reason go_back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ad.onAdDismissed("go_back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The new ad shares the outer ad's session; its listener only forwards to the outer
        // listener when one is set.
        val adImpl = NativeAdImpl(ad.adSession)
        adImpl.setAdListener(object : NativeAdListener {
            override fun onAdClicked() {
                ad.adListener?.onAdClicked()
            }

            override fun onAdImpressed() {
                ad.adListener?.onAdImpressed()
            }
        })
        adImpl.setExtras(ad.extras)
        adImpl.isInterstitial = true

        // Any type not listed falls back to the horizontal layout. For example,
        // HORIZONTAL_CANCEL_TOP_RIGHT gives _nova_instl_native_h_x and also calls setupWindow.
        val layoutResId = when (adImpl.mediaLayoutType) {
            NativeAd.MediaLayoutType.VERTICAL -> {
                R.layout._nova_instl_native_v
            }

            NativeAd.MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT -> {
                R.layout._nova_instl_native_v_x
            }

            NativeAd.MediaLayoutType.HORIZONTAL_CANCEL_TOP_RIGHT -> {
                setupWindow()
                R.layout._nova_instl_native_h_x
            }

            NativeAd.MediaLayoutType.VERTICAL_NO_TEXT -> {
                R.layout._nova_instl_native_v_x_no_text
            }

            else -> {
                setupWindow()
                R.layout._nova_instl_native_h
            }
        }
        setContentView(layoutResId)

        // A chosen layout need not contain every id, so these fields stay nullable and all later
        // uses go through safe calls.
        adView = findViewById(R.id.ad_root)
        adIconView = findViewById(R.id.ad_icon)
        advertiserView = findViewById(R.id.advertiser)
        adMediaView = findViewById(R.id.ad_media)
        adHeadlineView = findViewById(R.id.ad_headline)
        adBodyView = findViewById(R.id.ad_body)
        adCallToActionView = findViewById(R.id.ad_call_to_action)
        adDismissView = findViewById(R.id.ad_dismiss)
        adFeedbackView = findViewById(R.id.ad_feedback)
        adVolumeOnView = findViewById(R.id.ad_volume_on)
        adVolumeOffView = findViewById(R.id.ad_volume_off)
        adTagView = findViewById(R.id.ad_sponsored)

        // Each overlay toggle clicks the matching control inside the media view's player, then
        // swaps visibility. Tapping the on view shows the off view. If the player control is not
        // found, nothing changes.
        adVolumeOnView?.setOnClickListener {
            adMediaView?.findViewById<View>(R.id.player_controller_volume_on)?.let {
                it.performClick() // trigger the click event

                setVolumeOnOff(false)
            }
        }

        adVolumeOffView?.setOnClickListener {
            adMediaView?.findViewById<View>(R.id.player_controller_volume_off)?.let {
                it.performClick() // trigger the click event

                setVolumeOnOff(true)
            }
        }
        adMediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        // Vertical layouts hide the player controller and use the overlay toggles instead. The
        // starting toggle follows isMutePlay: true gives setVolumeOnOff(false), so the off view
        // shows.
        if (adImpl.mediaLayoutType == NativeAd.MediaLayoutType.VERTICAL
            || adImpl.mediaLayoutType == NativeAd.MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT
            || adImpl.mediaLayoutType == NativeAd.MediaLayoutType.VERTICAL_NO_TEXT
        ) {
            adMediaView?.setUseController(false)
            ad.adSession?.ad?.creative?.video?.let {
                setVolumeOnOff(!it.isMutePlay)
            }
        }

        if (adImpl.mediaLayoutType == NativeAd.MediaLayoutType.HORIZONTAL_CANCEL_TOP_RIGHT
            || adImpl.mediaLayoutType == NativeAd.MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT
            || adImpl.mediaLayoutType == NativeAd.MediaLayoutType.VERTICAL_NO_TEXT
        ) {
            // The skip holder is built only when a dismiss view exists; onResume starts it and
            // onPause stops it.
            adSkipViewHolder =
                adDismissView?.let { SkipViewHolder(it, ad.adSession.ad.creative.skipAfter) }
            // In cancel-button layouts, a tap anywhere on the ad root counts as a click with the
            // reason blank.
            adView?.setOnClickListener {
                ad.onAdClicked(it, "blank")
            }
        }

        // The no-text layout's call to action starts with a white background and the target text
        // colour. After a 2000 ms delay it animates over 300 ms to the blue background and white
        // text.
        if (adImpl.mediaLayoutType == NativeAd.MediaLayoutType.VERTICAL_NO_TEXT) {
            adCallToActionView?.let {
                val targetBackColor =
                    it.resources.getColor(R.color._color_blue_500, null)
                val targetForeColor =
                    it.resources.getColor(R.color._color_black_opacity_8, null)

                // Initially set the background color to white and the text to the target foreground color
                it.setTextColor(targetForeColor)
                // The background colour changes only when it is a GradientDrawable, both here and
                // in each animation frame.
                it.background.let { background ->
                    if (background is GradientDrawable) {
                        background.setColor(Color.WHITE)
                    }
                }

                // Create a ValueAnimator
                val evaluator = ArgbEvaluator()
                // The fraction from 0 to 1 drives both ARGB blends; at 0.5 each colour lies
                // halfway between its start and end.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.startDelay = 2000
                animator.duration = 300 // 300ms animation
                animator.addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    val newBackColor = evaluator.evaluate(
                        fraction,
                        Color.WHITE,
                        targetBackColor
                    ) as Int
                    val newForeColor = evaluator.evaluate(
                        fraction,
                        targetForeColor,
                        Color.WHITE
                    ) as Int

                    it.background.let { background ->
                        if (background is GradientDrawable) {
                            background.setColor(newBackColor)
                        }
                    }

                    it.setTextColor(newForeColor)
                }
                animator.start()
            }
        }
        // Called only after every view is found and configured, so render registers the final
        // views.
        render(adImpl)

        // Reports the reason cancel before finishing, so the ad hears of the dismissal before the
        // activity closes.
        adDismissView?.setOnClickListener {
            ad.onAdDismissed("cancel")
            finish()
        }

        // The feedback view shows only when a listener exists for this ad, and that listener
        // becomes its click handler; null hides the view and clears its handler.
        AdFeatures.getOnAdFeedbackListener(ad).let {
            adFeedbackView?.visibility = if (it != null) View.VISIBLE else View.GONE
            adFeedbackView?.setOnClickListener(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the native ad detaches it from the view when the activity is torn down.
        adView?.setNativeAd(null)
    }

    override fun onPause() {
        super.onPause()
        // Stops the skip holder so it does not run while the activity is paused.
        adSkipViewHolder?.stop()
    }

    override fun onResume() {
        super.onResume()
        if (shouldAutoClose) {
            ad.onAdDismissed("auto_close")
            finish()
        } else {
            adSkipViewHolder?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // After any stop, the next onResume closes the ad rather than showing it again.
        shouldAutoClose = true
    }
}
