/*
 * Renders a video ad item into a full-size VideoSurfaceView created at construction. render
 * derives a start volume and a progress interval from the item's playback policy and media. It
 * then installs a PlayerEventListener with a ClickTracker, hands the URI to the surface view and
 * starts the progress tracker. Attaching to a window starts the AttachTracker; detaching stops it,
 * releases the surface view and forgets the current item.
 */
package com.renteto.ads.internal.render

import V9.RenderRequest
import Z9.AdContent
import Z9.ClickTracker
import com.almevia.android.ads.internal.rendering.MediaViewRenderer
import ba.PlaybackProgressTracker
import ba.PlayerEventListener
import ba.ViewFactory
import ea.VideoSurfaceView
import ga.AttachTracker
import ha.AdClickHandler
import android.content.Context
import android.util.AttributeSet

internal class MediaViewVideoRenderer2(context: Context, attrs: AttributeSet?) : MediaViewRenderer(context, attrs, 0) {

    private val videoView: VideoSurfaceView?
    private val progressTimer: PlaybackProgressTracker = PlaybackProgressTracker(this)
    private val attachObserver: AttachTracker = AttachTracker(this, ViewFactory(this, 1))


    private var currentItem: RenderRequest? = null

    init {
        videoView = VideoSurfaceView(context)
        videoView.setBackgroundColor(context.getColor(android.R.color.black))
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun render(item: RenderRequest?, clickHandler: AdClickHandler?) {
        // Passing the same item twice is ignored, so repeated calls do not restart playback; a
        // null item after a real one only clears currentItem and leaves the surface as it was.
        if (currentItem == item) {
            return
        }

        currentItem = item

        if (item == null) return
        val media = item.creative.media ?: return

        val adContent: AdContent = item.ad

        // A non-negative start offset means playback starts from that position
        val startOffset = adContent.playbackPolicy.startOffsetMillis
        // For example, an offset of 0 or 3000 counts as a start position, while -1 selects the
        // cover-image path below.
        val hasValidStart = startOffset >= 0

        // The cover image is only taken into account when no start offset is given
        val coverImageUrl = if (hasValidStart) null else media.coverImageUrl

        // With a start offset its volume is used, otherwise the media's mute setting decides
        val targetVolume = if (hasValidStart) {
            adContent.playbackPolicy.startOffsetVolume
        } else {
            if (media.isMuted) 0F else 1F
        }

        // Value handed to the progress tracker, chosen from the start offset and cover image settings
        val progressIntervalMs = when {
            // For example, an offset of 3000 with progress reporting on gives 0L, and with it off
            // gives -1L.
            hasValidStart -> if (adContent.playbackPolicy.reportProgressDuringStartOffset) 0L else -1L
            // With no offset and showCoverImage true, a non-empty cover URL gives 1000L, while a
            // null or empty one gives 0L.
            media.showCoverImage -> if (coverImageUrl.isNullOrEmpty()) 0L else 1000L
            else -> -1L
        }

        videoView?.setListener(
            PlayerEventListener(
                item,
                ClickTracker(adContent, clickHandler),
            )
        )
        videoView?.setVideoUri(
            uriStr = media.url,
            startOffsetMillis = adContent.playbackPolicy.startOffsetMillis,
            targetVolume = targetVolume,
            looping =  media.loop
        )


        progressTimer.start(progressIntervalMs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachObserver.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachObserver.stop()
        videoView?.release()
        // Clearing the item lets the same item render again after re-attachment instead of being
        // skipped by the equality check in render.
        currentItem = null
    }


}
