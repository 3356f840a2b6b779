/*
 * Keeps AutoCloseables for an owner: untagged ones go in an insertion-ordered set and keyed ones
 * in an insertion-ordered map, and the add and replace methods change them under lock. The
 * coroutine-scope constructors register the scope under a fixed key, so closing that entry cancels
 * the scope. While cleared is true, anything passed in is closed at once rather than stored.
 */
package app.viewmodel3

import kotlinx.coroutines.CoroutineScope

class CloseableStore {
    @Volatile
    @JvmField
    var cleared = false
    @JvmField
    val lock = Any()
    @JvmField
    val taggedCloseables = LinkedHashMap<String, AutoCloseable>()
    @JvmField
    val closeables = LinkedHashSet<AutoCloseable>()

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        val closeable = ScopeCloseable(viewModelScope.coroutineContext)
        val `key`: String = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
        replaceCloseable(`key`, closeable)
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        val closeable = ScopeCloseable(viewModelScope.coroutineContext)
        val `key`: String = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
        replaceCloseable(`key`, closeable)
        this.closeables.addAll(closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (this.cleared) {
            closeQuietly(closeable)
            return
        }
        synchronized(this.lock, {
            this.closeables.add(closeable)
        })
    }

    fun replaceCloseable(`key`: String, closeable: AutoCloseable) {
        if (this.cleared) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(this.lock, {
            oldCloseable = this.taggedCloseables.put(`key`, closeable)
        })
        // The replaced entry is closed only after the lock is released. The first put under a key
        // returns null, which closes nothing.
        closeQuietly(oldCloseable)
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            // A null closeable does nothing; an Exception from close() is rethrown wrapped in
            // RuntimeException.
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
