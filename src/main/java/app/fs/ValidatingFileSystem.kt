/*
 * Wraps another file system and forwards each operation to it, passing each path argument to
 * checkArgs first along with the operation and parameter names. The listing call copies the
 * delegate's results into a fresh list and passes it to x_2.s before returning it. Metadata
 * lookups rebuild the record when its c field is set. The sink call first creates any missing
 * parent directories, outermost first, and only then opens the file through the delegate.
 */
package app.fs

import Sg.k_2
import Sg.x_2
import yh.B_2
import yh.I_2
import yh.K_2
import yh.l_2
import yh.m_2
import yh.n_2
import yh.v_2

import java.io.IOException

class ValidatingFileSystem(
    @JvmField val delegate: v_2) : n_2() {

    public override fun a(path: B_2) {
        checkArgs(path, "delete", "path")
        delegate.a(path)
    }

    /**
     * The delegate's entries are copied into a new ArrayList, so the list given to x_2.s and
     * returned is a different object from the one the delegate returned.
     */
    public override fun d(dir: B_2): List<B_2> {
        checkArgs(dir, "list", "dir")
        val result = ArrayList<B_2>()
        val iterator = delegate.d(dir).iterator()
        while (iterator.hasNext()) {
            result.add(iterator.next())
        }
        x_2.s(result)
        return result
    }

    public override fun f(path: B_2): m_2? {
        checkArgs(path, "metadataOrNull", "path")
        val metadata: m_2? = delegate.f(path)
        if (metadata == null) {
            return null
        }
        // When c is null, the delegate's record is returned as is. Otherwise a new m_2 is built
        // from all eight fields, passing the same c value through.
        val targetPath: B_2? = metadata.c
        return if (targetPath == null) {
            metadata
        } else m_2(
            metadata.a,
            metadata.b,
            targetPath,
            metadata.d,
            metadata.e,
            metadata.f,
            metadata.g,
            metadata.h
        )
    }

    public override fun g(file: B_2): l_2 {
        checkArgs(file, "openReadOnly", "file")
        return delegate.g(file)
    }

    public override fun i(file: B_2): K_2 {
        checkArgs(file, "source", "file")
        return delegate.i(file)
    }

    public override fun h(file: B_2): I_2 {
        val parent: B_2? = file.b()
        if (parent != null) {
            // Collect the missing parent directories, outermost first.
            val heading = k_2<B_2>()
            var dir: B_2? = parent
            // The walk stops at the first ancestor for which c returns true, or at the root, where
            // b() returns null. For example, with a/b/c/file where only a exists, heading becomes
            // [a/b, a/b/c].
            while (dir != null && !c(dir)) {
                heading.addFirst(dir)
                dir = dir.b()
            }
            val iterator = heading.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                checkArgs(next, "createDirectory", "dir")
                // A failed mkdir is tolerated only when the delegate then reports metadata whose b
                // flag is true. A null record or a false b throws an IOException naming that
                // directory.
                if (!next.e().mkdir()) {
                    val metadataOrNull = delegate.f(next)
                    if (metadataOrNull == null || !metadataOrNull.b) {
                        throw IOException("failed to create directory: $next")
                    }
                }
            }
        }
        checkArgs(file, "sink", "file")
        return delegate.h(file)
    }

    /**
     * This is not an override: both paths are checked, source first, then the move goes to the
     * delegate's j.
     */
    public fun atomicMove(source: B_2, target: B_2) {
        checkArgs(source, "atomicMove", "source")
        checkArgs(target, "atomicMove", "target")
        delegate.j(source, target)
    }

    /**
     * For example, the result is the runtime class's simple name followed by the delegate's string
     * in parentheses.
     */
    public override fun toString(): String {
        return "${this::class.simpleName}($delegate)"
    }

    companion object {
        // Hook for checking path arguments; it does nothing.
        @JvmStatic
        fun checkArgs(path: B_2, functionName: String, parameterName: String) {
        }
    }
}
