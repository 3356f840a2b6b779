/*
 * Hosts a media3 PlayerView together with a controller, cover image, start button, overlay,
 * loading indicator and placeholder from an inflated layout, and routes their clicks and the
 * player's events to one VideoEventListener. play reuses the existing VideoPlayer after stopping
 * and clearing it, or builds a new one. It attaches the player through setPlayer, shows the cover
 * when a URL is given, and prepares a cached progressive source with the requested volume and
 * repeat mode. A non-negative start offset seeks to that position, while a negative one leaves the
 * start to the start button.
 */
package com.renteto.ads.internal.render.video

import androidx.media3.common.AudioAttributes
import I2.MediaItems
import androidx.media3.common.Player
import O2.UpstreamSourceFactory
import P2.CacheSinkFactory
import P2.CacheSourceFactory
import R2.PlayerBuilder
import player.VideoPlayer
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.source.MediaSource
import c3.ProgressiveMediaSourceFactory
import com.bumptech.glide.Glide
import com.renteto.ads.R
import ea.CacheHolder
import com.almevia.android.ads.internal.rendering.video.PlayerState
import ea.VideoEventListener
import ea.VideoRendererListener

internal class VideoPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var player: VideoPlayer? = null

    private val eventListener = VideoEventListener(this)

    private val playerView: PlayerView?
    private val loadingView: View?
    private val controller: VideoPlayerController?

    val coverImage: ImageView?

    private val startButton: View?
    private val overlayView: View?
    private val placeholderView: View?

    private var listener: VideoRendererListener? = null


    var useController: Boolean = true
        set(value) {
            field = value
            if (!value) controller?.hide()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.bdads_widget_media_player_view, this)

        playerView = findViewById(R.id.bdads_exo_player_view)
        loadingView = findViewById(R.id.exo_buffering)
        loadingView?.visibility = GONE

        controller = findViewById(R.id.bdads_exo_controller)
        controller?.apply {
            setProgressUpdateListener(eventListener)
            setUserInteractionListener(eventListener)
            // The controller reports progress and user actions to the same listener as the player,
            // and it starts hidden.
            hide()
        }

        coverImage = findViewById(R.id.bdads_exo_cover_image)
        startButton = findViewById(R.id.bdads_exo_start_button)
        startButton?.setOnClickListener(eventListener)

        overlayView = findViewById(R.id.bdads_exo_overlay)
        overlayView?.setOnClickListener(eventListener)

        placeholderView = findViewById(R.id.bdads_exo_placeholder)

        setOnClickListener(eventListener)
    }

    private fun setCoverImageUri(uri: String?) {
        val cover = this.coverImage ?: return

        // Glide is not asked to load when the context is an Activity that is destroyed or
        // finishing.
        context?.let {
            if (it is Activity && (it.isDestroyed || it.isFinishing)) {
                return
            }

            Glide.with(context).load(uri).into(cover)
        }
    }

    private fun setPlayer(newPlayer: VideoPlayer?) {
        // The old player loses the listener first, then the PlayerView and controller get the new
        // player, the loading view is refreshed, and the listener is added last.
        if (player == newPlayer) return
        player?.removeListener(eventListener)
        player = newPlayer
        playerView?.player = newPlayer
        controller?.setPlayer(newPlayer)
        updateLoadingView()
        player?.addListener(eventListener)
    }

    fun release() {
        val p = player
        // The player is detached from the views and the listener before it is released, so no view
        // keeps a released player.
        setPlayer(null)
        p?.release()
    }

    fun updateLoadingView() {
        val loading = loadingView ?: return
        val p = player
        // The spinner shows only while buffering with playWhenReady set; buffering while paused
        // shows nothing.
        val isLoading = p != null && p.playbackState == Player.STATE_BUFFERING && p.playWhenReady
        loading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun getPlayerState(): PlayerState? {
        // While the cover image is visible no state is reported, even if a player exists.
        if (coverImage?.visibility == View.VISIBLE) {
            return null
        }

        return player?.let { p ->
            PlayerState(p.currentPosition, p.volume, p.playWhenReady)
        }
    }

    override fun setClickable(clickable: Boolean) {
        // When clickable, the overlay takes clicks and the start button does not; otherwise the
        // overlay mirrors the parent's pressed state and the start button takes clicks.
        super.setClickable(clickable)
        overlayView?.isClickable = clickable
        overlayView?.isDuplicateParentStateEnabled = !clickable
        startButton?.isClickable = !clickable
    }

    fun setListener(listener: VideoRendererListener) {
        this.listener = listener
    }

    companion object {

        @JvmStatic
        fun VideoPlayerView.play(
            videoUrl: String,
            coverImageUrl: String?,
            startOffsetMillis: Long,
            startOffsetVolume: Float,
            looping: Boolean,
        ) {
            // Prepare player instance
            val player = this.player?.also {
                // Stop and clear the current video before reusing the player
                it.stop()
                it.clearMediaItems()
            } ?: PlayerBuilder(context).build()

            // A reused player is the same instance, so setPlayer returns early and the views and
            // listener stay attached.
            this.setPlayer(player)
            // Show cover image
            this.setCoverImageUri(coverImageUrl)
            coverImage?.also {
                // The cover shows whenever a URL is given, including an empty one.
                if (coverImageUrl != null) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            // Play the video
            player.also { p ->
                p.setAudioAttributes(
                    /* audioAttributes = */ AudioAttributes.DEFAULT,
                    /* handleAudioFocus = */ startOffsetVolume > 0,
                )

                // Load the video through the shared cache
                val cache = CacheHolder.getCache()
                // Reads and writes go through the cache from CacheHolder, and
                // UpstreamSourceFactory supplies the data that is not cached.
                val sourceFactory = CacheSourceFactory()
                sourceFactory.cache = cache
                val sinkFactory = CacheSinkFactory()
                sinkFactory.cache = cache
                sourceFactory.setCacheSinkFactory(sinkFactory)
                sourceFactory.upstreamFactory = UpstreamSourceFactory()
                sourceFactory.flags = 2
                val mediaSource: MediaSource =
                    ProgressiveMediaSourceFactory(sourceFactory).createMediaSource(MediaItems.fromUri(videoUrl))
                p.setMediaSource(mediaSource)

                // This volume also decides audio focus above, so a start at 0 does not request
                // focus.
                p.volume = startOffsetVolume
                p.setRepeatMode(
                    when (looping) {
                        true -> Player.REPEAT_MODE_ONE
                        else -> Player.REPEAT_MODE_OFF
                    }
                )
                p.prepare()
                // With a negative offset the prepared player is not seeked. The controller is
                // hidden, the start button shown, and the placeholder made invisible while it
                // still takes layout space.
                if (startOffsetMillis >= 0) {
                    p.seekTo(startOffsetMillis)
                } else {
                    controller?.hide()
                    startButton?.visibility = View.VISIBLE
                    placeholderView?.visibility = View.INVISIBLE
                }
            }
        }

    }

}
