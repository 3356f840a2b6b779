/*
 * Turns a PaddingSpec given in dp into pixel insets per edge using the supplied density. Left and
 * right depend on the layout direction; top and bottom do not. toString always uses Ltr, so it
 * shows left and right as they resolve left-to-right, formatted as dp.
 */
package ui.layout

import unit.Direction
import unit.DpText
import unit.ScreenDensity

class PaddingValuesInsets(val paddingValues: PaddingSpec) : Insets {
    override fun getBottom(density: ScreenDensity): Int = density.toPx(paddingValues.bottomPadding())

    override fun getRight(density: ScreenDensity, layoutDirection: Direction): Int =
        density.toPx(paddingValues.rightPadding(layoutDirection))

    override fun getLeft(density: ScreenDensity, layoutDirection: Direction): Int =
        density.toPx(paddingValues.leftPadding(layoutDirection))

    override fun getTop(density: ScreenDensity): Int = density.toPx(paddingValues.topPadding())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaddingValuesInsets) return false
        return (other.paddingValues == paddingValues)
    }

    override fun hashCode(): Int {
        return paddingValues.hashCode()
    }

    override fun toString(): String {
        val ltr = Direction.Ltr
        return "PaddingValues(" +
            "${DpText.format(paddingValues.leftPadding(ltr))}, " +
            "${DpText.format(paddingValues.topPadding())}, " +
            "${DpText.format(paddingValues.rightPadding(ltr))}, " +
            "${DpText.format(paddingValues.bottomPadding())})"
    }
}
