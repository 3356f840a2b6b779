package com.almevia.android.ads.nativead

/**
 * Hears how far a native ad's video has played. Times are in milliseconds.
 */
interface MediaListener {
    fun onDurationUpdate(duration: Long)

    fun onProgressUpdate(position: Long, bufferedPosition: Long)
}
