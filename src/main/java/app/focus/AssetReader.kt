/*
 * Static helpers for files and app data, plus a set of boolean switches. The helpers unpack zip
 * archives from a stream or from the app's bundled assets, copy single files and directory trees,
 * choose a cache directory, read asset text, and save or load Java-serialized objects. Both unzip
 * methods read entries in order, create directories as they go, and pass every target path through
 * requireInside before writing, which rejects entries that resolve outside the output directory.
 * No state is shared, so the methods can be called in any order. Error handling differs: the unzip
 * methods throw IOException, while most others catch failures and return null or false.
 */
package app.focus

import app.dispatch.MultiCallback
import flags.AdFeatureFlag
import app.process.StringUtils
import app.util.StreamUtils
import config.RemoteConfig
import android.app.Application
import android.content.Context
import android.os.Environment
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Paths
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class AssetReader {

    companion object {

        /**
         * Deletes [file] and, if it is a directory, everything below it.
         */
        @JvmStatic
        fun deleteRecursively(file: File) {
            // listFiles returns null for a plain file or an unreadable directory, so recursion
            // stops there and only the delete below runs.
            val files = file.listFiles()
            if (files != null) {
                for (it in files) {
                    deleteRecursively(it)
                }
            }

            // Runs after the children are gone, because a directory can only be deleted once it is
            // empty; the result is ignored, so a failed delete goes unreported.
            file.delete()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun unzipStream(stream: InputStream, tmpPath: String) {
            // The ZipInputStream wraps the caller's stream, and the finally block closes both, so
            // the caller must not reuse the stream afterwards.
            val zipIn = ZipInputStream(stream)
            val moduleFile = File(tmpPath)
            if (!moduleFile.exists()) {
                moduleFile.mkdirs()
            }
            var entry: ZipEntry?
            try {
            // nextEntry moves the stream to the start of the next entry's data, so the read loop
            // below only ever sees the bytes of the current entry.
            while (zipIn.nextEntry.also { entry = it } != null) {
                val filePath = entry!!.name
                if (entry!!.isDirectory) {
                    val decompressDir = File(
                        StringUtils.builderOf(tmpPath).append(File.separator)
                            .append(StringUtils.dropLast(1, 0, filePath)).toString()
                    )
                    requireInside(tmpPath, decompressDir)
                    decompressDir.mkdirs()
                } else {
                    // Builds the temporary path from tmpPath, the separator, the entry name and
                    // the ".temp" suffix, using MultiCallback.appendThree.
                    val finalPath = MultiCallback.appendThree(StringUtils.builderOf(tmpPath), File.separator, filePath, ".temp")
                    val tmpFile = File(finalPath)
                    val destFile =
                        File(StringUtils.builderOf(tmpPath).append(File.separator).append(filePath).toString())
                    // Both the temporary and the final paths are checked, because either could
                    // resolve outside tmpPath when the entry name contains ".." segments.
                    requireInside(tmpPath, tmpFile)
                    requireInside(tmpPath, destFile)
                    tmpFile.parentFile?.mkdirs()
                    tmpFile.createNewFile()
                    val fos = FileOutputStream(tmpFile)
                    try {
                    var bytesRead: Int
                    val buf = ByteArray(1024)
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive, so each file gets only its own bytes.
                    while (zipIn.read(buf).also { bytesRead = it } != -1) {
                        fos.write(buf, 0, bytesRead)
                        fos.flush()
                    }
                    } finally {
                        fos.close()
                    }
                    // The data is written under the temporary name first and then renamed, so a
                    // partly written entry never shows up under its final name.
                    tmpFile.renameTo(destFile)
                }
            }
            } finally {
                zipIn.close()
            }
        }

        @Throws(IOException::class)
        private fun requireInside(base: String, target: File) {
            // Canonical paths resolve ".." and symbolic links. For example, with base "/data/out"
            // and entry "../evil", the target resolves to "/data/evil", which does not start with
            // "/data/out/" and so throws.
            val root = File(base + File.separator).canonicalPath
            // Adding a trailing separator means a sibling such as "/data/outside" does not pass as
            // being inside "/data/out".
            val prefix = if (root.endsWith(File.separator)) root else root + File.separator
            val path = target.canonicalPath
            // Equality with the root is accepted so that a directory entry naming the base
            // directory itself does not fail.
            if (path != root && !path.startsWith(prefix)) {
                throw IOException("Zip entry is outside of the target directory: " + target.path)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun unzipAsset(application: Application, zipPath: String, outputPath: String) {
            val assetManager = application.assets
            // zipPath is a path inside the APK's assets and not on the file system; a missing
            // asset throws from open before the try block starts.
            val input = assetManager.open(zipPath)
            val zipIn = ZipInputStream(input)
            var entry: ZipEntry?
            try {
            while (zipIn.nextEntry.also { entry = it } != null) {
                val filePath = entry!!.name
                if (entry!!.isDirectory) {
                    val decompressDir = File(
                        StringUtils.builderOf(outputPath).append(File.separator)
                            .append(StringUtils.dropLast(1, 0, filePath)).toString()
                    )
                    requireInside(outputPath, decompressDir)
                    decompressDir.mkdirs()
                } else {
                    val file = outputPath + File.separator + filePath
                    val outFile = File(file)
                    requireInside(outputPath, outFile)
                    // Unlike unzipStream, this writes straight to the final path with no temporary
                    // file, and FileOutputStream truncates any existing file of that name.
                    if (!outFile.exists()) {
                        outFile.parentFile!!.mkdirs()
                        outFile.createNewFile()
                    }
                    val fos = FileOutputStream(outFile)
                    try {
                    var bytesRead: Int
                    val buf = ByteArray(1024)
                    while (zipIn.read(buf).also { bytesRead = it } != -1) {
                        fos.write(buf, 0, bytesRead)
                        fos.flush()
                    }
                    } finally {
                        fos.close()
                    }
                }
            }
            } finally {
                zipIn.close()
            }
        }

        @JvmStatic
        fun copyFile(src: File, dst: File) {
            var input: InputStream? = null
            var out: OutputStream? = null
            // Every exception is caught and printed, so the caller cannot tell a failed copy from
            // a successful one; dst is overwritten, not appended to.
            try {
                input = FileInputStream(src)
                out = FileOutputStream(dst, false)
                val buf = ByteArray(1024)
                var len: Int
                // The loop ends on any result that is not positive, which includes -1 at the end
                // of the file.
                while (input.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
                out.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                StreamUtils.closeQuietly(input)
                StreamUtils.closeQuietly(out)
            }
        }

        @JvmStatic
        fun copyDirectory(src: String, dest: String) {
            val srcFile = File(src)
            if (!srcFile.exists()) {
                return
            }
            val files = srcFile.listFiles()
            val destFile = File(dest)
            if (!destFile.exists()) {
                destFile.mkdirs()
            }

            if (files == null) return
            for (file in files) {
                if (file.isDirectory) {
                    // dest is joined to child names with no separator, so it must end with "/".
                    // For example, copyDirectory("/a/", "/b/") copies /a/x to /b/x and recurses
                    // with "/a/sub/" and "/b/sub/".
                    copyDirectory("${file.path}/", StringUtils.builderOf(dest).append(file.name).append("/").toString())
                } else {
                    val srcPath = file.path
                    val destPath = StringUtils.builderOf(dest).append(file.name).toString()
                    var input: InputStream? = null
                    var output: OutputStream? = null
                    try {
                        input = Files.newInputStream(Paths.get(srcPath))
                        output = Files.newOutputStream(Paths.get(destPath))
                        var len: Int
                        val buf = ByteArray(1024)
                        while (input.read(buf).also { len = it } > 0) {
                            output.write(buf, 0, len)
                        }
                        // The streams are closed here on success; the closeQuietly calls in
                        // finally cover the exception path, and closing a stream twice has no
                        // effect.
                        input.close()
                        output.close()
                    } finally {
                        StreamUtils.closeQuietly(input)
                        StreamUtils.closeQuietly(output)
                    }
                }
            }
        }

        @JvmStatic
        fun getCachePath(context: Context): String? {
            val cachePath: String?
            try {
                // External cache is used when external storage is mounted or is not removable;
                // otherwise the internal cache directory is used.
                cachePath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                    || !Environment.isExternalStorageRemovable()
                ) {
                    context.externalCacheDir!!.path
                } else {
                    context.cacheDir.path
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return null
            }
            return cachePath
        }

        @JvmStatic
        fun readObjectFromFile(path: String): Any? {
            var byteStream: BufferedSource? = null
            return try {
                val file = File(path)
                if (!file.exists()) return null
                byteStream = file.source().buffer()
                // The whole file is read into memory and then deserialized from a copy. Any
                // Throwable, including a missing class or a corrupt stream, returns null, just as
                // a missing file does.
                val bytes = byteStream.readByteArray()
                val copy = Buffer()
                copy.write(bytes)
                ObjectInputStream(copy.inputStream()).use { objectInputStream ->
                    val o = objectInputStream.readObject()
                    o
                }
            } catch (e: Throwable) {
                null
            } finally {
                StreamUtils.closeQuietly(byteStream)
            }
        }

        @JvmStatic
        fun writeObjectToFile(value: Any?, path: String): Boolean {
            var byteStream: BufferedSink? = null
            return try {
                val file = File(path)
                // parentFile!! throws for a bare file name that has no parent; the catch below
                // turns that into false.
                if (!file.exists()) {
                    if (!file.parentFile!!.exists()) {
                        file.parentFile!!.mkdirs()
                    }
                    if (!file.createNewFile()) {
                        return false
                    }
                }
                // The object is serialized into memory before the file is opened, so a value that
                // cannot be serialized returns false without truncating existing content, though a
                // newly created file stays empty.
                val buffer = Buffer()
                ObjectOutputStream(buffer.outputStream()).use { objectOutputStream ->
                    objectOutputStream.writeObject(value)
                }
                val bytes = buffer.readByteArray()
                byteStream = file.sink().buffer()
                byteStream.write(bytes)
                true
            } catch (e: Throwable) {
                false
            } finally {
                StreamUtils.closeQuietly(byteStream)
            }
        }

        @JvmStatic
        fun readAsset(context: Context, path: String): String? {
            var inputStream: InputStream? = null
            try {
                var text: String
                try {
                    inputStream = context.assets.open(path)
                    // The buffer is sized by available() and filled by a single read call; an
                    // IOException while opening or reading returns null.
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    text = String(buffer, StandardCharsets.UTF_8)
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
                return text
            } finally {
                StreamUtils.closeQuietly(inputStream)
            }
        }

        @JvmStatic
        fun formatJsonField(key: String, value: String): String {
            // The value is inserted as given: key "a" and value "b" produce a: "b", with a
            // trailing comma and no escaping.
            return key + ": \"" + value + "\","
        }

        @JvmStatic
        fun isReactionToDocCommentEnabled(): Boolean {
            // Each switch below asks RemoteConfig whether its AdFeatureFlag key is enabled and
            // passes the flag's own defaultValue as the fallback.
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.REACTION_TO_DOC_COMMENT.flagKey(),
                AdFeatureFlag.REACTION_TO_DOC_COMMENT.defaultValue
            )
        }

        @JvmStatic
        fun isInfeedCardFollowStyle2Enabled(): Boolean {
            // Reads the INFEED_CARD_FOLLOW_STYLE2 flag in the same way.
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.INFEED_CARD_FOLLOW_STYLE2.flagKey(),
                AdFeatureFlag.INFEED_CARD_FOLLOW_STYLE2.defaultValue
            )
        }

        @JvmStatic
        fun isFeedFirstFrameEnabled(): Boolean {
            // Reads the FEED_FIRST_FRAME flag in the same way.
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.FEED_FIRST_FRAME.flagKey(),
                AdFeatureFlag.FEED_FIRST_FRAME.defaultValue
            )
        }


        @JvmStatic
        fun isAutoDisplayTypeEnabled(): Boolean {
            // Reads the VIDEO_AUTO_DISPLAY_TYPE flag in the same way.
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.VIDEO_AUTO_DISPLAY_TYPE.flagKey(),
                AdFeatureFlag.VIDEO_AUTO_DISPLAY_TYPE.defaultValue
            )
        }

        @JvmStatic
        fun isMultiPreloadEnabled(): Boolean {
            // Reads the VIDEO_MULTI_PRELOAD flag in the same way.
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.VIDEO_MULTI_PRELOAD.flagKey(),
                AdFeatureFlag.VIDEO_MULTI_PRELOAD.defaultValue
            )
        }

        @JvmStatic
        fun isReady(): Boolean {
            // Despite its general name, this only reports the VIDEO_STREAM_PLAY_READY flag.
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.VIDEO_STREAM_PLAY_READY.flagKey(),
                AdFeatureFlag.VIDEO_STREAM_PLAY_READY.defaultValue
            )
        }

    }
}
