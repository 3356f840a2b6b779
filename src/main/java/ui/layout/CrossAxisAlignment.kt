/*
 * Computes the cross-axis offset of a child within a given size for rows and columns. The fixed
 * variants pick the center, start or end, with start and end swapped under right-to-left layout,
 * while the two wrapper classes delegate to a vertical or horizontal alignment and give value
 * equality so equal wrappers compare and hash alike.
 */
package ui.layout

import align.Aligner
import align.BiasAlign
import unit.Direction

// Positions a child on the cross axis of a row or column.
abstract class CrossAxisAlignment {
    /**
     * Returns the alignment offset of the child with a certain [size].
     */
    abstract fun align(size: Int, layoutDirection: Direction): Int

    object CenterCrossAxisAlignment : CrossAxisAlignment() {
        /**
         * Integer division rounds down, so a size of 7 gives an offset of 3.
         */
        override fun align(size: Int, layoutDirection: Direction) = size / 2
    }

    object StartCrossAxisAlignment : CrossAxisAlignment() {
        /**
         * Start is the far edge when the direction is not Ltr: size 40 gives 0 in Ltr and 40
         * otherwise.
         */
        override fun align(size: Int, layoutDirection: Direction) =
            if (layoutDirection == Direction.Ltr) 0 else size
    }

    object EndCrossAxisAlignment : CrossAxisAlignment() {
        override fun align(size: Int, layoutDirection: Direction) =
            if (layoutDirection == Direction.Ltr) size else 0
    }

    class VerticalCrossAxisAlignment(val verticalAlignment: Aligner.Vertical) : CrossAxisAlignment() {
        override fun align(size: Int, layoutDirection: Direction): Int {
            // Layout direction is ignored; the vertical alignment places the child inside a span
            // from 0 to size.
            return verticalAlignment.align(0, size)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as VerticalCrossAxisAlignment

            if (verticalAlignment != other.verticalAlignment) return false

            return true
        }

        override fun hashCode(): Int {
            return verticalAlignment.hashCode()
        }

        override fun toString(): String {
            return "VerticalCrossAxisAlignment(vertical=$verticalAlignment)"
        }
    }

    class HorizontalCrossAxisAlignment(val horizontalAlignment: BiasAlign.Horizontal) : CrossAxisAlignment() {
        override fun align(size: Int, layoutDirection: Direction): Int {
            // Unlike the vertical case, direction is passed on, so the same bias can resolve to
            // mirrored offsets.
            return horizontalAlignment.align(0, size, layoutDirection)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as HorizontalCrossAxisAlignment

            return horizontalAlignment == other.horizontalAlignment
        }

        override fun hashCode(): Int {
            // Only the bias is hashed, while equals compares the whole alignment object.
            return horizontalAlignment.bias.hashCode()
        }

        override fun toString(): String {
            return "HorizontalCrossAxisAlignment(horizontal=$horizontalAlignment)"
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
