/*
 * Builds a function object whose kind, fixed at construction, picks one conversion of its
 * argument: a DeepLinkMatcher for NBRouter, a map for NiaManager, a value and unit packed into
 * PackedUnit, or, for any other kind, an Int wrapped in IndexHolder.
 */
package com.renteto.feature.guide

import com.renteto.feature.nia.functions.NiaManager
import graphics.IndexHolder
import measure.UnitPacking
import app.news.routing.DeepLinkMatcher
import unit.PackedUnit
import unit.UnitType

class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> return NBRouter.configureOpenCrime(p0 as DeepLinkMatcher)
            1 -> return NiaManager.openFeedback(p0 as Map<String, Any?>)
            2 -> {
                // false 表示未指定，否则为 [数值, 单位类型]
                if (p0 == false) return PackedUnit(PackedUnit.UNSPECIFIED)
                p0 as List<Any?>
                // A null element fails the !! check with a NullPointerException. An argument of
                // the wrong shape fails the cast.
                val value = (p0[0] as Float?)!!
                val type = (p0[1] as UnitType?)!!
                return PackedUnit(UnitPacking.pack(value, type.type))
            }
            else -> return IndexHolder(p0 as Int)
        }
    }
}
