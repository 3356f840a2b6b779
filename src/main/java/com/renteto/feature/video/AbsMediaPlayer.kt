/*
 * Declares the contract a concrete player implements for its player view: surface, playback,
 * seeking, speed, mute and volume, with no behavior of its own.
 */
package com.renteto.feature.video

import android.view.Surface
import android.view.TextureView

/**
 * Subclasses must also implement the SurfaceTextureListener callbacks; playerView is a var and can
 * be reassigned.
 */
abstract class AbsMediaPlayer(var playerView: AbsPlayerView) : TextureView.SurfaceTextureListener {
    abstract fun setSurface(surface: Surface?)
    abstract fun setMuted(swtich: Boolean)

    abstract fun isMuted(): Boolean

    abstract fun getCurrentPosition(): Long

    abstract fun getCurrentBufferedPercentage(): Int

    abstract fun getDuration(): Long

    abstract fun seekTo(position: Long)

    abstract fun start()

    abstract fun pause()

    abstract fun isPlaying(): Boolean

    abstract fun isPlayingAd(): Boolean

    abstract fun getPlaybackState(): Int

    abstract fun setSpeed(speed: Float)

    abstract fun release()

    abstract fun prepare()

    abstract fun forceSeekTo(position: Long)

    abstract val volume: Int

    abstract fun setVolume(targetVolume: Int)

    abstract fun increaseVolume()

    abstract fun decreaseVolume()

    abstract fun getMaxVolume(): Int
}
