/*
 * Receives ExoPlayer analytics callbacks for one NBMediaPlayer and acts on just one of them: when
 * a first video frame is rendered, it posts a call that hides the view's poster. Every other
 * callback has an empty body. buildPlayer registers a new instance through addAnalyticsListener on
 * each player it creates, so the poster logic runs again for every rebuilt player.
 */
package com.renteto.feature.video

import androidx.media3.common.text.CueGroup
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.LoadEventInfo
import java.io.IOException

/**
 * Holds the wrapper rather than its ExoPlayer and reaches playerView through it, so the view in
 * use at callback time is the one whose poster is hidden.
 */
class PlayerAnalyticsListener(private val player: NBMediaPlayer) : AnalyticsListener {
    @Deprecated("Deprecated in Java")
    override fun onAudioDecoderInitialized(p0: AnalyticsListener.EventTime, p1: String, p2: Long) {
    }

    @Deprecated("Deprecated in Java")
    fun onAudioInputFormatChanged(p0: AnalyticsListener.EventTime, p1: Format) {
    }

    /**
     * p1 is the decoder name, p2 the timestamp when initialization finished and p3 how long it
     * took, in milliseconds.
     */
    override fun onAudioDecoderInitialized(p0: AnalyticsListener.EventTime, p1: String, p2: Long, p3: Long) {
    }

    override fun onAudioInputFormatChanged(p0: AnalyticsListener.EventTime, p1: Format, p2: DecoderReuseEvaluation?) {
    }

    override fun onAudioAttributesChanged(p0: AnalyticsListener.EventTime, p1: AudioAttributes) {
    }

    override fun onAudioCodecError(p0: AnalyticsListener.EventTime, p1: Exception) {
    }

    override fun onAudioDecoderReleased(p0: AnalyticsListener.EventTime, p1: String) {
    }

    override fun onAudioDisabled(p0: AnalyticsListener.EventTime, p1: DecoderCounters) {
    }

    override fun onAudioEnabled(p0: AnalyticsListener.EventTime, p1: DecoderCounters) {
    }

    override fun onAudioPositionAdvancing(p0: AnalyticsListener.EventTime, p1: Long) {
    }

    override fun onAudioSessionIdChanged(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    override fun onAudioSinkError(p0: AnalyticsListener.EventTime, p1: Exception) {
    }

    override fun onAudioTrackInitialized(p0: AnalyticsListener.EventTime, p1: AudioSink.AudioTrackConfig) {
    }

    override fun onAudioTrackReleased(p0: AnalyticsListener.EventTime, p1: AudioSink.AudioTrackConfig) {
    }

    /**
     * p1 is the audio buffer size in bytes, p2 the same buffer in milliseconds, and p3 the time
     * since the buffer was last fed.
     */
    override fun onAudioUnderrun(p0: AnalyticsListener.EventTime, p1: Int, p2: Long, p3: Long) {
    }

    override fun onAvailableCommandsChanged(p0: AnalyticsListener.EventTime, p1: Player.Commands) {
    }

    /**
     * p1 is the total load time in milliseconds, p2 the bytes loaded and p3 the resulting bitrate
     * estimate.
     */
    override fun onBandwidthEstimate(p0: AnalyticsListener.EventTime, p1: Int, p2: Long, p3: Long) {
    }

    /**
     * Cue text is drawn by SubtitleCueListener, so nothing is done with cues here.
     */
    override fun onCues(p0: AnalyticsListener.EventTime, p1: CueGroup) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(p0: AnalyticsListener.EventTime, p1: MutableList<Cue>) {
    }

    override fun onDeviceInfoChanged(p0: AnalyticsListener.EventTime, p1: DeviceInfo) {
    }

    /**
     * Device volume changes reach the view through NBMediaPlayer.PlayerEventListener instead.
     */
    override fun onDeviceVolumeChanged(p0: AnalyticsListener.EventTime, p1: Int, p2: Boolean) {
    }

    override fun onDownstreamFormatChanged(p0: AnalyticsListener.EventTime, p1: MediaLoadData) {
    }

    override fun onDrmKeysLoaded(p0: AnalyticsListener.EventTime) {
    }

    override fun onDrmKeysRemoved(p0: AnalyticsListener.EventTime) {
    }

    override fun onDrmKeysRestored(p0: AnalyticsListener.EventTime) {
    }

    @Deprecated("Deprecated in Java")
    override fun onDrmSessionAcquired(p0: AnalyticsListener.EventTime) {
    }

    override fun onDrmSessionAcquired(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    override fun onDrmSessionManagerError(p0: AnalyticsListener.EventTime, p1: Exception) {
    }

    override fun onDrmSessionReleased(p0: AnalyticsListener.EventTime) {
    }

    /**
     * p1 is the number of frames dropped and p2 the elapsed time in milliseconds over which they
     * were counted.
     */
    override fun onDroppedVideoFrames(p0: AnalyticsListener.EventTime, p1: Int, p2: Long) {
    }

    /**
     * Progress refresh on grouped events happens in NBMediaPlayer.PlayerEventListener.onEvents,
     * not here.
     */
    override fun onEvents(p0: Player, p1: AnalyticsListener.Events) {
    }

    override fun onIsLoadingChanged(p0: AnalyticsListener.EventTime, p1: Boolean) {
    }

    override fun onIsPlayingChanged(p0: AnalyticsListener.EventTime, p1: Boolean) {
    }

    override fun onLoadCanceled(
        p0: AnalyticsListener.EventTime,
        p1: LoadEventInfo,
        p2: MediaLoadData,
    ) {
    }

    override fun onLoadCompleted(
        p0: AnalyticsListener.EventTime,
        p1: LoadEventInfo,
        p2: MediaLoadData,
    ) {
    }

    /**
     * p3 is the load's exception and p4 tells whether the load was canceled. The error shown to
     * the user comes from PlayerEventListener.onPlayerError.
     */
    override fun onLoadError(
        p0: AnalyticsListener.EventTime,
        p1: LoadEventInfo,
        p2: MediaLoadData,
        p3: IOException,
        p4: Boolean,
    ) {
    }

    override fun onLoadStarted(
        p0: AnalyticsListener.EventTime,
        p1: LoadEventInfo,
        p2: MediaLoadData,
    ) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(p0: AnalyticsListener.EventTime, p1: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(p0: AnalyticsListener.EventTime, p1: Long) {
    }

    override fun onMediaItemTransition(p0: AnalyticsListener.EventTime, p1: MediaItem?, p2: Int) {
    }

    override fun onMediaMetadataChanged(p0: AnalyticsListener.EventTime, p1: MediaMetadata) {
    }

    override fun onMetadata(p0: AnalyticsListener.EventTime, p1: Metadata) {
    }

    override fun onPlayWhenReadyChanged(p0: AnalyticsListener.EventTime, p1: Boolean, p2: Int) {
    }

    override fun onPlaybackParametersChanged(p0: AnalyticsListener.EventTime, p1: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    /**
     * Errors are reported and shown by PlayerEventListener, so leaving this empty avoids a second
     * report.
     */
    override fun onPlayerError(p0: AnalyticsListener.EventTime, p1: PlaybackException) {
    }

    override fun onPlayerErrorChanged(p0: AnalyticsListener.EventTime, p1: PlaybackException?) {
    }

    /**
     * Player release is handled by NBMediaPlayer.release(), so nothing needs undoing here.
     */
    override fun onPlayerReleased(p0: AnalyticsListener.EventTime) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(p0: AnalyticsListener.EventTime, p1: Boolean, p2: Int) {
    }

    override fun onPlaylistMetadataChanged(p0: AnalyticsListener.EventTime, p1: MediaMetadata) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    override fun onPositionDiscontinuity(p0: AnalyticsListener.EventTime, p1: Player.PositionInfo, p2: Player.PositionInfo, p3: Int) {
    }

    /**
     * View.post runs hidePoster on the UI thread after this callback returns. The callback can
     * fire again, for example after a rebuild, and each time it hides the poster again.
     */
    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        player.playerView.post {
            player.playerView.hidePoster()
        }
    }

    override fun onRepeatModeChanged(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    override fun onSeekBackIncrementChanged(p0: AnalyticsListener.EventTime, p1: Long) {
    }

    override fun onSeekForwardIncrementChanged(p0: AnalyticsListener.EventTime, p1: Long) {
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekStarted(p0: AnalyticsListener.EventTime) {
    }

    override fun onShuffleModeChanged(p0: AnalyticsListener.EventTime, p1: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(p0: AnalyticsListener.EventTime, p1: Boolean) {
    }

    override fun onSurfaceSizeChanged(p0: AnalyticsListener.EventTime, p1: Int, p2: Int) {
    }

    override fun onTimelineChanged(p0: AnalyticsListener.EventTime, p1: Int) {
    }

    override fun onTrackSelectionParametersChanged(p0: AnalyticsListener.EventTime, p1: TrackSelectionParameters) {
    }

    override fun onTracksChanged(p0: AnalyticsListener.EventTime, p1: Tracks) {
    }

    override fun onUpstreamDiscarded(p0: AnalyticsListener.EventTime, p1: MediaLoadData) {
    }

    override fun onVideoCodecError(p0: AnalyticsListener.EventTime, p1: Exception) {
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoDecoderInitialized(p0: AnalyticsListener.EventTime, p1: String, p2: Long) {
    }

    override fun onVideoDecoderInitialized(p0: AnalyticsListener.EventTime, p1: String, p2: Long, p3: Long) {
    }

    override fun onVideoDecoderReleased(p0: AnalyticsListener.EventTime, p1: String) {
    }

    override fun onVideoDisabled(p0: AnalyticsListener.EventTime, p1: DecoderCounters) {
    }

    override fun onVideoEnabled(p0: AnalyticsListener.EventTime, p1: DecoderCounters) {
    }

    /**
     * p1 is the total processing offset in microseconds and p2 the number of frames it covers.
     */
    override fun onVideoFrameProcessingOffset(p0: AnalyticsListener.EventTime, p1: Long, p2: Int) {
    }

    @Deprecated("Deprecated in Java")
    fun onVideoInputFormatChanged(p0: AnalyticsListener.EventTime, p1: Format) {
    }

    override fun onVideoInputFormatChanged(p0: AnalyticsListener.EventTime, p1: Format, p2: DecoderReuseEvaluation?) {
    }

    override fun onVideoSizeChanged(p0: AnalyticsListener.EventTime, p1: VideoSize) {
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoSizeChanged(p0: AnalyticsListener.EventTime, p1: Int, p2: Int, p3: Int, p4: Float) {
    }

    override fun onVolumeChanged(p0: AnalyticsListener.EventTime, p1: Float) {
    }

}
