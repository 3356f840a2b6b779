/*
 * Builds one shared player on demand, with a disk cache and a media notification, and feeds it
 * episodes taken from AudioPodcastPlayList. Reading `player` creates and prepares the player on
 * first use and registers it with the listener delegate and the notification manager. `isActive`
 * and the nullable query methods report state without creating it. play, playNext, playPrev and
 * seekToNext pick an episode, convert its card to a MediaItem, record the item's episode in
 * mediaItemMap and set that item as the player's only one. The object observes the process
 * lifecycle, and on ON_DESTROY it tears down the player, the playlist and the cache.
 */
package com.renteto.feature.audio.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.feature.audio.data.card.AudioNativeCard
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate
import com.renteto.feature.audio.player.preload.AudioCacheController
import com.renteto.feature.audio.radio.MapRadio
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.map.ScatteredPoint
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AudioPodcastPlayer : LifecycleObserver {
    private var mediaSession: MediaSessionCompat? = null
    private var innerPlayer: Player? = null
    /**
     * Lets getEpisode map a MediaItem back to its episode; play clears it when switching episodes,
     * while the next, prev and seekToNext paths only add entries.
     */
    private val mediaItemMap = mutableMapOf<MediaItem, News>()
    /**
     * Lazy, so the notification channel and manager are built only when the first player is
     * created.
     */
    private val notificationManager by lazy {
        createNotificationManager()
    }

    init {
        // Registering here means release runs on the process ON_DESTROY event once this object has
        // first been touched.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun createMediaSourceFactory(): MediaSource.Factory {
        return DefaultMediaSourceFactory(
            CacheDataSource.Factory()
                .apply {
                    // The read side and the write sink use the same cache, so data written during
                    // playback can be read back later.
                    setCache(AudioCacheController.getCache())
                    setUpstreamDataSourceFactory(DefaultDataSource.Factory(ParticleApplication.instance))
                    setCacheWriteDataSinkFactory(CacheDataSink.Factory().apply {
                        setCache(AudioCacheController.getCache())
                        // 2 * 1024 * 1024 = 2 MiB, so cached data is split into fragments of at
                        // most that size.
                        setFragmentSize(2 * 1024 * 1024L)
                    })
                    // Errors are not ignored (no FLAG_IGNORE_CACHE_ON_ERROR), so a failed cache
                    // read surfaces to the player instead of being swallowed.
                    setFlags(0)
                },
            DefaultExtractorsFactory(),
        )
    }

    private fun createPlayer(): Player = ExoPlayer.Builder(ParticleApplication.instance)
        .apply {
            // SEEK_INCREMENT_MS is 15 * 1000 = 15000 ms, so a seek-back jumps 15 seconds.
            setSeekBackIncrementMs(SEEK_INCREMENT_MS)
            setMediaSourceFactory(createMediaSourceFactory())
        }
        .build()
        .apply {
            // innerPlayer is assigned inside apply, so later reads of `player` return this
            // instance rather than building another one.
            prepare()
            innerPlayer = this
            AudioPodcastListenerDelegate.setPlayer(this)
            // This is the first read of the lazy notificationManager, so the channel and
            // notification are created here.
            notificationManager.setPlayer(this)
        }

    private fun createNotificationManager(): PlayerNotificationManager {
        with(ParticleApplication.instance) {
            val adapter = AudioMediaDescriptionAdapter()
            // Notification channels exist from Android O on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel uses IMPORTANCE_LOW, so the notification posts without sound.
                val systemService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                systemService.createNotificationChannel(
                    NotificationChannel(
                        AUDIO_PODCAST_NOTIFICATION_CHANNEL_ID,
                        getString(2132017378),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
            return PlayerNotificationManager.Builder(
                this,
                AUDIO_PODCAST_NOTIFICATION_ID,
                AUDIO_PODCAST_NOTIFICATION_CHANNEL_ID,
            )
                .setMediaDescriptionAdapter(adapter)
                .setSmallIconResourceId(2131231569)
                .setPlayActionIconResourceId(2131231567)
                .setPauseActionIconResourceId(2131232119)
                .setStopActionIconResourceId(2131231668)
                .build().apply {
                // Only play, pause and stop icons are configured, so the next and previous buttons
                // are hidden.
                setUseNextAction(false)
                setUsePreviousAction(false)
            }
        }
    }

    fun addListener(listener: Player.Listener) {
        // Does nothing when no player exists yet, so listeners are attached only to a player that
        // has already been created.
        innerPlayer?.addListener(listener)
    }

    fun getCurrentPosition(): Long {
        return innerPlayer?.currentPosition ?: 0L
    }

    fun getDuration(): Long {
        // C.TIME_UNSET is the player's marker for an unknown duration.
        // In that case the card's stored length is used, and 0 is returned when neither source is
        // available.
        return if (isActive && player.duration != C.TIME_UNSET) {
            player.duration
        } else if (AudioPodcastPlayList.currentEpisode?.card is AudioNativeCard) {
            (AudioPodcastPlayList.currentEpisode?.card as AudioNativeCard).length
        } else {
            0L
        }
    }

    fun getEpisode(mediaItem: MediaItem): News? {
        return mediaItemMap[mediaItem]
    }

    fun getPlayWhenReady(): Boolean {
        return innerPlayer?.playWhenReady ?: false
    }

    internal val player: Player
        get() = innerPlayer ?: createPlayer()

    val isActive: Boolean
        get() = innerPlayer != null

    fun isLoading(): Boolean {
        return innerPlayer?.isLoading ?: false
    }

    fun isPlaying(): Boolean {
        return innerPlayer?.isPlaying ?: false
    }

    fun pause(action: String? = null) {
        // The end is reported only while audio is actually playing, so pausing an already paused
        // player records nothing.
        if (isPlaying()) {
            AudioPodcastEventTracker.reportAudioEnd(action)
        }
        innerPlayer?.pause()
    }


    fun play(episode: News? = null, action: String? = null) {

        // Runs before the emptiness and current-episode checks, so those checks see any change it
        // makes to the playlist.
        episode?.let { AudioPodcastPlayList.swapContentTypeIfNeed(it) }
        if (AudioPodcastPlayList.isEmpty()) {
            return
        }
        if (!AudioPodcastPlayList.isCurrentEpisode(episode)) {
            mediaItemMap.clear()
            val selfIndex =
                AudioPodcastPlayList.indexOfFirst { it.docid == episode?.docid }.takeIf {
                    it >= 0
                } ?: 0
            AudioPodcastPlayList[selfIndex].toMediaItem()?.let {
                mediaItemMap[it] = episode!!
                player.setMediaItem(it)
            }
        }

        (episode ?: AudioPodcastPlayList.currentEpisode)?.let { news ->
            action?.let { AudioPodcastEventTracker.playReason = it }

        }

        // Runs even when the episode is already current, so calling play on it resumes playback.
        player.play()

    }

    fun playNext(contentType: News.ContentType) {
        // With a non-empty list the content type is swapped only when the current episode's type
        // differs; with an empty list it is always swapped.
        if (AudioPodcastPlayList.isNotEmpty()) {
            if (AudioPodcastPlayList.currentEpisode?.contentType != contentType) {
                AudioPodcastPlayList.swapContentTypeIfNeed(contentType)
            }
        } else {
            AudioPodcastPlayList.swapContentTypeIfNeed(contentType)
        }

        val nextEpisode = AudioPodcastPlayList.getNextEpisode()
        val mediaItem = nextEpisode?.toMediaItem()
        if (nextEpisode != null && mediaItem != null) {
            mediaItemMap[mediaItem] = AudioPodcastPlayList.getNextEpisode()!!
            player.setMediaItem(mediaItem)
            play(action = "click_next")
            return
        }
        // If there is no next episode, or its card yields no MediaItem, playback falls back to the
        // first playlist entry.
        play(AudioPodcastPlayList.firstOrNull(), "click_next")
    }

    fun playPrev(contentType: News.ContentType) {
        if (AudioPodcastPlayList.isNotEmpty()) {
            if (AudioPodcastPlayList.currentEpisode?.contentType != contentType) {
                AudioPodcastPlayList.swapContentTypeIfNeed(contentType)
            }
        } else {
            AudioPodcastPlayList.swapContentTypeIfNeed(contentType)
        }
        // Mirrors playNext, using the previous episode and the "click_prev" action.
        val nextEpisode = AudioPodcastPlayList.getPrevEpisode()
        val mediaItem = nextEpisode?.toMediaItem()
        if (nextEpisode != null && mediaItem != null) {
            mediaItemMap[mediaItem] = AudioPodcastPlayList.getPrevEpisode()!!
            player.setMediaItem(mediaItem)
            play(action = "click_prev")
            return
        }
        play(AudioPodcastPlayList.firstOrNull(), "click_prev")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        AudioPodcastListenerDelegate.setPlayer(null)
        AudioPodcastPlayList.clear()
        AudioPodcastPlayList.currentEpisode = null
        innerPlayer?.release()
        innerPlayer = null
        mediaSession?.release()
        mediaSession = null
        CoroutineScope(Dispatchers.IO).launch {
            AudioCacheController.release()
        }
    }

    fun removeListener(listener: Player.Listener) {
        innerPlayer?.removeListener(listener)
    }

    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    /**
     * Unlike playNext this never calls play, so whether the new item starts depends on the
     * player's current play-when-ready state.
     */
    fun seekToNext() {
        val nextEpisode = AudioPodcastPlayList.getNextEpisode()
        val mediaItem = nextEpisode?.toMediaItem()
        if (nextEpisode != null && mediaItem != null) {
            mediaItemMap[mediaItem] = AudioPodcastPlayList.getNextEpisode()!!
            player.setMediaItem(mediaItem)
            AudioPodcastEventTracker.playReason = "autoplay"
            return
        }
        play(AudioPodcastPlayList.firstOrNull(), "autoplay")
    }

    fun togglePlay(episode: News? = null, action: String? = null) {
        // Pauses only when playing the requested episode; otherwise reports the end of any playing
        // audio and switches via play.
        if (player.isPlaying && AudioPodcastPlayList.isCurrentEpisode(episode)) {
            player.pause()
            AudioPodcastEventTracker.reportAudioEnd(action)
        } else {
            if (player.isPlaying) {
                AudioPodcastEventTracker.reportAudioEnd(action)
            } else if (AudioPodcastPlayList.size == 1 && getCurrentPosition() >= getDuration()) {
                player.seekTo(0L)
            }
            play(episode, action)
        }
    }

    /**
     * Only these three card types produce a MediaItem; any other card gives null, and callers
     * treat that as nothing to play.
     */
    private fun News.toMediaItem(): MediaItem? {
        return when (val card = card) {
            is AudioNativeCard -> MediaItem.fromUri(card.audio)
            is MapRadio -> MediaItem.fromUri(card.radioLink)
            is ScatteredPoint -> MediaItem.fromUri(card.audio)
            else -> null
        }
    }

    private const val SEEK_INCREMENT_MS = 15 * 1000L
    private const val AUDIO_PODCAST_NOTIFICATION_CHANNEL_ID = "nb_audio_podcast"
    private const val AUDIO_PODCAST_NOTIFICATION_ID = 5413123

}
