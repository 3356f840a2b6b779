/*
 * Polls an ExoPlayer's playback position on a Handler every 50 ms and publishes it through
 * LiveData, but only while the player is playing. start() posts the runnable once and returns the
 * shared LiveData. stop() clears the flag and removes pending callbacks. run() rechecks the flag,
 * so a callback that is already executing exits without rescheduling.
 */
package com.renteto.feature.videocreator.player

import androidx.media3.exoplayer.ExoPlayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import android.os.Handler

import java.util.concurrent.atomic.AtomicBoolean

class PlayerPositionTracker(private val player: ExoPlayer, private val handler: Handler) : Runnable {

    private val running = AtomicBoolean()

    private val position: MutableLiveData<Long> by lazy { createPositionHolder() }

    override fun run() {
        if (!running.get()) return
        if (player.isPlaying) {
            // postValue can be called from any thread, so this works whichever Looper the handler
            // runs on.
            position.postValue(player.currentPosition)
        }
        handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS)
    }

    fun start(): LiveData<Long> {
        // getAndSet makes a repeated start() return the same LiveData without posting a second
        // polling loop.
        if (!running.getAndSet(true)) {
            handler.post(this)
        }
        return position
    }

    fun stop() {
        running.set(false)
        handler.removeCallbacks(this)
    }

    companion object {
        private const val PROGRESS_UPDATE_INTERVAL_MS = 50L

        private fun createPositionHolder(): MutableLiveData<Long> = MutableLiveData()
    }

}
