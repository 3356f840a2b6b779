/*
 * Shows a floating audio player over the current activity's window while the shared audio listener
 * reports that playback is active, and dismisses it otherwise. The companion keeps a single
 * controller for the most recently registered activity. Switching activities dismisses the old
 * player, unregisters the old controller from AudioPodcastListenerDelegate and builds a new one,
 * whose init subscribes to both the activity lifecycle and the delegate. The player views are
 * inflated on the first onIsActiveChanged callback and added to the window's decor view. Touches
 * forwarded through the companion let a tap outside the expanded player collapse it to the small
 * player.
 */
package com.renteto.feature.audio.ui.player

import app.work3.DisplayUtils

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

import app.ui.binding.LottieCardBinding
import app.ui.binding.VideoPlayerBinding

import app.work3.MainThreadHandler

import androidx.appcompat.app.AppCompatActivity

import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.renteto.R
import com.renteto.feature.audio.player.listener.AudioPodcastListener
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.home.HomeActivity

class AudioRibbonPlayerController(val activity: AppCompatActivity) : DefaultLifecycleObserver, AudioPodcastListener {

    /**
     * Reused on every ACTION_DOWN to receive the player's global visible rect, so no new Rect is
     * made per touch.
     */
    private val rect: Rect = Rect()

    /**
     * Stays null until onIsActiveChanged inflates the views, and stays null if the activity
     * already has either player view or is finishing; the safe calls then skip show and dismiss.
     */
    var playerVH: AudioRibbonPlayerVH? = null

    /**
     * Each new instance starts receiving callbacks at once, so registerAudioController must remove
     * the previous controller from the delegate separately.
     */
    init {
        activity.lifecycle.addObserver(this)
        AudioPodcastListenerDelegate.addListener(this)
    }

    companion object {
        /**
         * Holds at most one controller and outlives any single activity, which is why onDestroy
         * clears it.
         */
        private var controller: AudioRibbonPlayerController? = null

        /**
         * Returns at once if the current controller already belongs to this activity; otherwise
         * the swap is deferred through MainThreadHandler.postDelayed with a zero delay.
         */
        fun registerAudioController(activity: AppCompatActivity) {
            if (controller?.activity == activity) {
                return
            }
            MainThreadHandler.postDelayed(0L) {
                // dismiss前一个Controller
                if (controller?.playerVH != null) {
                    // Hides the previous activity's player views before their controller is
                    // replaced.
                    controller?.playerVH?.dismiss()
                }

                // 取消前一个Controller 对AudioPodcastListenerDelegate的监听
                if (controller != null) {
                    // Without this the old controller would keep receiving delegate callbacks and
                    // showing or dismissing its own views.
                    AudioPodcastListenerDelegate.removeListener(controller!!)
                }

                // 新建一个
                controller = AudioRibbonPlayerController(activity)
            }
        }

        /**
         * True only when the touch was used to collapse the player; false when no controller
         * exists, so the caller can continue normal dispatch.
         */
        fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            return controller?.dispatchTouchEvent(ev) ?: false
        }

        /**
         * No-op when there is no controller or its views were never built.
         */
        fun recoveryController() {
            controller?.playerVH?.recovery()
        }

        fun hideController() {
            controller?.playerVH?.hide()
        }
    }

    /**
     * Builds the views only once, only if neither R.id.audio_player_item nor
     * R.id.small_player_item is already in the activity and the activity is alive; then shows on
     * true and dismisses on false.
     */
    override fun onIsActiveChanged(isActive: Boolean) {
        if (playerVH == null) {
            val playerItemView = activity.findViewById<View>(R.id.audio_player_item)
            val smallPlayerItemView =
                activity.findViewById<View>(R.id.small_player_item)
            if (playerItemView == null && smallPlayerItemView == null
                && !activity.isFinishing && !activity.isDestroyed
            ) {
                val binding = VideoPlayerBinding.inflate(activity.layoutInflater)
                val lottieBinding = LottieCardBinding.inflate(activity.layoutInflater)
                // Worked example: if statusBarHeight returns 48 and dp(58) returns 116, both
                // players sit 164 px above the bottom.
                val height = DisplayUtils.statusBarHeight(activity) + DisplayUtils.dp(58)
                // Full-width ribbon pinned to the bottom with a 14dp margin on each side.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    bottomMargin = height
                    marginStart = DisplayUtils.dp(14)
                    marginEnd = DisplayUtils.dp(14)
                }

                // The small player wraps its content and shares the same bottom offset, but has no
                // side margins.
                val smallLayoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM
                        bottomMargin = height
                    }

                // android root view
                if (activity.window.decorView is FrameLayout) {
                    (activity.window.decorView as ViewGroup).addView(
                        binding.root,
                        layoutParams
                    )
                    (activity.window.decorView as ViewGroup).addView(
                        lottieBinding.root,
                        smallLayoutParams
                    )
                        // Both views are attached as GONE, so nothing appears until the view
                        // holder is asked to show.
                        binding.root.visibility = View.GONE
                        lottieBinding.root.visibility = View.GONE
                }
                // Created even when the decor view is not a FrameLayout, in which case its views
                // are never attached.
                playerVH = AudioRibbonPlayerVH(binding, lottieBinding)
            }
        }

        if (isActive) {
            // Passes whether the host activity is HomeActivity.
            playerVH?.show(activity is HomeActivity)
        } else {
            playerVH?.dismiss()
        }
    }

    /**
     * Aggregated events are ignored; only onIsActiveChanged drives the UI.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        return
    }

    /**
     * The identity check stops a destroyed older activity from clearing a controller already
     * created for a newer one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AudioPodcastListenerDelegate.removeListener(this)
        if (controller === this) {
            controller = null
        }
    }

    /**
     * Acts only while the expanded player is visible and the small one is not, and only on
     * ACTION_DOWN; every other case returns false.
     */
    private fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (playerVH?.isPlayerShow() == true && playerVH?.isSmallPlayerShow() == false) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                // If itemView is null the rect keeps its previous bounds.
                playerVH?.itemView?.getGlobalVisibleRect(rect)

                // a touch outside the expanded player collapses it to the small player
                if (((ev.x < rect.left) || (ev.y < (rect.top - DisplayUtils.dp(10))) || (ev.x > rect.right) || (ev.y > (rect.bottom + DisplayUtils.dp(
                        10
                    )
                        )))
                ) {
                    // Horizontal bounds are exact, but vertically there is 10dp of slack: with
                    // rect.top 1000 and dp(10) returning 20, a down at y 985 is inside, while one
                    // at y 975 collapses the player.
                    playerVH?.showSmallPlayer()
                    // Consuming the down keeps the view underneath from also receiving it.
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * This and the remaining player callbacks are intentionally empty.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cues: List<Cue>) {}

    override fun onCues(cueGroup: CueGroup) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

}
