package analytics

import app.common.ui.TimedCallback

/**
 * Reports this app's storage use, in MB (cache, data and the app itself), as fields of the
 * uploaded user data once the storage stats are read.
 */
class MultiCallbackAdapter : TimedCallback {
    override fun onUpdate(cacheBytes: Long, dataBytes: Long, appBytes: Long) {
        EventUploader.trackJsonField(cacheBytes / BYTES_PER_MB, "app_cache_mb")
        EventUploader.trackJsonField(dataBytes / BYTES_PER_MB, "app_data_mb")
        EventUploader.trackJsonField(appBytes / BYTES_PER_MB, "app_size_mb")
    }

    companion object {
        private const val BYTES_PER_MB = 1024L * 1024L
    }
}
