/*
 * Routes playback events from a media3 Player to AudioPodcastListener instances grouped by episode
 * docid, plus a global group that is not tied to an episode. Episode-scoped listeners are attached
 * to AudioPodcastPlayer only while their episode is the current one in AudioPodcastPlayList.
 * onMediaItemTransition detaches the old group, broadcasts the new episode and attaches the new
 * group. setPlayer must run with a non-null player before any callbacks arrive, because it
 * registers this object on that player. Position updates come from a self-reposting main-thread
 * runnable started when playback begins, and from position discontinuities.
 */
package com.renteto.feature.audio.player.listener

import app.work3.MainThreadHandler

import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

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

import android.widget.Toast

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.player.preload.AudioPreloadController
import com.renteto.feature.audio.radio.MapRadio
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.video.VideoPlayUtils

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Singleton, so every screen shares one listener registry and one position ticker.
 */
object AudioPodcastListenerDelegate : Player.Listener {

    /**
     * Key for listeners added without a News; these receive current-episode callbacks whatever
     * episode is playing.
     */
    private const val GLOBAL_KEY = "key_global_player_listener"

    /**
     * Maps a docid or GLOBAL_KEY to its listener set. Keys are never null, so looking up a null
     * docid finds nothing. The copy-on-write sets let callbacks add or remove listeners during
     * iteration.
     */
    private val listeners by lazy { mutableMapOf<String, CopyOnWriteArraySet<AudioPodcastListener>>() }

    // Reports the playback position every 50 ms while the player is playing
    private val positionRunnable: Runnable by lazy {
        // The chain stops by itself once isPlaying is false; onIsPlayingChanged(true) starts it
        // again.
        Runnable {
            if (AudioPodcastPlayer.isPlaying()) {
                notifyPositionChange(AudioPodcastPlayer.getCurrentPosition())
                MainThreadHandler.postDelayed(50L, positionRunnable)
            }
        }
    }

    /**
     * Visits every group, both scoped and global, whether or not its episode is playing.
     */
    private fun forEachListener(action: (AudioPodcastListener) -> Unit) {
        listeners.values.forEach { set ->
            set.forEach { listener -> action(listener) }
        }
    }

    /**
     * Runs the current episode's group first, then the global group unless excludeGlobal is set.
     * With no current episode, only the global group runs.
     */
    private fun forEachCurrentListener(excludeGlobal: Boolean = false, action: (AudioPodcastListener) -> Unit) {
        listeners[AudioPodcastPlayList.currentEpisode?.docid]?.forEach { listener -> action(listener) }
        if (!excludeGlobal) {
            listeners[GLOBAL_KEY]?.forEach { listener -> action(listener) }
        }
    }

    /**
     * The filter builds a new map, so the loop runs over a snapshot of the matching groups.
     */
    private fun forEachNonCurrentListener(action: (AudioPodcastListener) -> Unit) {
        listeners
            .filter { entry -> entry.key != GLOBAL_KEY && entry.key != AudioPodcastPlayList.currentEpisode?.docid }
            .values
            .forEach { set ->
                set.forEach { listener -> action(listener) }
            }
    }

    /**
     * JvmOverloads gives Java callers a one-argument form that registers the listener globally.
     */
    @JvmOverloads
    fun addListener(listener: AudioPodcastListener, news: News? = null) {
        // For example, a News with docid "a1" files the listener under "a1", and a null News files
        // it under GLOBAL_KEY.
        val key = news?.docid ?: GLOBAL_KEY
        val set = listeners.getOrPut(key) { CopyOnWriteArraySet() }
        // A listener already in this key's set is ignored, so it is not attached or initialised
        // twice.
        if (!set.contains(listener)) {
            set.add(listener)
            // Only a listener for the playing episode is attached at once; others wait for
            // onMediaItemTransition to attach them.
            if (AudioPodcastPlayList.isCurrentEpisode(news)) {
                initListenerState(listener)
                AudioPodcastPlayer.addListener(listener)
            }
        }
    }

    /**
     * Pushes the full current state so a late-added listener starts in sync without waiting for
     * the next event.
     */
    private fun initListenerState(listener: AudioPodcastListener) {
        listener.onIsActiveChanged(AudioPodcastPlayer.isActive)
        listener.onEpisodeChanged(AudioPodcastPlayList.currentEpisode)
        listener.onIsLoadingChanged(AudioPodcastPlayer.isLoading())
        listener.onIsPlayingChanged(AudioPodcastPlayer.isPlaying())
        listener.onPositionChanged(AudioPodcastPlayer.getCurrentPosition(), AudioPodcastPlayer.getDuration())
    }

    private fun addToPlayerAndInit(listener: AudioPodcastListener) {
        AudioPodcastPlayer.addListener(listener)
        initListenerState(listener)
    }

    /**
     * Clears what a listener shows when the player goes away. It does not touch the active flag,
     * which setPlayer handles separately.
     */
    private fun resetListenerState(listener: AudioPodcastListener) {
        listener.onIsLoadingChanged(false)
        listener.onIsPlayingChanged(false)
        listener.onEpisodeChanged(null)
    }

    /**
     * Detaches every episode-scoped listener from the player and empties its set. Global listeners
     * stay registered.
     */
    fun clearScopedListeners() {
        listeners
            .filter { it.key != GLOBAL_KEY }
            .forEach { (_, set) -> set.forEach { listener -> AudioPodcastPlayer.removeListener(listener) }; set.clear() }
        // Drops the emptied entries, including an empty global set; addListener re-creates sets
        // through getOrPut.
        listeners.entries.removeAll { it.value.isEmpty() }
    }

    /**
     * Called by positionRunnable on each tick, and it reads the duration again on every call.
     */
    fun notifyPositionChange(position: Long) {
        forEachCurrentListener {
            it.onPositionChanged(position, AudioPodcastPlayer.getDuration())
        }
    }

    /**
     * Seeks and jumps report the new position at once instead of waiting for the next 50 ms tick.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        forEachCurrentListener {
            it.onPositionChanged(newPosition.positionMs, AudioPodcastPlayer.getDuration())
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // nothing
    }

    /**
     * The order matters: the current episode is set first, because each later forEach helper uses
     * it to decide which group is current.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, @Player.MediaItemTransitionReason reason: Int) {
        // A null media item, or one getEpisode cannot map, leaves no current episode, so only
        // global listeners count as current below.
        AudioPodcastPlayList.currentEpisode = mediaItem?.let { AudioPodcastPlayer.getEpisode(it) }
        AudioPodcastPlayList.currentEpisode?.docid?.let {
            GlobalDataCache.getInstance().addToReadedDocList(it, "k50969")
        }

        // Listeners of the previous episode stop receiving player events before the new group is
        // attached.
        forEachNonCurrentListener {
            AudioPodcastPlayer.removeListener(it)
        }

        // All groups learn the new episode, so screens for other episodes can see they are no
        // longer playing.
        forEachListener {
            it.onEpisodeChanged(AudioPodcastPlayList.currentEpisode)
        }

        // Attaches the new episode's listeners and the global ones, then pushes the full state to
        // each.
        forEachCurrentListener {
            addToPlayerAndInit(it)
        }

        if (AudioPodcastPlayList.needToLoadMore()) {
            forEachCurrentListener { it.onNeedToLoadNextPage() }
        }
    }

    /**
     * READY preloads adjacent episodes. ENDED records a completed play and advances to the next
     * episode.
     */
    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            AudioPreloadController.preloadNeighboringEpisodes()
        }
        if (playbackState == Player.STATE_ENDED) {
            AudioPodcastEventTracker.reportAudioEnd("completed")
            AudioPodcastPlayer.seekToNext()
        }
    }

    /**
     * On pause, the end report is sent only while canReportNotificationEnd is true; the flag is
     * then set back to true. Setting it false beforehand therefore suppresses exactly one report.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            AudioPodcastPlayList.currentEpisode?.let {
                AudioPodcastEventTracker.reportAudioPlay(it)
            }
        } else {
            if (AudioPodcastEventTracker.canReportNotificationEnd) {
                AudioPodcastEventTracker.reportAudioEnd("notification")
            }
            AudioPodcastEventTracker.canReportNotificationEnd = true
        }

        // Starts the position ticker and pauses any video, so the two media do not play together.
        if (isPlaying) {
            MainThreadHandler.post(positionRunnable)
            VideoPlayUtils.pauseVideo("audio_started")
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The toast text depends on whether the current episode's card is a MapRadio.
        if (AudioPodcastPlayList.currentEpisode?.card is MapRadio) {
            Toast.makeText(ParticleApplication.instance, R.string.no_mobilewap, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(ParticleApplication.instance, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }

        AudioPodcastEventTracker.reportAudioFailed(error.errorCodeName)
        forEachCurrentListener {
            it.onPlayerError(error)
        }
    }

    /**
     * Removes the listener from every group, because one listener may be filed under several keys.
     * Sets left empty stay in the map.
     */
    fun removeListener(listener: AudioPodcastListener) {
        AudioPodcastPlayer.removeListener(listener)
        listeners.values.forEach {
            it.remove(listener)
        }
    }

    /**
     * A non-null player gets this object as its listener, and every group is marked active. With
     * null, every group's state is reset, but only the current and global groups receive
     * onIsActiveChanged(false).
     */
    fun setPlayer(player: Player?) {
        if (player != null) {
            player.addListener(this)
            forEachListener { it.onIsActiveChanged(true) }
        } else {
            forEachListener {
                resetListenerState(it)
            }
            forEachCurrentListener { it.onIsActiveChanged(false) }
        }
    }

    /**
     * This and the following empty overrides ignore their events, so nothing from them reaches
     * AudioPodcastListener through this object.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // nothing
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
        // nothing
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // nothing
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // nothing
    }

    override fun onCues(cueGroup: CueGroup) {
        // nothing
    }

    override fun onCues(cues: MutableList<Cue>) {
        // nothing
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // nothing
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // nothing
    }

    /**
     * Loading state reaches listeners from this object only through initListenerState and
     * resetListenerState.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        // nothing
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // nothing
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // nothing
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // nothing
    }

    override fun onMetadata(metadata: Metadata) {
        // nothing
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // nothing
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // nothing
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // nothing
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // nothing
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // nothing
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // nothing
    }

    override fun onRenderedFirstFrame() {
        // nothing
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // nothing
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // nothing
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // nothing
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // nothing
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // nothing
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // nothing
    }

    /**
     * Timeline edits are not forwarded; episode changes reach listeners only through
     * onMediaItemTransition.
     */
    override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {
        // nothing
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // nothing
    }

    override fun onTracksChanged(tracks: Tracks) {
        // nothing
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // nothing
    }

    override fun onVolumeChanged(volume: Float) {
        // nothing
    }
}
