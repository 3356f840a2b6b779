package com.renteto.feature.video

import java.io.File

object CacheUtils {

    /**
     * Deletes what a cache directory holds, except the entries named in excludes (kept whole); a
     * null or missing directory is left alone. A file that can't be deleted stays.
     */
    @JvmStatic
    fun safeCleanDirectory(directory: File?, excludes: List<String>) {
        val children = directory?.listFiles() ?: return
        for (child in children) {
            if (child.name in excludes) {
                continue
            }
            try {
                child.deleteRecursively()
            } catch (e: SecurityException) {
                // Entries this app may not delete stay in place.
            }
        }
    }
}
