/*
 * Feeds the player's subtitle cues to the player view's subtitle view. buildPlayer adds a new
 * instance as the last listener on each ExoPlayer it builds, after the media item has been given
 * its SubRip track. Only the two onCues overloads have bodies; both pass the cue list to
 * subTitleView.setCues. Every other Player.Listener callback is left empty.
 */
package com.renteto.feature.video

import androidx.media3.common.text.CueGroup
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.text.Cue

/**
 * Holds the wrapper, not its ExoPlayer, and reads subTitleView at each callback, so the view in
 * place at that moment gets the cues.
 */
class SubtitleCueListener(private val player: NBMediaPlayer) : Player.Listener {
    /**
     * The CueGroup holds the cues active at the current position. Its list is forwarded, and when
     * subTitleView is null the cues are dropped.
     */
    override fun onCues(cueGroup: CueGroup) {
        player.playerView.subTitleView?.setCues(cueGroup.cues)
    }

    /**
     * The older list-based overload forwards in the same way, so cues reach the view through
     * either callback.
     */
    override fun onCues(cues: MutableList<Cue>) {
        player.playerView.subTitleView?.setCues(cues)
    }

    override fun onAudioAttributesChanged(p0: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(p0: Int) {
    }

    override fun onAvailableCommandsChanged(p0: Player.Commands) {
    }

    override fun onDeviceInfoChanged(p0: DeviceInfo) {
    }

    /**
     * Device volume is forwarded by NBMediaPlayer.PlayerEventListener, not here.
     */
    override fun onDeviceVolumeChanged(p0: Int, p1: Boolean) {
    }

    override fun onEvents(p0: Player, p1: Player.Events) {
    }

    override fun onIsLoadingChanged(p0: Boolean) {
    }

    override fun onIsPlayingChanged(p0: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(p0: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(p0: Long) {
    }

    override fun onMediaItemTransition(p0: MediaItem?, p1: Int) {
    }

    override fun onMediaMetadataChanged(p0: MediaMetadata) {
    }

    override fun onMetadata(p0: Metadata) {
    }

    override fun onPlayWhenReadyChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlaybackParametersChanged(p0: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(p0: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(p0: Int) {
    }

    /**
     * Playback errors are reported and shown by NBMediaPlayer.PlayerEventListener.
     */
    override fun onPlayerError(p0: PlaybackException) {
    }

    override fun onPlayerErrorChanged(p0: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlaylistMetadataChanged(p0: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(p0: Player.PositionInfo, p1: Player.PositionInfo, p2: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(p0: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(p0: Int) {
    }

    override fun onSeekBackIncrementChanged(p0: Long) {
    }

    override fun onSeekForwardIncrementChanged(p0: Long) {
    }

    override fun onShuffleModeEnabledChanged(p0: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(p0: Boolean) {
    }

    override fun onSurfaceSizeChanged(p0: Int, p1: Int) {
    }

    override fun onTimelineChanged(p0: Timeline, p1: Int) {
    }

    override fun onTrackSelectionParametersChanged(p0: TrackSelectionParameters) {
    }

    override fun onTracksChanged(p0: Tracks) {
    }

    override fun onVideoSizeChanged(p0: VideoSize) {
    }

    override fun onVolumeChanged(p0: Float) {
    }

}
