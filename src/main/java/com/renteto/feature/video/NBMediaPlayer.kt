package com.renteto.feature.video

import app.ads.AdUtils
import app.focus.AssetReader
import K3.B_2
import K3.C_2
import K3.G_2
import K3.H_2
import K3.I_2
import K3.O_2
import K3.S_2
import K3.T_2
import K3.X_2
import K3.y_2
import N3.L_2
import T3.F_2
import T3.l_2
import T3.n_2
import T3.o_2
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.renteto.R
import com.renteto.data.DramaMetadata
import com.renteto.data.card.AdListCard
import com.renteto.feature.video.cache.VideoCacheManager
import com.renteto.feature.video.stream.VideoHttpDataSourceUtil
import j4.f_2
import java.util.Collections
import app.util.PreferenceStore
import report.VideoErrorReporter
import app.work3.MainThreadHandler

class NBMediaPlayer(
    playerView: AbsPlayerView,
    private val handleAudioFocus: Boolean = true, // true默认自动处理音频焦点, false手动处理音频焦点
    private val dramaMetaData: DramaMetadata? = null,
) : AbsMediaPlayer(playerView) {

    private val TAG = "NBMedia"
    private var mExoPlayer: l_2? = null
    private var mAdsLoader: Z3.b_2? = null

    private var mSurfaceView: SurfaceTexture? = null

    private val mListener = PlayerEventListener()
    private var previousSeek: Long = 0 //当前 seek 的时间ms
    private fun shouldPlayVideoAd(): Boolean {
        val cardStr = AdUtils.getAdConfig(AdUtils.AdType.VIDEO)
        val card = AdListCard.fromJSON(cardStr)
        // Plays an ad only when an ad card parses and more than card.interval seconds have passed
        // since the last ad start; with no stored time the preference default is 0, so the first
        // check nearly always passes.
        return card != null && (System.currentTimeMillis() - PreferenceStore.getLong(0, "ad_video_last_play_time")) / 1000 > card.interval
    }

    override fun decreaseVolume() {
        (mExoPlayer as F_2?)?.apply {
            r1()
        }
    }

    override fun forceSeekTo(time: Long) {
        (mExoPlayer as F_2?)?.apply {
            if (time >= E0()) {
                playerView.onStatePreparingPlaying()
            }
            // Unlike seekTo, this seek runs even when the time equals the last requested seek.
            P0(5, time)
            playerView.setSeekToInAdvance(time)
        }
    }

    override fun getCurrentBufferedPercentage(): Int {
        return (mExoPlayer as K3.f_2?)?.X() ?: 0
    }

    override fun getCurrentPosition(): Long {
        return mExoPlayer?.currentPosition ?: 0
    }

    override fun getDuration(): Long {
        return mExoPlayer?.duration ?: 0
    }

    fun getMExoPlayer(): l_2? {
        return mExoPlayer
    }

    override fun getMaxVolume(): Int {
        (mExoPlayer as F_2?)?.apply {
            r1()
            return f0?.c ?: 0
        }
        return 0
    }

    override fun getPlaybackState(): Int {
        // Falls back to 1 when there is no player.
        return (mExoPlayer as F_2?)?.c() ?: 1
    }

    override fun getVolume(): Int {
        (mExoPlayer as F_2?)?.apply {
            r1()
        }
        return 0
    }

    override fun increaseVolume() {
        (mExoPlayer as F_2?)?.apply {
            r1()
        }
    }

    override fun isMuted(): Boolean {
        return (mExoPlayer as F_2?)?.let {
            it.r1()
            // Reports muted only when the volume is exactly 0f; with no player the null result
            // never equals 0f, so this returns false.
            it.Z
        } == 0f
    }

    override fun isPlaying(): Boolean {
        return mExoPlayer?.isPlaying ?: false
    }

    override fun isPlayingAd(): Boolean {
        // An ad counts as playing only when both checks pass; with no player the result is false.
        return (mExoPlayer as F_2?)?.let { it.h() && it.y() } ?: false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The first available texture triggers prepare(); later callbacks reattach the saved
        // texture to the view, so the player keeps rendering into the same surface across view
        // re-creation.
        if (mSurfaceView == null) {
            mSurfaceView = surface
            prepare()
        } else {
            playerView.getTextureView()?.surfaceTexture = mSurfaceView!!
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false keeps the texture alive after the view detaches, which lets it be
        // reattached when the view comes back.
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun pause() {
        (mExoPlayer as F_2?)?.apply {
            l0(false)
        }
    }

    override fun prepare() {
        val context = playerView.getContext()
        // Any previous player is released first so that at most one player instance is owned by
        // this wrapper at a time.
        release()
        val runnable = Runnable {
            NBMediaPlayer.buildPlayer(context, this)
        }
        // build the player right away on the main thread, otherwise post it there
        if (AssetReader.isMainThread()) {
            runnable.run()
        } else {
            MainThreadHandler.postDelayed(0, runnable)
        }
    }

    override fun release() {
        mExoPlayer?.apply {
            // The old player reference is cleared immediately while its release is posted to the
            // main thread, so a prepare() that follows never sees the stale instance.
            MainThreadHandler.postDelayed(0) {
                NBMediaPlayer.releasePlayer(this@NBMediaPlayer, this)
            }
            mExoPlayer = null
        }
    }

    override fun seekTo(time: Long) {
        (mExoPlayer as F_2?)?.apply {
            // A seek to the same time as the previous seek is skipped; forceSeekTo bypasses this
            // check and also leaves previousSeek unchanged.
            if (time != previousSeek) {
                // A target at or past the buffered position has to load first, so the view is
                // switched to its preparing state.
                if (time >= E0()) {
                    playerView.onStatePreparingPlaying()
                }
                P0(5, time)
                previousSeek = time
                playerView.setSeekToInAdvance(time)
            }
        }
    }

    fun setMExoPlayer(player: l_2?) {
        mExoPlayer = player
    }

    override fun setMuted(muted: Boolean) {
        (mExoPlayer as F_2?)?.apply {
            setVolume(if (muted) 0f else 1f)
        }
    }

    override fun setSpeed(speed: Float) {
        // Only the speed changes; the second argument stays at 1f.
        val playbackParameters = H_2(speed, 1f)
        (mExoPlayer as F_2?)?.apply {
            O(playbackParameters)
        }
    }

    override fun setSurface(surface: Surface?) {
        (mExoPlayer as F_2?)?.apply {
            T(surface)
        }
    }

    override fun setVolume(volume: Int) {
        (mExoPlayer as F_2?)?.apply {
            r1()
        }
    }

    override fun start() {
        (mExoPlayer as F_2?)?.apply {
            l0(true)
        }
    }

    inner class PlayerEventListener : I_2.c_2 {
        override fun onCues(p0: M3.b_2) {

        }

        fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            playerView.onDeviceVolumeChanged(volume, muted)
        }

        override fun onEvents(player: I_2, events: I_2.b_2) {
            // refresh the progress whenever one of these playback events occurred
            if (events.a.a(4, 5, 7, 11, 0)) {
                playerView.updateProgress()
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: H_2) {
        }

        override fun onPlaybackStateChanged(state: Int) {
        }

        override fun onPlayerError(error: G_2) {
            VideoErrorReporter.instance.reportError(error)
            VideoErrorReporter.instance.logMessage(
                playerView.getMDataSource()?.getCurrentUrl()?.toString() ?: ""
            )
            // The error is reported right away, while the view callback is posted to the main
            // thread with fixed codes 1000/1000.
            MainThreadHandler.postDelayed(0) {
                playerView.onError(1000, 1000, error.c())
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The callbacks run on the main thread; a ready state only counts as playing when
            // playWhenReady is true, and all other states are ignored.
            MainThreadHandler.postDelayed(0) {
                when (playbackState) {
                    2 -> { //buffering
                        playerView.onStatePreparingPlaying()
                    }
                    3 -> { //ready
                        if (playWhenReady) {
                            playerView.onStatePlaying()
                        }
                    }
                    4 -> { //end
                        playerView.onCompletion()
                    }
                }
            }
        }

        override fun onRenderedFirstFrame() {

        }

        override fun onVideoSizeChanged(videoSize: X_2) {
            MainThreadHandler.postDelayed(0) {
                // The width is scaled by the pixel ratio, so for example 640 × 1.5 gives a
                // displayed width of 960.
                playerView.onVideoSizeChanged(
                    (videoSize.b * videoSize.e).toInt(),
                    videoSize.c,
                )
            }
        }

        override fun onAvailableCommandsChanged(p0: I_2.a_2) {
        }

        override fun onAudioAttributesChanged(p0: K3.c_2) {
        }

        fun onAudioSessionIdChanged(p0: Int) {
        }

        fun onDeviceInfoChanged(p0: K3.n_2) {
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

        override fun onPlaybackSuppressionReasonChanged(p0: Int) {
        }

        override fun onPlayerErrorChanged(p0: G_2?) {
        }

        override fun onPlaylistMetadataChanged(p0: B_2) {
        }

        override fun onPositionDiscontinuity(p0: I_2.d_2, p1: I_2.d_2, p2: Int) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(p0: Int) {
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

        override fun onVolumeChanged(p0: Float) {
            playerView.onVolumeChanged(p0)
        }


        @Deprecated("Deprecated in Java")
        override fun onCues(p0: MutableList<M3.a_2>) {
        }

    }


    companion object {


        private fun releasePlayer(playerWrapper: NBMediaPlayer, player: l_2) {
            // The ads loader is detached from the player before both are released.
            playerWrapper.mAdsLoader.apply {
                this?.h(null)
            }
            playerWrapper.mAdsLoader?.release()
            player.release()
        }

        private fun buildPlayer(context: Context, nbMediaPlayer: NBMediaPlayer) {
            val bandwidthMeter = i4.a_2.b_2()
            val trackSelector = i4.h_2(context, bandwidthMeter)
            val loadControl = NBLoadControl.newInstance()
            val drmSessionManager = f_2.a_2(context).build()
            val renderersFactory = NBRenderersFactory.getRenderersFactory(context)
            val mediaSourceFactory = n_2(renderersFactory)
            val secondMediaSourceFactory = o_2(context)
            nbMediaPlayer.mExoPlayer = l_2.b_2(context, mediaSourceFactory, secondMediaSourceFactory).apply {
                setTrackSelector(trackSelector)
                setLoadControl(loadControl)
                setBandwidthMeter(drmSessionManager)
                val audioAttributes = K3.c_2.h
                // Passing false here leaves audio focus handling to the caller.
                setAudioAttributes(audioAttributes, nbMediaPlayer.handleAudioFocus) // audio focus is handled by the player only when handleAudioFocus is true
            }.a()
            val utils = VideoHttpDataSourceUtil
            val userAgent = L_2.G(context, context.resources.getString(R.string.app_name))
            val videoHttpDataSourceFactory = utils.getHttpDataSourceFactoryForCacheDataSource(userAgent)
            val upstreamDataSourceFactory = Q3.n_2.a_2(context, videoHttpDataSourceFactory)
            // A missing URL becomes an empty string rather than null.
            val uri = nbMediaPlayer.playerView.getMDataSource()?.getCurrentUrl()?.toString().orEmpty()
            val ytVideoUri = y_2.b_2().setUri(Uri.parse(uri))
            // A subtitle track is attached only when a subtitle config URL is present.
            if (!nbMediaPlayer.dramaMetaData?.subtitle_config_url.isNullOrEmpty()) {
                val subTitleUri = Uri.parse(nbMediaPlayer.dramaMetaData?.subtitle_config_url)
                val subtitle = y_2.j_2.a_2(subTitleUri)
                    .setMimeType("application/x-subrip")
                    .setLanguage("en")
                    .setSelectionFlags(1) // selected by default
                    .build()
                ytVideoUri.setSubtitleConfigurations(listOf(subtitle))
            }

            val simpleCache = VideoCacheManager.getSimpleCache()
            val playerDataSourceFactory = utils.getHttpDataSourceFactoryForPlayer()
            val cacheDataSourceFactory = R3.c_2.a_2().apply {
                a = simpleCache
                b = upstreamDataSourceFactory
                // The cache is shared, and each cache write is capped at 10485760 bytes (10 MiB)
                // per fragment.
                f = 2
                e = playerDataSourceFactory
                // write sink into the shared cache
                c = R3.b_2.b_3().apply {
                    a = simpleCache
                    b = 10485760L
                }
                d = false
            }
            val videoMediaSourceFactory = e4.n_2(cacheDataSourceFactory)

            var videoAdTagUri = ""
            val card = AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdType.VIDEO))
            if (card != null) {
                val ads = card.ads
                // Only the first ad tag of the first ad in the card is used.
                if (ads != null && ads.size > 0) {
                    val adTagUris = card.ads[0].videoAdTagUris
                    if (adTagUris != null && adTagUris.isNotEmpty()) {
                        videoAdTagUri = adTagUris[0]
                    }
                }
            }
            // Ads are wired up only when there is an ad tag and the minimum interval since the
            // last ad has passed.
            val needPlayAd = videoAdTagUri.isNotEmpty() && nbMediaPlayer.shouldPlayVideoAd()
            if (needPlayAd) {
                Uri.parse(videoAdTagUri).run {
                    ytVideoUri.setAdsConfiguration(this?.let { y_2.a_2(y_2.a_2.a_3(it)) })
                }
                val adsLoaderFactory = Z3.b_2.a_2()
                val adEventListener = NBAdEventListener(nbMediaPlayer)
                nbMediaPlayer.mAdsLoader = Z3.b_2(
                    context.applicationContext.applicationContext,
                    Z3.c_2.a_2(
                        10000,
                        -1,
                        -1,
                        -1,
                        adEventListener,
                    ),
                    adsLoaderFactory,
                )

                // The loader must be attached to the player before the media source is created, so
                // that the ad source can find it.
                nbMediaPlayer.mAdsLoader?.h(nbMediaPlayer.mExoPlayer)

                videoMediaSourceFactory.setAdsLoaderProvider { nbMediaPlayer.mAdsLoader }
                videoMediaSourceFactory.setAdViewProvider { nbMediaPlayer.playerView.getAdOverLay() }
            }

            (nbMediaPlayer.mExoPlayer as F_2?)?.apply {
                q0(nbMediaPlayer.mListener)
                // 1 repeats the current item, 0 turns repeating off
                if (nbMediaPlayer.playerView.getMDataSource()?.getLooping() == true) {
                    f(1)
                } else {
                    f(0)
                }

                r.l(PlayerAnalyticsListener(nbMediaPlayer))
                // The media source is built only after the ads providers are set, so it picks them
                // up.
                val mediaSource = videoMediaSourceFactory.b(ytVideoUri.a())
                r1()
                // replace the playlist with this single source and reset the position
                j1(Collections.singletonList(mediaSource), -1, -9223372036854775807L, true)

                a()

                // Playback starts automatically once the player is prepared.
                l0(true)
                nbMediaPlayer.playerView.getTextureView()?.surfaceTexture?.let {
                    val surface = Surface(it)
                    T(surface)
                }
                // restore last play progress
                val lastSeekProgress =
                    VideoUtils.getSavedProgress(context, nbMediaPlayer.playerView.getMDataSource()?.getCurrentUrl())
                // A saved progress of 0 means there is nothing to restore, so no seek is made.
                if (lastSeekProgress != 0L) {
                    P0(5, lastSeekProgress)
                }

                // The subtitle listener is added last, after the playback setup is complete.
                q0(SubtitleCueListener(nbMediaPlayer))
            }
        }
    }
}
