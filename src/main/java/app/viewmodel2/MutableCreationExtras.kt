/*
 * Writable extras whose map starts as a copy of another instance's entries, so later writes leave
 * that source unchanged.
 */
package app.viewmodel2

import app.viewmodel2.CreationExtras.Key

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    /**
     * A missing key yields null; the cast is unchecked, so a wrong type surfaces only where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = extras[key] as T?

    operator fun <T : Any?> set(key: Key<T>, t: T) {
        extras[key] = t
    }
}
