/*
 * Gives implementers an all-optional player listener: every callback has an empty default body, so
 * a class overrides only the events it handles and ignores the rest. It extends Media3's
 * Player.Listener, so an implementation can be passed to a Player's addListener and receive the
 * standard playback, timeline, track and error events. Alongside those it declares app-level hooks
 * for the current News episode, position ticks and paging. Their argument types or signatures are
 * not Player callbacks, so they fire only when something calls them directly.
 */
package com.renteto.feature.audio.player.listener;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import com.renteto.data.News;

import java.util.List;

public interface AudioPodcastListener extends Player.Listener {

    /**
     * Takes the app's News item rather than a MediaItem, so no Player raises it. It runs only when
     * called directly, and the default ignores it.
     */
    default void onEpisodeChanged(News news) {
    }

    @Override
    default void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    /**
     * Receives the current and buffered positions in one call. Nothing here converts units or
     * checks that bufferedPosition is at least position.
     */
    default void onPositionChanged(long position, long bufferedPosition) {
    }

    @Override
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    default void onPlayerError(PlaybackException error) {
    }

    @Override
    default void onTracksChanged(Tracks tracks) {
    }

    @Override
    default void onMetadata(Metadata metadata) {
    }

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    default void onVolumeChanged(float volume) {
    }

    @Override
    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    default void onEvents(Player player, Player.Events events) {
    }

    @Override
    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    default void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    default void onRenderedFirstFrame() {
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onIsActiveChanged(boolean isActive) {
    }

    @Override
    default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    default void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    default void onAudioSessionIdChanged(int sessionId) {
    }

    /**
     * This deprecated form and the three-argument form below are both empty defaults, so
     * overriding only one leaves the other silent.
     */
    @Override
    @Deprecated
    default void onPositionDiscontinuity(int reason) {
    }

    @Override
    @Deprecated
    default void onLoadingChanged(boolean isLoading) {
    }

    @Override
    default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Deprecated combined callback: onPlayWhenReadyChanged and onPlaybackStateChanged above report
     * the same two values separately.
     */
    @Override
    @Deprecated
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    /**
     * The List form is deprecated in favour of the CueGroup overload below, and both are no-ops
     * here.
     */
    @Override
    @Deprecated
    default void onCues(List<Cue> cues) {
    }

    @Override
    default void onCues(CueGroup cueGroup) {
    }

    /**
     * Takes no arguments, so the implementer must track from its own state which page comes next.
     * The default does nothing.
     */
    default void onNeedToLoadNextPage() {
    }
}
