package app.ui.wrappers

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

/** Applies vertical clipping to the text.
 *
 * Measures the content with unbounded height and reports at most the incoming max height.
 *
 * @param scrollerPosition current scroller position of the TextField
 * @param cursorOffset cursor offset in the TextField
 * @param transformedText visual transformation applied to the text
 * @param textLayoutResultProvider text layout provider*/
data class VerticalScrollLayoutModifier(

    val scrollerPosition: ScrollerPosition,

    val cursorOffset: Int,

    val transformedText: TransformedText,

    val textLayoutResultProvider: () -> TextLayoutHolder
) : LayoutModifier {

    /**
     * Width limits pass through unchanged; only the height limit is lifted.
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // only vertical measurement is allowed
        val placeable = measurable.measure(
            constraints.copy(
                maxHeight = Constraints.Infinity
            )
        )

        // Clips the reported height. For example, content 500 high under maxHeight 200 reports
        // 200, and ScrollPlacement receives 200; with an unbounded maxHeight the full content
        // height is kept.
        val contentHeight = min(placeable.height, constraints.maxHeight)
        return layout(
            placeable.width,
            contentHeight,
            placementBlock = ScrollPlacement(this@VerticalScrollLayoutModifier, placeable, contentHeight)
        )
    }
}
