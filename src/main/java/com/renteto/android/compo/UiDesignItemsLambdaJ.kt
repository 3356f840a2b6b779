/*
 * Renders the entry at the given index by passing its name and item.second.a to showColorSwatch,
 * unless the composer allows skipping.
 */
package com.renteto.android.compo

import C1.h0_2
import H0.f_2
import dh.o_2
import i1.m_2
import kotlin.jvm.internal.Lambda

class UiDesignItemsLambdaJ(
    private val activity: UiDesignActivity,
    private val items: List<Pair<String, h0_2>>
) : Lambda<Unit>(4), o_2<f_2, Int, m_2, Int, Unit> {
    override fun invoke(scope: f_2, index: Int, composer: m_2, changed: Int) {
        // When bits 0x70 of changed are clear, ORs in 32 if composer.e(index) is true, else 16;
        // changed 128 with false gives 144.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
        // Skips recomposition when the item inputs are unchanged.
        if ((dirty and 0x2d1) == 144 && composer.j()) {
            composer.H()
        } else {
            val item = items[index]
            activity.showColorSwatch(item.first, item.second.a, composer, 0)
        }
    }
}
