package com.almevia.msp.api

import com.almevia.android.ads.nativead.MediaListener

/**
 * Playback of a native ad's video: listeners hear its duration and progress.
 */
interface MediaController {
    fun addMediaListener(listener: MediaListener)

    fun removeMediaListener(listener: MediaListener)
}
