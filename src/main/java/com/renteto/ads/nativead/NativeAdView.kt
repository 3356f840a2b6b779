/*
 * Holds the view slots of a native ad and ties binding to window attachment. setNativeAd stores
 * the ad and binds it at once if the view is attached. Attaching binds the stored ad, and
 * detaching unbinds it. Binding goes through NativeAdHelper: it sets the listener and ad, opens an
 * Open Measurement tracker when the creative has verifications, binds the media and addon views,
 * and starts visibility tracking. Unbinding reverses these steps. The bound flag keeps the two
 * calls strictly alternating, and the tracker receives track(1) and track(2) during binding and
 * track(3) on unbind.
 */
package com.renteto.ads.nativead

import Z9.ImageAddon
import V9.NativeAd
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ca.AddonImageLoader
import com.bumptech.glide.Glide
import com.iab.omid.library.newsbreak1.Omid
import com.iab.omid.library.newsbreak1.adsession.AdSession
import com.iab.omid.library.newsbreak1.adsession.AdSessionConfiguration
import com.iab.omid.library.newsbreak1.adsession.AdSessionContext
import com.iab.omid.library.newsbreak1.adsession.CreativeType
import com.iab.omid.library.newsbreak1.adsession.ImpressionType
import com.iab.omid.library.newsbreak1.adsession.Owner
import com.iab.omid.library.newsbreak1.adsession.Partner
import ha.AdSessionExtras
import ha.AdSessionTracker
import ja.PelriMexFetcher
import ja.AdFormat
import ja.NativeAdHelper
import lc.OmidResources
import O9.OmSessionFactory
import java.io.IOException

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var callToActionView: View? = null
    var advertiserView: View? = null
    /**
     * Read through adHelper.adView during bind and unbind; while null, media binding is skipped.
     */
    var mediaView: MediaView? = null
    var addonView: AddonView? = null

    /**
     * Lazy, so the helper is built on the first bind.
     */
    private val adHelper by lazy { NativeAdHelper(this) }
    /**
     * The last ad given to setNativeAd; unbind does not clear it, so reattaching the view binds
     * the same ad again.
     */
    private var nativeAd: NativeAd? = null
    /**
     * While true, bindNativeAd does nothing; while false, unbind does nothing, so repeated attach,
     * detach or set calls cannot bind twice.
     */
    private var bound = false

    fun bindNativeAd(ad: NativeAd) {
        if (!bound) {
            bound = true

            adHelper.applyListener(adHelper.listener)
            // Must be set before the session block, which reads the format back from the helper.
            adHelper.nativeAd = ad

            // open measurement session, only when the creative carries verifications
            val verifications = ad.creative?.verifications
            val adView = adHelper.adView
            // A null or empty verification list gives no tracker, so every later track call is
            // skipped by the safe call.
            val tracker: AdSessionTracker? = if (verifications != null && verifications.isNotEmpty()) {
                val current = adHelper.nativeAd
                // Non-video ads use OmSessionFactory; video ads build the session here with a
                // VIDEO creative type and begin-to-render impressions.
                if (current?.format != AdFormat.VIDEO) {
                    OmSessionFactory.createSession(adView, verifications)
                } else {
                    // Falls back to false when the creative has no video settings.
                    val autoPlay = current?.creative?.video?.autoPlay ?: false
                    val extras = AdSessionExtras(autoPlay)
                    try {
                        val resources = verifications.map { it.resource }
                        val context = adView.context
                        Omid.activate(context)
                        // Activation is tried on every bind; if OMID is still inactive afterwards,
                        // no session is made.
                        val session = if (Omid.isActive()) {
                            val configuration = AdSessionConfiguration.createAdSessionConfiguration(
                                CreativeType.VIDEO,
                                ImpressionType.BEGIN_TO_RENDER,
                                Owner.NATIVE,
                                Owner.NATIVE,
                                false
                            )
                            try {
                                AdSession.createAdSession(
                                    configuration,
                                    AdSessionContext.createNativeAdSessionContext(
                                        Partner.createPartner("Dalnelin1", "25.16.0"),
                                        OmidResources.loadOmidScript(context),
                                        OmidResources.toVerificationResources(resources),
                                        null,
                                        ""
                                    )
                                )
                            } catch (e: IOException) {
                                // An IOException while creating the session context or session
                                // leaves the ad without a tracker.
                                null
                            }
                        } else {
                            null
                        }
                        if (session != null) AdSessionTracker(adView, session, extras) else null
                    } catch (e: Exception) {
                        // Any other exception in the video path also leaves the ad without a
                        // tracker, so binding continues.
                        null
                    }
                }
            } else {
                null
            }
            adHelper.tracker = tracker
            // track(1) is sent right after the tracker is stored, before the media view is bound.
            tracker?.track(1)

            // bind media view
            adView.mediaView?.bindAd(ad, adHelper.tracker?.handle)

            // bind addon view
            adView.addonView?.let { container ->
                val response = ad.response
                // Handed to the addon loader so the ad is told when its addon closes.
                val onClose = { ad.onAddonClosed() }
                val addon = response.bid.creative.addon
                // Only an ImageAddon is loaded; any other addon type leaves the container
                // untouched.
                if (addon is ImageAddon) {
                    val loader = AddonImageLoader(container, onClose)
                    val imageUrl = addon.imageUrl
                    val imageView = loader.imageView
                    if (imageView != null) {
                        val loaderContext = loader.context
                        if (loaderContext != null) {
                            // Glide is not started for a destroyed or finishing Activity, while
                            // other contexts load directly.
                            if (loaderContext is Activity) {
                                if (!loaderContext.isDestroyed && !loaderContext.isFinishing) {
                                    Glide.with(loaderContext).load(imageUrl).into(imageView)
                                }
                            } else {
                                Glide.with(loaderContext).load(imageUrl).into(imageView)
                            }
                        }
                    }
                }
            }

            adHelper.renderState.apply {
                // bind impression events
                isVisible = false
                isPlaying = false
                this.ad = ad
                visibilityTracker.start()
            }
            // Sent after the media, addon and visibility steps are done.
            adHelper.tracker?.track(2)
        }
    }

    fun unbind() {
        if (bound) {
            bound = false

            adHelper.applyListener(null)

            // MediaView ignores a null ad at its type check, so the renderer child stays attached
            // after unbind.
            adHelper.adView.mediaView?.bindAd(null, null)
            adHelper.renderState.apply {
                visibilityTracker.stop()
                ad = null
            }
            // Sent before the tracker is dropped; a later bind builds a new tracker.
            adHelper.tracker?.track(3)
            adHelper.tracker = null
            adHelper.nativeAd = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the unbind in onDetachedFromWindow, so a detach and reattach cycle rebinds
        // the stored ad.
        nativeAd?.let { bindNativeAd(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbind()
    }

    fun setNativeAd(ad: PelriMexFetcher?) {
        // Null or non-NativeAd values are ignored, and the current ad stays bound.
        if (ad is NativeAd) {
            if (nativeAd != null) {
                // Required because bindNativeAd ignores calls while bound. Example: with A bound,
                // setNativeAd(B) unbinds A (sending track(3)), stores B, and binds B if the view
                // is attached.
                unbind()
            }
            nativeAd = ad
            if (isAttachedToWindow) {
                // When detached, B is only stored, and binding waits for onAttachedToWindow.
                bindNativeAd(ad)
            }
        }
    }
}
