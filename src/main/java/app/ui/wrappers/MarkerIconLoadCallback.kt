/*
 * Either restyles the ranges of a text layout for a link in its current interaction state, or
 * forwards a loaded bitmap to the cluster renderer for its item and marker. In the first case the
 * link's styles are merged into one style according to the interaction flags. Every range of the
 * styled text is then passed through an AnnotationFunction that holds that style, the span and a
 * counter.
 */
package app.ui.wrappers

import android.graphics.Bitmap
import androidx.compose.ui.text.AnnotatedString
import app.text.LinkHolder
import com.google.android.gms.maps.model.Marker
import com.renteto.feature.map.NewSafetyClusterRenderer
import com.renteto.feature.map.PointsItem
import kotlin.jvm.internal.I_2

class MarkerIconLoadCallback(val owner: Any, val span: Any, val source: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val baseStyle = p1 as TextLayoutContext
            val range = span as AnnotatedString.Range<*>
            val link = (range.item as LinkHolder).styles()
            val linkStyle = link?.style
            val interactions = (source as ProviderOwner).interactions
            // Flag bits 1, 2 and 4 select the focused, hovered and pressed styles, merged in that
            // order onto the base link style. For example, flags of 5 merge focused and then
            // pressed, and skip hovered.
            val textStyle = if (interactions.currentFlags() and 1 != 0) {
                (range.item as LinkHolder).styles()?.focusedStyle
            } else null
            val annotator = owner as TextAnnotator
            var spanStyle = if (linkStyle != null) linkStyle.merge(textStyle) else textStyle
            val paraStyle = if (interactions.currentFlags() and 2 != 0) {
                (range.item as LinkHolder).styles()?.hoveredStyle
            } else null
            spanStyle = if (spanStyle != null) spanStyle.merge(paraStyle) else paraStyle
            val brushStyle = if (interactions.currentFlags() and 4 != 0) {
                (range.item as LinkHolder).styles()?.pressedStyle
            } else null
            spanStyle = if (spanStyle != null) spanStyle.merge(brushStyle) else brushStyle
            val skipCounter = I_2()
            val skipFunction = AnnotationFunction(skipCounter, range, spanStyle)
            val builder = AnnotatedString.Builder(baseStyle.styledText)
            val ranges = builder.ranges
            for (i in 0 until ranges.size) {
                val mapped = skipFunction.invoke(
                    (ranges[i] as AnnotatedString.Builder.MutableRange<*>).toRange(Int.MIN_VALUE)
                ) as AnnotatedString.Range<*>
                ranges[i] = AnnotatedString.Builder.MutableRange(mapped.item, mapped.start, mapped.end, mapped.tag)
            }
            // The rebuilt string replaces styledText only after all ranges have been mapped.
            baseStyle.styledText = builder.build()
            Unit
        }

        else -> NewSafetyClusterRenderer.onV1IconLoaded(owner as NewSafetyClusterRenderer, span as PointsItem, source as Marker, p1 as Bitmap)
    }
}
