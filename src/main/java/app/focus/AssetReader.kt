package app.focus

import app.arrays.ArraySorting
import app.checks.StateChecks
import app.collections.NodeVector
import app.concat.StringConcat
import app.dispatch.IndexMessages
import app.dispatch.MultiCallback
import flags.AdFeatureFlag
import app.colorspace.MessageFormatter
import app.io.BufferedReadStream
import app.io.BufferedWriteStream
import app.io.ByteChain
import app.io.ByteChainInputStream
import app.io.ByteChainOutputStream
import app.io.IoStreams
import app.measurement.ValueProvider
import app.media.DiscardingTrackSink
import app.media.ExtractorSink
import app.media.SeekTable
import media.TrackSink
import app.node.DelegatingModifier
import app.node.NodeWalk
import app.node.TreeNode
import app.paths.PathTrimmer
import app.strings.PathConcat
import app.process.StringUtils
import app.util.StreamUtils
import config.RemoteConfig
import android.content.Context
import android.os.Environment
import androidx.compose.ui.focus.FocusTargetNode
import com.google.android.gms.internal.measurement.zzpc
import com.renteto.ParticleApplication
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

class AssetReader(@JvmField val variant: Int) : ValueProvider, ExtractorSink {

    override fun endTracks() {
    }

    /**
     * Each call returns a new sink that discards its samples. Track data is never kept.
     */
    override fun track(id: Int, type: Int): TrackSink {
        return DiscardingTrackSink()
    }

    override fun seekMap(seekTable: SeekTable) {
    }

    override fun provide(): Any {
        // Variant 5, used by INSTANCE_SHARED, returns zzU() as is. Every other variant, including
        // INSTANCE_OTHER, returns zzB() as an Int.
        return when (variant) {
            5 ->
                zzpc.zzU()
            else ->
                zzpc.zzB().toInt()
        }
    }

    companion object {
        private const val FOCUS_FORWARD = 1
        private const val FOCUS_BACKWARD = 2

        @JvmField
        val INSTANCE_SHARED = AssetReader(5)
        @JvmField
        val INSTANCE_OTHER = AssetReader(6)

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes are 0 to size-1. With size 0, every index throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(IndexMessages.describe(index, size, "index: ", ", size: "))
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike an element index, size itself is accepted, as the end position.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(IndexMessages.describe(index, size, "index: ", ", size: "))
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. For example, from=4, to=6, size=5 throws
            // IndexOutOfBoundsException, and from=3, to=2, size=5 throws IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    StringUtils.pairBuilder(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size)
                        .toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(IndexMessages.describe(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        /**
         * Deletes [file] and, if it is a directory, everything below it.
         */
        @JvmStatic
        fun deleteRecursively(file: File) {
            // listFiles returns null for a plain file or on an I/O error, so those go straight to
            // delete. Children go first because File.delete fails on a non-empty directory.
            val files = file.listFiles()
            if (files != null) {
                for (it in files) {
                    deleteRecursively(it)
                }
            }

            // The return value of delete is ignored, so a failed deletion is not reported.
            file.delete()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun unzipStream(stream: InputStream, tmpPath: String) {
            val zipIn = ZipInputStream(stream)
            val moduleFile = File(tmpPath)
            if (!moduleFile.exists()) {
                moduleFile.mkdirs()
            }
            var entry: ZipEntry?
            while (zipIn.nextEntry.also { entry = it } != null) {
                val filePath = entry!!.name
                if (entry!!.isDirectory) {
                    val decompressDir = File(
                        MessageFormatter.appendToString(
                            File.separator,
                            PathTrimmer.trim(1, 0, filePath),
                            StringUtils.builderOf(tmpPath)
                        )
                    )
                    // The check runs before mkdirs, so an entry name containing ".." throws before
                    // any directory outside tmpPath can be created.
                    requireInside(tmpPath, decompressDir)
                    decompressDir.mkdirs()
                } else {
                    // Each file entry is first written to "<name>.temp" and renamed at the end, so
                    // the final name appears only after all of its bytes are written.
                    val finalPath = MultiCallback.appendThree(StringUtils.builderOf(tmpPath), File.separator, filePath, ".temp")
                    val tmpFile = File(finalPath)
                    val destFile =
                        File(MessageFormatter.appendToString(File.separator, filePath, StringUtils.builderOf(tmpPath)))
                    // Both the ".temp" file and the final file are checked before createNewFile,
                    // so nothing is created outside tmpPath.
                    requireInside(tmpPath, tmpFile)
                    requireInside(tmpPath, destFile)
                    tmpFile.createNewFile()
                    val fos = FileOutputStream(tmpFile)
                    var bytesRead: Int
                    val buf = ByteArray(1024)
                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // archive; nextEntry then moves on to the next entry.
                    while (zipIn.read(buf).also { bytesRead = it } != -1) {
                        fos.write(buf, 0, bytesRead)
                        fos.flush()
                    }
                    fos.close()
                    tmpFile.renameTo(destFile)
                }
            }
            zipIn.close()
        }

        @Throws(IOException::class)
        private fun requireInside(base: String, target: File) {
            // The base is canonicalized too, so symlinks and ".." are resolved on both sides
            // before comparing; the prefix gets a trailing separator so a base of "/data/out"
            // rejects "/data/outside/x", while a target equal to the base itself is allowed.
            val root = File(base + File.separator).canonicalPath
            val prefix = if (root.endsWith(File.separator)) root else root + File.separator
            val path = target.canonicalPath
            if (path != root && !path.startsWith(prefix)) {
                throw IOException("Zip entry is outside of the target directory: " + target.path)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun unzipAsset(application: ParticleApplication, zipPath: String, outputPath: String) {
            val assetManager = application.assets
            val input = assetManager.open(zipPath)
            val zipIn = ZipInputStream(input)
            var entry: ZipEntry?
            while (zipIn.nextEntry.also { entry = it } != null) {
                val filePath = entry!!.name
                if (entry!!.isDirectory) {
                    val decompressDir = File(
                        MessageFormatter.appendToString(
                            File.separator,
                            PathTrimmer.trim(1, 0, filePath),
                            StringUtils.builderOf(outputPath)
                        )
                    )
                    requireInside(outputPath, decompressDir)
                    decompressDir.mkdirs()
                } else {
                    val file = PathConcat.join(outputPath, File.separator, filePath)
                    val outFile = File(file)
                    requireInside(outputPath, outFile)
                    if (!outFile.exists()) {
                        // Creating parents here lets an archive hold files whose directories have
                        // no entry of their own.
                        outFile.parentFile.mkdirs()
                        outFile.createNewFile()
                    }
                    // FileOutputStream truncates, so an already existing file is overwritten with
                    // the entry's bytes.
                    val fos = FileOutputStream(outFile)
                    var bytesRead: Int
                    val buf = ByteArray(1024)
                    while (zipIn.read(buf).also { bytesRead = it } != -1) {
                        fos.write(buf, 0, bytesRead)
                        fos.flush()
                    }
                    fos.close()
                }
            }
            zipIn.close()
        }

        @JvmStatic
        fun copyFile(src: File, dst: File) {
            var input: InputStream? = null
            var out: OutputStream? = null
            try {
                input = FileInputStream(src)
                // Opened with append=false, so dst is truncated.
                out = FileOutputStream(dst, false)
                val buf = ByteArray(1024)
                var len: Int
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
            // A missing source returns without creating dest.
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
                    // dest must end with a separator, since names are appended directly. For
                    // example, "/a/b/" plus "x.txt" gives "/a/b/x.txt". Recursive calls keep the
                    // trailing "/".
                    copyDirectory("${file.path}/", StringUtils.builderOf(dest).append(file.name).append("/").toString())
                } else {
                    val srcPath = file.path
                    val destPath = StringUtils.builderOf(dest).append(file.name).toString()
                    try {
                        val input = Files.newInputStream(Paths.get(srcPath))
                        val output = Files.newOutputStream(Paths.get(destPath))
                        var len: Int
                        val buf = ByteArray(1024)
                        while (input.read(buf).also { len = it } > 0) {
                            output.write(buf, 0, len)
                        }
                        input.close()
                        output.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        @JvmStatic
        fun getCachePath(context: Context): String? {
            val cachePath: String?
            try {
                // External cache is used when storage is mounted or not removable.
                // externalCacheDir can still be null, and the NullPointerException from that is
                // turned into a null result.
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
            var byteStream: BufferedReadStream? = null
            return try {
                val file = File(path)
                // Null means a missing file, any read or deserialization error, or a stored null
                // object. Callers cannot tell these apart.
                if (!file.exists()) return null
                byteStream = IoStreams.bufferSource(IoStreams.fileSource(file))
                val source = byteStream!!.source
                val buffer = byteStream.buffer
                buffer.readAllFrom(source)
                val bytes = buffer.readBytes(buffer.size)
                val copy = ByteChain()
                copy.writeBytes(bytes)
                ObjectInputStream(ByteChainInputStream(copy)).use { objectInputStream ->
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
        fun writeObjectToFile(obj: Any?, path: String): Boolean {
            var byteStream: BufferedWriteStream? = null
            return try {
                val file = File(path)
                if (!file.exists()) {
                    if (!file.parentFile!!.exists()) {
                        file.parentFile!!.mkdirs()
                    }
                    // createNewFile returns false if the file already exists at this point, and
                    // that is reported as a failed write.
                    if (!file.createNewFile()) {
                        return false
                    }
                }
                // The object is serialized in memory before the file sink is opened. A
                // non-serializable object returns false before any bytes are written, though the
                // file may already have been created empty.
                val buffer = ByteChain()
                ObjectOutputStream(ByteChainOutputStream(buffer)).use { objectOutputStream ->
                    objectOutputStream.writeObject(obj)
                }
                val bytes = buffer.readBytes(buffer.size)
                byteStream = IoStreams.bufferSink(IoStreams.fileSink(file))
                byteStream!!.write(bytes)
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
                    // One read of available() bytes, decoded as UTF-8. An IOException yields null.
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
            // For key "a" and value "b", the result is a: "b", with a trailing comma. The value is
            // inserted as is.
            return StringConcat.join(key, ": \"", value, "\",")
        }

        @JvmStatic
        fun isReactionToDocCommentEnabled(): Boolean {
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.REACTION_TO_DOC_COMMENT.flagKey(),
                AdFeatureFlag.REACTION_TO_DOC_COMMENT.defaultValue
            )
        }

        @JvmStatic
        fun isInfeedCardFollowStyle2Enabled(): Boolean {
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.INFEED_CARD_FOLLOW_STYLE2.flagKey(),
                AdFeatureFlag.INFEED_CARD_FOLLOW_STYLE2.defaultValue
            )
        }

        @JvmStatic
        fun isFeedFirstFrameEnabled(): Boolean {
            return RemoteConfig.instance.isEnabled(
                AdFeatureFlag.FEED_FIRST_FRAME.flagKey(),
                AdFeatureFlag.FEED_FIRST_FRAME.defaultValue
            )
        }

        /**
         * Forward focus search among [itself] and its children.
         *
         * @return true if a focusable is found and [onFound] accepts it.
         */
        @JvmStatic
        fun isFocusEligible(
            itself: FocusTargetNode,
            onFound: FocusPredicate
        ): Boolean {
            return when (itself.a2()) {
                FocusStateKind.ActiveParent -> {
                    // An ActiveParent always has a focused child. Its subtree is searched first,
                    // then the siblings after it.
                    val focusedChild = FocusChildren.activeChildOf(itself)
                        ?: error("ActiveParent must have a focusedChild")
                    isFocusEligible(focusedChild, onFound) ||
                        searchFocusAcross(
                            itself,
                            focusedChild,
                            FOCUS_FORWARD,
                            onFound
                        )
                }

                FocusStateKind.Active, FocusStateKind.Captured -> searchChildrenForward(itself, onFound)
                FocusStateKind.Inactive -> {
                    // When Z1().a holds, the node itself is offered and its children are not
                    // searched. Otherwise the search descends.
                    if (itself.Z1().a) {
                        onFound.invoke(itself)
                    } else {
                        searchChildrenForward(itself, onFound)
                    }
                }
            }
        }

        /**
         * Backward focus search among [node] and its children.
         *
         * @return true if a focusable is found and [onFound] accepts it.
         */
        @JvmStatic
        fun isFocusSearchAccepted(
            node: FocusTargetNode,
            onFound: FocusPredicate
        ): Boolean {
            return when (node.a2()) {
                FocusStateKind.ActiveParent -> {
                    val focusedChild = FocusChildren.activeChildOf(node)
                        ?: error("ActiveParent must have a focusedChild")
                    // Backward order visits children before their parent. A deeper search comes
                    // first, then the earlier siblings, and the focused child itself comes last.
                    val intercepted = when (focusedChild.a2()) {
                        FocusStateKind.ActiveParent -> {
                            isFocusSearchAccepted(focusedChild, onFound) ||
                                searchFocusAcross(
                                    node,
                                    focusedChild,
                                    FOCUS_BACKWARD,
                                    onFound
                                ) ||
                                (focusedChild.Z1().a && onFound.invoke(focusedChild))
                        }

                        // An Active or Captured child is the current focus, so only the siblings
                        // before it are searched. The child is not offered again.
                        FocusStateKind.Active, FocusStateKind.Captured -> {
                            searchFocusAcross(
                                node,
                                focusedChild,
                                FOCUS_BACKWARD,
                                onFound
                            )
                        }

                        // An Inactive focused child contradicts the parent's ActiveParent state.
                        FocusStateKind.Inactive -> error("ActiveParent must have a focusedChild")
                    }
                    intercepted
                }

                FocusStateKind.Active, FocusStateKind.Captured -> searchChildrenBackward(node, onFound)
                FocusStateKind.Inactive -> {
                    // Children come before the node itself, the reverse of the forward order.
                    searchChildrenBackward(node, onFound) || (node.Z1().a && onFound.invoke(node))
                }
            }
        }

        @JvmStatic
        fun searchChildrenBackward(
            node: FocusTargetNode,
            onFound: FocusPredicate
        ): Boolean {
            val (children, size) = collectFocusChildren(node)
            // Traversal of focus children in reverse order.
            for (i in (size - 1) downTo 0) {
                (children[i] as FocusTargetNode).let { child ->
                    when {
                        // A child that is not searchable is skipped together with its whole
                        // subtree. The first accepted child ends the search.
                        !FocusChildren.isSearchable(child) -> {
                            // not a focusable.
                            return@let
                        }

                        isFocusSearchAccepted(child, onFound) -> return true
                        else -> {
                            // not accepted.
                            return@let
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun searchChildrenForward(
            node: FocusTargetNode,
            onFound: FocusPredicate
        ): Boolean {
            val (children, size) = collectFocusChildren(node)
            for (i in 0 until size) {
                (children[i] as FocusTargetNode).let { child ->
                    when {
                        !FocusChildren.isSearchable(child) -> {
                            // not a focusable.
                            return@let
                        }

                        isFocusEligible(child, onFound) -> return true
                        else -> {
                            // not accepted.
                            return@let
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun searchFocusAcross(
            itself: FocusTargetNode,
            pivot: FocusTargetNode,
            direction: Int,
            onFound: FocusPredicate
        ): Boolean {
            // Siblings within this parent are tried first. Only when none accepts does the search
            // go beyond bounds. A null result counts as not found.
            if (searchOneDimension(itself, pivot, direction, onFound)) {
                return true
            }

            val activeNode = NodeWalk.ownerOf(itself).focusOwner.f()
            val result = BeyondBoundsSearch.search(
                itself,
                direction,
                BeyondBoundsVisitor(activeNode, itself, pivot, direction, onFound)
            )

            return result ?: false
        }

        @JvmStatic
        fun searchOneDimension(
            node: FocusTargetNode,
            pivot: FocusTargetNode,
            direction: Int,
            onFound: FocusPredicate
        ): Boolean {
            // Only a node in ActiveParent state has a pivot among its children. Any other state
            // throws.
            if (node.a2() != FocusStateKind.ActiveParent) {
                error("This function should only be used within a parent that has focus.")
            }
            val (currentChildren, size) = collectFocusChildren(node)
            var foundFocusable = false

            when {
                FocusDirections.matches(direction, FOCUS_FORWARD) -> {
                    // The pivot itself is never searched, because the flag is set only after its
                    // index is checked. With children [A, P, B] and pivot P, forward searches only
                    // B and backward only A. If the pivot is not among the children, nothing is
                    // searched.
                    for (i in 0 until size) {
                        // only children after the pivot are searched
                        if (foundFocusable) {
                            val currentChild = currentChildren[i] as FocusTargetNode
                            if (FocusChildren.isSearchable(currentChild) && isFocusEligible(currentChild, onFound)) {
                                return true
                            }
                        }
                        if (currentChildren[i] == pivot) foundFocusable = true // found pivot
                    }
                }

                FocusDirections.matches(direction, FOCUS_BACKWARD) -> {
                    for (i in (size - 1) downTo 0) {
                        // only children before the pivot are searched
                        if (foundFocusable) {
                            val currentChild = currentChildren[i] as FocusTargetNode
                            if (FocusChildren.isSearchable(currentChild) && isFocusSearchAccepted(currentChild, onFound)) {
                                return true
                            }
                        }
                        if (currentChildren[i] == pivot) foundFocusable = true // found pivot
                    }
                }

                else -> error("This function should only be used for 1-D focus search")
            }

            // A backward search ends on this node itself, unless it has no focus-target ancestor.
            if (!FocusDirections.matches(direction, FOCUS_FORWARD) && node.Z1().a) {
                if (!node.b.o) {
                    StateChecks.reportIllegalState("visitAncestors called on an unattached node")
                }
                var ancestor: androidx.compose.ui.g_2.c_2? = null
                var current: androidx.compose.ui.g_2.c_2? = node.b.f
                var layout: TreeNode? = NodeWalk.treeNodeOf(node)
                // Walks up through this node's chain and then each enclosing tree node's chain. It
                // stops at the first FocusTargetNode found. Only whether one exists is used.
                search@ while (layout != null) {
                    if ((layout.chain.head.e_4 and 0x400) != 0) {
                        while (current != null) {
                            if ((current.d and 0x400) != 0) {
                                var candidate: androidx.compose.ui.g_2.c_2? = current
                                var pending: NodeVector<androidx.compose.ui.g_2.c_2>? = null
                                while (candidate != null) {
                                    if (candidate is FocusTargetNode) {
                                        ancestor = candidate
                                        break@search
                                    }
                                    if ((candidate.d and 0x400) != 0 && candidate is DelegatingModifier) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.d and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = NodeVector(arrayOfNulls<androidx.compose.ui.g_2.c_2>(16))
                                                    }
                                                    if (candidate != null) {
                                                        pending.add(candidate)
                                                        candidate = null
                                                    }
                                                    pending.add(delegate)
                                                }
                                            }
                                            delegate = delegate.g
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    candidate = NodeWalk.popOrNull(pending)
                                }
                            }
                            current = current.f
                        }
                    }
                    layout = layout.parentTreeNode()
                    current = layout?.chain?.tail
                }
                // With no focus-target ancestor, the backward search does not offer this node.
                if (ancestor == null) {
                    return false
                }
                return onFound.invoke(node)
            }
            return false
        }

        /**
         * Collects the focus-target children of [node], sorted in focus order.
         *
         * @return the children array and the number of entries used in it.
         */
        private fun collectFocusChildren(node: FocusTargetNode): Pair<Array<Any?>, Int> {
            // Starts with room for 16 entries. Only the first size slots are filled, so callers
            // must use the returned count, not children.size.
            var children = arrayOfNulls<Any>(16)
            if (!node.b.o) {
                StateChecks.reportIllegalState("visitChildren called on an unattached node")
            }
            val branches = NodeVector(arrayOfNulls<androidx.compose.ui.g_2.c_2>(16))
            val self = node.b
            val firstChild = self.g
            // When the node's own chain has no node after it, the search starts from the tree
            // children instead.
            if (firstChild == null) {
                NodeWalk.addChildren(branches, self)
            } else {
                branches.add(firstChild)
            }
            var size = 0
            // Depth-first walk over a stack. A branch whose e_4 lacks bit 0x400 is only descended
            // into. Otherwise its chain is scanned.
            while (branches.size != 0) {
                val removed = branches.removeAt(branches.size - 1)
                // 0x400: focus-target node kind
                if ((removed.e_4 and 0x400) == 0) {
                    NodeWalk.addChildren(branches, removed)
                    continue
                }
                var current: androidx.compose.ui.g_2.c_2? = removed
                while (current != null) {
                    if ((current.d and 0x400) != 0) {
                        var candidate: androidx.compose.ui.g_2.c_2? = current
                        var pending: NodeVector<androidx.compose.ui.g_2.c_2>? = null
                        while (candidate != null) {
                            if (candidate is FocusTargetNode) {
                                if (children.size < size + 1) {
                                    // Capacity doubles when full, for example from 16 to 32 when
                                    // the 17th target is added.
                                    children = children.copyOf(maxOf(size + 1, children.size * 2))
                                }
                                children[size] = candidate
                                size++
                            } else if ((candidate.d and 0x400) != 0 && candidate is DelegatingModifier) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.d and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = NodeVector(arrayOfNulls<androidx.compose.ui.g_2.c_2>(16))
                                            }
                                            if (candidate != null) {
                                                pending.add(candidate)
                                                candidate = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.g
                                }
                                // With exactly one match, the loop re-examines that delegate.
                                // Otherwise the next node comes from popOrNull, and a null from it
                                // ends this chain.
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = NodeWalk.popOrNull(pending)
                        }
                        // The scan stops at the first chain node with bit 0x400, so focus targets
                        // below an already collected one are not collected. Only the nearest layer
                        // of focus targets is returned.
                        break
                    }
                    current = current.g
                }
            }
            // The stack walk does not yield focus order, so only the first size entries are
            // sorted. The trailing nulls stay in place.
            ArraySorting.sortRange(children, FocusOrderComparator.INSTANCE, 0, size)
            return Pair(children, size)
        }

    }
}
