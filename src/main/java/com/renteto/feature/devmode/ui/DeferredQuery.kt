/*
 * Wraps one of two deferred computations in a no-argument function object, chosen by kind. The
 * non-zero branch scans the slot table reached through source for the first entry that is target
 * itself, or an e1_2 whose a field is target. It then reads again from that position and appends
 * the result to composer.j0(). Every reader it opens is closed in a finally block, and a branch
 * that cannot go on returns an empty list.
 */
package com.renteto.feature.devmode.ui

import i1.e1_2
import i1.n1_2
import u1.b_2
import u1.g_2
import u1.m_2

// Deferred action: kind 0 forwards to FeedTestActivity, any other kind looks up where target is held in a slot table.
class DeferredQuery(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Because of erasure, the Function1 cast checks only the function type and not its
            // String parameter, so a wrong lambda type fails later, when it is called.
            0 -> FeedTestActivity.trackModuleSelection(source as Function1<String, Unit>, target as String)
            else -> {
                val composer = (source as g_2).b
                // The same flag is checked again before the second read, so a false value at
                // either point yields an empty list.
                if (!composer.C) return emptyList<Any>()
                val slotTable = composer.c
                var searchResult: m_2? = null

                val reader = slotTable.g()
                try {
                    // Checks each group's node first, then each of its slots
                    search@ for (index in 0 until slotTable.c) {
                        if (reader.l(index)) {
                            val key = reader.n(index)
                            // Comparison is by identity (===), so an equal but distinct object
                            // does not match.
                            if (key === target || (key as? e1_2)?.a === target) {
                                // A hit on the group's own entry is stored with a null slot, which
                                // keeps it apart from a hit in slot 0.
                                searchResult = m_2(index, null)
                                // The labeled break leaves both loops, so the lowest matching
                                // index wins, and within it the earliest slot.
                                break@search
                            }
                        }
                        val groups = reader.b
                        val dataStart = n1_2.c(index, groups)
                        val next = index + 1
                        // The end bound is field 4 of the next group's five-int record, or
                        // reader.e for the last group; for example, dataStart 10 and an end of 13
                        // check slots 0, 1 and 2.
                        val size = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - dataStart
                        for (slot in 0 until size) {
                            val key = reader.h(index, slot)
                            if (key === target || (key as? e1_2)?.a === target) {
                                searchResult = m_2(index, slot)
                                break@search
                            }
                        }
                    }
                } finally {
                    // Runs even when a cast or read throws, and before the second reader is
                    // opened.
                    reader.c()
                }

                val data = searchResult?.run {
                    if (!composer.C) {
                        emptyList()
                    } else {
                        val readerWithMatch = slotTable.g()
                        try {
                            // a and b are read from searchResult through run.
                            b_2.c(readerWithMatch, a, b)
                        } finally {
                            readerWithMatch.c()
                        }
                    }
                } ?: return emptyList<Any>()
                // Reached only on a match; the result is composer.j0()'s elements followed by
                // data.
                val parentGroups = composer.j0()
                parentGroups + data
            }
        }
    }
}
