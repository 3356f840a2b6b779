package com.renteto.feature.video

import K3.B_2
import K3.C_2
import K3.G_2
import K3.H_2
import K3.I_2
import K3.O_2
import K3.S_2
import K3.T_2
import K3.X_2
import K3.n_2
import K3.y_2
import M3.a_2

/**
 * Forwards subtitle cues to the player view's subtitle view, if one exists; all other events are
 * ignored.
 */
class SubtitleCueListener(private val player: NBMediaPlayer) : I_2.c_2 {
    override fun onCues(p0: M3.b_2) {
        // This is the newer cue callback, which carries its cues in a list field.
        player.playerView.getSubTitleView()?.setCues(p0.b)
    }

    override fun onCues(p0: MutableList<a_2>) {
        // This deprecated list-form callback is kept so that both callback styles update the
        // subtitles.
        player.playerView.getSubTitleView()?.setCues(p0)
    }

    override fun onAudioAttributesChanged(p0: K3.c_2) {
    }

    fun onAudioSessionIdChanged(p0: Int) {
    }

    override fun onAvailableCommandsChanged(p0: I_2.a_2) {
    }

    fun onDeviceInfoChanged(p0: n_2) {
    }

    fun onDeviceVolumeChanged(p0: Int, p1: Boolean) {
    }

    override fun onEvents(p0: I_2, p1: I_2.b_2) {
    }

    override fun onIsLoadingChanged(p0: Boolean) {
    }

    override fun onIsPlayingChanged(p0: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(p0: Boolean) {
    }

    fun onMaxSeekToPreviousPositionChanged(p0: Long) {
    }

    override fun onMediaItemTransition(p0: y_2?, p1: Int) {
    }

    override fun onMediaMetadataChanged(p0: B_2) {
    }

    override fun onMetadata(p0: C_2) {
    }

    override fun onPlayWhenReadyChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlaybackParametersChanged(p0: H_2) {
    }

    override fun onPlaybackStateChanged(p0: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(p0: Int) {
    }

    override fun onPlayerError(p0: G_2) {
    }

    override fun onPlayerErrorChanged(p0: G_2?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlaylistMetadataChanged(p0: B_2) {
    }

    override fun onPositionDiscontinuity(p0: I_2.d_2, p1: I_2.d_2, p2: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(p0: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(p0: Int) {
    }

    fun onSeekBackIncrementChanged(p0: Long) {
    }

    fun onSeekForwardIncrementChanged(p0: Long) {
    }

    override fun onShuffleModeEnabledChanged(p0: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(p0: Boolean) {
    }

    override fun onSurfaceSizeChanged(p0: Int, p1: Int) {
    }

    override fun onTimelineChanged(p0: O_2, p1: Int) {
    }

    override fun onTrackSelectionParametersChanged(p0: S_2) {
    }

    override fun onTracksChanged(p0: T_2) {
    }

    override fun onVideoSizeChanged(p0: X_2) {
    }

    override fun onVolumeChanged(p0: Float) {
    }

}
