/*
 * Drives the play/pause, mute/unmute and remaining-time widgets of an inflated controller layout
 * from a media3 Player. setPlayer moves the player listener and refreshes the buttons and
 * duration. updateDuration then calls updateProgress, which reports changed positions to the
 * ProgressUpdateListener and reposts itself through one shared Runnable while the player is
 * neither ended nor idle. Refreshes run only while the view is visible and attached, and hiding or
 * detaching removes the pending update.
 */
package com.renteto.ads.internal.render.video

import androidx.media3.common.Player
import androidx.media3.common.util.Util
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renteto.ads.R
import ea.ControlClickListener
import ea.ProgressUpdateListener
import ea.UserInteractionListener
import java.util.Formatter
import java.util.Locale

internal class VideoPlayerController(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {
        /** Marker for a time that is not set.  */
        private const val TIME_UNSET: Long = -9223372036854775807L
    }

    private var player: Player? = null
    private var progressListener: ProgressUpdateListener? = null
    private var interactionListener: UserInteractionListener? = null
    private val clickListener: ControlClickListener = ControlClickListener(this)

    val formatBuilder: StringBuilder = StringBuilder()
    val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())
    val updateTask: () -> Unit = { updateProgress() }

    // Single instance so that pending updates can be removed again
    private val updateRunnable = Runnable { updateTask() }

    var showRemainingDuration = false

    /**
     * Starting at the unset marker makes the first updateProgress call count as a change and
     * report.
     */
    private var lastPosition = TIME_UNSET
    private var lastBufferedPosition = TIME_UNSET
    private var duration = TIME_UNSET

    private val playButton: View?
    private val pauseButton: View?
    private val muteButton: View?
    private val unmuteButton: View?
    private val remainingTimeView: TextView?

    init {
        LayoutInflater.from(context).inflate(R.layout.bdads_widget_media_player_controller, this)

        playButton = findViewById(R.id.exo_play)
        playButton?.setOnClickListener(clickListener)

        pauseButton = findViewById(R.id.exo_pause)
        pauseButton?.setOnClickListener(clickListener)

        muteButton = findViewById(R.id.exo_mute)
        muteButton?.setOnClickListener(clickListener)

        unmuteButton = findViewById(R.id.exo_unmute)
        unmuteButton?.setOnClickListener(clickListener)

        remainingTimeView = findViewById(R.id.exo_remaining)
        // showRemainingDuration is still false here, so the remaining-time view starts hidden.
        remainingTimeView?.visibility = if (showRemainingDuration) VISIBLE else GONE
    }

    /**
     * Fades the view over 250 ms. It becomes visible when a fade-in starts and gone only after a
     * fade-out ends, so it stays visible while fading out. A repeated call with the same value
     * returns early and does not restart the animation.
     */
    private fun setShowRemainingDurationView(show: Boolean) {
        if (showRemainingDuration == show) {
            return
        }

        showRemainingDuration = show
        val view = remainingTimeView ?: return

        view.animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!show) {
                        view.visibility = GONE
                    }
                }

                override fun onAnimationStart(animation: android.animation.Animator) {
                    if (show) {
                        view.visibility = VISIBLE
                    }
                }
            })
            .start()
    }

    fun hide() {
        // Only a visible controller is hidden and has its pending progress update removed.
        if (visibility == VISIBLE) {
            visibility = GONE
            removeCallbacks(updateRunnable)
        }
    }

    fun updatePlayPauseButton() {
        if (visibility != VISIBLE || !isAttachedToWindow) return
        val player = player
        // Play is offered with no player, when ended or idle, or when paused; for example, a
        // buffering player with playWhenReady true shows pause.
        val requestPlay =
            player == null ||
                    player.playbackState == Player.STATE_ENDED ||
                    player.playbackState == Player.STATE_IDLE ||
                    !player.playWhenReady
        if (playButton != null) {
            playButton.visibility = if (requestPlay) VISIBLE else GONE
        }
        if (pauseButton != null) {
            pauseButton.visibility = if (requestPlay) GONE else VISIBLE
        }
    }

    fun updateProgress() {
        if (visibility != VISIBLE || !isAttachedToWindow) return
        val p = player
        val pos = p?.currentPosition ?: 0L
        val buf = p?.bufferedPosition ?: 0L
        // Positions are compared with the last seen ones, so the listener hears only real changes.
        val positionChanged = pos != lastPosition
        val bufferedChanged = buf != lastBufferedPosition
        lastPosition = pos
        lastBufferedPosition = buf

        val remainingTimeView = remainingTimeView
        if (remainingTimeView != null && positionChanged) {
            // For example, a duration of 30000 at position 4200 leaves 25800 ms and shows the
            // view, because the position is within the first 5000 ms. An unset, negative duration
            // clamps to 0 and hides it.
            val timeLeft = (duration - pos).coerceAtLeast(0L)
            remainingTimeView.text = Util.getStringForTime(formatBuilder, formatter, timeLeft)
            setShowRemainingDurationView(pos <= 5000 && duration > 0)
        }

        if (positionChanged || bufferedChanged) {
            progressListener?.onProgressUpdate(pos, buf)
        }

        // Any queued update is removed first, so at most one is pending.
        removeCallbacks(updateRunnable)
        val playbackState = p?.playbackState ?: Player.STATE_IDLE
        var delayMs = 1000L
        if (p != null && p.isPlaying) {
            // Aim the next update at the next full second of media time
            val mediaTimeDelayMs = 1000L.coerceAtMost(1000L - pos % 1000L)
            val playbackSpeed = p.playbackParameters.speed
            if (playbackSpeed > 0) {
                delayMs = (mediaTimeDelayMs / playbackSpeed).toLong()
            }
            delayMs = delayMs.coerceIn(200L, 1000L)
            postDelayed(updateRunnable, delayMs)
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            postDelayed(updateRunnable, delayMs)
        }
    }

    fun updateDuration() {
        val p = player ?: return
        val newDur = p.duration
        val changed = newDur != duration
        duration = newDur
        if (changed) {
            progressListener?.onDurationUpdate(newDur)
        }
        updateProgress()
    }

    fun updateVolumeButtons() {
        if (visibility != VISIBLE || !isAttachedToWindow) return
        // No player counts as volume 0, so the unmute button shows.
        val v = player?.volume ?: 0f
        if (muteButton != null) {
            muteButton.visibility = if (v > 0) VISIBLE else GONE
        }
        if (unmuteButton != null) {
            unmuteButton.visibility = if (!(v > 0)) VISIBLE else GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redoes the refreshes skipped while detached, which also restarts the progress loop.
        updatePlayPauseButton()
        updateVolumeButtons()
        updateDuration()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateRunnable)
    }

    fun setPlayer(newPlayer: Player?) {
        val currentPlayer = player
        // Moving the listener from the old player to the new one keeps a replaced player's events
        // out; passing the same player again is ignored.
        if (currentPlayer == newPlayer) return
        currentPlayer?.removeListener(clickListener)
        player = newPlayer
        newPlayer?.addListener(clickListener)
        updatePlayPauseButton()
        updateVolumeButtons()
        updateDuration()
    }

    fun setProgressUpdateListener(listener: ProgressUpdateListener?) {
        progressListener = listener
    }

    fun setUserInteractionListener(listener: UserInteractionListener?) {
        interactionListener = listener
    }
}
