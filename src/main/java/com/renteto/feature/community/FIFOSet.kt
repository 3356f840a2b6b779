/*
 * Holds up to maxSize strings in insertion order and drops the oldest once full.
 */
package com.renteto.feature.community

import java.util.LinkedHashSet

class FIFOSet(private val maxSize: Int) {

    private val set = LinkedHashSet<String>()

    fun add(element: String): Boolean {
        // A duplicate add still drops the oldest entry, then returns false.
        if (set.size >= maxSize) {
            val iterator = set.iterator()
            val last = iterator.next()
            set.remove(last)
        }
        return set.add(element)
    }

    fun clear() {
        set.clear()
    }

    fun contains(element: String): Boolean {
        return set.contains(element)
    }

    override fun toString() = set.toString()
}
