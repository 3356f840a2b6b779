/*
 * Supplies a rectangle outline that covers one half of the given size. The half is chosen by
 * clipStart together with the layout direction, so content clipped with it fills only one side.
 */
package com.renteto.feature.content.weather2.calendar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class HalfSizeShape(private val clipStart: Boolean) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) = Outline.Rectangle(
        when (layoutDirection) {
            // With clipStart in left-to-right layout the start half is cut away and the right half
            // kept; for a width of 40 the kept part runs from x 20 to 40.
            LayoutDirection.Ltr ->
                if (clipStart) {
                    Rect(size.width / 2f, 0f, size.width, size.height)
                } else {
                    Rect(0f, 0f, size.width / 2f, size.height)
                }

            // Right-to-left mirrors this: clipStart keeps the left half, because the start edge is
            // now on the right.
            LayoutDirection.Rtl ->
                if (clipStart) {
                    Rect(0f, 0f, size.width / 2f, size.height)
                } else {
                    Rect(size.width / 2f, 0f, size.width, size.height)
                }
        },
    )
}
