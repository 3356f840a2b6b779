/*
 * Inflates a native ad layout into the given container and binds a Facebook NativeAd's icon,
 * texts, media and options view onto it. The constructor looks up each child view once, and every
 * reference is nullable, so an id the layout lacks just leaves that part unbound. It also wires
 * the sidebar callbacks. render stores the ad and card, fills the views, shows the unit and
 * registers the clickable views with the SDK. clear destroys the ad and blanks the views so the
 * holder can be reused. The like and dislike handlers read the stored ad, so they log nothing
 * before render or after clear.
 */
package com.renteto.feature.video.stream.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ads.events.AdEventLogger
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.video.stream.ads.VideoAdSidebar
import com.particlenews.dalnelin.R

class FacebookNativeAdHolder(container: ViewGroup) {

    private val adView: FrameLayout?
    private val adBottomBar: View?
    private val adBottomViewGroup: ViewGroup?
    private val advertiserView: TextView?
    private val adHeadlineView: TextView?
    private val adBodyView: TextView?
    private val adMediaView: MediaView?
    private val adCallToActionView: TextView?
    private val adMediaProgressBar: ProgressBar?

    private val adSidebarViewGroup: ViewGroup?
    private val adSidebar: VideoAdSidebar?

    private val adIconView: ImageView?
    private val adFeedbackView: View?

    private var adOptionsView: AdOptionsView? = null

    /**
     * Rebuilt on every access, skipping null views. The result is passed to
     * registerViewForInteraction as the set of clickable views, with the media view included as
     * well.
     */
    private val interactionViews: List<View>
        get() {
            val views = mutableListOf<View>()
            if (adIconView != null) views.add(adIconView)
            if (advertiserView != null) views.add(advertiserView)
            if (adCallToActionView != null) views.add(adCallToActionView)
            if (adHeadlineView != null) views.add(adHeadlineView)
            if (adBodyView != null) views.add(adBodyView)
            if (adMediaView != null) views.add(adMediaView)
            return views
        }

    init {
        val layoutInflater = LayoutInflater.from(container.context)
        // Passing the container as root attaches the inflated layout to it, which is why the ad
        // unit is then found through container.findViewById.
        layoutInflater.inflate(R.layout.item_fb_card_ad, container)

        adView = container.findViewById<FrameLayout>(R.id.ad_unit)
        adBottomBar = adView?.findViewById(R.id.ad_bottom_bar)
        adBottomViewGroup = adView?.findViewById(R.id.ad_bottom_view_group)
        advertiserView = adView?.findViewById(R.id.ad_advertiser)
        adHeadlineView = adView?.findViewById(R.id.ad_headline)
        adBodyView = adView?.findViewById(R.id.ad_body)
        adMediaView = adView?.findViewById(R.id.ad_media)
        adCallToActionView = adView?.findViewById(R.id.ad_call_to_action)
        adMediaProgressBar = adView?.findViewById(R.id.ad_media_progress_bar)
        // Progress is measured out of 100, and clear resets it to 0.
        adMediaProgressBar?.max = 100

        adSidebarViewGroup = adView?.findViewById(R.id.ad_side_bar_view_group)
        adSidebar = adSidebarViewGroup?.let { VideoAdSidebar(it) }
        adSidebar?.onLike = { onAdLike() }
        adSidebar?.onDislike = { onAdDislike() }
        // The lambda reads onFeedbackClick when clicked, not when wired, so the callback may be
        // assigned after construction.
        adSidebar?.onClickMore = { onFeedbackClick?.invoke(it) }
        // the sidebar's avatar doubles as the ad icon
        adIconView = adSidebar?.avatarView

        adFeedbackView = adView?.findViewById(R.id.ad_feedback)
        adFeedbackView?.setOnClickListener { onFeedbackClick?.invoke(it) }
    }

    private var ad: NativeAd? = null
    private var adCard: NativeAdCard? = null

    var onFeedbackClick: ((View) -> Unit)? = null

    private fun onAdDislike() {
        // Returns without logging when no ad is bound, which is the case before render or after
        // clear.
        val ad = ad ?: return
        AdEventLogger.logSocialDislike(adCard, ad.adHeadline, ad.adBodyText, ad.advertiserName, null, null, null)
    }

    private fun onAdLike() {
        val ad = ad ?: return
        AdEventLogger.logSocialLike(adCard, ad.adHeadline, ad.adBodyText, ad.advertiserName, null, null, null)
    }

    private fun onAdShare() {
        val ad = ad ?: return
        AdEventLogger.logSocialShare(adCard, ad.adHeadline, ad.adBodyText, ad.advertiserName, null, null, null)
    }

    fun clear() {
        // destroy must run before the field is nulled, since the reference is lost afterwards.
        ad?.destroy()
        ad = null
        adCard = null
        adIconView?.setImageDrawable(null)
        advertiserView?.text = null
        adHeadlineView?.text = null
        adBodyView?.text = null
        adCallToActionView?.text = null
        adMediaProgressBar?.progress = 0
        adView?.isVisible = false

        // The options view is hidden rather than removed, so it stays in its container for the
        // next render.
        adOptionsView?.isVisible = false
    }

    fun render(ad: NativeAd, adCard: NativeAdCard?) {
        this.ad = ad
        this.adCard = adCard

        adIconView?.let {
            Glide.with(it.context.applicationContext).load(ad.adIcon?.url).circleCrop()
                .into(it)
        }
        advertiserView?.text = ad.advertiserName
        val adListCard = adCard?.adListCard
        val adHeadline = ad.adHeadline
        // The headline shows only when a card exists, its adListCard opts in with showAdHeadline
        // == true, and the text is non-empty. For example, a null adListCard makes the comparison
        // false, so the headline is hidden.
        if (adCard == null || adListCard?.showAdHeadline != true || adHeadline.isNullOrEmpty()) {
            adHeadlineView?.isGone = true
        } else {
            adHeadlineView?.text = ad.adHeadline
            adHeadlineView?.isVisible = true
        }
        adBodyView?.text = ad.adBodyText
        adCallToActionView?.text = ad.adCallToAction

        adView?.let { container ->
            container.isVisible = true

            val optionsContainer = container.findViewById<ViewGroup?>(R.id.ad_options)
            if (adOptionsView == null) {
                adOptionsView = AdOptionsView(container.context, ad, null)
                optionsContainer?.addView(adOptionsView)
            }

            // Registration happens only when the layout has a media view, and it uses the whole ad
            // unit as the ad's container view.
            adMediaView?.let { media ->
                ad.registerViewForInteraction(container, media, interactionViews)
            }
        }

        adOptionsView?.isVisible = true
    }

    fun setBottomBarVisibility(visible: Boolean) {
        adBottomBar?.isVisible = visible
    }
}
