/*
 * Binds one NativeAd into an inflated ad layout inside a given container and drives its timed
 * overlays while a video ad plays. The constructor inflates and attaches the layout once, looks up
 * the child views, and routes the sidebar's like, dislike, share and more actions to event
 * logging, a share chooser or onFeedbackClick. render fills the views for one ad and takes a
 * video, multi-image or default media branch; clear undoes that binding before the holder is
 * reused. For video ads, AdMediaListener turns duration and progress callbacks into requests to
 * DisplayStateManager, which lets the call-to-action and addon change only in a fixed order.
 * resetOnPageSelected and resetOnPageUnselected start or rewind playback when the surrounding
 * pager changes pages.
 */
package com.renteto.feature.video.stream.vh

import ads.events.AdEventLogger
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.renteto.R
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.video.stream.ads.MultiImageIndicator
import com.renteto.feature.video.stream.ads.MultiImageRenderer
import com.renteto.feature.video.stream.ads.VideoAdSidebar
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.util.PlayableUtils
import com.almevia.android.ads.nativead.AddonListener
import com.almevia.android.ads.nativead.AddonView
import com.almevia.android.ads.nativead.MediaListener
import com.almevia.android.ads.nativead.MediaView
import com.almevia.android.ads.nativead.NativeAd
import com.almevia.android.ads.nativead.NativeAdView

class NovaNativeAdHolder(container: ViewGroup) {
    /**
     * The ad and card currently bound by render; both are null before the first render and after
     * clear, and every handler below returns early while ad is null.
     */
    private var ad: NativeAd? = null
    private var adCard: NativeAdCard? = null

    /**
     * Each view reference is looked up once in init and may be null if the layout lacks that id,
     * so every use goes through a safe call.
     */
    private var adView: NativeAdView?
    private var adBottomBar: View?
    private var adBottomViewGroup: ViewGroup?
    private var advertiserView: TextView?
    private var adSponsoredView: TextView?
    private var adSponsored2View: View?
    private var adHeadlineView: TextView?
    private var adBodyView: TextView?
    private var adMediaView: MediaView?
    private var adAddonView: AddonView?
    private var adMediaPlayView: View?
    private var adCallToActionView: TextView?
    private var adMediaProgressBar: ProgressBar?
    private var adMediaPageIndicator: MultiImageIndicator?
    private var adSidebarViewGroup: ViewGroup?
    private var adSidebar: VideoAdSidebar?
    private var adIconView: ImageView?
    private var adFeedbackView: View?

    var onFeedbackClick: ((View) -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, so the container's layout
        // params are applied but the returned view is the inflated root.
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_video_stream_ad_container, container, false)
        container.addView(view)

        adView = view.findViewById(R.id.ad_view)
        adBottomBar = adView?.findViewById(R.id.ad_bottom_bar)
        adBottomViewGroup = adView?.findViewById(R.id.ad_bottom_view_group)
        advertiserView = adView?.findViewById(R.id.ad_advertiser)
        adSponsoredView = adView?.findViewById(R.id.ad_sponsored)
        adSponsored2View = adView?.findViewById(R.id.ad_sponsored2)
        adHeadlineView = adView?.findViewById(R.id.ad_headline)
        adBodyView = adView?.findViewById(R.id.ad_body)
        adMediaView = adView?.findViewById(R.id.ad_media)
        adMediaView?.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
        adAddonView = adView?.findViewById(R.id.ad_addon)
        adMediaPlayView = adView?.findViewById(R.id.ad_media_play)
        adMediaPlayView?.visibility = View.INVISIBLE
        adCallToActionView = adView?.findViewById(R.id.ad_call_to_action)
        adMediaProgressBar = adView?.findViewById(R.id.ad_media_progress_bar)
        // A max of 100 lets onProgressUpdate write the played share as a whole percent.
        adMediaProgressBar?.max = 100
        adMediaPageIndicator = adView?.findViewById(R.id.ad_media_page_indicator)
        adSidebarViewGroup = adView?.findViewById(R.id.ad_sidebar)
        // The sidebar, and with it adIconView, exists only when the layout contains ad_sidebar.
        adSidebar = adSidebarViewGroup?.let { VideoAdSidebar(it) }
        adSidebar?.onLike = { onAdLike() }
        adSidebar?.onDislike = { onAdDislike() }
        adSidebar?.onClickShare = { onAdShare() }
        // The sidebar's more button and the feedback view share one callback, read at click time,
        // so onFeedbackClick can be assigned after construction.
        adSidebar?.onClickMore = {
            onFeedbackClick?.invoke(it)
        }
        adIconView = adSidebar?.avatarView
        adFeedbackView = adView?.findViewById(R.id.ad_feedback)
        adFeedbackView?.setOnClickListener {
            onFeedbackClick?.invoke(it)
        }
    }

    private fun onAdDislike() {
        val ad = ad ?: return
        // adCard may be null and is passed on as is; the ad fields come from the currently bound
        // ad.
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

    private fun onAdLike() {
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

    private fun onAdShare() {
        val ad = ad ?: return
        val context = adView?.context ?: return
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, ad.shareLink)
        }
        // The chooser is started before the share is logged, so if startActivity throws the log
        // call is never reached.
        val shareIntent = Intent.createChooser(sendIntent, "Share via")
        context.startActivity(shareIntent)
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

    /**
     * Addon and text views are mutually exclusive: showing the addon hides the advertiser,
     * headline, body and call-to-action, and hiding it shows them again.
     */
    private fun setAddonVisible(visible: Boolean) {
        adAddonView?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        listOf(advertiserView, adHeadlineView, adBodyView, adCallToActionView)
            .filter {
                // A headline with empty text is left out of the list, so it keeps whatever
                // visibility render gave it; with an empty headline and visible false, only
                // advertiser, body and call-to-action become VISIBLE.
                if (it == adHeadlineView) {
                    !(adHeadlineView?.text.isNullOrEmpty())
                } else {
                    true
                }
            }
            .forEach {
                it?.visibility = if (visible) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
    }

    /**
     * Unlike showCta, this switches visibility at once with no animation.
     */
    private fun setCtaVisible(visible: Boolean) {
        adCallToActionView?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun clear() {
        // Detaching the media listener first stops callbacks from the old ad from moving this
        // holder's progress bar and overlays.
        ad?.mediaListener = null
        ad = null
        this.adCard = null

        adIconView?.setImageDrawable(null)
        advertiserView?.text = null
        adHeadlineView?.text = null
        adBodyView?.text = null
        // custom is set only by render's multi-image branch, so only then are the renderer's child
        // views removed.
        if (adMediaView?.custom == true) {
            adMediaView?.removeAllViews()
        }
        adMediaView?.setNativeAd(null)
        adCallToActionView?.text = null
        adMediaProgressBar?.progress = 0

        adView?.setNativeAd(null)
        adView?.visibility = View.GONE
    }

    fun render(ad: NativeAd, adCard: NativeAdCard?, position: Int) {
        this.ad = ad
        this.adCard = adCard

        ad.addExtra("position", position)

        // playableUI is true only for a BaseAdImpl that PlayableUtils reports as playable and
        // whose pelriMex entry for "immersive_playable_ui" equals "exp2"; any other ad makes run
        // yield null or true, which ends up false.
        val playableUI = ad.let { it as? BaseAdImpl }?.run {
            !PlayableUtils.isPlayableAd(this) || this.pelriMex["immersive_playable_ui"] != "exp2"
        }?.not() ?: false

        adIconView?.let {
            // The icon is loaded with the application context and cropped to a circle.
            Glide.with(it.context.applicationContext)
                .load(ad.icon?.uri)
                .circleCrop()
                .into(it)
        }
        advertiserView?.text = ad.advertiser

        // Addon and text visibility is reset for every ad; the headline check below and the
        // video branch then adjust it.
        setAddonVisible(false)

        val adListCard = adCard?.adListCard
        val headline = ad.headline
        // The headline is shown only when the card and its list card exist, showAdHeadline is set
        // and the headline text is non-empty.
        if (adListCard != null
            && adCard != null
            && adListCard.showAdHeadline
            && !headline.isNullOrEmpty()
        ) {
            adHeadlineView?.text = ad.headline
            adHeadlineView?.visibility = View.VISIBLE
        } else {
            adHeadlineView?.visibility = View.GONE
        }
        adBodyView?.text = ad.body
        adCallToActionView?.text = ad.callToAction

        // The play view and the custom flag are reset on every render because the holder is reused
        // across ads of different creative types.
        adMediaPlayView?.visibility = View.INVISIBLE
        adMediaView?.custom = false
        if (ad.creativeType == NativeAd.CreativeType.VIDEO) {
            adMediaProgressBar?.visibility = View.VISIBLE
            adMediaPageIndicator?.visibility = View.GONE
            // A fresh listener per render gives each video ad a new DisplayStateManager starting
            // at INITIAL, and it reads the addon duration from the ad just assigned above.
            val adMediaListener = AdMediaListener()
            ad.addonListener = adMediaListener
            ad.mediaListener = adMediaListener

            setAddonVisible(false)
            // The call-to-action stays hidden until the listener shows it, once playback reaches
            // SHOW_CTA_DELAY or the duration turns out shorter than that.
            setCtaVisible(false)
        } else if (ad.creativeType == NativeAd.CreativeType.IMAGE && (ad.images?.size ?: 0) > 1) {
            adMediaProgressBar?.visibility = View.GONE
            adMediaPageIndicator?.visibility = View.VISIBLE

            adMediaView?.custom = true
            adMediaView?.let { mediaView ->
                val uris = ad.images?.mapNotNull { it?.uri }
                adMediaPageIndicator?.setCount(uris?.size ?: 0)
                val renderer = MultiImageRenderer(mediaView)
                renderer.onPageSelected = {
                    adMediaPageIndicator?.setPosition(it)
                }
                renderer.setImages(uris)
            }
        } else {
            adMediaProgressBar?.visibility = View.VISIBLE
            adMediaPageIndicator?.visibility = View.GONE
        }
        // The media view gets the ad only after custom is decided above.
        adMediaView?.setNativeAd(ad)
        adMediaView?.setUseController(false)


        // For the playable layout the SDK's playable prompt is hidden and the second sponsored
        // label replaces the first.
        if (playableUI) {
            adMediaView?.findViewById<View>(com.almevia.android.ads.R.id.nova_playable_prompt)?.visibility = View.GONE
            adSponsoredView?.visibility = View.GONE
            adSponsored2View?.visibility = View.VISIBLE
        } else {
            adMediaView?.findViewById<View>(com.almevia.android.ads.R.id.nova_playable_prompt)?.visibility = View.VISIBLE
            adSponsoredView?.visibility = View.VISIBLE
            adSponsored2View?.visibility = View.GONE
        }

        // Every view is registered with the ad view before setNativeAd binds the ad to them.
        adView?.setIconView(adIconView)
        adView?.setAdvertiserView(advertiserView)
        adView?.setHeadlineView(adHeadlineView)
        adView?.setBodyView(adBodyView)
        adView?.setMediaView(adMediaView)
        adView?.setAddonView(adAddonView)
        adView?.setCallToActionView(adCallToActionView)
        adView?.setNativeAd(ad)
        adView?.visibility = View.VISIBLE
    }

    fun setBottomBarVisibility(visible: Boolean) {
        adBottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Playback restarts only when the creative video is marked auto-play; otherwise takeIf yields
     * null and neither the session nor the player is touched.
     */
    fun resetOnPageSelected() {
        val playerView =
            (ad as? BaseAdImpl)?.adSession?.ad?.creative?.video.let {
                it?.isAutoPlay == true
            }.takeIf { it == true }?.let {
                (ad as? BaseAdImpl)?.adSession?.adPlaybackState?.playWhenReady = true
                adMediaView?.findViewById<View>(R.id.exo_controller_exo_native_mediaview)
            }.let {
                it as? PlayerView
            }
        playerView?.player?.playWhenReady = true
    }

    /**
     * Rewinds both the session's stored position and the player to the start without pausing, so
     * the ad replays from zero when it is selected again.
     */
    fun resetOnPageUnselected() {
        (ad as? BaseAdImpl)?.adSession?.adPlaybackState?.position = 0L
        val playerView = adMediaView?.findViewById<View>(R.id.exo_controller_exo_native_mediaview)
            .let {
                it as? PlayerView
            }
        playerView?.player?.seekTo(0)
    }

    /**
     * Both listener interfaces share one state manager, so addon dismissals from the SDK and
     * progress-driven timing pass through the same transition rules.
     */
    inner class AdMediaListener : AddonListener, MediaListener {

        /**
         * Thresholds are compared directly with position and duration: the call-to-action appears
         * at 4,000 and the addon no earlier than 7,000.
         */
        private val SHOW_CTA_DELAY = 4 * 1000

        private val SHOW_ADDON_DELAY = SHOW_CTA_DELAY + 3 * 1000

        private var duration = 0L

        /**
         * Captured once when the listener is built, from the ad render has just assigned.
         */
        private var addonDuration = ad?.addon?.duration ?: 0
        private var addonShowPosition = 0L

        /**
         * If the ad view is missing, density is 0 and showCta slides the bottom group by 0.
         */
        private val density = adView?.resources?.displayMetrics?.density ?: 0f

        private val stateManager = DisplayStateManager()

        /**
         * Fades the bottom group out over 200, swaps the addon for the text views, then fades it
         * back in.
         */
        private fun hideAddon() {

            adBottomViewGroup?.apply {
                animate()
                    .alpha(0f)
                    .setDuration(200)
                    .apply {
                        withEndAction {
                            setAddonVisible(false)
                            animate()
                                .alpha(1f)
                                .setDuration(200)
                                .start()
                        }
                    }
                    .start()
            }
        }

        private fun showAddon() {

            adBottomViewGroup?.apply {
                animate()
                    .alpha(0f)
                    .setDuration(200)
                    .apply {
                        withEndAction {
                            setAddonVisible(true)
                            animate()
                                .alpha(1f)
                                .setDuration(200)
                                .start()
                        }
                    }
                    .start()
            }
        }

        /**
         * The call-to-action fades in after a 200 delay while the bottom group slides up from 58
         * density-scaled pixels.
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
                translationY = 58 * density

                animate()
                    .translationY(0f)
                    .setDuration(200)
                    .start()
            }
        }

        // AddonListener
        override fun onAddonDismiss() {

            // Honoured only in the ADDON state, so a dismiss before the addon appears, or after it
            // is hidden, does nothing.
            if (stateManager.triggerEvent(DisplayStateManager.Event.HIDE_ADDON)) {
                hideAddon()
            }
        }

        // MediaListener
        override fun onDurationUpdate(duration: Long) {
            this.duration = duration

            // A video shorter than SHOW_CTA_DELAY never reaches that position, so its
            // call-to-action is shown at once; for a duration of 3,000 this moves INITIAL to
            // BASELINE here.
            if (this.duration > 0 && this.duration < SHOW_CTA_DELAY) {
                if (stateManager.triggerEvent(DisplayStateManager.Event.SHOW_CTA)) {
                    setCtaVisible(true)
                }
            }
        }

        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            if (position >= 0 && duration > 0) {
                // For position 1,500 of duration 6,000 the bar shows 100 * 1500 / 6000 = 25.
                adMediaProgressBar?.progress = (100 * position / duration).toInt()
            } else {
                adMediaProgressBar?.progress = 0
            }

            // Runs only when position lands exactly on duration, and skips the SDK's completion
            // screen for the "exp2" playable layout.
            if (duration > 0 && position == duration) {
                val context = adView?.context
                val impl = ad as? BaseAdImpl
                if (context != null && impl != null && impl.pelriMex["immersive_playable_ui"] != "exp2") {
                    PlayableUtils.showPlayableOnVideoComplete(context, impl)
                }
            }

            // After the first success the state has left INITIAL, so later progress ticks past the
            // threshold do nothing.
            if (position >= SHOW_CTA_DELAY) {
                if (stateManager.triggerEvent(DisplayStateManager.Event.SHOW_CTA)) {
                    showCta()
                }
            }

            // The addon is shown only if it can finish before the video ends: with duration
            // 30,000, addonDuration 5,000 and position 7,000, 12,000 < 30,000 passes and the addon
            // then hides at 12,000.
            if (addonDuration > 0 && position >= SHOW_ADDON_DELAY && addonDuration + position < duration) {
                if (stateManager.triggerEvent(DisplayStateManager.Event.SHOW_ADDON)) {
                    this.addonShowPosition = position
                    showAddon()
                }
            }

            // addonShowPosition stays 0 until the addon has been shown, and a show position is at
            // least SHOW_ADDON_DELAY, so this test is false until then.
            if (addonShowPosition > 0 && position >= addonShowPosition + addonDuration) {
                if (stateManager.triggerEvent(DisplayStateManager.Event.HIDE_ADDON)) {
                    hideAddon()
                }
            }
        }
    }

    /**
     * Tracks which overlay phase the video ad is in and says whether a requested change is
     * allowed, so overlay changes apply at most once per transition.
     */
    class DisplayStateManager(currentState: State = State.INITIAL) {
        enum class State {
            INITIAL, //初始状态
            BASELINE, //基线
            ADDON, //附加层
        }

        enum class Event {
            SHOW_CTA,
            SHOW_ADDON,
            HIDE_ADDON,
        }

        private var currentState = currentState
        /**
         * Each key is a Pair of state and event, because a to b to c groups as (a to b) to c; a
         * pair not listed has no transition.
         */
        private val transitionTable = mapOf(
            State.INITIAL to Event.SHOW_CTA to State.BASELINE,
            State.BASELINE to Event.SHOW_ADDON to State.ADDON,
            State.ADDON to Event.HIDE_ADDON to State.BASELINE,
        )

        /**
         * SHOW_ADDON may succeed only once per manager, so after the addon is hidden it cannot
         * come back; events absent here are unlimited.
         */
        private val transitionLimit = mapOf(
            Event.SHOW_ADDON to 1
        )

        private val transitionCount = mutableMapOf<Event, Int>()

        private fun isWithinLimit(event: Event): Boolean {
            val limit = transitionLimit[event] ?: return true // 没有限制，直接放行
            val count = transitionCount[event] ?: 0
            return count < limit
        }

        /**
         * From INITIAL, SHOW_CTA gives BASELINE and true, SHOW_ADDON then gives ADDON, and
         * HIDE_ADDON returns to BASELINE; a second SHOW_ADDON returns false because its count has
         * reached the limit.
         */
        fun triggerEvent(event: Event): Boolean {
            // 查找转换表获取目标状态
            val nextState = transitionTable[currentState to event]
                ?.takeIf { isWithinLimit(event) }

            if (nextState != null) {
                // 更新转换计数
                transitionCount[event] = (transitionCount[event] ?: 0) + 1
                // 更新状态
                currentState = nextState
                // The count grows only on a successful transition, so rejected events never use up
                // the SHOW_ADDON limit.
                return true
            }

            // 如果没有匹配的转换，保持当前状态不变
            return false
        }
    }
}
