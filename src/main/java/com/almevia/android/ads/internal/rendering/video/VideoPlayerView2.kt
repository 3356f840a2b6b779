/*
 * Shows a video with play/pause and mute/unmute buttons on top of a Media3 player, streaming the
 * video over HTTP through a disk cache. setDataSource creates or reuses one ExoPlayer and attaches
 * it through setPlayer. Player events then reach the inner ComponentListener, which refreshes
 * button visibility, progress and duration and forwards the changes to the outer Listener.
 * Progress is polled by posting updateProgressAction back onto this view while playback is active.
 * Button clicks drive the player directly and report user actions, and release detaches the player
 * before freeing it.
 */
package com.almevia.android.ads.internal.rendering.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.almevia.android.ads.R

/**
 * The constructor overloads let the view be built from code or inflated from XML.
 */
class VideoPlayerView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Reason: user interaction - clicking the play/pause button */
        const val REASON_USER_INTERACTION = "manual"

        /** Reason: visibility change - automatically played/paused */
        const val REASON_VISIBILITY_CHANGED = "auto"
    }
    /**
     * Null until the first setDataSource call and again after release; every update method
     * tolerates null.
     */
    private var player: ExoPlayer? = null
    /**
     * One object serves as both the player listener and the click handler for all four buttons.
     */
    private val componentListener = ComponentListener()
    private val playerView: PlayerView?
    private val playButton: View?
    private val pauseButton: View?
    private val volumeOnButton: View?
    private val volumeOffButton: View?
    private var shouldShowPauseButton = false

    private var listener: Listener? = null

    /**
     * These start as C.TIME_UNSET so the first real reading always differs and is reported to the
     * listener.
     */
    private var currentPosition = C.TIME_UNSET
    private var currentBufferedPosition = C.TIME_UNSET
    private var duration = C.TIME_UNSET
    /**
     * Kept as one stored Runnable so removeCallbacks can cancel an already scheduled tick before a
     * new one is posted.
     */
    private val updateProgressAction = Runnable { updateProgress() }

    init {
        LayoutInflater.from(context).inflate(R.layout._nova_native_media_video_player_view2, this)

        playerView = findViewById(R.id.player_view)
        playButton = findViewById(R.id.exo_play)
        pauseButton = findViewById(R.id.exo_pause)
        volumeOnButton = findViewById(R.id.exo_volume_on)
        volumeOffButton = findViewById(R.id.exo_volume_off)

        // Play and pause stay hidden until updatePlayPause sees that neither is visible and picks
        // one. The volume-on button stays visible until the first volume update.
        playButton?.visibility = GONE
        pauseButton?.visibility = GONE
        volumeOffButton?.visibility = GONE

        playButton?.setOnClickListener(componentListener)
        pauseButton?.setOnClickListener(componentListener)
        volumeOnButton?.setOnClickListener(componentListener)
        volumeOffButton?.setOnClickListener(componentListener)
    }

    private fun createMediaSource(uri: String): MediaSource {
        // The downloaded bytes are written into the shared cache through the sink factory. If
        // reading the cache fails, FLAG_IGNORE_CACHE_ON_ERROR makes the source bypass it and read
        // from the network instead.
        val simpleCache: SimpleCache = NovaVideoCacheManager.getSimpleCache(context)
        val builder = CacheDataSource.Factory()
        builder.setCache(simpleCache)
        val sinkFactory = CacheDataSink.Factory()
        sinkFactory.setCache(simpleCache)
        builder.setCacheWriteDataSinkFactory(sinkFactory)
        builder.setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        builder.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val mediaItem = MediaItem.fromUri(uri)
        return ProgressiveMediaSource.Factory(builder).createMediaSource(mediaItem)
    }

    private fun createPlayer(): ExoPlayer {
        // Passing true with the audio attributes makes the player request and respond to audio
        // focus itself.
        return ExoPlayer.Builder(context)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .build()
    }

    private fun setPlayer(player: ExoPlayer?) {
        // Returning on the same instance prevents the listener from being registered twice. So
        // when setDataSource reuses the current player, updateAll is not run here.
        if (this.player == player) {
            return
        }
        // The listener comes off the old player before the swap, so a released player can no
        // longer call back into this view.
        this.player?.removeListener(componentListener)
        this.player = player
        playerView?.setPlayer(player)
        this.player?.addListener(componentListener)
        updateAll()
    }

    private fun shouldShowPauseButton(): Boolean {
        // Pause is offered whenever play has been requested and the player is neither ended nor
        // idle, including while it buffers.
        val player = player ?: return false
        return player.playbackState != Player.STATE_ENDED &&
                player.playbackState != Player.STATE_IDLE && player.playWhenReady
    }

    private fun updateAll() {
        updatePlayPause()
        updateVolumeButton()
        updateTimeline()
    }

    private fun updatePlayPause() {
        // Visibility changes are skipped while detached, and so is the progress polling below.
        if (!isAttachedToWindow) {
            return
        }
        val shouldShowPauseButton = shouldShowPauseButton()
        // Visibility changes only when the computed state flips or neither button is showing yet,
        // so repeated player events don't touch the views.
        if (this.shouldShowPauseButton != shouldShowPauseButton ||
            (playButton?.visibility != VISIBLE && pauseButton?.visibility != VISIBLE)
        ) {
            this.shouldShowPauseButton = shouldShowPauseButton
            playButton?.visibility = if (shouldShowPauseButton) GONE else VISIBLE
            pauseButton?.visibility = if (shouldShowPauseButton) VISIBLE else GONE
        }
    }

    private fun updateProgress() {
        if (!isAttachedToWindow) {
            return
        }
        val player = this.player
        // With no player, position and buffered position read as 0. Compared with the TIME_UNSET
        // start values, this still reports one update.
        var position: Long = 0
        var bufferedPosition: Long = 0
        if (player != null) {
            position = player.currentPosition
            bufferedPosition = player.bufferedPosition
        }
        val positionChanged = position != currentPosition
        val bufferedPositionChanged = bufferedPosition != currentBufferedPosition
        currentPosition = position
        currentBufferedPosition = bufferedPosition
        if ((positionChanged || bufferedPositionChanged)) {
            listener?.onProgressUpdate(position, bufferedPosition)
        }

        removeCallbacks(updateProgressAction)

        // With no player the state counts as idle, the same value the idle check uses, so no new
        // tick is posted.
        val playbackState: Int = player?.playbackState ?: Player.STATE_IDLE
        if (player != null && player.isPlaying) {
            // Delays are aligned to the next whole second of media time. For example, position
            // 3250 at speed 2.0 gives 750 ms, scaled to 375 ms. At speed 0.5 the same position
            // gives 1500 ms, clamped to 1000. At 3999 the delay is 1 ms, which is raised to 200.
            val timeUntilNextSecond = 1000L.coerceAtMost(1000 - position % 1000)
            val playbackSpeed: Float = player.playbackParameters.speed
            val delayMs = (if (playbackSpeed > 0f) (timeUntilNextSecond / playbackSpeed).toLong() else 1000L)
                .coerceIn(200L, 1000L)
            postDelayed(updateProgressAction, delayMs)
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            // A paused or buffering player that is neither ended nor idle is still polled once per
            // second, so seeks and buffering show up.
            postDelayed(updateProgressAction, 1000)
        }
    }

    private fun updateTimeline() {
        val player = player ?: return
        // The value is passed on as the player reports it, which may be C.TIME_UNSET while the
        // duration is unknown.
        val durationValue = player.duration
        val durationChanged = durationValue != duration
        duration = durationValue
        if (durationChanged) {
            listener?.onDurationUpdate(durationValue)
        }
        // Each timeline or position change also refreshes progress, which reschedules polling.
        updateProgress()
    }

    private fun updateVolumeButton() {
        if (!isAttachedToWindow) {
            return
        }
        var volume = 0f
        val player = this.player
        if (player != null) {
            volume = player.volume
        }
        // The "on" button is visible for any volume above zero; zero, or no player, shows the
        // "off" button.
        volumeOnButton?.visibility = if (volume > 0f) VISIBLE else GONE
        volumeOffButton?.visibility = if (volume > 0f) GONE else VISIBLE
    }

    fun getPlayerState(): PlayerState? {
        // Returns null when no player exists, so callers can tell there is no state to save.
        return player?.let {
            PlayerState(it.currentPosition, it.volume, it.playWhenReady)
        }
    }

    fun isPlaying(): Boolean {
        // This reports requested playback, not actual playback: it stays true while buffering and
        // after the video ends.
        return player?.playWhenReady ?: false
    }

    /**
     * Pause the video and notify listener.
     *
     * @param reason The reason for pause: [REASON_VISIBILITY_CHANGED] for auto control,
     *               or [REASON_USER_INTERACTION] for manual control.
     */
    fun pause(reason: String) {
        // The listener is notified even when there is no player.
        player?.pause()
        listener?.onPause(reason)
    }

    fun release() {
        // The reference is captured first because setPlayer(null) clears the field, and it also
        // unhooks the listener and the view before the player is freed.
        val player = this.player
        setPlayer(null)
        player?.release()
    }

    /**
     * Resume/start the video and notify listener.
     *
     * @param reason The reason for resume: [REASON_VISIBILITY_CHANGED] for auto control,
     *               or [REASON_USER_INTERACTION] for manual control.
     */
    fun resume(reason: String) {
        player?.play()
        listener?.onPlay(reason)
    }

    fun setDataSource(
        videoUrl: String,
        position: Long = -1L,
        volume: Float = 0f,
        autoplay: Boolean = false,
        looping: Boolean = false
    ) {
        // An existing player is stopped and emptied for reuse; otherwise a new one is created.
        val player = this.player?.apply {
            stop()
            playWhenReady = false
            clearMediaItems()
        } ?: createPlayer()
        setPlayer(player)
        val mediaSource = createMediaSource(videoUrl)
        // Passing true resets the position to the start of the new item. That is why the default
        // position of -1 means "play from the beginning".
        player.setMediaSources(listOf(mediaSource), true)
        // The default volume of 0 starts the video muted.
        player.volume = volume
        // Looping maps to repeat mode one and no looping to off.
        player.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.prepare()
        // The seek comes after prepare, so it applies to the newly set item; negative positions
        // are ignored.
        if (position >= 0L) {
            player.seekTo(position)
        }
        if (autoplay) {
            player.play()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private inner class ComponentListener : Player.Listener, View.OnClickListener {
        /**
         * Starts false, so a first change to true is reported but an initial false state is not.
         */
        private var isPlayingOrBuffering = false

        /**
         * Both this callback and onPlayWhenReadyChanged fire per change, before onEvents handles
         * the batched view updates.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            updateIsPlayingOrBuffering()
            // On entering the ended state, progress is reported as full duration, so the bar fills
            // even if the last polled position fell short.
            if (playbackState == Player.STATE_ENDED) {
                // Uses the duration last cached by updateTimeline.
                listener?.onProgressUpdate(duration, duration)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateIsPlayingOrBuffering()
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // An auto transition also reports full duration, which happens when a looping video
            // wraps around.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                listener?.onProgressUpdate(duration, duration)
            }
        }

        private fun isPlayingOrBuffering(): Boolean {
            // Uses the same rule as shouldShowPauseButton, so the notification matches the pause
            // button.
            val player = player ?: return false
            return (player.playbackState != Player.STATE_ENDED) && (player.playbackState != Player.STATE_IDLE) &&
                    player.playWhenReady
        }

        private fun updateIsPlayingOrBuffering() {
            val isPlayingOrBuffering = isPlayingOrBuffering()
            if (this.isPlayingOrBuffering != isPlayingOrBuffering) {
                this.isPlayingOrBuffering = isPlayingOrBuffering
                listener?.onIsPlayingOrBufferingChanged(isPlayingOrBuffering)
            }
        }

        override fun onEvents(player: Player, events: Player.Events) {
            // onEvents runs once per batch of player changes, so each update below runs at most
            // once per batch even when several events arrive together.
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                )
            ) {
                updatePlayPause()
            }
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)) {
                updateProgress()
            }
            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
                updateTimeline()
            }
            if (events.containsAny(Player.EVENT_VOLUME_CHANGED, Player.EVENT_RENDERED_FIRST_FRAME)) {
                updateVolumeButton()
            }
        }

        override fun onClick(view: View?) {
            // Clicks are ignored until a player exists.
            val player = player ?: return

            // Each button performs the opposite of the state it shows: the visible volume-on
            // button mutes, and volume-off restores full volume 1f.
            if (view == playButton) {
                player.play()
                listener?.onUserPlay()
            } else if (view == pauseButton) {
                player.pause()
                listener?.onUserPause()
            } else if (view == volumeOnButton) {
                player.volume = 0f
                listener?.onUserMute()
            } else if (view == volumeOffButton) {
                player.volume = 1f
                listener?.onUserUnmute()
            }
        }
    }

    /**
     * Listener for video playback state and user interaction events.
     */
    interface Listener : VideoPlayerController.UserInteractionListener, VideoPlayerController.ProgressUpdateListener {
        /**
         * Called when the player starts or stops playing or buffering.
         *
         * @param isPlayingOrBuffering `true` when playing or buffering, `false` when paused,
         *                             ended, or idle.
         */
        fun onIsPlayingOrBufferingChanged(isPlayingOrBuffering: Boolean)

        /**
         * Called when the video starts playing (either manually or automatically).
         *
         * @param reason The reason for playback: [REASON_USER_INTERACTION] for play button
         *               clicks, [REASON_VISIBILITY_CHANGED] for visibility-triggered playback.
         */
        fun onPlay(reason: String)

        /**
         * Called when the video is paused (either manually or automatically).
         *
         * @param reason The reason for pause: [REASON_USER_INTERACTION] for pause button clicks,
         *               [REASON_VISIBILITY_CHANGED] for visibility-triggered pause.
         */
        fun onPause(reason: String)

        /**
         * User play and pause clicks are routed to onPlay and onPause with the manual reason. Mute
         * and unmute are left for implementers.
         */
        override fun onUserPlay() = onPlay(REASON_USER_INTERACTION)

        override fun onUserPause() = onPause(REASON_USER_INTERACTION)
    }
}
