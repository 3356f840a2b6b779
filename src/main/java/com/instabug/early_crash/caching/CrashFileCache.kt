/*
 * Keeps crash JSON as one file per id in an early-crash directory, where fileFor maps an id to
 * "<id>.txt". Every operation first resolves the directory from the factory if none is cached yet,
 * then runs its work through the given ExecutionMode: changes go through execute, and queries go
 * through fetch, which returns a value. Files are reached through FileSelector instances built
 * from an id. Saved crashes use their timestamp as the id, so the ids listed later are those
 * timestamps as strings.
 */
package com.instabug.early_crash.caching

import com.instabug.early_crash.caching.EarlyCrashDirectory.EarlyCrashDirectoryFactory
import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.internal.filestore.CreateNewFile
import com.instabug.library.internal.filestore.DeleteFile
import com.instabug.library.internal.filestore.DeleteOldestFilesOnLimit
import com.instabug.library.internal.filestore.FileSelector
import com.instabug.library.internal.filestore.JSONObjectAggregator
import com.instabug.library.internal.filestore.MostRecentFileSelector
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.internal.filestore.ReadJSONFromFile
import com.instabug.library.internal.filestore.WriteJSONToFile
import com.instabug.library.util.extenstions.deleteRecursivelyDefensive
import com.instabug.library.util.extenstions.mkdirsDefensive
import com.instabug.library.util.extenstions.takeIfExists
import org.json.JSONObject

internal class CrashFileCache(private val directoryFactory: EarlyCrashDirectoryFactory) : PlaybackToggleButton {
    /**
     * Resolved lazily and kept once found; while the factory returns null (for example with no
     * Context), the factory is asked again on each call, and operations do nothing or return empty
     * or null.
     */
    private var directory: EarlyCrashDirectory? = null
    override fun deleteCrash(id: String, execMode: ExecutionMode) = execMode.execute {
        if (directory == null) {
            directory = directoryFactory()
        }
        // takeIfExists skips the delete when the directory is not on disk.
        directory?.takeIfExists()?.let {
            val deleteFile = DeleteFile(createFileSelector(id))
            deleteFile(it)
        }
    }

    override fun saveCrash(timestamp: Long, crashJson: JSONObject, execMode: ExecutionMode) = execMode.execute {
        if (directory == null) {
            directory = directoryFactory()
        }
        val directory = directory ?: return@execute
        // Builds the directory tree only when it is missing, so the file can then be created
        // inside it.
        directory.takeUnless { it.exists() }?.mkdirsDefensive()

        // A timestamp of 42 becomes the id "42" and the file "42.txt".
        val fileSelector = createFileSelector(timestamp.toString())

        // Creating the file and writing the JSON run as one chained operation on the same
        // selector.
        OperationScopeBuilder(CreateNewFile(fileSelector))
            .continueWith(WriteJSONToFile(fileSelector, crashJson))
            .buildAndExecute(directory)

    }

    override fun clearAll(execMode: ExecutionMode) = execMode.execute {
        if (directory == null) {
            directory = directoryFactory()
        }
        directory?.takeIfExists()?.deleteRecursivelyDefensive()
    }

    override fun getAllCrashIds(execMode: ExecutionMode): List<String> = execMode.fetch {
        if (directory == null) {
            directory = directoryFactory()
        }
        val directory = directory?.takeIfExists()
        val files = directory?.listFiles()
        // Ids are the file names without their extension; a missing directory gives an empty list.
        files?.map {
            it.nameWithoutExtension
        } ?: emptyList()
    }

    override fun readCrash(id: String, execMode: ExecutionMode): JSONObject? = execMode.fetch {
        if (directory == null) {
            directory = directoryFactory()
        }
        val directory = directory?.takeIfExists() ?: return@fetch null
        return@fetch ReadJSONFromFile(createFileSelector(id), JSONObjectAggregator())(directory)
    }

    override fun deleteOldestFiles(limit: Int, execMode: ExecutionMode) = execMode.execute {
        if (directory == null) {
            directory = directoryFactory()
        }
        directory?.takeIfExists()?.let {
            DeleteOldestFilesOnLimit(limit)(it)
        }
    }

    /**
     * The selector ignores the directory passed to it and resolves the cached directory itself,
     * giving null when that directory does not exist.
     */
    private fun createFileSelector(id: String) = FileSelector { _ ->
        if (directory == null) directory = directoryFactory()
        directory?.takeIfExists()?.fileFor(id)
    }

    override fun getMostRecentCrash(execMode: ExecutionMode): Pair<String, JSONObject>? = execMode.fetch {
        if (directory == null) {
            directory = directoryFactory()
        }
        val directory = directory?.takeIfExists() ?: run {
            return@fetch null
        }
        // An empty directory has no most recent file, so null is returned.
        val mostRecentFile = MostRecentFileSelector()(directory) ?: run {
            return@fetch null
        }
        val fileSelector = FileSelector { _ -> mostRecentFile }
        // Pairs the file's id with its parsed JSON, or returns null if the read yields nothing.
        return@fetch ReadJSONFromFile(fileSelector, JSONObjectAggregator())(directory)?.let { Pair(mostRecentFile.nameWithoutExtension, it) }
    }
}
