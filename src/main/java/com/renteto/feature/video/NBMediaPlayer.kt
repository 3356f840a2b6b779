/*
 * Wraps an ExoPlayer behind the AbsMediaPlayer API: control calls are forwarded to the player, and
 * player callbacks become calls on playerView. The nullable mExoPlayer is the shared state, so
 * each forwarding method does nothing or returns a fallback while it is null. The first
 * SurfaceTexture from the view calls prepare(), which releases any earlier player and runs
 * buildPlayer on the main thread. buildPlayer wires cache-backed data sources, an optional SubRip
 * subtitle, an optional IMA ad tag and three listeners, then starts playback and restores saved
 * progress. release() clears the references at once and frees the old player on the main thread.
 */
package com.renteto.feature.video

import androidx.media3.common.text.CueGroup
import androidx.media3.common.text.Cue
import androidx.media3.common.DeviceInfo
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import app.ads.AdUtils
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.MediaItem
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.ima.ImaAdsLoader
import com.renteto.R
import com.renteto.data.DramaMetadata
import com.renteto.data.card.AdListCard
import com.renteto.feature.video.cache.VideoCacheManager
import com.renteto.feature.video.stream.VideoHttpDataSourceUtil
import java.util.Collections
import app.util.PreferenceStore
import app.telemetry.EventLogger
import app.work3.MainThreadHandler

/**
 * handleAudioFocus goes straight to setAudioAttributes in buildPlayer; dramaMetaData is read only
 * for its subtitle URL, and null means no subtitle track.
 */
class NBMediaPlayer(
    playerView: AbsPlayerView,
    private val handleAudioFocus: Boolean = true, // true默认自动处理音频焦点, false手动处理音频焦点
    private val dramaMetaData: DramaMetadata? = null,
) : AbsMediaPlayer(playerView) {

    private val TAG = "NBMedia"
    /**
     * Null until buildPlayer assigns it and again right after release(); in that window the
     * getters below return 0, 1 or false.
     */
    private var mExoPlayer: ExoPlayer? = null
    /**
     * Set only when buildPlayer decides to play an ad; releasePlayer detaches it from the player
     * before releasing it.
     */
    private var mAdsLoader: ImaAdsLoader? = null

    /**
     * The first texture the view delivered, kept for this wrapper's life and handed back to the
     * TextureView when a later texture arrives.
     */
    private var mSurfaceView: SurfaceTexture? = null
    private var mVideoSurface: Surface? = null

    private val mListener = PlayerEventListener()
    /**
     * Used to drop repeated seeks; because it starts at 0, seekTo(0) is skipped until another
     * position has been sought.
     */
    private var previousSeek: Long = 0 //当前 seek 的时间ms
    /**
     * True only when the video ad config parses into a card and more whole seconds have passed
     * since the last ad start than card.interval. With nothing stored, the default 0 makes the gap
     * the full epoch time. Integer division truncates: 60,999 ms gives 60, which does not exceed
     * an interval of 60.
     */
    private fun shouldPlayVideoAd(): Boolean {
        val cardStr = AdUtils.getAdConfig(AdUtils.AdType.VIDEO)
        val card = AdListCard.fromJSON(cardStr)
        return card != null && (System.currentTimeMillis() - PreferenceStore.getLong(0, "ad_video_last_play_time")) / 1000 > card.interval
    }

    override fun decreaseVolume() {
        mExoPlayer?.decreaseDeviceVolume()
    }

    /**
     * Unlike seekTo, this repeats a seek to the same target and leaves previousSeek as it is. With
     * 30,000 ms buffered, a target of 45,000 shows the preparing state first and 10,000 does not.
     */
    override fun forceSeekTo(time: Long) {
        mExoPlayer?.apply {
            if (time >= bufferedPosition) {
                playerView.onStatePreparingPlaying()
            }
            seekTo(time)
            playerView.seekToInAdvance = time
        }
    }

    override fun getCurrentBufferedPercentage(): Int {
        return mExoPlayer?.bufferedPercentage ?: 0
    }

    override fun getCurrentPosition(): Long {
        return mExoPlayer?.currentPosition ?: 0
    }

    /**
     * ExoPlayer reports C.TIME_UNSET while the duration is unknown, and that value passes through
     * unchanged.
     */
    override fun getDuration(): Long {
        return mExoPlayer?.duration ?: 0
    }

    fun getMExoPlayer(): ExoPlayer? {
        return mExoPlayer
    }

    override fun getMaxVolume(): Int {
        return mExoPlayer?.deviceInfo?.maxVolume ?: 0
    }

    /**
     * 1 is Player.STATE_IDLE, so a missing player reads as idle.
     */
    override fun getPlaybackState(): Int {
        return mExoPlayer?.playbackState ?: 1
    }

    override val volume: Int
        get() = mExoPlayer?.deviceVolume ?: 0

    override fun increaseVolume() {
        mExoPlayer?.increaseDeviceVolume()
    }

    /**
     * Reads the player volume that setMuted sets, not the device volume. Without a player the let
     * yields null, and null == 0f is false, so it reports unmuted.
     */
    override fun isMuted(): Boolean {
        return mExoPlayer?.let {
            it.volume
        } == 0f
    }

    override fun isPlaying(): Boolean {
        return mExoPlayer?.isPlaying ?: false
    }

    override fun isPlayingAd(): Boolean {
        return mExoPlayer?.isPlayingAd ?: false
    }

    /**
     * The first texture is stored and starts preparation. When the TextureView later creates a new
     * texture, the stored one is given back to the view instead of rebuilding the player.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (mSurfaceView == null) {
            mSurfaceView = surface
            prepare()
        } else {
            playerView.textureView?.surfaceTexture = mSurfaceView!!
        }
    }

    /**
     * Returning false stops TextureView from releasing the texture, which keeps mSurfaceView valid
     * for the hand-back above.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Clearing playWhenReady pauses and keeps buffered data; start() sets it again, and playback
     * resumes once the player is ready.
     */
    override fun pause() {
        mExoPlayer?.playWhenReady = false
    }

    /**
     * The context is read before release() runs, and the old player is detached before a new one
     * is built. If the build is posted, mExoPlayer stays null until it runs, so calls made before
     * then do nothing.
     */
    override fun prepare() {
        val context = playerView.getContext()
        release()
        val runnable = Runnable {
            NBMediaPlayer.buildPlayer(context, this)
        }
        // build the player right away on the main thread, otherwise post it there
        if (MainThreadHandler.isMainThread()) {
            runnable.run()
        } else {
            MainThreadHandler.postDelayed(0, runnable)
        }
    }

    override fun release() {
        mExoPlayer?.apply {
            // The old player reference is cleared immediately while its release runs on the
            // main thread, so a prepare() that follows never sees the stale instance.
            val surface = mVideoSurface
            // The Surface is copied to a local before the field is cleared, so the posted runnable
            // frees this player's surface even if a new build has stored another.
            mVideoSurface = null
            val releaseRunnable = Runnable {
                // Inside apply, this is the ExoPlayer and this@NBMediaPlayer is the wrapper; the
                // player is released before its surface.
                NBMediaPlayer.releasePlayer(this@NBMediaPlayer, this)
                surface?.release()
            }
            if (MainThreadHandler.isMainThread()) {
                releaseRunnable.run()
            } else {
                MainThreadHandler.postDelayed(0, releaseRunnable)
            }
            mExoPlayer = null
        }
    }

    /**
     * Calling seekTo(5000) twice seeks only once; forceSeekTo repeats a seek.
     */
    override fun seekTo(time: Long) {
        mExoPlayer?.apply {
            if (time != previousSeek) {
                if (time >= bufferedPosition) {
                    playerView.onStatePreparingPlaying()
                }
                seekTo(time)
                previousSeek = time
                playerView.seekToInAdvance = time
            }
        }
    }

    /**
     * Only swaps the reference; the player held before is neither released nor detached from
     * mListener.
     */
    fun setMExoPlayer(player: ExoPlayer?) {
        mExoPlayer = player
    }

    override fun setMuted(muted: Boolean) {
        mExoPlayer?.volume = if (muted) 0f else 1f
    }

    /**
     * Pitch stays at 1, so speed changes do not shift audio pitch; PlaybackParameters rejects a
     * speed of 0 or below.
     */
    override fun setSpeed(speed: Float) {
        val playbackParameters = PlaybackParameters(speed, 1f)
        mExoPlayer?.playbackParameters = playbackParameters
    }

    override fun setSurface(surface: Surface?) {
        mExoPlayer?.setVideoSurface(surface)
    }

    override fun setVolume(volume: Int) {
        mExoPlayer?.setDeviceVolume(volume, 0)
    }

    override fun start() {
        mExoPlayer?.playWhenReady = true
    }

    /**
     * An inner class so it can reach this wrapper's playerView; the single mListener instance is
     * added to every player that buildPlayer creates.
     */
    inner class PlayerEventListener : Player.Listener {
        /**
         * Subtitle cues are drawn by SubtitleCueListener, which buildPlayer adds separately.
         */
        override fun onCues(p0: CueGroup) {

        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            playerView.onDeviceVolumeChanged(volume, muted)
        }

        override fun onEvents(player: Player, events: Player.Events) {
            // refresh the progress whenever one of these playback events occurred
            if (events.containsAny(4, 5, 7, 11, 0)) {
                playerView.updateProgress()
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        }

        override fun onPlaybackStateChanged(state: Int) {
        }

        /**
         * Reports the exception and the current URL, or an empty string without a data source,
         * then posts onError with fixed codes 1000, 1000 and the library's error code name.
         */
        override fun onPlayerError(error: PlaybackException) {
            EventLogger.reportError(error)
            EventLogger.logMessage(
                playerView.mDataSource?.getCurrentUrl()?.toString() ?: ""
            )
            MainThreadHandler.postDelayed(0) {
                playerView.onError(1000, 1000, error.errorCodeName)
            }
        }

        /**
         * Posted to the main thread. Buffering shows the preparing state, and ready shows playing
         * only when playWhenReady is true, so a paused ready player changes nothing. Ended calls
         * onCompletion; idle is ignored. With REPEAT_MODE_ONE the player loops instead of ending.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            MainThreadHandler.postDelayed(0) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> { //buffering
                        playerView.onStatePreparingPlaying()
                    }
                    Player.STATE_READY -> { //ready
                        if (playWhenReady) {
                            playerView.onStatePlaying()
                        }
                    }
                    Player.STATE_ENDED -> { //end
                        playerView.onCompletion()
                    }
                }
            }
        }

        override fun onRenderedFirstFrame() {

        }

        /**
         * Scaling by the pixel aspect ratio reports the display width: 1440 at ratio 1.5 becomes
         * 2160, and toInt drops any fraction.
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            MainThreadHandler.postDelayed(0) {
                playerView.onVideoSizeChanged(
                    (videoSize.width * videoSize.pixelWidthHeightRatio).toInt(),
                    videoSize.height,
                )
            }
        }

        /**
         * These empty bodies behave like the interface's no-op defaults; adding a body is all it
         * takes to react to that event.
         */
        override fun onAvailableCommandsChanged(p0: Player.Commands) {
        }

        override fun onAudioAttributesChanged(p0: AudioAttributes) {
        }

        override fun onAudioSessionIdChanged(p0: Int) {
        }

        override fun onDeviceInfoChanged(p0: DeviceInfo) {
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

        override fun onPlaybackSuppressionReasonChanged(p0: Int) {
        }

        override fun onPlayerErrorChanged(p0: PlaybackException?) {
        }

        override fun onPlaylistMetadataChanged(p0: MediaMetadata) {
        }

        override fun onPositionDiscontinuity(p0: Player.PositionInfo, p1: Player.PositionInfo, p2: Int) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(p0: Int) {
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

        override fun onVolumeChanged(volume: Float) {
            playerView.onVolumeChanged(volume)
        }


        @Deprecated("Deprecated in Java")
        override fun onCues(p0: MutableList<Cue>) {
        }

    }


    companion object {


        /**
         * When no ad was set up the loader is null, and only the player is released.
         */
        private fun releasePlayer(playerWrapper: NBMediaPlayer, player: ExoPlayer) {
            playerWrapper.mAdsLoader.apply {
                this?.setPlayer(null)
            }
            playerWrapper.mAdsLoader?.release()
            player.release()
        }

        /**
         * Builds the player, then the media item, data sources and ad setup. Only after that does
         * it add listeners, set the source, prepare and start, so the ads loader has the player
         * before prepare().
         */
        private fun buildPlayer(context: Context, nbMediaPlayer: NBMediaPlayer) {
            // Holds an AdaptiveTrackSelection factory, which lets the selector switch between
            // variants.
            val bandwidthMeter = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(context, bandwidthMeter)
            val loadControl = NBLoadControl.newInstance()
            // Holds a DefaultBandwidthMeter, passed to setBandwidthMeter below.
            val drmSessionManager = DefaultBandwidthMeter.Builder(context).build()
            val renderersFactory = NBRenderersFactory.getRenderersFactory(context)
            nbMediaPlayer.mExoPlayer = ExoPlayer.Builder(context, renderersFactory).apply {
                setTrackSelector(trackSelector)
                setLoadControl(loadControl)
                setBandwidthMeter(drmSessionManager)
                val audioAttributes = AudioAttributes.DEFAULT
                setAudioAttributes(audioAttributes, nbMediaPlayer.handleAudioFocus) // audio focus is handled by the player only when handleAudioFocus is true
            }.build()
            val utils = VideoHttpDataSourceUtil
            val userAgent = Util.getUserAgent(context, context.resources.getString(R.string.app_name))
            val videoHttpDataSourceFactory = utils.getHttpDataSourceFactoryForCacheDataSource(userAgent)
            // DefaultDataSource wraps the HTTP factory so that non-HTTP URIs also open; this
            // factory becomes the cache-read source below.
            val upstreamDataSourceFactory = DefaultDataSource.Factory(context, videoHttpDataSourceFactory)
            val uri = nbMediaPlayer.playerView.mDataSource?.getCurrentUrl()?.toString().orEmpty()
            val ytVideoUri = MediaItem.Builder().setUri(Uri.parse(uri))
            // Attached only when metadata exists and its URL is non-empty, as a sideloaded English
            // SubRip track that is selected by default.
            if (!nbMediaPlayer.dramaMetaData?.subtitle_config_url.isNullOrEmpty()) {
                val subTitleUri = Uri.parse(nbMediaPlayer.dramaMetaData?.subtitle_config_url)
                val subtitle = MediaItem.SubtitleConfiguration.Builder(subTitleUri)
                    .setMimeType("application/x-subrip")
                    .setLanguage("en")
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT) // selected by default
                    .build()
                ytVideoUri.setSubtitleConfigurations(listOf(subtitle))
            }

            val simpleCache = VideoCacheManager.getSimpleCache()
            val playerDataSourceFactory = utils.getHttpDataSourceFactoryForPlayer()
            // Reads come from the shared cache, misses go to playerDataSourceFactory, and fetched
            // data is written back through the sink.
            val cacheDataSourceFactory = CacheDataSource.Factory().apply {
                setCache(simpleCache)
                setCacheReadDataSourceFactory(upstreamDataSourceFactory)
                // After a cache error, the rest of that request skips the cache and reads from
                // upstream.
                setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                setUpstreamDataSourceFactory(playerDataSourceFactory)
                // write sink into the shared cache
                setCacheWriteDataSinkFactory(CacheDataSink.Factory().apply {
                    setCache(simpleCache)
                    // Cache files hold at most 10 × 1024 × 1024 bytes each.
                    setFragmentSize(10485760L)
                })
            }
            val videoMediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)

            // Only the first tag of the first ad counts. A missing card, empty ad list or empty
            // tag list leaves this empty, which means no ad.
            var videoAdTagUri = ""
            val card = AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdType.VIDEO))
            if (card != null) {
                val ads = card.ads
                if (ads != null && ads.size > 0) {
                    val adTagUris = card.ads[0].videoAdTagUris
                    if (adTagUris != null && adTagUris.isNotEmpty()) {
                        videoAdTagUri = adTagUris[0]
                    }
                }
            }
            val needPlayAd = videoAdTagUri.isNotEmpty() && nbMediaPlayer.shouldPlayVideoAd()
            if (needPlayAd) {
                Uri.parse(videoAdTagUri).run {
                    ytVideoUri.setAdsConfiguration(this?.let { MediaItem.AdsConfiguration.Builder(it).build() })
                }
                val adEventListener = NBAdEventListener(nbMediaPlayer)
                // Built with the application context; an ad group whose preload runs past 10,000
                // ms is skipped.
                nbMediaPlayer.mAdsLoader = ImaAdsLoader.Builder(context.applicationContext.applicationContext)
                    .setAdPreloadTimeoutMs(10000)
                    .setAdEventListener(adEventListener)
                    .build()

                // The loader must know the player before the player is prepared further down.
                nbMediaPlayer.mAdsLoader?.setPlayer(nbMediaPlayer.mExoPlayer)

                // The lambdas hand over the loader and the view's ad overlay when the ad media
                // source asks for them.
                videoMediaSourceFactory.setLocalAdInsertionComponents(
                    { nbMediaPlayer.mAdsLoader },
                    { nbMediaPlayer.playerView.adOverLay },
                )
            }

            nbMediaPlayer.mExoPlayer?.apply {
                // Each built player gets mListener, a new PlayerAnalyticsListener and a new
                // SubtitleCueListener.
                addListener(nbMediaPlayer.mListener)
                // 1 repeats the current item, 0 turns repeating off
                if (nbMediaPlayer.playerView.mDataSource?.getLooping() == true) {
                    repeatMode = Player.REPEAT_MODE_ONE
                } else {
                    repeatMode = Player.REPEAT_MODE_OFF
                }

                addAnalyticsListener(PlayerAnalyticsListener(nbMediaPlayer))
                val mediaSource = videoMediaSourceFactory.createMediaSource(ytVideoUri.build())
                // replace the playlist with this single source and reset the position
                setMediaSources(Collections.singletonList(mediaSource), true)

                // Inside apply this is ExoPlayer.prepare(), not the wrapper's prepare(), so
                // nothing is released or rebuilt.
                prepare()

                playWhenReady = true
                // A Surface is made only if the view already has a texture; it is kept in
                // mVideoSurface so release() can free it.
                nbMediaPlayer.playerView.textureView?.surfaceTexture?.let {
                    val surface = Surface(it)
                    nbMediaPlayer.mVideoSurface = surface
                    setVideoSurface(surface)
                }
                // restore last play progress
                val lastSeekProgress =
                    VideoUtils.getSavedProgress(context, nbMediaPlayer.playerView.mDataSource?.getCurrentUrl())
                // 0 means no saved progress, so playback starts at the beginning. This is
                // ExoPlayer's seekTo, so previousSeek and seekToInAdvance stay unchanged.
                if (lastSeekProgress != 0L) {
                    seekTo(lastSeekProgress)
                }

                addListener(SubtitleCueListener(nbMediaPlayer))
            }
        }
    }
}
