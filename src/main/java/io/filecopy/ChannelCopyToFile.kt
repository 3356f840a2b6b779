package io.filecopy

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.jvm.nio.copyTo
import java.io.File
import java.io.RandomAccessFile

/**
 * Opens the file for writing without truncating it up front. Bytes past the copied length are cut
 * off afterwards.
 */
private suspend fun ReaderScope.copyToFile(file: File) {
    RandomAccessFile(file, "rw").use {
        // Trim the file to the number of bytes copied
        channel.copyTo(it.channel, Long.MAX_VALUE).also { length -> it.setLength(length) }
    }
}
