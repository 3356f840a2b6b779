package com.renteto.feature.videocreator.player

import K3.f_2

import T3.F_2
import T3.l_2

import androidx.lifecycle.O_2
import androidx.lifecycle.U_2

import android.os.Handler

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that reposts itself on the handler every 50 ms while running, publishing the player
 * position.
 */
class PlayerPositionTracker(private val player: l_2, private val handler: Handler) : Runnable {

    private val running = AtomicBoolean()

    private val position: U_2<Long> by lazy { createPositionHolder() }

    override fun run() {
        // Once stopped, the runnable returns without reposting, which ends the loop.
        if (!running.get()) return
        // The position is only published while playing, so a paused player leaves the last value
        // in place.
        if ((player as f_2).isPlaying) {
            position.i((player as F_2).currentPosition)
        }
        handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS)
    }

    fun start(): O_2<Long> {
        // getAndSet makes repeated start calls post only once, so there is never more than one
        // loop on the handler.
        if (!running.getAndSet(true)) {
            handler.post(this)
        }
        return position
    }

    fun stop() {
        running.set(false)
    }

    companion object {
        private const val PROGRESS_UPDATE_INTERVAL_MS = 50L

        private fun createPositionHolder(): U_2<Long> = U_2()
    }

}
