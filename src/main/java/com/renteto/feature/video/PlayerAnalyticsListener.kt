package com.renteto.feature.video

import K3.B_2
import K3.C_2
import K3.G_2
import K3.H_2
import K3.I_2
import K3.S_2
import K3.T_2
import K3.X_2
import K3.n_2
import K3.t_2
import K3.y_2
import T3.e_2
import T3.f_2
import U3.b_2
import V3.m_2
import e4.q_2
import java.io.IOException

/**
 * Analytics listener whose only action is hiding the poster once the first video frame renders;
 * every other callback is a no-op.
 */
class PlayerAnalyticsListener(private val player: NBMediaPlayer) : b_2 {
    @Deprecated("Deprecated in Java")
    override fun onAudioDecoderInitialized(p0: b_2.a_2, p1: String, p2: Long) {
    }

    @Deprecated("Deprecated in Java")
    override fun onAudioInputFormatChanged(p0: b_2.a_2, p1: t_2) {
    }

    override fun onAudioDecoderInitialized(p0: b_2.a_2, p1: String, p2: Long, p3: Long) {
    }

    override fun onAudioInputFormatChanged(p0: b_2.a_2, p1: t_2, p2: f_2?) {
    }

    override fun onAudioAttributesChanged(p0: b_2.a_2, p1: K3.c_2) {
    }

    override fun onAudioCodecError(p0: b_2.a_2, p1: Exception) {
    }

    override fun onAudioDecoderReleased(p0: b_2.a_2, p1: String) {
    }

    override fun onAudioDisabled(p0: b_2.a_2, p1: e_2) {
    }

    override fun onAudioEnabled(p0: b_2.a_2, p1: e_2) {
    }

    override fun onAudioPositionAdvancing(p0: b_2.a_2, p1: Long) {
    }

    fun onAudioSessionIdChanged(p0: b_2.a_2, p1: Int) {
    }

    override fun onAudioSinkError(p0: b_2.a_2, p1: Exception) {
    }

    override fun onAudioTrackInitialized(p0: b_2.a_2, p1: m_2.a_2) {
    }

    override fun onAudioTrackReleased(p0: b_2.a_2, p1: m_2.a_2) {
    }

    override fun onAudioUnderrun(p0: b_2.a_2, p1: Int, p2: Long, p3: Long) {
    }

    override fun onAvailableCommandsChanged(p0: b_2.a_2, p1: I_2.a_2) {
    }

    override fun onBandwidthEstimate(p0: b_2.a_2, p1: Int, p2: Long, p3: Long) {
    }

    override fun onCues(p0: b_2.a_2, p1: M3.b_2) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(p0: b_2.a_2, p1: MutableList<M3.a_2>) {
    }

    fun onDeviceInfoChanged(p0: b_2.a_2, p1: n_2) {
    }

    fun onDeviceVolumeChanged(p0: b_2.a_2, p1: Int, p2: Boolean) {
    }

    override fun onDownstreamFormatChanged(p0: b_2.a_2, p1: e4.t_2) {
    }

    override fun onDrmKeysLoaded(p0: b_2.a_2) {
    }

    fun onDrmKeysRemoved(p0: b_2.a_2) {
    }

    override fun onDrmKeysRestored(p0: b_2.a_2) {
    }

    @Deprecated("Deprecated in Java")
    override fun onDrmSessionAcquired(p0: b_2.a_2) {
    }

    override fun onDrmSessionAcquired(p0: b_2.a_2, p1: Int) {
    }

    override fun onDrmSessionManagerError(p0: b_2.a_2, p1: Exception) {
    }

    override fun onDrmSessionReleased(p0: b_2.a_2) {
    }

    override fun onDroppedVideoFrames(p0: b_2.a_2, p1: Int, p2: Long) {
    }

    override fun onEvents(p0: I_2, p1: b_2.b_3) {
    }

    override fun onIsLoadingChanged(p0: b_2.a_2, p1: Boolean) {
    }

    override fun onIsPlayingChanged(p0: b_2.a_2, p1: Boolean) {
    }

    override fun onLoadCanceled(
        p0: b_2.a_2,
        p1: q_2,
        p2: e4.t_2,
    ) {
    }

    override fun onLoadCompleted(
        p0: b_2.a_2,
        p1: q_2,
        p2: e4.t_2,
    ) {
    }

    override fun onLoadError(
        p0: b_2.a_2,
        p1: q_2,
        p2: e4.t_2,
        p3: IOException,
        p4: Boolean,
    ) {
    }

    override fun onLoadStarted(
        p0: b_2.a_2,
        p1: q_2,
        p2: e4.t_2,
    ) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(p0: b_2.a_2, p1: Boolean) {
    }

    fun onMaxSeekToPreviousPositionChanged(p0: b_2.a_2, p1: Long) {
    }

    override fun onMediaItemTransition(p0: b_2.a_2, p1: y_2?, p2: Int) {
    }

    override fun onMediaMetadataChanged(p0: b_2.a_2, p1: B_2) {
    }

    override fun onMetadata(p0: b_2.a_2, p1: C_2) {
    }

    override fun onPlayWhenReadyChanged(p0: b_2.a_2, p1: Boolean, p2: Int) {
    }

    override fun onPlaybackParametersChanged(p0: b_2.a_2, p1: H_2) {
    }

    override fun onPlaybackStateChanged(p0: b_2.a_2, p1: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(p0: b_2.a_2, p1: Int) {
    }

    override fun onPlayerError(p0: b_2.a_2, p1: G_2) {
    }

    override fun onPlayerErrorChanged(p0: b_2.a_2, p1: G_2?) {
    }

    override fun onPlayerReleased(p0: b_2.a_2) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(p0: b_2.a_2, p1: Boolean, p2: Int) {
    }

    override fun onPlaylistMetadataChanged(p0: b_2.a_2, p1: B_2) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(p0: b_2.a_2, p1: Int) {
    }

    override fun onPositionDiscontinuity(p0: b_2.a_2, p1: I_2.d_2, p2: I_2.d_2, p3: Int) {
    }

    /**
     * This runs off the view thread, so hiding the poster is posted to the view rather than done
     * directly; this way it happens only once real frames exist.
     */
    override fun onRenderedFirstFrame(eventTime: b_2.a_2, output: Any, renderTimeMs: Long) {
        // Uses the view's own queue, which means it runs after any layout changes that are already
        // pending.
        player.playerView.post {
            player.playerView.hidePoster()
        }
    }

    override fun onRepeatModeChanged(p0: b_2.a_2, p1: Int) {
    }

    fun onSeekBackIncrementChanged(p0: b_2.a_2, p1: Long) {
    }

    fun onSeekForwardIncrementChanged(p0: b_2.a_2, p1: Long) {
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekStarted(p0: b_2.a_2) {
    }

    override fun onShuffleModeChanged(p0: b_2.a_2, p1: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(p0: b_2.a_2, p1: Boolean) {
    }

    override fun onSurfaceSizeChanged(p0: b_2.a_2, p1: Int, p2: Int) {
    }

    override fun onTimelineChanged(p0: b_2.a_2, p1: Int) {
    }

    override fun onTrackSelectionParametersChanged(p0: b_2.a_2, p1: S_2) {
    }

    override fun onTracksChanged(p0: b_2.a_2, p1: T_2) {
    }

    override fun onUpstreamDiscarded(p0: b_2.a_2, p1: e4.t_2) {
    }

    override fun onVideoCodecError(p0: b_2.a_2, p1: Exception) {
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoDecoderInitialized(p0: b_2.a_2, p1: String, p2: Long) {
    }

    override fun onVideoDecoderInitialized(p0: b_2.a_2, p1: String, p2: Long, p3: Long) {
    }

    override fun onVideoDecoderReleased(p0: b_2.a_2, p1: String) {
    }

    override fun onVideoDisabled(p0: b_2.a_2, p1: e_2) {
    }

    override fun onVideoEnabled(p0: b_2.a_2, p1: e_2) {
    }

    override fun onVideoFrameProcessingOffset(p0: b_2.a_2, p1: Long, p2: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoInputFormatChanged(p0: b_2.a_2, p1: t_2) {
    }

    override fun onVideoInputFormatChanged(p0: b_2.a_2, p1: t_2, p2: f_2?) {
    }

    override fun onVideoSizeChanged(p0: b_2.a_2, p1: X_2) {
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoSizeChanged(p0: b_2.a_2, p1: Int, p2: Int, p3: Int, p4: Float) {
    }

    override fun onVolumeChanged(p0: b_2.a_2, p1: Float) {
    }

}
