package com.renteto.feature.audio.player.listener;

import K3.B_2;
import K3.C_2;
import K3.G_2;
import K3.H_2;
import K3.I_2;
import K3.O_2;
import K3.S_2;
import K3.T_2;
import K3.X_2;
import K3.c_2;
import K3.n_2;
import K3.y_2;

import M3.b_2;

import com.renteto.data.News;

import java.util.List;

/**
 * Listener for the shared podcast player: every callback has an empty default, so an implementer
 * overrides only the events it needs and ignores the rest.
 */
public interface AudioPodcastListener extends I_2.c_2 {

    /**
     * Not part of the player interface; fired by this app when the current episode's News changes.
     */
    default void onEpisodeChanged(News news) {
    }

    @Override
    default void onAvailableCommandsChanged(I_2.a_2 availableCommands) {
    }

    /**
     * App-level position tick carrying both playback and buffered position; not an override.
     */
    default void onPositionChanged(long position, long bufferedPosition) {
    }

    @Override
    default void onPlaybackParametersChanged(H_2 playbackParameters) {
    }

    @Override
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    default void onMediaItemTransition(y_2 mediaItem, int reason) {
    }

    @Override
    default void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    default void onPlayerError(G_2 error) {
    }

    @Override
    default void onTracksChanged(T_2 tracks) {
    }

    @Override
    default void onMetadata(C_2 metadata) {
    }

    @Override
    default void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    default void onAudioAttributesChanged(c_2 audioAttributes) {
    }

    @Override
    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    default void onVolumeChanged(float volume) {
    }

    @Override
    default void onTimelineChanged(O_2 timeline, int reason) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onDeviceInfoChanged(n_2 deviceInfo) {
    }

    @Override
    default void onMediaMetadataChanged(B_2 mediaMetadata) {
    }

    @Override
    default void onVideoSizeChanged(X_2 videoSize) {
    }

    @Override
    default void onEvents(I_2 player, I_2.b_2 events) {
    }

    @Override
    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    default void onPlayerErrorChanged(G_2 error) {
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
    default void onPlaylistMetadataChanged(B_2 mediaMetadata) {
    }

    @Override
    default void onTrackSelectionParametersChanged(S_2 parameters) {
    }

    @Override
    default void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * These increment and position callbacks carry milliseconds and have no override marker, so
     * they are declared here rather than inherited.
     */
    default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    default void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    default void onAudioSessionIdChanged(int sessionId) {
    }

    /**
     * The deprecated overloads stay as empty defaults so an implementer never has to handle both
     * the old and new forms of the same event.
     */
    @Override
    @Deprecated
    default void onPositionDiscontinuity(int reason) {
    }

    @Override
    @Deprecated
    default void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Preferred over the deprecated single-argument form, since it reports both the old and new
     * positions.
     */
    @Override
    default void onPositionDiscontinuity(I_2.d_2 oldPosition, I_2.d_2 newPosition, int reason) {
    }

    @Override
    @Deprecated
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    @Deprecated
    default void onCues(List cues) {
    }

    @Override
    default void onCues(b_2 cueGroup) {
    }

    /**
     * App-level hook asking the owner to fetch the next page of episodes when the list runs low.
     */
    default void onNeedToLoadNextPage() {
    }
}
