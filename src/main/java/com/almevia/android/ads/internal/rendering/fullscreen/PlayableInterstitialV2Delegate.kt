/*
 * Runs a two-stage fullscreen interstitial. The first screen shows the ad's media, icon and
 * advertiser. Its dismiss tap, or the end of the first video play, slides it away to a second
 * screen that loads the creative's playable URL into a web view. Both screens render one
 * NativeAdImpl built on the hosting ad's session, and its click and impression callbacks are
 * forwarded to the hosting ad's listener. Lifecycle callbacks pause, resume and tear down that web
 * view, and a stop followed by a resume ends the ad.
 */
package com.almevia.android.ads.internal.rendering.fullscreen


import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.AdWebView
import com.almevia.android.ads.internal.util.AdViewHelper
import com.almevia.android.ads.nativead.MediaListener
import com.almevia.android.ads.nativead.MediaView
import com.almevia.android.ads.nativead.NativeAd
import com.almevia.android.ads.nativead.NativeAdListener

internal class PlayableInterstitialV2Delegate(
    activity: AdActivity, private val ad: BaseAdImpl
) : BaseActivityDelegate(activity) {

    /**
     * Shares the hosting ad's session and extras. The safe calls mean events are dropped when the
     * hosting ad has no listener.
     */
    private val nativeAd = NativeAdImpl(ad.adSession).apply {
        setAdListener(object : NativeAdListener {
            override fun onAdClicked() {
                ad.adListener?.onAdClicked()
            }

            override fun onAdImpressed() {
                ad.adListener?.onAdImpressed()
            }
        })
        setExtras(ad.extras)
    }
    private var adPart1ViewHolder: Part1ViewHolder? = null
    private var adPart2ViewHolder: Part2ViewHolder? = null

    private var adViewHelper: AdViewHelper? = null
    /**
     * Set in onStop and read in onResume. The first resume after onCreate sees false, but any
     * resume after a stop dismisses with "auto_close".
     */
    private var shouldAutoClose = false

    /**
     * Used only as the second screen's dismiss callback, so closing from there reports "cancel".
     */
    private fun onAdDismiss() {
        finish()
        ad.onAdDismissed("cancel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        setContentView(R.layout._nova_instl_playable_ads_2)

        // The first screen's dismiss callback is switchToPart2, so dismissing it moves on to the
        // playable instead of closing. The second screen starts hidden.
        adPart1ViewHolder = Part1ViewHolder(
            findViewById(R.id.ad_part_1), this::switchToPart2
        )
        adPart2ViewHolder = Part2ViewHolder(
            findViewById(R.id.ad_part_2), this::onAdDismiss
        ).apply { view.isVisible = false }

        adPart1ViewHolder?.render(nativeAd)
        adPart1ViewHolder?.adIconView?.let { iconView ->
            iconView.setOnClickListener {
                ad.onAdClicked(iconView, "icon")
            }
        }
        adPart1ViewHolder?.advertiserView?.let { advertiserView ->
            advertiserView.setOnClickListener {
                ad.onAdClicked(advertiserView, "advertiser")
            }
        }

        // Registers on the parent of the first screen's view. If that parent is not a View, no
        // helper exists and nothing is registered or later unregistered.
        adViewHelper = (adPart1ViewHolder?.view?.parent as? View)?.let { AdViewHelper(it) }
        adViewHelper?.register(nativeAd)
    }

    private fun setupWindow() {
        // Make the window transparent with appropriate system bar styling
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The early returns make repeat calls harmless. For example, a dismiss tap followed by the
     * video's end neither re-animates nor re-sends the event.
     */
    private fun switchToPart2(clickPlace: String) {
        val part1View = adPart1ViewHolder?.view ?: return
        val part2View = adPart2ViewHolder?.view ?: return
        if (part2View.isVisible) return

        // Animate part1 out to the left
        val gap = part1View.width.toFloat()
        // With a width of 1080, part 1 slides to -1080 while part 2 starts at 1080 and slides to
        // 0, both over 300 ms.
        part1View.animate().translationX(-gap).setDuration(300)
            .withEndAction { part1View.isVisible = false }.start()

        // Animate part2 in from the right
        part2View.translationX = gap
        part2View.visibility = View.VISIBLE
        part2View.animate().translationX(0f).setDuration(300).start()
        window.statusBarColor = activity.getColor(R.color._color_gray_900)

        // The second screen is rendered only here, so the playable URL is not loaded until the
        // switch.
        adPart2ViewHolder?.render(nativeAd)

        // The reason is "click" for a dismiss tap or "auto" for the video's end.
        nativeAd.adSession.onAdEvent(
            "playable_tap_to_try", reason = clickPlace, extras = ad.extras
        )

    }

    override fun onBackPressed() {
        super.onBackPressed()
        ad.onAdDismissed("go_back")
    }

    override fun onResume() {
        super.onResume()
        adPart2ViewHolder?.adWebView?.onResume()

        if (shouldAutoClose) {
            ad.onAdDismissed("auto_close")
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        adPart2ViewHolder?.adWebView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        adViewHelper?.unregister()

        // Blanks the page before destroying the web view.
        adPart2ViewHolder?.adWebView?.loadUrl("about:blank")
        adPart2ViewHolder?.adWebView?.destroy()
    }

    override fun onStop() {
        super.onStop()
        shouldAutoClose = true
    }

    /**
     * Each view lookup may be null, and any missing view is skipped by the safe calls. The dismiss
     * callback receives the place that triggered it.
     */
    class Part1ViewHolder(val view: View, private val onDismissClicked: (String) -> Unit) {
        val adMediaView = view.findViewById<MediaView?>(R.id.ad_media)
        val adIconView = view.findViewById<ImageView?>(R.id.ad_icon)
        val advertiserView = view.findViewById<TextView?>(R.id.advertiser)
        val adDismissView = view.findViewById<View?>(R.id.ad_dismiss)
        val adFeedbackView = view.findViewById<View?>(R.id.ad_feedback)
        val adVolumeOnView = view.findViewById<View?>(R.id.ad_volume_on)
        val adVolumeOffView = view.findViewById<View?>(R.id.ad_volume_off)

        init {
            adDismissView?.setOnClickListener {
                onDismissClicked("click")
            }
            // Forwards the tap to the media view's own volume control, then swaps the overlays.
            // Tapping volume-on hides it and shows volume-off.
            adVolumeOnView?.setOnClickListener { v ->
                adMediaView?.findViewById<View>(R.id.player_controller_volume_on)?.apply {
                    performClick()
                    setVolumeOnOff(false)
                }
            }
            adVolumeOffView?.setOnClickListener { v ->
                adMediaView?.findViewById<View>(R.id.player_controller_volume_off)?.apply {
                    performClick()
                    setVolumeOnOff(true)
                }
            }
            // The built-in controller is hidden, so these overlay buttons take its place.
            adMediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adMediaView?.setUseController(false)
            adFeedbackView?.isVisible = false
        }

        private fun setVolumeOnOff(on: Boolean) {
            adVolumeOnView?.isVisible = on
            adVolumeOffView?.isVisible = !on
        }

        fun render(ad: NativeAdImpl) {
            if (ad.creativeType == NativeAd.CreativeType.VIDEO) {
                // Reaching the end only counts once the duration is known and the current time
                // equals it exactly. With a duration of 15000, the first progress at 15000
                // switches screens and sets loopCount to 1, so later loops do nothing.
                ad.mediaListener = object : MediaListener {

                    private var duration = 0L
                    private var loopCount = 0

                    override fun onDurationUpdate(newDuration: Long) {
                        this.duration = newDuration
                    }

                    override fun onProgressUpdate(currentTime: Long, bufferedPosition: Long) {
                        if (duration > 0 && currentTime == duration) {
                            if (loopCount++ == 0) {
                                onDismissClicked("auto")
                            }
                        }
                    }
                }
            }
            // Initial overlay follows the creative's mute flag: isMutePlay true calls
            // setVolumeOnOff(false), which shows volume-off.
            ad.adSession.ad.creative.video?.apply {
                setVolumeOnOff(!isMutePlay)
            }

            adIconView?.apply {
                val uri = ad.icon?.uri
                // The icon is hidden for a null or empty URI, but the Glide load still runs.
                isVisible = !uri.isNullOrEmpty()

                Glide.with(context.applicationContext).load(uri).circleCrop().into(this)
            }

            advertiserView?.text = ad.advertiser

            adMediaView?.setNativeAd(ad)

            adMediaView?.findViewById<View>(R.id.nova_playable_prompt)?.isVisible = false

            adMediaView?.setOnClickListener {
                ad.onAdClicked(view, "media")
            }
            // The feedback view is shown and wired only when a listener is returned.
            val onAdFeedbackListener = AdFeatures.getOnAdFeedbackListener(ad)
            adFeedbackView?.isVisible = onAdFeedbackListener != null
            adFeedbackView?.setOnClickListener(onAdFeedbackListener)
        }
    }

    class Part2ViewHolder(val view: View, private val onDismissClicked: () -> Unit) {
        val adWebView = view.findViewById<AdWebView?>(R.id.ad_playable)
        val adDismissView = view.findViewById<View?>(R.id.ad_dismiss)

        init {
            // Playback in the web view waits for a user gesture.
            adWebView?.settings?.mediaPlaybackRequiresUserGesture = true
            adDismissView?.setOnClickListener {
                onDismissClicked()
            }
        }

        fun render(ad: NativeAdImpl) {
            // Click-throughs inside the playable are reported with the place "playable".
            adWebView?.onAdClickThrough = {
                ad.onAdClicked(view, "playable")
            }
            // Without a playable URL, the web view is left unloaded.
            ad.creative.playable?.url?.let {
                adWebView?.loadUrl(it)
            }
        }
    }
}
