/*
 * Shows one playable ad in a feed item. It inflates the layout into the container, fills the
 * advertiser icon and labels, and loads the ad's playable URL into a web view. render sets the
 * current ad, registers it with AdViewHelper and starts visibility tracking; clear undoes those
 * steps and hides the item, so the holder can be reused for another ad. The tracker's callback
 * resumes or pauses the web view as the item crosses 75% on screen. The sidebar's like, dislike
 * and share actions log events for the current ad and card, and the web view is destroyed when the
 * hosting activity is destroyed.
 */
package com.renteto.feature.video.stream.vh

import ads.events.AdEventLogger
import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.ComponentActivity
import com.bumptech.glide.Glide
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.video.stream.ads.VideoAdSidebar
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.AdWebView
import com.almevia.android.ads.internal.util.AdViewHelper
import com.almevia.msp.util.VisibilityTracker
import com.almevia.android.ads.nativead.NativeAd
import app.callbacks2.FormatUtil

class NovaPlayableAdHolder(container: ViewGroup) {
    /**
     * Receives the sidebar's "more" view when it is clicked; stays null unless the owner sets it.
     */
    var onFeedbackClick: ((View) -> Unit)? = null

    private val itemView: View
    private val adViewHelper: AdViewHelper
    private val visibilityTracker: VisibilityTracker
    private var ad: NativeAd? = null
    private var adCard: NativeAdCard? = null
    /**
     * The last playable state, compared with each new one so that onResume or onPause runs only
     * when the state changes.
     */
    private var playable = false

    private val adWebView: AdWebView?
    private val adIconView: ImageView?
    private val advertiserView: TextView?
    private val adPromotedView: TextView?
    private val adSponsoredView: TextView?
    private val adSwipeHintView: View?

    private var adBottomBar: View?
    private var adSidebarViewGroup: ViewGroup?
    private var adSidebar: VideoAdSidebar?

    init {
        val context = container.context
        itemView = FormatUtil.inflate(container, R.layout.nova_video_feeds_playable_item, container, false)
        adViewHelper = AdViewHelper(itemView)
        visibilityTracker = VisibilityTracker(itemView, onVisibilityChanged = this::onVisibilityChanged)
        // The view is inflated with attach false and then added here, so the item is in the
        // container from construction on.
        container.addView(itemView)

        adWebView = itemView.findViewById(R.id.ad_web_view)
        // Media inside the playable cannot start playback without a user gesture.
        adWebView?.settings?.mediaPlaybackRequiresUserGesture = true
        // Click-throughs inside the page are reported as "playable" clicks on whatever ad is
        // current at that moment.
        adWebView?.onAdClickThrough = { onPlayableClick(adWebView) }
        adIconView = itemView.findViewById(R.id.ad_icon)
        advertiserView = itemView.findViewById(R.id.ad_advertiser_name)
        adPromotedView = itemView.findViewById(R.id.ad_promoted_label)
        adSponsoredView = itemView.findViewById(R.id.ad_sponsored_label)
        adSwipeHintView = itemView.findViewById(R.id.ad_swipe_hint)

        adBottomBar = itemView.findViewById(R.id.bottom_bar)
        adSidebarViewGroup = itemView.findViewById(R.id.sidebar)
        // Hides the sidebar parts this ad item does not use before the sidebar wrapper is built.
        adSidebarViewGroup?.findViewById<View>(R.id.ad_vide_frame)?.isVisible = false
        adSidebarViewGroup?.findViewById<View>(R.id.up_icon_wrapper)?.isGone = true
        adSidebarViewGroup?.findViewById<View>(R.id.down_icon_wrapper)?.isGone = true
        adSidebarViewGroup?.findViewById<View>(R.id.content)?.isVisible = false
        adSidebarViewGroup?.findViewById<View>(R.id.ad_setting_icon)?.isVisible = false
        // Only built when the layout has the sidebar group; otherwise none of the callbacks below
        // is attached.
        adSidebar = adSidebarViewGroup?.let(::VideoAdSidebar)
        adSidebar?.onLike = { onAdLike() }
        adSidebar?.onDislike = { onAdDislike() }
        adSidebar?.onClickShare = { onAdShare() }
        adSidebar?.onClickMore = { onFeedbackClick?.invoke(it) }

        setupInterceptTouchEvent()
        (context as? ComponentActivity)
            ?.lifecycle
            ?.addObserver(object : DefaultLifecycleObserver {
                // The observer is added only when the context is a ComponentActivity; with any
                // other context the web view is not destroyed here.
                override fun onDestroy(owner: LifecycleOwner) {
                    adWebView?.let { webView ->
                        webView.stopLoading()
                        webView.loadUrl("about:blank")
                        webView.clearHistory()
                        webView.removeAllViews()
                        webView.destroy()
                    }
                }
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupInterceptTouchEvent() {
        // The web view keeps its touches; the swipe hint lets the parent take them
        val listener = View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // On ACTION_DOWN the web view asks its parent not to intercept, so drags stay
                // inside the playable, while the swipe hint passes false and lets the parent take
                // the gesture.
                val intercept = v != adSwipeHintView
                v.parent.requestDisallowInterceptTouchEvent(intercept)
            }
            // Returning false leaves the event to each view's own touch handling.
            false
        }
        adWebView?.setOnTouchListener(listener)
        adSwipeHintView?.setOnTouchListener(listener)
    }

    // Plays only while more than 75% of the item is on screen
    private fun onVisibilityChanged(visibleAreaPixel: Long, totalAreaPixel: Long) {
        // For example, 800,000 visible of 1,000,000 pixels gives 80 and plays, while 750,000 gives
        // exactly 75 and does not, because the test is strict; a total of zero counts as 0.
        val percent = if (totalAreaPixel > 0) visibleAreaPixel * 100 / totalAreaPixel else 0
        val wasPlayable = playable
        playable = percent > 75
        if (wasPlayable != playable) {
            if (playable) {
                adWebView?.onResume()
            } else {
                adWebView?.onPause()
            }
        }
    }

    private fun onPlayableClick(webview: View?) {
        // A null view drops the click, and ads that are not NativeAdImpl are never reported.
        webview ?: return
        (ad as? NativeAdImpl)?.onAdClicked(webview, "playable")
    }

    fun clear() {
        // Stops tracking and unregisters the ad before dropping the references that render set.
        visibilityTracker.stopTracking()
        adViewHelper.unregister()
        ad = null
        adCard = null
        adIconView?.setImageDrawable(null)
        advertiserView?.text = null
        // Replaces the previous playable's page and clears its history so the next ad starts from
        // a blank page.
        adWebView?.loadUrl("about:blank")
        adWebView?.clearHistory()
        itemView.visibility = View.GONE
    }

    fun render(ad: NativeAd, adCard: NativeAdCard?, position: Int) {
        this.ad = ad
        this.adCard = adCard
        // Records the feed position on the ad as an extra.
        ad.addExtra("position", position)

        if (adIconView != null) {
            Glide.with(adIconView.context.applicationContext).load(ad.icon?.uri).circleCrop().into(adIconView)
        }
        advertiserView?.text = ad.advertiser
        adSponsoredView?.setText(
            if ("exp2" == ad.pelriMex["immersive_playable_ui"]) {
                R.string.label_ad
            } else {
                R.string.sponsored
            }
        )

        // The compact style shows only the sponsored label, while the regular style shows the
        // icon, advertiser and promoted label and hides the sponsored label.
        if ("exp2" == ad.pelriMex["immersive_playable_ui"]) {
            adIconView?.isGone = true
            advertiserView?.isGone = true
            adPromotedView?.isGone = true
            adSponsoredView?.isVisible = true
        } else {
            adIconView?.isVisible = true
            advertiserView?.isVisible = true
            adPromotedView?.isVisible = true
            adSponsoredView?.isGone = true
        }
        (ad as? NativeAdImpl)?.creative?.playable?.url?.let { adWebView?.loadUrl(it) }
        adIconView?.setOnClickListener { (ad as? NativeAdImpl)?.onAdClicked(adIconView, "icon") }
        advertiserView?.setOnClickListener { (ad as? NativeAdImpl)?.onAdClicked(advertiserView, "advertiser") }

        // Tracking starts last, after the item is visible and the ad is registered.
        itemView.visibility = View.VISIBLE
        adViewHelper.register(ad as? NativeAdImpl)
        visibilityTracker.startTracking()
    }

    fun setBottomBarVisibility(visible: Boolean) {
        adBottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onAdLike() {
        // A null ad, before render or after clear, turns the like, dislike and share actions into
        // no-ops.
        val ad = ad ?: return
        AdEventLogger.logSocialLike(
            adCard,
            ad.headline,
            ad.body,
            ad.advertiser,
            ad.adId,
            ad.adSetId,
            ad.requestId
        )
    }

    private fun onAdDislike() {
        val ad = ad ?: return
        AdEventLogger.logSocialDislike(
            adCard,
            ad.headline,
            ad.body,
            ad.advertiser,
            ad.adId,
            ad.adSetId,
            ad.requestId
        )
    }

    private fun onAdShare() {
        val ad = ad ?: return
        // Opens a system chooser for the ad's share link as plain text, then logs the share.
        val context = itemView.context ?: return
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, ad.shareLink)
        }
        context.startActivity(Intent.createChooser(intent, "Share via"))

        AdEventLogger.logSocialShare(
            adCard,
            ad.headline,
            ad.body,
            ad.advertiser,
            ad.adId,
            ad.adSetId,
            ad.requestId
        )
    }
}
