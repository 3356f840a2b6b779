package app.ui.wrappers

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/** Measures every child with the incoming constraints and takes the full max size. */
object SuggestionMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Every child gets the full incoming constraints, not the space left by earlier children.
        val placeables = measurables.mapTo(ArrayList(measurables.size)) {
            it.measure(constraints)
        }

        // The size ignores the children, so the incoming constraints are expected to be bounded in
        // both directions.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight
        ) {
            // Every child is placed at the top-left corner, over the ones before it.
            placeables.forEach { it.place(0, 0) }
        }
    }
}
