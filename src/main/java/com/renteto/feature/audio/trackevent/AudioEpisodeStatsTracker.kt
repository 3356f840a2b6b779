/*
 * Measures how one episode loads and plays by listening to the shared player. It records the load
 * time, the length of each stretch of continuous playback, sampled positions, and the duration
 * once this episode's media item becomes current. The companion keeps a single tracker registered
 * as a listener: startTracking replaces it when a different episode starts and only updates the
 * reason when the same episode plays again. updatePlaybackStats closes the open playing stretch
 * and reopens it, so stats can be read during playback without counting any time twice.
 */
package com.renteto.feature.audio.trackevent

import app.work3.MainThreadHandler
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayer

internal class AudioEpisodeStatsTracker(private val trackingEpisode: News, startReason: String) :
    Player.Listener {
    var startReason: String = startReason
    internal val startTime: Long = System.currentTimeMillis()
    /**
     * Both timestamps are taken at construction; this one is the base for loadDuration.
     */
    private val loadingStartTime: Long = System.currentTimeMillis()
    /**
     * Holds the sentinel until loading first stops or playback first starts, whichever comes
     * first, and is set only once.
     */
    internal var loadDuration: Long = TIME_UNSET
    internal var isLoadingSuccess = false

    /**
     * One entry in ms per closed playing stretch, e.g. play 30 s, pause, play 20 s, pause gives
     * [30000, 20000].
     */
    internal val playbackTime: MutableList<Long> = ArrayList()
    internal val playbackPosition: MutableList<Long> = ArrayList()
    private var startPlayTime: Long = TIME_UNSET
    internal var episodeDuration: Long = TIME_UNSET

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Later loading toggles, such as rebuffering, leave loadDuration and isLoadingSuccess
        // unchanged.
        if (!isLoading && loadDuration == TIME_UNSET) {
            isLoadingSuccess = true
            loadDuration = System.currentTimeMillis() - loadingStartTime
        }
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            startPlayTime = System.currentTimeMillis()
            // If playing starts before any loading-stopped callback, the load time is measured up
            // to the start of play.
            if (loadDuration == TIME_UNSET) {
                isLoadingSuccess = true
                loadDuration = startPlayTime - loadingStartTime
            }
        } else if (startPlayTime > 0) {
            playbackTime.add(System.currentTimeMillis() - startPlayTime)
            startPlayTime = TIME_UNSET
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (mediaItem != null) {
            val news = AudioPodcastPlayer.getEpisode(mediaItem)
            // Transitions to other episodes are ignored, so episodeDuration keeps the value taken
            // for this episode.
            if (news?.equals(trackingEpisode) == true) {
                episodeDuration = AudioPodcastPlayer.getDuration()
            }
        }
    }

    /**
     * runCatching returns failures as Result.failure instead of throwing to the caller.
     */
    fun updatePlaybackStats(): Result<Unit> {
        return kotlin.runCatching {
            if (startPlayTime > 0) playbackTime.add(System.currentTimeMillis() - startPlayTime)
            // Sample the player position on the main thread.
            MainThreadHandler.postDelayed(0L, Runnable { recordPlaybackPosition(this) })
            // Restarting the stretch at now keeps the next close from recounting time already
            // added: started at 1000, update at 5000 adds 4000, pause at 7000 adds 2000.
            if (startPlayTime > 0) startPlayTime = System.currentTimeMillis()
        }
    }

    companion object {
        private const val TIME_UNSET = Long.MIN_VALUE
        private var instance: AudioEpisodeStatsTracker? = null

        fun startTracking(
            episode: News,
            reason: String = "other"
        ): AudioEpisodeStatsTracker {
            // Comparison uses News equality; the old listener is removed before the new one is
            // added, so only one tracker receives player callbacks.
            if (instance?.trackingEpisode != episode) {
                instance?.let {
                    AudioPodcastPlayer.player.removeListener(it)
                }
                instance = AudioEpisodeStatsTracker(episode, reason).also {
                    AudioPodcastPlayer.player.addListener(it)
                }
            } else {
                // Same episode: accumulated stats are kept and only the reason is replaced.
                instance?.run {
                    startReason = reason
                }
            }
            return instance!!
        }

        internal fun isValid(duration: Long): Boolean {
            // Any value other than the sentinel counts as set.
            return duration != TIME_UNSET
        }

        private fun recordPlaybackPosition(tracker: AudioEpisodeStatsTracker) {
            tracker.playbackPosition.add(AudioPodcastPlayer.getCurrentPosition())
        }
    }
}
