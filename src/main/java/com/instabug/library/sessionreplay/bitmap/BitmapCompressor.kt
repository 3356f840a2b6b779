/*
 * Compresses a bitmap into an output stream at a quality derived from the configurations provider.
 * Every failure becomes a SessionReplayMonitoringException: a recycled bitmap, compress returning
 * false, or anything thrown while compressing.
 */
package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import com.instabug.library.sessionreplay.bitmap.a as PlaybackButtonSemantics
import com.instabug.library.sessionreplay.configurations.d as SessionReplayConfigurationsProvider
import com.instabug.library.sessionreplay.monitoring.d as SessionReplayMonitoringException
import java.io.OutputStream

internal class BitmapCompressor(
    private val configurations: SessionReplayConfigurationsProvider,
    private val format: CompressFormat = CompressFormat.JPEG,
) : PlaybackButtonSemantics {

    @Throws(SessionReplayMonitoringException::class)
    override fun a(bitmap: Bitmap, outStream: OutputStream) {
        // Scales a fraction to a 0–100 integer; 0.25 becomes 25, and toInt truncates, so 0.999
        // gives 99.
        val quality = (configurations.l() * 100).toInt()
        compressBitmap(bitmap, format, quality, outStream)
    }

    @Throws(SessionReplayMonitoringException::class)
    private fun compressBitmap(
        bitmap: Bitmap,
        format: CompressFormat,
        quality: Int,
        stream: OutputStream,
    ) {
        val success = try {
            // The recycled check short-circuits, so compress is never called on a recycled bitmap.
            !bitmap.isRecycled && bitmap.compress(format, quality, stream)
        } catch (t: Throwable) {
            throw SessionReplayMonitoringException(t)
        }
        if (!success) {
            // A null cause marks a recycled bitmap or a compress call that returned false.
            throw SessionReplayMonitoringException(null)
        }
    }
}
