/*
 * Exposes an enum's constants array as a read-only list, using each constant's ordinal as its
 * index so lookups need no scan. On serialization it swaps itself for a holder that records only
 * the element type.
 */
package app.enums

import kotlin.collections.AbstractList
import collections.CollectionUtil
import java.io.Serializable

class EnumEntriesList<T: Enum<T>> (private val entries: Array<T>): AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    /**
     * Membership holds only when the array slot at the element's ordinal is this very instance,
     * compared by identity rather than equality.
     */
    override fun contains(element: T): Boolean = CollectionUtil.getOrNull(element.ordinal, entries) === element

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int = element.ordinal.takeIf { CollectionUtil.getOrNull(it, entries) === element } ?: -1

    /**
     * Each constant appears once, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /** Replace this list with a serialization-safe representation. */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
