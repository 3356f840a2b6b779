/*
 * Provides a media-control overlay for a Media3 Player, with play, pause, mute and unmute buttons
 * and a remaining-time label, all inflated into this FrameLayout. One inner listener sends button
 * clicks to the player and turns batched player events into refreshes of the affected parts.
 * setPlayer registers that listener and runs a full refresh. Progress is polled by a Runnable that
 * reschedules itself and reports position and buffered position to a ProgressUpdateListener. The
 * label fades in only during the first five seconds. Button refreshes are skipped while the view
 * is hidden or detached, and hide and detach cancel any pending poll.
 */
package com.almevia.android.ads.internal.rendering.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import com.almevia.android.ads.R
import java.util.Formatter
import java.util.Locale

class VideoPlayerController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called only from onClick, after the matching command has gone to the player. Changes that
     * come from the player itself never reach this listener.
     */
    interface UserInteractionListener {
        fun onUserPlay()
        fun onUserPause()
        fun onUserUnmute()
        fun onUserMute()
    }

    /**
     * onProgressUpdate fires from updateProgress only when position or buffered position changed.
     * onDurationUpdate fires from updateTimeline only when the duration differs from the last
     * value read.
     */
    interface ProgressUpdateListener {
        fun onProgressUpdate(position: Long, bufferedPosition: Long)
        fun onDurationUpdate(duration: Long)
    }

    companion object {
        /**
         * Upper bound on the polling delay, and also the fixed delay used while the player is
         * buffering or paused but not ended or idle.
         */
        const val MAX_UPDATE_INTERVAL_MS: Long = 1000
        /**
         * Lower bound on the polling delay, so high playback speeds never poll more often than
         * every 200 ms.
         */
        const val DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS: Long = 200
    }

    /**
     * This one object is both the player listener and the click listener for all four buttons, so
     * onClick tells the buttons apart by view identity.
     */
    private val componentListener: ComponentListener = ComponentListener()

    /**
     * Each view is nullable because findViewById returns null when the layout lacks that id. Every
     * later use goes through a safe call.
     */
    private val playButton: View?
    private val pauseButton: View?
    private val volumeOnButton: View?
    private val volumeOffButton: View?
    private val remainingDurationView: TextView?
    private var player: Player? = null
    /**
     * Added to every reported position, but updateTimeline always resets it to 0, so positions
     * pass through as the player gives them.
     */
    private var currentWindowOffset = 0L
    /**
     * Reused together with formatter on every tick, so formatting the remaining time creates no
     * new builder. formatter writes into this builder.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private var progressUpdateListener: ProgressUpdateListener? = null
    private var userInteractionListener: UserInteractionListener? = null
    /**
     * Starts false, so the label is GONE after inflation. Only setShowRemainingDurationView
     * changes it.
     */
    private var showRemainingDurationView = false

    init {
        // Passing this as the root attaches the inflated views directly under this FrameLayout
        // before the lookups below.
        LayoutInflater.from(context).inflate(R.layout._nova_native_media_video_controller, this)
        playButton = findViewById(R.id.player_controller_play)
        playButton?.setOnClickListener(componentListener)
        pauseButton = findViewById(R.id.player_controller_pause)
        pauseButton?.setOnClickListener(componentListener)
        volumeOnButton = findViewById(R.id.player_controller_volume_on)
        volumeOnButton?.setOnClickListener(componentListener)
        volumeOffButton = findViewById(R.id.player_controller_volume_off)
        volumeOffButton?.setOnClickListener(componentListener)
        remainingDurationView = findViewById(R.id.player_controller_remaining_duration)
        // showRemainingDurationView is still false at this point, so this always hides the label.
        remainingDurationView?.visibility = if (showRemainingDurationView) VISIBLE else GONE
    }

    /**
     * play alone does nothing useful on an idle player, so the player is prepared first. An ended
     * player is sent back to the current item's default position, so play restarts it instead of
     * staying at the end.
     */
    private fun dispatchPlay(player: Player) {
        val state = player.playbackState
        if (state == Player.STATE_IDLE) {
            player.prepare()
        } else if (state == Player.STATE_ENDED) {
            // restart from the default position
            player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
        }
        player.play()
    }

    private fun dispatchPause(player: Player) {
        player.pause()
    }

    /**
     * onClick passes 0f to mute and 1f to unmute.
     */
    private fun dispatchVolume(player: Player, volume: Float) {
        player.setVolume(volume)
    }

    /**
     * The early return on an unchanged state stops every progress tick from restarting the fade.
     * VISIBLE is set when the animation starts, so the fade-in can be seen, and GONE only when it
     * ends, so the fade-out can be seen.
     */
    private fun setShowRemainingDurationView(state: Boolean) {
        if (showRemainingDurationView != state) {
            showRemainingDurationView = state
            // The flag is stored before this check, so later calls still compare against the last
            // requested state even without a label.
            if (remainingDurationView == null) return
            remainingDurationView?.apply {
                animate()
                    .alpha(if (state) 1f else 0f)
                    .setDuration(250)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            if (state) {
                                visibility = VISIBLE
                            }
                        }
                        override fun onAnimationEnd(animation: Animator) {
                            if (!state) {
                                visibility = GONE
                            }
                        }
                    })
                    .start()
            }
        }
    }

    /**
     * The same stored instance must be used for both postDelayed and removeCallbacks, or a removal
     * would not match the pending poll.
     */
    private val updateProgressAction: Runnable = Runnable { ::updateProgress.invoke() }
    // unset time
    private var currentPosition: Long = C.TIME_UNSET
    /**
     * Starting at C.TIME_UNSET makes the first updateProgress count both positions as changed, so
     * the listener always gets an initial report.
     */
    private var currentBufferedPosition: Long = C.TIME_UNSET
    /**
     * If the player still reports an unknown duration, it equals this initial value and no
     * onDurationUpdate is sent until a real duration appears.
     */
    private var duration: Long = C.TIME_UNSET

    /**
     * The equality guard stops the listener from being added twice. The old player is unregistered
     * so it no longer drives this view. With null, the buttons show play and unmute, but
     * updateTimeline returns early and no polling starts.
     */
    fun setPlayer(player: Player?) {
        if (this.player == player) {
            return
        }
        if (this.player != null) {
            this.player?.removeListener(componentListener)
        }
        this.player = player
        if (player != null) {
            player.addListener(componentListener)
        }
        updateAll()
    }

    fun setProgressUpdateListener(listener: ProgressUpdateListener?) {
        this.progressUpdateListener = listener
    }

    fun setUserInteractionListener(listener: UserInteractionListener?) {
        this.userInteractionListener = listener
    }

    /**
     * Checks only this view's own visibility flag, not whether an ancestor is hidden.
     */
    val isVisible: Boolean
        get() = visibility == VISIBLE

    /**
     * Cancels polling. show restarts it through updateAll, then updateTimeline, then
     * updateProgress.
     */
    fun hide() {
        if (isVisible) {
            visibility = GONE
            removeCallbacks(updateProgressAction)
        }
    }

    fun show() {
        if (!isVisible) {
            visibility = VISIBLE
            updateAll()
        }
    }

    /**
     * The update methods skip work while detached, so any state missed during that time is applied
     * on attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAll()
    }

    /**
     * Removes the pending poll. onAttachedToWindow starts polling again through updateAll.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressAction)
    }

    /**
     * Pause is shown only while the player is buffering or ready and intends to play. An ended or
     * idle player shows play even when playWhenReady is true, which matches the restart path in
     * dispatchPlay.
     */
    private fun shouldShowPauseButton(): Boolean {
        return (player != null && player?.playbackState != Player.STATE_ENDED
                && player?.playbackState != Player.STATE_IDLE
                && player!!.playWhenReady)
    }

    /**
     * The button refreshes bail out while the view is hidden or detached. updateTimeline still
     * runs whenever a player is set.
     */
    private fun updateAll() {
        updatePlayPauseButton()
        updateVolumeButton()
        updateTimeline()
    }

    private fun updatePlayPauseButton() {
        if (!isVisible || !isAttachedToWindow) {
            return
        }
        val shouldShowPauseButton: Boolean = shouldShowPauseButton()
        playButton?.apply {
            visibility = if (shouldShowPauseButton) GONE else VISIBLE
        }
        pauseButton?.apply {
            visibility = if (shouldShowPauseButton) VISIBLE else GONE
        }
    }

    private fun updateVolumeButton() {
        if (!isVisible || !isAttachedToWindow) {
            return
        }
        // With no player the volume counts as 0, so the unmute button shows.
        val volume = player?.volume ?: 0f
        volumeOnButton?.apply {
            visibility = if (volume > 0) VISIBLE else GONE
        }
        volumeOffButton?.apply {
            visibility = if (volume > 0) GONE else VISIBLE
        }
    }

    /**
     * Re-reads the duration after a timeline change or discontinuity. For example, a duration that
     * was unknown while preparing and then reads 30000 triggers onDurationUpdate(30000).
     */
    private fun updateTimeline(){
        val player = this.player ?: return
        currentWindowOffset = 0
        val oldDuration = duration
        val newDuration = player.duration
        duration = newDuration
        if (duration != oldDuration) {
            progressUpdateListener?.onDurationUpdate(newDuration)
        }
        updateProgress()
    }

    /**
     * Only attachment is checked here, not visibility. Player events that call this method can
     * therefore reschedule polling while the view is hidden.
     */
    fun updateProgress() {
        if(!isAttachedToWindow){
            return
        }
        // With no player, both positions are reported as 0.
        var position: Long = 0
        var bufferedPosition: Long = 0
        player?.let {
            position = currentWindowOffset + it.currentPosition
            bufferedPosition = currentWindowOffset + it.bufferedPosition
        }
        val positionChanged = position != currentPosition
        val bufferedPositionChanged = bufferedPosition != currentBufferedPosition
        currentPosition = position
        currentBufferedPosition = bufferedPosition


        if (remainingDurationView != null && positionChanged) {
            // For example, duration 30000 and position 4200 give 25800 ms, shown as 0:25. A
            // position past the end, or an unknown duration, is clamped to 0.
            val remainingDuration = (duration - position).coerceAtLeast(0)
            remainingDurationView!!.text = Util.getStringForTime(formatBuilder, formatter, remainingDuration)
            // Example: at position 5001 the label fades out, and with duration 0 or unknown it
            // stays hidden.
            setShowRemainingDurationView(position <= 5000 && duration > 0)
        }

        if (positionChanged || bufferedPositionChanged) {
            progressUpdateListener?.onProgressUpdate(position, bufferedPosition)
        }

        // Removing first keeps at most one poll pending, however often this method runs.
        removeCallbacks(updateProgressAction)
        val playbackState = if (player == null) Player.STATE_IDLE else player!!.playbackState
        if (player != null && player!!.isPlaying) {
            // Aims the next tick at the next whole second of media time. At position 4200 this
            // gives 800 ms, or 400 ms real time at 2x speed; at 8x the 100 ms result is raised to
            // 200. A speed of 0 or less falls back to 1000.
            var mediaTimeDelayMs = MAX_UPDATE_INTERVAL_MS.coerceAtMost(1000L - position % 1000L)
            val playbackSpeed = player!!.playbackParameters.speed
            var delayMs = if (playbackSpeed > 0) (mediaTimeDelayMs / playbackSpeed).toLong() else MAX_UPDATE_INTERVAL_MS
            delayMs = delayMs.coerceIn(DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS, MAX_UPDATE_INTERVAL_MS)
            postDelayed(updateProgressAction, delayMs)
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS)
        }
    }

    /**
     * Only onEvents and onClick do any work. The single-event callbacks are left empty, so each
     * batch of player events causes one set of refreshes.
     */
    inner class ComponentListener : Player.Listener, View.OnClickListener {

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {
            // Do nothing.
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Do nothing.
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Do nothing.
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            // Do nothing.
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            // Do nothing.
        }

        override fun onPlayerError(error: PlaybackException) {
            // Do nothing.
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Do nothing.
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            // Do nothing.
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Do nothing.
        }

        override fun onVolumeChanged(volume: Float) {
            // Do nothing.
        }

        /**
         * A playWhenReady or playback-state change toggles play and pause. Changes that may start
         * or stop playback re-run progress so the polling schedule is rebuilt. A discontinuity or
         * timeline change re-reads the duration, which also refreshes progress.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_PLAYBACK_STATE_CHANGED
                )
            ) {
                updatePlayPauseButton()
            }
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                updateProgress()
            }
            if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED
                )
            ) {
                updateTimeline()
            }
            if (events.containsAny(Player.EVENT_VOLUME_CHANGED)) {
                updateVolumeButton()
            }
        }

        override fun onDeviceVolumeChanged(level: Int, muted: Boolean) {
            // Do nothing
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Do nothing.
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Do nothing.
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            // Do nothing
        }

        @Deprecated("")
        override fun onPositionDiscontinuity(reason: Int) {
            // Do nothing.
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Do nothing
        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            // Do nothing
        }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Do nothing
        }

        override fun onCues(cues: CueGroup) {
            // Do nothing
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            // Do nothing
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            // Do nothing
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            // Do nothing
        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            // Do nothing
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            // Do nothing
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            // Do nothing
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            // Do nothing
        }

        override fun onRenderedFirstFrame() {
            // Do nothing
        }

        override fun onMetadata(metadata: Metadata) {
            // Do nothing
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            // Do nothing
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Do nothing
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            // Do nothing
        }

        override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {
            // Do nothing
        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
            // Do nothing
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            // Do nothing
        }

        @Deprecated("Deprecated in Java")
        override fun onCues(cues: MutableList<Cue>) {
            // Do nothing
        }

        /**
         * Clicks are ignored when no player is set. The interaction listener is told only after
         * the command has been sent.
         */
        override fun onClick(v: View?) {
            val player = this@VideoPlayerController.player ?: return
            when (v ){
                playButton -> {
                    dispatchPlay(player)
                    userInteractionListener?.onUserPlay()
                }
                pauseButton -> {
                    dispatchPause(player)
                    userInteractionListener?.onUserPause()
                }
                // The volume-on button is shown while audio is audible, so clicking it mutes. The
                // volume-off button shows while muted and unmutes.
                volumeOnButton -> {
                    dispatchVolume(player, 0f)
                    userInteractionListener?.onUserMute()
                }
                volumeOffButton -> {
                    dispatchVolume(player, 1f)
                    userInteractionListener?.onUserUnmute()
                }
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // Do nothing
        }
    }
}
