package app.util

import java.io.Closeable
import java.io.IOException

object StreamUtils {

    /** Closes closeable when there is one, ignoring a failure to close. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // nothing to do: the stream is no longer used
        }
    }
}
