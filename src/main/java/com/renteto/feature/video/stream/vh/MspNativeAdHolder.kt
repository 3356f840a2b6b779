/*
 * Shows one native video ad inside a feed page. A full-size FrameLayout is added to the given
 * container once, and render() inflates a NativeAdView into it, caches its child views by id and
 * wires the sidebar and feedback clicks. For video ads from the "nova" network, an inner
 * MediaListener follows duration and playback position. It drives a 0–100 progress bar and,
 * through DisplayStateManager, reveals the call-to-action and later swaps in an addon panel for a
 * while. render() never removes an earlier ad view, so clear() is what detaches the listener and
 * views between ads.
 */
package com.renteto.feature.video.stream.vh

import ads.events.AdEventLogger
import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.media3.ui.PlayerView
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.video.stream.ads.VideoAdSidebar
import com.almevia.android.ads.R as AdsResourceIds
import com.almevia.android.ads.nativead.MediaListener
import com.almevia.msp.api.NativeAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.api.NativeAdViewBinder

class MspNativeAdHolder(container: ViewGroup) {

    /**
     * The -1, -1 arguments are MATCH_PARENT for width and height, so the ad layer fills the
     * container; it is created once and reused across render/clear cycles.
     */
    private val adContainer: FrameLayout = FrameLayout(container.context).also {
        container.addView(it, -1, -1)
    }

    private var adCard: NativeAdCard? = null
    private var ad: NativeAd? = null
    private var adView: NativeAdView? = null
    private var adBottomBar: View? = null
    private var adBottomViewGroup: ViewGroup? = null
    private var advertiserView: TextView? = null
    private var adSponsoredView: TextView? = null
    private var adSponsored2View: View? = null
    private var adHeadlineView: TextView? = null
    private var adBodyView: TextView? = null
    private var adMediaView: ViewGroup? = null
    private var adAddonView: ViewGroup? = null
    private var adCallToActionView: TextView? = null
    private var adMediaProgressBar: ProgressBar? = null
    private var adSidebarViewGroup: ViewGroup? = null
    private var adSidebar: VideoAdSidebar? = null
    /**
     * Set by the owner; both the sidebar "more" action and the feedback view forward the clicked
     * view here, and while it is null both clicks do nothing.
     */
    var onFeedbackClick: ((View) -> Unit)? = null
    private var adFeedbackView: View? = null
    
    /**
     * Read only inside initLayout, so a change through setBottomBarVisibility takes effect at the
     * next render, not on the view already shown.
     */
    private var bottomBarVisible = true
    /**
     * Kept so clear() can remove it from the ad's media controller; it is assigned only for nova
     * video ads and clear() does not reset it.
     */
    private var adMediaListener: MediaListener? = null

    /**
     * The binder maps ids in the ad_view_nova_mp layout to the ad's title, advertiser, body,
     * media, options, call-to-action and icon slots; if the built view has an icon container, it
     * is restyled as a bordered circle.
     */
    private fun createAdView(ad: NativeAd): NativeAdView {
        val adViewBinder = NativeAdViewBinder.Builder()
            .layoutResourceId(R.layout.ad_view_nova_mp)
            .titleTextViewId(R.id.ad_headline)
            .advertiserTextViewId(R.id.ad_advertiser)
            .bodyTextViewId(R.id.ad_body)
            .mediaViewId(R.id.ad_media)
            .optionsViewId(R.id.ad_options)
            .callToActionViewId(R.id.ad_call_to_action)
            .iconViewId(R.id.ad_app_icon)
            .build()
        return NativeAdView(ad, adViewBinder, adContainer.context).apply {
            adIconView?.let(::setupAdIconView)
        }
    }

    /**
     * Every lookup is nullable, so an id missing from the layout leaves its field null and the
     * later ?. calls skip it. The lookups must follow the addView, since they search the newly
     * built ad view.
     */
    private fun initLayout(ad: NativeAd) {
        adView = createAdView(ad).also {
            adContainer.addView(it)
        }

        adBottomBar = adView?.findViewById(R.id.ad_bottom_ll)
        adBottomBar?.visibility = when (bottomBarVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        adBottomViewGroup = adView?.findViewById(R.id.ad_bottom_group)
        advertiserView = adView?.findViewById(R.id.ad_advertiser)
        adSponsoredView = adView?.findViewById(R.id.ad_sponsored)
        adSponsored2View = adView?.findViewById(R.id.ad_sponsored2)
        adHeadlineView = adView?.findViewById(R.id.ad_headline)
        adBodyView = adView?.findViewById(R.id.ad_body)
        adMediaView = adView?.findViewById(R.id.ad_media)
        adAddonView = adView?.findViewById(R.id.ad_addon)
        adCallToActionView = adView?.findViewById(R.id.ad_call_to_action)
        adMediaProgressBar = adView?.findViewById(R.id.ad_media_progressbar)
        // Matches the percentage that onProgressUpdate computes, so a full bar means position
        // equals duration.
        adMediaProgressBar?.max = 100
        adSidebarViewGroup = adView?.findViewById(R.id.video_ad_sidebar)
        adSidebar = adSidebarViewGroup?.let(::VideoAdSidebar)
        adSidebar?.onLike = ::onAdLike
        adSidebar?.onDislike = ::onAdDislike
        // Share is wired only when networkName equals "nova"; for other networks onClickShare is
        // left unset.
        when (ad.adInfo["networkName"]) {
            Ids.NETWORK_NAME -> {
                adSidebar?.onClickShare = ::onAdShare
            }
        }
        adSidebar?.onClickMore = { onFeedbackClick?.invoke(it) }

        adFeedbackView = adView?.findViewById(R.id.ad_feedback)
        adFeedbackView?.setOnClickListener {
            onFeedbackClick?.invoke(it)
        }
    }

    /**
     * After clear() the ad is null, so a late like click logs nothing. The card and the ad's
     * title, body and advertiser are logged, and the last three arguments are always null.
     */
    private fun onAdLike() {
        val finalAd = ad ?: return
        AdEventLogger.logSocialLike(
            adCard,
            finalAd.title,
            finalAd.body,
            finalAd.advertiser,
            null,
            null,
            null
        )
    }

    private fun onAdDislike() {
        val finalAd = ad ?: return
        AdEventLogger.logSocialDislike(
            adCard,
            finalAd.title,
            finalAd.body,
            finalAd.advertiser,
            null,
            null,
            null
        )
    }

    private fun onAdShare() {
        val finalAd = ad ?: return
        // The share intent is started from the ad view's context, so nothing happens once the view
        // has been cleared.
        val context = adView?.context ?: return
        val shareText = finalAd.adInfo["ad_share_text"] as? String
        // Null or empty share text only shows a hint toast; no chooser is opened and no share
        // event is logged.
        if (shareText.isNullOrEmpty()) {
            Toast.makeText(context, R.string.adv_share_default_content_tip, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent().also {
            it.action = Intent.ACTION_SEND
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_TEXT, shareText)
        }
        context.startActivity(Intent.createChooser(intent, "Share via"))

        // Logged only after the chooser has been started, so the early returns above never count
        // as a share.
        AdEventLogger.logSocialShare(
            adCard,
            finalAd.title,
            finalAd.body,
            finalAd.advertiser,
            null,
            null,
            null
        )
    }

    /**
     * Swaps the addon panel with the text and CTA views: showing the addon hides advertiser,
     * headline, body and CTA, and hiding it shows them again. The filter leaves out a headline
     * with empty text, so a headline that render() blanked stays gone when the addon is hidden.
     */
    private fun setAddonVisible(visible: Boolean) {
        adAddonView?.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
        listOfNotNull(advertiserView, adHeadlineView, adBodyView, adCallToActionView)
            .filter {
                it != adHeadlineView || adHeadlineView?.text?.isNotEmpty() == true
            }.forEach {
                it.visibility = when {
                    visible -> View.GONE
                    else -> View.VISIBLE
                }
            }
    }

    private fun setCtaVisible(visible: Boolean) {
        adCallToActionView?.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setupAdIconView(adIconView: ViewGroup) {
        (adIconView.getChildAt(0) as? ImageView)?.scaleType = ImageView.ScaleType.CENTER_CROP
        // One pixel per density unit, with a floor of 1: density 2.75 gives 2 px, and density 0.75
        // truncates to 0 and is raised to 1.
        val borderWidth = adIconView.resources.displayMetrics.density.toInt().coerceAtLeast(1)
        val borderColor = adIconView.context.getColor(R.color.gray6)
        adIconView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(borderWidth, borderColor)
        }
        // Clips the icon image to the rounded outline so its corners match the oval border drawn
        // on the container behind it.
        adIconView.getChildAt(0)?.apply {
            clipToOutline = true
            outlineProvider = AdIconOutlineProvider()
        }
    }

    private class AdIconOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The radius is half the height, so a 48×48 view becomes a circle and a wider view
            // becomes a pill.
            outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
        }
    }

    /**
     * The listener is removed first, while ad still points at the old ad, because ad is nulled on
     * the next line. The media and options containers are emptied before the ad view is removed,
     * and the layer stays GONE until render() shows it again.
     */
    fun clear() {
        adMediaListener?.let { ad?.mediaController?.removeMediaListener(it) }
        ad = null
        adCard = null
        adMediaProgressBar?.progress = 0
        adView?.let {
            it.adMediaView?.removeAllViews()
            it.adOptionsView?.removeAllViews()
            adContainer.removeView(it)
        }
        adView = null
        adBottomBar = null
        adBottomViewGroup = null
        advertiserView = null
        adSponsoredView = null
        adSponsored2View = null
        adHeadlineView = null
        adBodyView = null
        adMediaView = null
        adAddonView = null
        adCallToActionView = null
        adMediaProgressBar = null
        adSidebarViewGroup = null
        adSidebar = null
        adFeedbackView = null
        adContainer.visibility = View.GONE
    }

    /**
     * Table-driven display states: an event applies only if (current state, event) has an entry
     * and the event is under its limit. The only path is INITIAL→BASELINE→ADDON→BASELINE, and
     * SHOW_ADDON is capped at one, so each manager shows the addon at most once.
     */
    class DisplayStateManager(private var currentState: State = State.INITIAL) {
        private val transitionTable: Map<Pair<State, Event>, State> =
            mapOf(
                (State.INITIAL to Event.SHOW_CTA) to State.BASELINE,
                (State.BASELINE to Event.SHOW_ADDON) to State.ADDON,
                (State.ADDON to Event.HIDE_ADDON) to State.BASELINE
            )
        private val transitionLimit: Map<Event, Int> = mapOf(Event.SHOW_ADDON to 1)
        private val transitionCount = mutableMapOf<Event, Int>()

        /**
         * Events with no limit entry are unlimited. SHOW_ADDON passes with count 0 (0 < 1) and is
         * refused after one success (1 < 1 is false).
         */
        private fun isWithinLimit(event: Event): Boolean =
            transitionLimit[event]?.let { limit ->
                (transitionCount[event] ?: 0) < limit
            } ?: true

        fun triggerEvent(event: Event): Boolean {
            // The table is checked before the limit, and the count rises only on a successful
            // transition, so rejected events never use up the limit.
            val nextState = transitionTable[currentState to event] ?: return false
            if (!isWithinLimit(event)) return false
            transitionCount[event] = (transitionCount[event] ?: 0) + 1
            currentState = nextState
            return true
        }

        enum class Event {
            SHOW_CTA,
            SHOW_ADDON,
            HIDE_ADDON
        }

        enum class State {
            INITIAL,
            BASELINE,
            ADDON
        }
    }

    /**
     * An inner class so it can reach the holder's cached views. render() creates a fresh one per
     * ad after initLayout, so each ad gets its own state manager and reads density from the new
     * view.
     */
    inner class AdMediaListener : MediaListener {

        /**
         * Compared directly with the position and duration the listener receives: the CTA appears
         * at 4000 and the addon no earlier than 7000.
         */
        private val SHOW_CTA_DELAY = 4000
        private val SHOW_ADDON_DELAY = SHOW_CTA_DELAY + 3000
        /**
         * Falls back to 0 when there is no ad view, and then showCta starts its slide from no
         * offset.
         */
        private val density = adView?.resources?.displayMetrics?.density ?: 0f
        private val stateManager = DisplayStateManager()
        private var duration = 0L
        /**
         * The addon branch of onProgressUpdate runs only while this is positive, and the addon
         * stays up this long past addonShowPosition.
         */
        private var addonDuration = 0
        /**
         * Zero means the addon has not been shown yet, so the hide check is skipped.
         */
        private var addonShowPosition = 0L

        /**
         * The CTA fades in over 200 after a 200 delay, while the bottom group slides up from 58 dp
         * below into place at the same time.
         */
        private fun showCta() {
            adCallToActionView?.apply {
                visibility = View.VISIBLE
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setStartDelay(200)
                    .start()
            }
            adBottomViewGroup?.apply {
                // Converts 58 dp to pixels: at density 3 the group starts 174 px lower.
                translationY = 58 * density
                animate()
                    .translationY(0f)
                    .setDuration(200)
                    .start()
            }
        }

        /**
         * Fades the bottom group out, swaps in the addon when the fade ends, then fades back in,
         * for about 400 in total.
         */
        private fun showAddon() {
            adBottomViewGroup?.apply {
                animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction {
                        this@MspNativeAdHolder.setAddonVisible(true)
                        animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                    }
                    .start()
            }
        }

        private fun hideAddon() {
            adBottomViewGroup?.apply {
                animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction {
                        this@MspNativeAdHolder.setAddonVisible(false)
                        animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                    }
                    .start()
            }
        }

        /**
         * A video shorter than SHOW_CTA_DELAY never reaches that position, so its CTA is shown at
         * once without animation. Consuming SHOW_CTA here stops onProgressUpdate from animating it
         * again; a zero or longer duration leaves it to the progress path.
         */
        override fun onDurationUpdate(duration: Long) {
            this.duration = duration
            if (duration in 1 until SHOW_CTA_DELAY) {
                if (stateManager.triggerEvent(DisplayStateManager.Event.SHOW_CTA)) {
                    setCtaVisible(true)
                }
            }
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            if (position >= 0 && duration > 0) {
                // Multiplying before dividing keeps Long precision: position 2500 of duration
                // 10000 gives 25.
                adMediaProgressBar?.progress = (100 * position / duration).toInt()
            } else {
                adMediaProgressBar?.progress = 0
            }
            if (duration > 0 && position == duration) {
                if (adView?.context != null && ad != null) {
                    when (ad?.adInfo?.get("nova_immersive_playable_ui")) {
                        // the exp2 variant needs no extra handling at the end of playback
                        Ids.PLAYABLE_UI_EXP2 -> Unit
                    }
                }
            }
            // The position test runs before triggerEvent, so SHOW_CTA is not consumed before the
            // delay has passed.
            if (position >= SHOW_CTA_DELAY && stateManager.triggerEvent(DisplayStateManager.Event.SHOW_CTA)) {
                showCta()
            }
            if (addonDuration > 0 && position >= SHOW_ADDON_DELAY) {
                // The addon must finish before the video ends. With duration 20000 and
                // addonDuration 5000, at position 7000 we have 12000 < 20000, so it shows and
                // hides at 12000. With duration 11000 it is skipped.
                if (position + addonDuration < duration &&
                    stateManager.triggerEvent(DisplayStateManager.Event.SHOW_ADDON)
                ) {
                    addonShowPosition = position
                    showAddon()
                }
            }
            // HIDE_ADDON only succeeds from ADDON, so this fires once per shown addon even though
            // progress keeps arriving.
            if (addonShowPosition > 0) {
                if (position >= addonShowPosition + addonDuration &&
                    stateManager.triggerEvent(DisplayStateManager.Event.HIDE_ADDON)
                ) {
                    hideAddon()
                }
            }
        }
    }

    /**
     * Stores the ad and card before initLayout, because the sidebar callbacks and the media
     * listener read them from the holder.
     */
    fun render(ad: NativeAd, adCard: NativeAdCard?, position: Int) {
        ad.apply {
            this@MspNativeAdHolder.ad = ad
            this@MspNativeAdHolder.adCard = adCard
            initLayout(ad)

            val adExp = this.adInfo["nova_immersive_playable_ui"]
            when (adExp) {
                // the exp2 variant needs no extra handling when rendering
                Ids.PLAYABLE_UI_EXP2 -> Unit
            }

            // The headline shows only when the card flag is set and the title is non-empty;
            // otherwise its text is cleared, and setAddonVisible relies on that.
            val showAdHeadline = adCard?.adListCard?.showAdHeadline ?: false
            if (showAdHeadline && this.title.isNotEmpty()) {
                adHeadlineView?.visibility = View.VISIBLE
            } else {
                adHeadlineView?.apply {
                    text = null
                    visibility = View.GONE
                }
            }

            // Compared by equality with Boolean true, so a String "true" in adInfo does not match.
            if (adInfo["isVideo"] == true && adInfo["networkName"] == Ids.NETWORK_NAME) {
                adMediaListener = AdMediaListener().also {
                    mediaController?.addMediaListener(it)
                }
                // Order matters: setAddonVisible(false) makes the CTA visible, and the next call
                // hides it again until the listener reveals it.
                setAddonVisible(false)
                setCtaVisible(false)
            }

            adMediaView?.apply {
                // Posted so the prompt lookup runs after the work already queued for the media
                // view.
                post { showPlayablePrompt(this) }
            }
            adSponsoredView?.visibility = View.VISIBLE
            adSponsored2View?.visibility = View.GONE
            adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Resumes playback only if the media view holds a PlayerView with a player; otherwise it does
     * nothing.
     */
    fun resetOnPageSelected() {
        val playerView = adMediaView?.findViewById<View>(R.id.exo_video_view)
        (playerView as? PlayerView)?.player?.playWhenReady = true
    }

    /**
     * Rewinds to the start without changing playWhenReady.
     */
    fun resetOnPageUnselected() {
        val playerView = adMediaView?.findViewById<View>(R.id.exo_video_view)
        (playerView as? PlayerView)?.player?.seekTo(0L)
    }

    fun setBottomBarVisibility(visible: Boolean) {
        bottomBarVisible = visible
    }


    /**
     * Values compared against entries in the ad's adInfo map.
     */
    private object Ids {
        const val NETWORK_NAME = "nova"
        const val PLAYABLE_UI_EXP2 = "exp2"
    }

    companion object {
        /**
         * Looks the prompt up by an id from the ads library's resources, and does nothing if the
         * media view has no such child.
         */
        private fun showPlayablePrompt(view: ViewGroup) {
            view.findViewById<View>(AdsResourceIds.id.nova_playable_prompt)
                ?.visibility = View.VISIBLE
        }
        private fun hidePlayablePrompt(view: ViewGroup) {
            view.findViewById<View>(AdsResourceIds.id.nova_playable_prompt)
                ?.visibility = View.GONE
        }
    }
}
