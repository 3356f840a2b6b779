/*
 * Produces insets equal to first minus second on each edge, with negative results clamped to 0;
 * for example, a bottom of 48 minus 20 gives 28, while 48 minus 60 gives 0. Equality and hashing
 * use both operands, in order.
 */
package ui.layout

import unit.Direction
import unit.ScreenDensity

/**
 * An [Insets] that subtracts the values of [second] from [first] per edge, never going below zero.
 */
class InsetsDifference(val first: Insets, val second: Insets) : Insets {
    override fun getBottom(density: ScreenDensity): Int =
        (first.getBottom(density) - second.getBottom(density)).coerceAtLeast(0)

    override fun getRight(density: ScreenDensity, layoutDirection: Direction): Int =
        (first.getRight(density, layoutDirection) - second.getRight(density, layoutDirection)).coerceAtLeast(0)

    override fun getLeft(density: ScreenDensity, layoutDirection: Direction): Int =
        (first.getLeft(density, layoutDirection) - second.getLeft(density, layoutDirection)).coerceAtLeast(0)

    override fun getTop(density: ScreenDensity): Int =
        (first.getTop(density) - second.getTop(density)).coerceAtLeast(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsDifference) return false
        return other.first == first && other.second == second
    }

    /**
     * Order matters, so a minus b and b minus a hash differently, matching equals, which also
     * compares the operands in order.
     */
    override fun hashCode(): Int = 31 * first.hashCode() + second.hashCode()

    override fun toString(): String = "($first - $second)"
}
