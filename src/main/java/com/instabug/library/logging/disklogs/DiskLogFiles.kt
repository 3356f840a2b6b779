/*
 * Manages text log files in a directory, each named by its creation time in milliseconds plus
 * ".txt". getOrCreateLatestLogFile reuses the most recently modified file when its name timestamp
 * falls today, and otherwise creates a new file. The size checks compare a file against limits
 * from the resolver, with fixed fallbacks when the resolver has none. deleteOldestLogFile removes
 * the least recently modified file.
 */
package com.instabug.library.logging.disklogs

import android.text.format.DateUtils
import com.instabug.library.internal.resolver.a as Resolver
import com.instabug.library.util.FileUtils
import com.instabug.library.util.TimeUtils
import java.io.File

internal object DiskLogFiles {

    @JvmStatic
    internal fun createLogFile(logFilesDir: File?): File? {
        return logFilesDir
            ?.run {
                // An existing file with the same millisecond name is returned as is; a failed
                // create returns null.
                File("$absolutePath/${TimeUtils.currentTimeMillis()}.txt")
                    .let { newLogFile ->
                        if (newLogFile.exists()) newLogFile
                        else
                            if (newLogFile.createNewFile()) newLogFile
                            else null
                    }
            }
    }

    @JvmStatic
    internal fun deleteOldestLogFile(logFilesDir: File?) {
        logFilesDir?.listFiles()
            ?.takeIf { it.isNotEmpty() }
            ?.let { listOf(*it) }
            ?.also { FileUtils.sortByLastModifiedAsc(it) }
            ?.get(0)
            ?.delete()
    }

    @JvmStatic
    internal fun isFileSizeExceeded(logFile: File?): Boolean {
        return logFile?.run {
            // Falls back to 20000 when the resolver has no settings; a size equal to the limit
            // already counts as exceeded.
            val maxFileSize = (Resolver.a().b()?.h() ?: 20000L)
            FileUtils.getSize(this) >= maxFileSize
        } ?: false
    }

    @JvmStatic
    internal fun isLogSizeExceeded(logFile: File): Boolean {
        val maxLogSize = (Resolver.a().b()?.g() ?: 5000L)
        return FileUtils.getSize(logFile) >= maxLogSize
    }

    @JvmStatic
    internal fun getTimestampFromFileName(file: File?): Long {
        return try {
            // A null file gives an empty name, which fails toLong and returns -1; "123.txt" gives
            // 123.
            var fileName = file?.name ?: ""
            if (fileName.endsWith(".txt")) fileName = fileName.replace(".txt", "")
            fileName.toLong()
        } catch (e: Exception) {
            -1L
        }
    }

    @JvmStatic
    internal fun getOrCreateLatestLogFile(logFilesDir: File?): File? {
        return logFilesDir?.run {
            this.listFiles()?.takeIf { it.isNotEmpty() }?.let { listOf(*it) }
                ?.also { FileUtils.sortByLastModifiedAsc(it) }
                ?.let {
                    // The newest file is picked by modification time, but "today" is judged by the
                    // timestamp in its name; a name that fails to parse gives -1, which is never
                    // today.
                    if (isFileFromToday(it.last())) {
                        return it.last()
                    }
                }
            createLogFile(this)
        }
    }

    @JvmStatic
    internal fun isFileFromToday(file: File?): Boolean {
        return file?.let { getTimestampFromFileName(it).let { DateUtils.isToday(it) } } ?: false
    }
}
