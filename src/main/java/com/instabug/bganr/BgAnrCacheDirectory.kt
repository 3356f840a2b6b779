package com.instabug.bganr

import com.instabug.commons.caching.FileCacheDirectory
import com.instabug.commons.caching.SessionCacheDirectory
import java.io.File

/**
 * Implementation of [FileCacheDirectory] serves the directory used to cache background ANR report (traces)
 */
class BgAnrCacheDirectory(
    private val parentDirectory: SessionCacheDirectory,
) : FileCacheDirectory {

    override val fileDirectory: File?
        get() = parentDirectory.currentSessionDirectory?.resolveBgAnrDirectory()

    companion object {
        const val BG_ANR_DIR_NAME = "bg_anr"
        const val VALIDATED_TRACE_FILE_NAME = "trace-vld.txt"
        const val BLACKLIST_TRACE_FILE_NAME = "trace-bl.txt"

        /**
         * Resolves (creating if needed) the `trace-bl.txt` file inside the BG ANR directory of
         * [sessionDir], creating that directory as well if it is missing.
         */
        fun getOrCreateBlacklistFile(sessionDir: File): File {
            // Directory creation result is not checked; a failed mkdirs surfaces later when the
            // file itself cannot be created.
            val dir = sessionDir.resolveBgAnrDirectory().also { if (!it.exists()) it.mkdirs() }
            // The file is created empty on first call, so callers can always read it; later calls
            // keep its existing content.
            return File("${dir.absolutePath}${File.separator}$BLACKLIST_TRACE_FILE_NAME")
                .also { if (!it.exists()) it.createNewFile() }
        }

        // Only builds the path; it never touches the file system, so the result may not exist.
        private fun File.resolveBgAnrDirectory(): File =
            File("$absolutePath${File.separator}$BG_ANR_DIR_NAME")

        // Returns null both when the session directory cannot be listed and when no "bg_anr"
        // subdirectory exists.
        fun findBgAnrDirectory(sessionDir: File): File? =
            sessionDir
                .listFiles { file -> file.isDirectory && file.name == BG_ANR_DIR_NAME }
                ?.firstOrNull()

        // Matches by exact name only, so a directory with that name would also be returned.
        fun findValidatedTraceFile(sessionDir: File): File? =
            findBgAnrDirectory(sessionDir)
                ?.listFiles { file -> file.name == VALIDATED_TRACE_FILE_NAME }
                ?.firstOrNull()

        fun findBlacklistTraceFile(sessionDir: File): File? =
            findBgAnrDirectory(sessionDir)
                ?.listFiles { file -> file.name == BLACKLIST_TRACE_FILE_NAME }
                ?.firstOrNull()
    }
}
