package analytics

import android.os.Environment
import android.os.StatFs

/**
 * Reports the device's free and total internal storage, in MB, as fields of the uploaded user
 * data; run on the IO executor when a session starts.
 */
class StorageStatsTask : Runnable {
    override fun run() {
        val stat = StatFs(Environment.getDataDirectory().path)
        EventUploader.trackJsonField(stat.availableBytes / BYTES_PER_MB, "storage_free_mb")
        EventUploader.trackJsonField(stat.totalBytes / BYTES_PER_MB, "storage_total_mb")
    }

    companion object {
        private const val BYTES_PER_MB = 1024L * 1024L
    }
}
