package com.instabug.early_crash.caching

import android.content.Context
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.DirectoryFactory
import com.instabug.library.util.extenstions.toDirectory
import java.io.File

/**
 * All early crash files sit in an "early_crashes" subfolder of the parent directory.
 */
internal class EarlyCrashDirectory(parent: Directory) : Directory(parent, "early_crashes") {
    /**
     * Returns a file inside this directory for the given id.
     * @param id The id used to name the file.
     * @return A file with this dir as its location and a name based on the given id.
     */
    fun fileFor(id: String): File {
        // For example id 1700 maps to "1700.txt"; the id is used as is, so callers must pass a
        // name-safe string.
        return File(this, "$id.txt")
    }

    class EarlyCrashDirectoryFactory(
        private val ctxGetter: () -> Context?,
        private val rootDirGetter: (Context) -> File?
    ) : DirectoryFactory<EarlyCrashDirectory> {
        /**
         * Returns null when no context or root directory is available, letting callers skip work.
         */
        override fun invoke(): EarlyCrashDirectory? {
            val context = ctxGetter() ?: return null
            val dir = rootDirGetter(context)?.toDirectory() ?: return null

            return EarlyCrashDirectory(dir)
        }
    }
}
